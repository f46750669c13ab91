package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.ja.openchat.viewmodels.RegisterViewModel;
import com.ja.openchat.viewmodels.SetNickNameViewModel;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** J05: a new user fills the sign-up form, then the nickname, and lands signed in on the main screen; a short user name and unequal passwords are refused first. */
    @Test
    public void newUserSignsUp() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        ActivityController<LoginActivity> login = AppRun.followed(LoginActivity.class);

        new ViewModelProvider(login.get()).get(LoginByPhoneViewModel.class).registerUserOnClickCommand.execute();
        ActivityController<ContainerActivity> signUp = AppRun.followed(ContainerActivity.class);
        login.pause().stop();
        RegisterViewModel form = viewModel(signUp.get(), RegisterViewModel.class);
        form.userName.set("caro");
        form.password.set("secret3");
        form.password1.set("secret4");
        form.isReadOnClickCommand.execute();
        form.loginOnClickCommand.execute();
        assertEquals(signUp.get().getString(R.string.edit_username_hint), ShadowToast.getTextOfLatestToast());
        form.userName.set("carol01");
        form.loginOnClickCommand.execute();
        assertEquals(signUp.get().getString(R.string.pwd_not_match), ShadowToast.getTextOfLatestToast());
        form.password1.set("secret3");
        form.loginOnClickCommand.execute();

        ContainerActivity nickScreen = AppRun.follow(ContainerActivity.class);
        signUp.pause().stop();
        SetNickNameViewModel nick = viewModel(nickScreen, SetNickNameViewModel.class);
        nick.userNick.set("Carol");
        nick.loginOnClickCommand.execute();

        AppRun.follow(MainActivity.class);
        User carol = server.users.get(UserInfo.getUserInfo().id);
        assertEquals("carol01", carol.username);
        assertEquals("Carol", carol.firstName);
        assertTrue(Common.MD5("secret3").equalsIgnoreCase(carol.passwordMd5));
    }

    private static <T extends ViewModel> T viewModel(FragmentActivity container, Class<T> type) {
        return new ViewModelProvider(container.getSupportFragmentManager().findFragmentById(android.R.id.content)).get(type);
    }
}
