/*
 * Tests red packets in a private chat between Alice and Bob. Alice's send screen hides the share
 * count and keeps send disabled until an amount is typed. A wrong payment password is refused
 * before the right one goes through. Bob then sends one back through the server directly, and
 * Alice opens it from its bubble. Balances and the server's stored totals are checked after each
 * step.
 */
package com.ja.openchat.ui.chat.redpacket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.RedPacket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivateRedPacketTest {

    /** A red packet to Bob from the private chat's panel (send off until an amount is typed, a wrong payment password refused first); then Bob's packet to me opened from its bubble raises my balance and its detail shows my share. */
    @Test
    public void sentWithPasswordThenOneReceivedOpened() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        server.users.get(bob).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";
        server.setBalance(me, 100);
        server.setBalance(bob, 10);
        // Bob's message gives Alice a chat titled "Bob" that openChat can find in the list.
        server.sendText(bob, me, "hi");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+86 13800000001"), "Bob");

        PostRedPacketActivity post = GroupRedPacketTest.postScreen(chat);
        // A private chat has one receiver, so the share count row is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.red_num_layout).getVisibility());
        View submit = post.findViewById(R.id.submit_btn);
        // The button starts disabled, so performClick alone would not prove a tap is ignored.
        assertFalse("send is off before an amount", submit.isEnabled());
        long t = SystemClock.uptimeMillis();
        // A real down-and-up touch goes through the view's enabled check, whereas performClick
        // does not.
        submit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        submit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();  // a tap on it does nothing
        ((EditText) post.findViewById(R.id.red_amount_et)).setText("8.8");
        // Typing an amount is what enables sending.
        assertTrue(submit.isEnabled());
        ((EditText) post.findViewById(R.id.red_remark_et)).setText("生日快乐");
        submit.performClick();
        // A wrong password must be refused, with the retry question.
        AppRun.payPassword().setText("111111");
        AppRun.await("the wrong password's question", () -> AppRun.inDialog(v -> AppRun.withText(v, "支付密码错误，重新输入？") == v));
        // Confirming the question brings the password entry back for a second try.
        AppRun.inDialog(v -> AppRun.withText(v, "确定") == v).performClick();
        AppRun.payPassword().setText("123456");
        AppRun.await("the send screen to close", post::isFinishing);
        // 100 minus the 8.8 sent leaves 91.2.
        assertEquals(91.2, server.balance(me), 1e-9);
        chat.onBackPressed();  // closes the input panel
        View messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.awaitText(messages, "生日快乐");

        JsonObject send = new JsonObject();  // Bob's app sends him one back
        send.addProperty("@type", "sendCustomRequest");
        send.addProperty("method", "redpacket.create");
        // A single share of 5, with the title "回礼", sent to Alice's chat with Bob's own password.
        send.addProperty("parameters", "{\"chatId\":" + me + ",\"type\":1,\"count\":1,\"price\":5,\"total_price\":5,\"title\":\"回礼\",\"password\":\"123456\"}");
        server.as(bob).call(send.toString());
        AppRun.awaitText(messages, "回礼");
        ((View) AppRun.find(messages, v -> v.getId() == R.id.redContentView && AppRun.withText(v, "回礼") != null)).performClick();
        AppRun.await("the open button", () -> AppRun.inDialog(v -> v.getId() == R.id.open_red_btn)).performClick();
        RedPacketDetailActivity detail = AppRun.follow(RedPacketDetailActivity.class);
        // The detail screen shows Alice's share, the whole 5, as "5.0".
        assertEquals("5.0", ((TextView) detail.findViewById(R.id.red_money)).getText().toString());
        // 91.2 plus the 5 taken gives 96.2.
        assertEquals(96.2, server.balance(me), 1e-9);
        assertEquals(2, server.redPackets.size());
        for (RedPacket p : server.redPackets.values()) {
            // The server keeps totals in hundredths: 8.8 is stored as 880 and 5 as 500.
            assertEquals(p.from == me ? 880 : 500, p.total);
        }
    }
}
