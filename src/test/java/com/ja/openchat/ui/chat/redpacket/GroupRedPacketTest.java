/*
 * Tests red packets sent in group chats. Each test gives Alice a wallet with a payment password
 * and a balance of 100, creates a group on the server, and sends a packet through the chat's
 * extension panel. Other members take shares by calling the server directly through take, as their
 * apps would. The tests then check balances, the packet's state, the chat bubbles, the detail
 * screen and the message texts in the group history. postScreen and take are shared with
 * PrivateRedPacketTest.
 */
package com.ja.openchat.ui.chat.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.views.VerificationCodeView;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.RedPacket;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupRedPacketTest {

    /** A random-split packet sent from a group chat; Bob takes one share, the sender the last one. */
    @Test
    public void redPacketSentInGroupAndTakenByTwoMembers() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        Session alice = server.as(me);
        long group = alice.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"trip\",\"is_channel\":false}").get("id").getAsLong();
        alice.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + bob + "]}");
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        // A balance of 100 makes every later amount easy to trace.
        server.setBalance(me, 100);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");

        // openChat finds the group in the chat list by its title, "trip".
        ChatActivity chat = AppRun.openChat(main, "trip");
        PostRedPacketActivity post = postScreen(chat);
        ((EditText) post.findViewById(R.id.red_num_et)).setText("2");
        ((EditText) post.findViewById(R.id.red_amount_et)).setText("10");
        // This sends a random split: 2 shares out of 10.
        post.findViewById(R.id.submit_btn).performClick();
        // After submit, the payment password comes up as a VerificationCodeView inside a dialog.
        // Entering all six digits submits it.
        VerificationCodeView password = (VerificationCodeView) AppRun.await("the pay password", () -> AppRun.inDialog(VerificationCodeView.class::isInstance));
        password.getEdit().setText("123456");
        // The send screen finishes only once the server has accepted the packet.
        AppRun.await("the send screen to close", post::isFinishing);
        // The server holds exactly one packet at this point, so the first value is this one.
        RedPacket packet = server.redPackets.values().iterator().next();
        // 100 minus the 10 sent leaves 90.
        assertEquals(90, server.balance(me), 1e-9);

        // Bob takes the first share through the server; the test expects the code 200 for this
        // take.
        assertEquals(200, take(server.as(bob), packet.id));

        // Back first closes the panel, so the message list is in view.
        chat.onBackPressed();  // closes the input panel
        View messages = chat.findViewById(R.id.msgRecyclerView);
        // Bob's take shows up in Alice's chat as a notice.
        AppRun.awaitText(messages, "Bob领取了你的红包");
        // No remark was typed, so the bubble shows this greeting.
        AppRun.awaitText(messages, "恭喜发财, 大吉大利");
        // Tapping the bubble brings up the open dialog. Opening it makes Alice take the last
        // share.
        messages.findViewById(R.id.redContentView).performClick();
        AppRun.await("the open button", () -> AppRun.inDialog(v -> v.getId() == R.id.open_red_btn)).performClick();
        RedPacketDetailActivity detail = AppRun.follow(RedPacketDetailActivity.class);
        // After two takes out of two shares, the packet is done.
        assertTrue(packet.done());
        // Alice's share is whatever her balance rose above 90. Bob started with nothing, so his
        // whole balance is his share.
        double mine = server.balance(me) - 90, bobs = server.balance(bob);
        assertTrue(mine > 0 && bobs > 0);
        // A random split must still add up to exactly 10 between the two shares.
        assertEquals(10, mine + bobs, 1e-9);
        // The detail screen shows Alice's share as a float converted to a string. The expected
        // text is built the same way, so it matches whatever the split was.
        assertEquals(String.valueOf((float) mine), ((TextView) detail.findViewById(R.id.red_money)).getText().toString());
        // The group summary starts with the share count and the total.
        assertTrue(((TextView) detail.findViewById(R.id.group_content)).getText().toString().startsWith("2个红包共10"));

        List<Message> h = server.history(bob, group);
        // The third-to-last message in the group history carries the packet's id, in the pattern
        // shown.
        assertTrue(h.get(h.size() - 3).text().matches("ct!\\w{32}!2!100!.*\"redPacketId\":" + packet.id + ".*"));
        // The last message is flagged isLast, marking the take that finished the packet.
        assertTrue(h.get(h.size() - 1).text().matches("ct!\\w{32}!2!200!.*\"isLast\":true.*"));
    }

    /** A fixed split (3 each to 2) from the group's panel; both members take theirs, so the sender's tap says it is all taken and its detail lists who got what. */
    @Test
    public void fixedSplitTakenByBothThenFinishedForTheSender() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        long carol = server.addUser("Carol", "carol01", "+86 13800000003", null);
        Session alice = server.as(me);
        long group = alice.call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"team\",\"is_channel\":false}").get("id").getAsLong();
        alice.call("{\"@type\":\"addChatMembers\",\"chat_id\":" + group + ",\"user_ids\":[" + bob + "," + carol + "]}");
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        server.setBalance(me, 100);
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+86 13800000001"), "team");

        PostRedPacketActivity post = postScreen(chat);
        // Choosing the second option switches to a fixed split. The amount field then means the
        // amount of each share.
        post.findViewById(R.id.raido2).performClick();
        // The amount label changes to read as a per-share amount.
        assertEquals("单个金额", ((TextView) post.findViewById(R.id.red_amount_lable)).getText().toString());
        ((EditText) post.findViewById(R.id.red_num_et)).setText("2");
        ((EditText) post.findViewById(R.id.red_amount_et)).setText("3");
        ((EditText) post.findViewById(R.id.red_remark_et)).setText("加班辛苦");
        post.findViewById(R.id.submit_btn).performClick();
        AppRun.payPassword().setText("123456");
        AppRun.await("the send screen to close", post::isFinishing);
        RedPacket packet = server.redPackets.values().iterator().next();
        // With the fixed split chosen, the server stores the packet with type 3.
        assertEquals(3, packet.type);
        // A fixed split costs shares times amount: 2 × 3 = 6, so 100 − 6 = 94.
        assertEquals(94, server.balance(me), 1e-9);
        // Bob and Carol both take a share, so the sender has none left.
        assertEquals(200, take(server.as(bob), packet.id));
        assertEquals(200, take(server.as(carol), packet.id));
        // Each of them gets exactly the fixed 3.
        assertEquals(3, server.balance(bob), 1e-9);
        assertEquals(3, server.balance(carol), 1e-9);

        chat.onBackPressed();  // closes the input panel
        View messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.awaitText(messages, "加班辛苦");
        messages.findViewById(R.id.redContentView).performClick();
        // Alice's tap on a packet that is already used up shows the "all taken" notice instead of
        // the open button.
        AppRun.await("the finished packet's notice", () -> AppRun.inDialog(v -> AppRun.withText(v, "红包已领完\n很抱歉, 你来晚了") == v));
        AppRun.inDialog(v -> v.getId() == R.id.look_detail_btn).performClick();
        View detail = AppRun.follow(RedPacketDetailActivity.class).findViewById(R.id.recyclerView);
        AppRun.awaitText(detail, "Bob");
        AppRun.awaitText(detail, "Carol");
        List<String> shares = new ArrayList<>();
        // ArrayList.add returns true, so the predicate is false for every view. Nothing ever
        // matches, and the search serves only to collect each share label's text on the way.
        AppRun.find(detail, v -> v.getId() == R.id.get_red_num && !shares.add(((TextView) v).getText().toString()));
        // Each share is shown as "3.0元", one per taker.
        assertEquals(List.of("3.0元", "3.0元"), shares);
    }

    /** The red packet screen from the chat's extension panel. */
    static PostRedPacketActivity postScreen(ChatActivity chat) {
        // The extension panel opens from the chat's input bar. The red packet entry is a tile in
        // its pager.
        chat.findViewById(R.id.extImageView).performClick();
        ((View) AppRun.await("the red packet entry", () -> AppRun.withText(chat.findViewById(R.id.conversationExtViewPager), "红包")).getParent()).performClick();
        return AppRun.follow(PostRedPacketActivity.class);
    }

    /** Takes a share as another member, as that member's app does; returns the server's code. */
    static int take(Session member, long packetId) {
        // This builds the same custom request a member's app sends to take a share.
        JsonObject take = new JsonObject();
        take.addProperty("@type", "sendCustomRequest");
        take.addProperty("method", "redpacket.get");
        take.addProperty("parameters", "{\"redPacketId\":" + packetId + "}");
        // The response's result field is itself a JSON string. It is parsed again to read the
        // code.
        return JsonParser.parseString(member.call(take.toString()).get("result").getAsString()).getAsJsonObject().get("code").getAsInt();
    }
}
