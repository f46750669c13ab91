/*
 * Drives the app under Robolectric against the in-process chat server held by GroupRun. The owner
 * posts an announcement from the group's settings through the text-entry screen. The test then
 * checks the server, the entry screen closing and the chat's banner, in that order.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupAnnouncementTest {

    /** The owner posts an announcement from the settings; the server pins it for the members and the chat's banner shows it. */
    @Test
    public void ownerPostsAnnouncement() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        GroupRun.ownerRights(settings);
        settings.findViewById(R.id.group_ann_layout).performClick();
        ModifyFieldActivity notice = AppRun.follow(ModifyFieldActivity.class);
        ((EditText) notice.findViewById(R.id.valueText)).setText("明天九点出发");
        notice.findViewById(R.id.tv_submit).performClick();

        Chat group = run.server.chat(run.me, run.group);
        // The pinned id stays 0 until the server has pinned the announcement.
        GroupRun.until("the pinned announcement", () -> group.pinned != 0);
        Message pinned = null;
        // Reads Bob's history, so a match shows that the pinned message reached a member. The last
        // message whose id equals the pinned id wins.
        for (Message m : run.server.history(run.bob, run.group)) {
            pinned = m.id == group.pinned ? m : pinned;
        }
        // The stored text has an everyone-mention prefix ahead of the typed words, but the banner
        // below shows only the typed words.
        assertEquals("@所有人 明天九点出发", pinned.text());
        GroupRun.until("the notice screen to close", notice::isFinishing);

        settings.findViewById(R.id.iv_bar_back).performClick();
        assertTrue(settings.isFinishing());
        run.chatScreen.resume();
        TextView banner = run.chat.findViewById(R.id.tv_notification);
        GroupRun.until("the chat's banner", () -> banner.isShown() && "明天九点出发".contentEquals(banner.getText()));
    }
}
