/*
 * Has Bob, a plain member, toggle notifications from two different screens and then leave the
 * group. The button's label shows the current state, so each click is followed by a wait for the
 * label to flip and a check of the server through the muted helper. The leave goes through the
 * settings' more menu and its confirm dialog, and ends on the main screen.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupLeaveTest {

    /**
     * A member mutes and unmutes the group from the screen the chat's avatar opens, mutes it
     * from its settings, then leaves it and is back on the main screen; the server holds each.
     */
    @Test
    public void memberMutesAndLeaves() throws Exception {
        GroupRun run = new GroupRun();
        // Bob opens the chat and taps its right-hand avatar, which leads to the group's
        // single-settings screen.
        run.openChat(run.bob).findViewById(R.id.user_avatar_right1).performClick();
        TextView notify = AppRun.follow(GroupChatSettingsSingleActivity.class).findViewById(R.id.close_notify_btn);
        // The label 关闭通知 offers to turn notifications off, so seeing it means the group is not
        // muted yet.
        GroupRun.until("the group screen's notification button", () -> "关闭通知".contentEquals(notify.getText()));
        notify.performClick();
        GroupRun.until("its button turned", () -> "开启通知".contentEquals(notify.getText()));
        // Showing the new state on the screen's switch (sb_darao) does not toggle the chat again.
        AppRun.stays("the group stays muted", () -> muted(run));
        notify.performClick();
        // A second click on the same screen must undo the mute.
        GroupRun.until("unmuted on the server", () -> !muted(run));

        GroupChatSettingsNewActivity settings = run.settings();
        TextView mute = settings.findViewById(R.id.close_notify_btn);
        GroupRun.until("the notification switch", () -> "关闭通知".contentEquals(mute.getText()));
        mute.performClick();
        GroupRun.until("muted on the server", () -> muted(run));
        GroupRun.until("the switch turned", () -> "开启通知".contentEquals(mute.getText()));

        // The more menu is opened only once the group's info has loaded.
        GroupRun.until("the group loaded", () -> settings.super_groupInfo != null);
        settings.findViewById(R.id.more_handle_btn).performClick();
        ((View) GroupRun.until("the leave choice", () -> AppRun.inDialog(v -> v instanceof TextView && "退出群聊".contentEquals(((TextView) v).getText()))).getParent()).performClick();
        AlertDialog confirm = GroupRun.until("the confirm dialog", () -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && "确定退出该群聊吗？".contentEquals(shadowOf(shown).getMessage()) ? shown : null;
        });
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.follow(MainActivity.class);
        Chat group = run.server.chat(run.me, run.group);
        assertFalse(group.isMember(run.bob));
        // With Bob removed, the rest keep their order: the owner first, then Carol.
        assertEquals(Arrays.asList(run.me, run.carol), group.memberIds());
    }

    /**
     * Bob's mute state for the group, as the server holds it.
     */
    private static boolean muted(GroupRun run) {
        return AppRun.muted(run.server, run.bob, run.group);
    }
}
