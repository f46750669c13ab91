/*
 * Signs in through the password screen. The splash dialog is accepted, the login screen's view
 * model opens the password form, and the form's fields and commands are set directly instead of
 * typing. A wrong password must bring the invalid-password toast before the right one reaches
 * MainActivity, after which the signed-in user id and the stored phone are checked.
 */
package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.ja.openchat.viewmodels.LoginViewModel;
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
public class LoginByPasswordTest {

    /** A known user signs in with the user name and password from the password screen; a wrong password is refused by the server first. */
    @Test
    public void signsInWithUserNameAndPassword() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", "secret1");
        // The splash screen starts first and shows a dialog whose okBtn leads on to the login
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        ActivityController<LoginActivity> login = AppRun.followed(LoginActivity.class);

        // The command runs on the LoginByPhoneViewModel instance held by the login activity.
        new ViewModelProvider(login.get()).get(LoginByPhoneViewModel.class).loginByPwdOnClickCommand.execute();
        ContainerActivity screen = AppRun.follow(ContainerActivity.class);
        // The login activity is taken to the stopped state, as it would be behind the new screen.
        login.pause().stop();
        // Scoped to the fragment in the container's content frame, so this is the same view model
        // instance that fragment uses.
        LoginViewModel form = new ViewModelProvider(screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).get(LoginViewModel.class);
        form.userName.set("alice01");
        form.password.set("wrong1");
        // isReadOnClickCommand runs once before the first attempt and is not run again before the
        // second.
        form.isReadOnClickCommand.execute();
        form.loginOnClickCommand.execute();
        // The toast text is compared with the app's own invalid_password string.
        AppRun.await("the wrong password refused", () -> screen.getString(R.string.invalid_password).equals(ShadowToast.getTextOfLatestToast()));
        form.password.set("secret1");
        form.loginOnClickCommand.execute();

        // Reaching MainActivity is the sign that the right password was accepted.
        AppRun.follow(MainActivity.class);
        assertEquals(me, UserInfo.getUserInfo().id);
        // The stored phone matches the form given to addUser, without a plus sign.
        assertEquals("8613800000001", AuthUserManager.getAuthUserManager().currentAuthUser().phone);
    }
}
