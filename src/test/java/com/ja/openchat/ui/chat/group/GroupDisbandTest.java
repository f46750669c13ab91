/*
 * Has the owner disband the group through the settings' more menu and its confirm dialog. It then
 * checks that the app is back on the main screen and that the group is gone on the server for both
 * the owner and Bob.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupDisbandTest {

    /** The owner disbands the group from its settings and is back on the main screen; the group is gone on the server. */
    @Test
    public void ownerDisbands() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        GroupRun.ownerRights(settings);
        settings.findViewById(R.id.more_handle_btn).performClick();
        ((View) GroupRun.until("the disband choice", () -> AppRun.inDialog(v -> v instanceof TextView && "解散群聊".contentEquals(((TextView) v).getText()))).getParent()).performClick();
        AlertDialog confirm = GroupRun.until("the confirm dialog", () -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            // Only the latest dialog counts, and only once it is showing the disband question, so
            // an older dialog on record does not end the wait.
            return shown != null && shown.isShowing() && "确定解散该群聊吗？".contentEquals(shadowOf(shown).getMessage()) ? shown : null;
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.follow(MainActivity.class);
        assertNull(run.server.chat(run.me, run.group));
        // Bob's empty chat list shows the group was removed for members too, not only for the
        // owner.
        assertEquals(0, run.server.chatList(run.bob).size());
    }
}
