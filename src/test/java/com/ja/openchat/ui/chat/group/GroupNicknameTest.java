/*
 * Opens the owner's settings and checks that the nickname row shows Alice's own name. It then
 * saves an empty nickname, which is refused with a tip, and a real one through the text-entry
 * screen. Finally it checks the server's member record, the settings row and the entry screen
 * closing.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupNicknameTest {

    /** My nickname in the group, saved from the settings, reaches the server and shows in the settings. */
    @Test
    public void myGroupNicknameSaved() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        View screen = settings.getWindow().getDecorView();
        TextView mine = settings.findViewById(R.id.nick_name_text);
        GroupRun.until("my name as the nickname", () -> "Alice".contentEquals(mine.getText()));
        // Waiting for Bob's name makes sure the member list has loaded before the nickname is
        // edited.
        AppRun.awaitText(screen, "Bob");

        settings.findViewById(R.id.group_niky_view).performClick();
        ModifyFieldActivity nick = AppRun.follow(ModifyFieldActivity.class);
        EditText field = nick.findViewById(R.id.valueText);
        field.setText("");
        nick.findViewById(R.id.tv_ok_right).performClick();
        GroupRun.until("the app's tip", () -> "请填写我在本群的昵称".equals(GroupRun.toast()));
        field.setText("领队");
        nick.findViewById(R.id.tv_ok_right).performClick();

        // The chat is fetched again on each poll, and the nickname is read from Alice's own member
        // entry.
        GroupRun.until("the nickname on the server", () -> "领队".equals(run.server.chat(run.me, run.group).members.get(run.me).nickname));
        GroupRun.until("the nickname in the settings", () -> "领队".contentEquals(mine.getText()));
        assertEquals(true, nick.isFinishing());
    }
}
