/*
 * Robolectric test of the secret-chat lifecycle seen from Alice: she opens Bob's profile from
 * their chat and starts a secret chat. The test finds that chat on the server by kind, lets Bob's
 * session take part, and has Bob close it through a raw API call. It checks the banner and
 * invitation text, the close toast, the chat screen finishing, and the server's closed flag.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretChatTest {

    /** A secret chat started from Bob's profile waits for him to come online, opens when he does, and shows closed when he closes it. */
    @Test
    public void secretChatWaitsOpensAndCloses() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob is written straight into Alice's server-side contacts, and the message on the next
        // line gives her a chat with him, which openChat needs to find by name.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.sendText(me, bob, "hi bob");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        AppRun.openChat(main, "Bob").findViewById(R.id.user_avatar_right1).performClick();
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        profile.findViewById(R.id.ll_chat_secret).performClick();

        ChatActivity secret = AppRun.follow(ChatActivity.class);
        // Alice's chats are scanned for the first one whose kind is SECRET; its secretId is needed
        // below for Bob's close request.
        Chat chat = AppRun.await("the secret chat on the server", () -> server.chatList(me).stream()
                .map(id -> server.chat(me, id)).filter(c -> Chat.SECRET.equals(c.kind)).findFirst().orElse(null));
        View banner = AppRun.awaitText(secret.getWindow().getDecorView(), "等待Bob上线");
        AppRun.awaitText(secret.getWindow().getDecorView(), "你邀请Bob加入私密聊天");

        // This bare call, with no request, is the only step between the waiting banner and the
        // wait for it to hide.
        server.as(bob);
        AppRun.await("the chat ready", () -> !banner.isShown());
        server.as(bob).call("{\"@type\":\"closeSecretChat\",\"secret_chat_id\":" + chat.secretId + "}");
        // Both conditions must hold together: the toast text and the chat screen finishing.
        AppRun.await("the closed notice", () -> "私密聊天已关闭".equals(AppRun.toast()) && secret.isFinishing());
        assertTrue(chat.closed);
    }
}
