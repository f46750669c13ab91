package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class GroupPermissionsTest {

    /** The owner's side: ban all, media, private chats, links and QR codes switched on in the management screen reach the server. */
    @Test
    public void ownerSetsGroupRules() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatManagerActivity manager = run.manager();
        Chat group = run.server.chat(run.me, run.group);
        GroupRun.until("the group's rules loaded", () -> manager.chatInfo.permissions != null);

        turnOn(manager, R.id.banAllSwitch, () -> !bool(group.permissions, "can_send_messages"));
        turnOn(manager, R.id.bandSendImgSwitch, () -> !bool(group.permissions, "can_send_media_messages"));
        turnOn(manager, R.id.blockMsgSwitch, () -> bool(group.rightex, "banWhisper"));
        turnOn(manager, R.id.bandLinkSwitch, () -> bool(group.rightex, "banSendWebLink"));
        turnOn(manager, R.id.bandQrCodeSwitch, () -> bool(group.rightex, "banSendQRcode"));
        assertTrue(bool(group.rightex, "banWhisper") && bool(group.rightex, "banSendWebLink"));
        assertFalse(bool(group.permissions, "can_send_messages"));
    }

    /** Taps the switch, waits for the server to hold the rule and for the screen to settle with the switch on. */
    private static void turnOn(GroupChatManagerActivity manager, int id, Supplier<Boolean> onServer) {
        CompoundButton sw = manager.findViewById(id);
        sw.performClick();
        GroupRun.until("the rule on the server", onServer);
        GroupRun.until("the switch on", sw::isChecked);
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
