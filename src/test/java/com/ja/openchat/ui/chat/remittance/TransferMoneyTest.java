/*
 * Tests a money transfer from Alice to Bob in their private chat. The amount is typed on the
 * transfer screen's own number pad, and a wrong payment password is refused before the right one.
 * The server then holds one transfer to Bob, and Alice's balance is reduced. Opening the
 * transfer's bubble and using its remind button puts a reminder message in Bob's history with
 * Alice.
 */
package com.ja.openchat.ui.chat.remittance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.drinkless.tdlib.server.Remittance;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferMoneyTest {

    /** 20 yuan to Bob from the private chat's panel, typed on the screen's number pad (a wrong payment password refused first); then its bubble's detail reminds Bob. */
    @Test
    public void transferSentThenReceiverReminded() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bobby01", "+86 13800000002", null);
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        server.setBalance(me, 50);
        // Bob's message gives Alice a chat titled "Bob" that openChat can find in the list.
        server.sendText(bob, me, "hi");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+86 13800000001"), "Bob");
        chat.findViewById(R.id.extImageView).performClick();
        ((View) AppRun.await("the transfer entry", () -> AppRun.withText(chat.findViewById(R.id.conversationExtViewPager), "转账")).getParent()).performClick();

        TransferMoneyActivity transfer = AppRun.follow(TransferMoneyActivity.class);
        View screen = transfer.getWindow().getDecorView();
        // The digit keys are text views on the screen. Waiting for "2" also waits until the pad is
        // laid out.
        AppRun.awaitText(screen, "2").performClick();
        AppRun.withText(screen, "0").performClick();
        // Pressing "2" then "0" builds the amount 20 in the field.
        assertEquals("20", ((EditText) transfer.findViewById(R.id.transferMoneyEditText)).getText().toString());
        ((EditText) transfer.findViewById(R.id.transferRemarkEditText)).setText("饭钱");
        // "确定" on the pad submits the amount and brings up the payment password.
        AppRun.withText(screen, "确定").performClick();
        AppRun.payPassword().setText("111111");
        AppRun.await("the wrong password's question", () -> AppRun.inDialog(v -> AppRun.withText(v, "支付密码错误，重新输入？") == v));
        AppRun.inDialog(v -> AppRun.withText(v, "确定") == v).performClick();
        AppRun.payPassword().setText("123456");
        AppRun.await("the transfer screen to close", transfer::isFinishing);
        // 50 minus the 20 sent leaves 30.
        assertEquals(30, server.balance(me), 1e-9);
        Remittance sent = server.remittances.values().iterator().next();
        assertEquals(bob, sent.payee);
        // The new transfer has status 0, the same value it has in TransferReceiveRefundTest before
        // any receive or refund.
        assertEquals(0, sent.status);

        chat.onBackPressed();  // closes the input panel
        View messages = chat.findViewById(R.id.msgRecyclerView);
        // The bubble shows the amount with two decimals, so 20 appears as "¥20.00".
        AppRun.await("the transfer's bubble", () -> AppRun.find(messages,
                v -> v.getId() == R.id.tranferLayoout && AppRun.withText(v, "¥20.00") != null)).performClick();
        TransferMoneyDetailActivity detail = AppRun.follow(TransferMoneyDetailActivity.class);
        AppRun.awaitText(detail.getWindow().getDecorView(), "饭钱");
        // The remind button opens a confirm dialog, and its ok button sends the reminder.
        detail.findViewById(R.id.hintTransferBtn).performClick();
        AppRun.await("the remind question", () -> AppRun.inDialog(v -> v.getId() == R.id.ok_btn)).performClick();
        AppRun.await("the reminder sent", () -> "提醒接收转账成功".equals(AppRun.toast()));
        List<Message> h = server.history(bob, me);
        // The last message in Bob's history with Alice carries the transfer's id, in the pattern
        // shown.
        assertTrue(h.get(h.size() - 1).text().matches("ct!\\w{32}!5!400!.*\"remittanceId\":" + sent.id + ".*"));
    }
}
