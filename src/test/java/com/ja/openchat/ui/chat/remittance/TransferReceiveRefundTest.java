/*
 * Tests the receiver's side of transfers, signed in as Bob. Alice sends him 20 and 5 through the
 * server. Bob receives the first from its detail screen and refunds the second after a confirm
 * dialog. The test checks statuses, both balances and the two notices in the history. Bob then
 * sends Alice 1 and reminds her of it from that bubble. remit sends transfers the way the app's
 * transfer screen does, and bubble finds a transfer in the list by its amount.
 */
package com.ja.openchat.ui.chat.remittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.Session;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferReceiveRefundTest {

    /** Two transfers from Alice reach Bob's chat: he receives the first from its bubble and refunds the second; then he reminds Alice of his own transfer. */
    @Test
    public void transferReceivedAndOneRefunded() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long alice = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long me = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        server.users.get(alice).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";
        server.setBalance(alice, 50);
        // Alice's balance drops from 50 to 25 with these two transfers.
        long first = remit(server.as(alice), me, 20), second = remit(server.as(alice), me, 5);
        View messages = AppRun.openChat(AppRun.signIn(server, me, "+86 13800000002"), "Alice").findViewById(R.id.msgRecyclerView);

        // bubble waits for the transfer with this amount to show in the list.
        bubble(messages, "¥20.00").performClick();
        TransferMoneyDetailActivity detail = AppRun.follow(TransferMoneyDetailActivity.class);
        // tap fails the test if the receive button is not shown to the user.
        tap(detail.findViewById(R.id.reciveTransferBtn));
        AppRun.await("the received transfer's screen to close", detail::isFinishing);
        // Once received, the bubble shows the received state.
        AppRun.awaitText(messages, "已收款");

        bubble(messages, "¥5.00").performClick();
        detail = AppRun.follow(TransferMoneyDetailActivity.class);
        tap(detail.findViewById(R.id.backTransferBtn));
        // A refund needs the dialog's confirm before it goes through.
        AppRun.await("the refund question", () -> AppRun.inDialog(v -> v.getId() == R.id.ok_btn)).performClick();
        AppRun.await("the refunded transfer's screen to close", detail::isFinishing);
        AppRun.awaitText(messages, "已退还");

        assertEquals(1, server.remittances.get(first).status);
        assertEquals(2, server.remittances.get(second).status);
        // Alice's balance: 50 − 20 − 5 + 5 refunded = 30.
        assertEquals(30, server.balance(alice), 1e-9);
        // Bob started with nothing and kept only the 20 he received.
        assertEquals(20, server.balance(me), 1e-9);
        List<Message> h = server.history(alice, me);
        // The receive and the refund each leave a message in the history, second-to-last and last,
        // each with its transfer's id.
        assertTrue(h.get(h.size() - 2).text().matches("ct!\\w{32}!5!200!.*\"remittanceId\":" + first + ".*"));
        assertTrue(h.get(h.size() - 1).text().matches("ct!\\w{32}!5!300!.*\"remittanceId\":" + second + ".*"));

        // This time Bob is the payer, so his bubble offers the remind button.
        long third = remit(server.as(me), alice, 1);
        RecyclerView list = (RecyclerView) messages;
        // The list reaching five items shows that Bob's transfer has arrived.
        AppRun.await("my transfer in the chat", () -> list.getAdapter().getItemCount() == 5);
        // The RecyclerView creates views only for the rows in view, so the bubble may not exist
        // until scrolled to.
        list.scrollToPosition(4);  // the user scrolls down to it
        bubble(messages, "¥1.00").performClick();
        detail = AppRun.follow(TransferMoneyDetailActivity.class);
        tap(detail.findViewById(R.id.hintTransferBtn));
        AppRun.await("the reminder question", () -> AppRun.inDialog(v -> v.getId() == R.id.ok_btn)).performClick();
        AppRun.await("the reminder on the server", () -> {
            List<Message> all = server.history(alice, me);
            return all.get(all.size() - 1).text().matches("ct!\\w{32}!5!400!.*\"remittanceId\":" + third + ".*");
        });
    }

    /** Taps a button the user sees. */
    private static void tap(View button) {
        // performClick works on hidden views too, so the visibility check keeps the test to what
        // the user can tap.
        assertTrue(button.isShown());
        button.performClick();
    }

    /** Sends a transfer as the payer, with the JSON the app's transfer screen sends, and returns its id. */
    private static long remit(Session payer, long payee, double amount) {
        JsonObject r = new JsonObject();
        r.addProperty("@type", "sendCustomRequest");
        r.addProperty("method", "remittance.remit");
        // The payee's user id is used both as chatId and as payee. The amount, a double, is
        // written as "20.0" for 20.
        r.addProperty("parameters", "{\"chatId\":" + payee + ",\"description\":\"\",\"password\":\"123456\",\"type\":1,\"payee\":"
                + payee + ",\"amount\":" + amount + "}");
        // The result field is a JSON string; its data object holds the new transfer's id.
        return JsonParser.parseString(payer.call(r.toString()).get("result").getAsString()).getAsJsonObject()
                .getAsJsonObject("data").get("remittanceId").getAsLong();
    }

    /** The transfer bubble in the chat that shows the amount. */
    private static View bubble(View messages, String amount) {
        // The id tranferLayoout marks a transfer bubble. The amount text picks one when there are
        // several.
        return AppRun.await("the transfer of " + amount, () -> AppRun.find(messages,
                v -> v.getId() == R.id.tranferLayoout && AppRun.withText(v, amount) != null));
    }
}
