/*
 * Robolectric tests of the wallet's money flows against a fresh in-process ChatServer, reached
 * through WalletRecordsTest.wallet. A withdrawal above the balance is refused, while a valid one
 * with the payment password is recorded on the server and opens the server's checkout page in the
 * in-app browser. Top-up opens a chat with the user marked as customer service. The receive code
 * shows an image and leads on to the collection records.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletMoneyTest {

    /** Me > wallet > withdraw: more than the balance is refused; 30 with the payment password goes to the server, and its checkout page opens in the in-app browser. */
    @Test
    public void withdrawOpensTheCheckoutPage() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        // The phone is in "+86 …" form here, and sign-in below uses the same string.
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        // The payment password digest is set directly on the server's wallet, so no UI step is
        // needed to create it.
        server.users.get(me).wallet.passwordMd5 = "e14fcd72fc01736928c70c08a0328de5";  // 123456
        // A balance of 100 is shown as ￥100.00 below.
        server.setBalance(me, 100);
        // The checkout host is the first entry of the comma-separated system property
        // openchat.server.hosts. Without that property, split throws.
        server.checkoutPage = "http://" + System.getProperty("openchat.server.hosts").split(",")[0] + "/checkout";
        View withdraw = WalletRecordsTest.wallet(AppRun.signIn(server, me, "+86 13800000001"), "提现");
        AppRun.awaitText(withdraw, "当前钱包余额：￥100.00");
        EditText amount = withdraw.findViewById(R.id.et_money);
        amount.setText("200");
        // 200 is over the 100 balance and is refused on the client with a toast.
        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("提现金额大于钱包余额", AppRun.await("the refusal", AppRun::toast));
        amount.setText("30");
        withdraw.findViewById(R.id.tv_submit).performClick();
        // Typing the six digits into the payment-password input is the submission. No button is
        // tapped after it.
        AppRun.payPassword().setText("123456");

        PreviewWebViewActivity page = AppRun.follow(PreviewWebViewActivity.class);
        WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), WebView.class::isInstance);
        // The server appends the order number, and this first withdrawal is order 1.
        assertEquals(server.checkoutPage + "?order=1", shadowOf(web).getLastLoadedUrl());
        AppRun.awaitText(page.getWindow().getDecorView(), "提现");
        assertEquals(1, server.withdrawals.size());
        // Each withdrawal is stored as {user id, amount}, and the amount appears in hundredths: 30
        // × 100 = 3000.
        assertArrayEquals(new long[]{me, 3000}, server.withdrawals.get(0));
    }

    /** The wallet's top-up goes to a chat with the operator's customer service; its receive code shows my QR code and leads on to the collection records. */
    @Test
    public void topUpOpensServiceChatAndReceiveCodeShows() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long service = server.addUser("客服小美", "kefu01", "+86 13800000009", null);
        // Adding the user's id to csNumbers makes them the chat that top-up opens, titled with
        // their name.
        server.csNumbers.add(service);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");

        View receive = WalletRecordsTest.wallet(main, "收款码");
        // The receive-code image has a drawable once the screen is shown.
        assertNotNull(((ImageView) AppRun.find(receive, ImageView.class::isInstance)).getDrawable());
        AppRun.withText(receive, "保存收款码").performClick();
        View code = AppRun.follow(ContainerActivity.class).getWindow().getDecorView();
        AppRun.awaitText(code, "收款记录").performClick();
        AppRun.fragment(AppRun.follow(ContainerActivity.class), CollectionRecordFragment.class);

        // The wallet is reopened from main's Me tab for the top-up path.
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.walletView).performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), "充值").performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "客服小美");
    }
}
