/*
 * Gives Alice a user level whose permission group holds only sendImage, and signs her in. It waits
 * until DataRetrieval reports that group, then opens Bob's chat and taps the card entry of the
 * extension panel. Waiting for the group first ensures the tap is judged against the loaded level,
 * not against whatever the app holds before the fetch.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {

    /** User level: a level whose permission group (GET /api/user_level) lacks sending cards refuses the panel's card entry with the app's tip. */
    @Test
    public void levelWithoutCardPermissionRefusesCards() throws Exception {
        ApiServer api = AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        // deepCopy leaves the stub's default level untouched, so only Alice, the key used in
        // api.levels, gets the narrowed group.
        JsonObject level = api.defaultLevel.deepCopy();
        JsonArray group = new JsonArray();
        group.add("sendImage");
        level.add("permissionGroup", group);
        api.levels.put(me, level);
        // Bob's message gives Alice a chat with him to open.
        server.sendText(bob, me, "hi");
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        // Comparing as lists checks exact contents and order: one entry, sendImage.
        AppRun.await("the level's permissions", () -> Arrays.asList(DataRetrieval.getPermissionGroup(main)).equals(Arrays.asList("sendImage")));

        ChatActivity chat = AppRun.openChat(main, "Bob");
        chat.findViewById(R.id.extImageView).performClick();
        ((View) AppRun.awaitText(chat.findViewById(R.id.conversationExtViewPager), "名片").getParent()).performClick();
        // AppRun.toast is polled until it yields the tip, which must match the app's wording
        // exactly.
        assertEquals("您当前没有发送名片权限，请联系客服处理", AppRun.await("the tip", AppRun::toast));
    }
}
