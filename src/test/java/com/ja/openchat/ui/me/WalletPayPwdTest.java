package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.views.VerificationCodeView;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletPayPwdTest {

    /** The wallet shows the server's balance and menu; its prompt sets a payment password (a second entry unequal refused), then the menu changes it with the old one (a wrong one refused). */
    @Test
    public void walletBalanceThenPayPasswordSetAndChanged() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        server.setBalance(me, 12.5);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        View meTab = AppRun.fragment(main, MeFragment.class).getView();
        assertEquals(View.VISIBLE, meTab.findViewById(R.id.walletView).getVisibility());
        meTab.findViewById(R.id.walletView).performClick();
        ActivityController<ContainerActivity> walletScreen = AppRun.followed(ContainerActivity.class);
        View wallet = walletScreen.get().getWindow().getDecorView();
        AppRun.awaitText(wallet, "12.50");
        for (String entry : new String[]{"充值", "提现", "收款码", "交易记录", "红包记录", "支付密码", "提现账户"}) {
            AppRun.awaitText(wallet, entry);
        }

        AppRun.await("the set-password prompt", () -> AppRun.inDialog(v -> AppRun.withText(v, "去设置") == v)).performClick();
        type("123456");
        type("654321");
        AppRun.await("the unequal entry refused", () -> "两次输入的密码不一致".equals(AppRun.toast()));
        typeAgain("123456");
        AppRun.fragment(AppRun.follow(ContainerActivity.class), SetPwdSuccessFragment.class);
        AppRun.await("the password on the server", () -> "e10adc3949ba59abbe56e057f20f883e".equals(server.users.get(me).wallet.passwordMd5));

        server.setBalance(me, 20);
        walletScreen.pause().resume();  // back on the wallet, which asks the server again
        AppRun.awaitText(wallet, "20.00");
        AppRun.awaitText(wallet, "支付密码").performClick();
        type("111111");
        AppRun.await("the wrong old password refused", () -> "密码错误".equals(AppRun.toast()));
        typeAgain("123456");
        type("654321");
        type("654321");
        AppRun.fragment(AppRun.follow(ContainerActivity.class), SetPwdSuccessFragment.class);
        AppRun.await("the new password on the server", () -> "c33367701511b4f6020ec61ded352059".equals(server.users.get(me).wallet.passwordMd5));
    }

    private static VerificationCodeView current;

    /** Types the digits into the password boxes of the next password screen. */
    private static void type(String digits) {
        current = AppRun.follow(ContainerActivity.class).findViewById(R.id.ver_pay_pwd);
        current.getEdit().setText(digits);
    }

    /** Types the digits again into the same screen's boxes. */
    private static void typeAgain(String digits) {
        current.getEdit().setText(digits);
    }
}
