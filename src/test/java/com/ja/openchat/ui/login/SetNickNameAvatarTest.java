package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.ja.openchat.viewmodels.RegisterViewModel;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class SetNickNameAvatarTest {

    /** J06: after sign-up the nickname typed and the picture picked reach the chat server, and the app goes on to the main screen. */
    @Test
    public void nicknameAndPickedAvatarReachServer() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        ActivityController<LoginActivity> login = AppRun.followed(LoginActivity.class);
        new ViewModelProvider(login.get()).get(LoginByPhoneViewModel.class).registerUserOnClickCommand.execute();
        ActivityController<ContainerActivity> signUp = AppRun.followed(ContainerActivity.class);
        login.pause().stop();
        RegisterViewModel form = new ViewModelProvider(signUp.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).get(RegisterViewModel.class);
        form.userName.set("dave001");
        form.password.set("secret4");
        form.password1.set("secret4");
        form.isReadOnClickCommand.execute();
        form.loginOnClickCommand.execute();
        ContainerActivity nickScreen = AppRun.follow(ContainerActivity.class);
        signUp.pause().stop();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        nickScreen.findViewById(R.id.set_avatar_view).performClick();
        Intent picker = shadowOf(nickScreen).getNextStartedActivityForResult().intent;
        File picture = new File(nickScreen.getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(nickScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) AppRun.find(nickScreen.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Dave");
        nickScreen.findViewById(R.id.tvConfirm).performClick();

        AppRun.follow(MainActivity.class);
        User dave = AppRun.await("the avatar on the server", () -> {
            User u = server.users.get(UserInfo.getUserInfo().id);
            return u != null && u.photo != 0 ? u : null;
        });
        assertEquals("Dave", dave.firstName);
        assertNotEquals(0, dave.photo);
    }
}
