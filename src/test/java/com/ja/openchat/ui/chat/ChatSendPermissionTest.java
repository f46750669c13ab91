/*
 * Checks that a user level with an empty permission group blocks three send entries in the chat's
 * extension panel. The level is copied from the API server's default, its permission group is
 * emptied, and it is stored for Alice before she signs in. Each entry is then tapped and its own
 * refusal toast awaited. Afterwards, every activity started for a result must be neither a content
 * picker nor the mobile-contacts screen. The server history must still hold only Bob's one
 * message.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatSendPermissionTest {

    /** A user level without the send permissions gets the app's refusal for the album, file and card entries, and no picker opens. */
    @Test
    public void entriesRefusedWithoutPermission() throws Exception {
        ApiServer api = AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "hi");
        // A deep copy, so emptying the permission group changes only Alice's level and not the
        // shared default.
        JsonObject level = api.defaultLevel.deepCopy();
        level.add("permissionGroup", new JsonArray());
        // Put in place before signing in, so Alice's session starts with the restricted level.
        api.levels.put(me, level);
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "相册");
        AppRun.await("the album refusal", () -> "您当前没有发送图片或视频权限，请联系客服处理".equals(AppRun.toast()));
        entry(chat, "文件");
        AppRun.await("the file refusal", () -> "您当前没有发送文件权限，请联系客服处理".equals(AppRun.toast()));
        entry(chat, "名片");
        AppRun.await("the card refusal", () -> "您当前没有发送名片权限，请联系客服处理".equals(AppRun.toast()));
        // Drains every queued start-for-result and checks that none is the content picker or the
        // contact home screen. Implicit intents have a null component, hence the guard before
        // reading its class name.
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(chat).getNextStartedActivityForResult()) != null; ) {
            assertFalse(asked.intent.toString(), Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())
                    || MobileContactHomeActivity.class.getName().equals(asked.intent.getComponent() == null ? null : asked.intent.getComponent().getClassName()));
        }
        // Only Bob's greeting: none of the refused entries sent anything.
        assertEquals(1, server.history(bob, me).size());
    }

    /**
     * Finds the entry's title in the extension pager and clicks its parent, the tile that holds
     * the title.
     */
    private static void entry(ChatActivity chat, String title) {
        ((View) AppRun.withText(chat.findViewById(R.id.conversationExtViewPager), title).getParent()).performClick();
    }
}
