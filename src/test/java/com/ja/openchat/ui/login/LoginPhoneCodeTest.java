/*
 * Signs in with a phone number and an SMS code. After the splash dialog, the login screen's phone
 * view model is filled and its commands are run, the code the server recorded for that number is
 * typed into the code screen, and the app must land on MainActivity as the seeded user. Tapping
 * login with no number must first show the empty-number hint.
 */
package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.ja.openchat.views.VerificationCodeView;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneCodeTest {

    /** A known user signs in with the phone number and the code the server sent by SMS; an empty number is refused first. */
    @Test
    public void signsInWithSmsCode() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        ActivityController<LoginActivity> login = AppRun.followed(LoginActivity.class);

        LoginByPhoneViewModel phone = new ViewModelProvider(login.get()).get(LoginByPhoneViewModel.class);
        // The number is still empty here, and the phone_null_hint toast is read right away with no
        // wait.
        AppRun.withText(login.get().getWindow().getDecorView(), "登录").performClick();
        assertEquals(login.get().getString(R.string.phone_null_hint), ShadowToast.getTextOfLatestToast());
        // The national number only; the server records the code under the number with the 86
        // prefix.
        phone.userPhone.set("13800000001");
        phone.isReadOnClickCommand.execute();
        phone.loginOnClickCommand.execute();
        ContainerActivity codeScreen = AppRun.follow(ContainerActivity.class);
        login.pause().stop();
        // lastCode is looked up by the full number without a plus sign, the form given to addUser.
        String code = AppRun.await("the SMS code", () -> server.lastCode("8613800000001"));
        ((VerificationCodeView) codeScreen.findViewById(R.id.ver_phone_code)).getEdit().setText(code);

        AppRun.follow(MainActivity.class);
        assertEquals(me, UserInfo.getUserInfo().id);
        // After an SMS login the stored phone has the plus form.
        assertEquals("+8613800000001", AuthUserManager.getAuthUserManager().currentAuthUser().phone);
    }
}
