/*
 * Takes the owner from the group's settings into the edit screen and changes three things in turn.
 * First the name, which is refused while empty; then the description; then the photo, through a
 * picker result handed back by hand. After each change it polls the server's Chat record and the
 * screens that should show it.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GroupEditInfoTest {

    /** Name, photo and description edited from the settings' edit screen reach the server; the chat's title changes. */
    @Test
    public void nameDescriptionAndPhotoEdited() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        Chat group = run.server.chat(run.me, run.group);
        GroupRun.ownerRights(settings);
        settings.findViewById(R.id.tv_ok_right).performClick();
        EditGroupChatActivity edit = AppRun.follow(EditGroupChatActivity.class);

        edit.findViewById(R.id.nameLayout).performClick();
        ModifyFieldActivity name = AppRun.follow(ModifyFieldActivity.class);
        EditText field = name.findViewById(R.id.valueText);
        // An empty name must be refused with the tip. The valid name typed next is what the later
        // checks look for.
        field.setText("");
        name.findViewById(R.id.tv_ok_right).performClick();
        GroupRun.until("the app's tip", () -> "请输入群名称".equals(GroupRun.toast()));
        field.setText("周末徒步");
        name.findViewById(R.id.tv_ok_right).performClick();
        GroupRun.until("the new name on the server", () -> "周末徒步".equals(group.title));
        // The chat screen, still open behind the settings, picks up the new title without being
        // reopened.
        GroupRun.until("the chat's new title", () -> "周末徒步".contentEquals(((TextView) run.chat.findViewById(R.id.tv_bar_title)).getText()));

        edit.findViewById(R.id.group_notice_layout).performClick();
        ModifyFieldActivity summary = AppRun.follow(ModifyFieldActivity.class);
        ((EditText) summary.findViewById(R.id.valueText)).setText("每周六早上出发");
        summary.findViewById(R.id.tv_submit).performClick();
        GroupRun.until("the description on the server", () -> "每周六早上出发".equals(group.description));
        // The check uses contains, so extra text around the description in that view does not fail
        // it.
        GroupRun.until("the description in the settings", () -> ((TextView) settings.findViewById(R.id.summary_content)).getText().toString().contains("每周六早上出发"));

        // Clicks the avatar row again on every poll until the edit screen starts an activity for a
        // result. peek returns null until then, so the wait goes on while the click has no effect.
        GroupRun.until("the owner's rights", () -> {
            edit.findViewById(R.id.user_avatar_layout).performClick();
            return shadowOf(edit).peekNextStartedActivityForResult();
        });
        // Taking the request removes it from the queue, and its intent is needed to route the
        // result back.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        File picture = new File(edit.getCacheDir(), "group.png");
        // Writes a short file with a .png name into the app's cache dir; the result below points
        // to it.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        // Delivers RESULT_OK with the file's URI as data, the way a picker returns its choice.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        GroupRun.until("the group photo on the server", () -> group.photo != 0);
        assertNotEquals(0, group.photo);
        // The photo change leaves the title set earlier untouched.
        assertEquals("周末徒步", group.title);
    }
}
