/*
 * Drives sign-up from the login screen through two container screens: the register form, whose
 * RegisterViewModel is filled directly, then the nickname and avatar screen, whose picture picker
 * is answered with a PNG the test writes. Refusals are checked in order, a short user name first
 * and then unequal passwords, each read from the toast at once. The server's record for the
 * signed-in user must then hold the user name, the nickname, a photo and the MD5 of the password.
 */
package com.ja.openchat.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.ja.openchat.viewmodels.RegisterViewModel;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * A new user fills the sign-up form, then the nickname and a picked picture (the test answers the picker intent
     * with a file it wrote); both reach the chat server and the app lands signed in on the main screen. A short user name and
     * unequal passwords are refused first.
     */
    @Test
    public void newUserSignsUp() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();
        ActivityController<LoginActivity> login = AppRun.followed(LoginActivity.class);

        // The register command runs on the view model held by the login activity.
        new ViewModelProvider(login.get()).get(LoginByPhoneViewModel.class).registerUserOnClickCommand.execute();
        ActivityController<ContainerActivity> signUp = AppRun.followed(ContainerActivity.class);
        // The login activity is taken to the stopped state, as it would be behind the form.
        login.pause().stop();
        RegisterViewModel form = viewModel(signUp.get(), RegisterViewModel.class);
        // "caro", four characters, must be refused with the user-name hint.
        form.userName.set("caro");
        form.password.set("secret3");
        form.password1.set("secret4");
        form.isReadOnClickCommand.execute();
        form.loginOnClickCommand.execute();
        assertEquals(signUp.get().getString(R.string.edit_username_hint), ShadowToast.getTextOfLatestToast());
        // With "carol01" the name passes, so the next refusal comes from the passwords still being
        // unequal.
        form.userName.set("carol01");
        form.loginOnClickCommand.execute();
        assertEquals(signUp.get().getString(R.string.pwd_not_match), ShadowToast.getTextOfLatestToast());
        // Now both passwords match and the form goes on to the nickname screen.
        form.password1.set("secret3");
        form.loginOnClickCommand.execute();

        ContainerActivity nickScreen = AppRun.follow(ContainerActivity.class);
        signUp.pause().stop();
        // Storage permissions are granted before the avatar is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        nickScreen.findViewById(R.id.set_avatar_view).performClick();
        // The picker is started for a result, so its intent is kept in order to answer it.
        Intent picker = shadowOf(nickScreen).getNextStartedActivityForResult().intent;
        File picture = new File(nickScreen.getCacheDir(), "avatar.png");
        // An 8×8 bitmap filled with red, written as PNG so the app gets a picture it can decode.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replies RESULT_OK with the file's Uri as the data, as a picker would.
        shadowOf(nickScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) AppRun.find(nickScreen.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Carol");
        // Confirming sends the nickname and the picked picture.
        nickScreen.findViewById(R.id.tvConfirm).performClick();

        AppRun.follow(MainActivity.class);
        // Polls the server's record for the signed-in id; photo 0 means no photo yet, so the user
        // is returned only once the avatar upload has set it.
        User carol = AppRun.await("the avatar on the server", () -> {
            User u = server.users.get(UserInfo.getUserInfo().id);
            return u != null && u.photo != 0 ? u : null;
        });
        assertEquals("carol01", carol.username);
        assertEquals("Carol", carol.firstName);
        assertNotEquals(0, carol.photo);
        // The server keeps an MD5 of the password; case is ignored in case the hex digits differ
        // in case from Common.MD5's output.
        assertTrue(Common.MD5("secret3").equalsIgnoreCase(carol.passwordMd5));
    }

    /**
     * Returns the view model scoped to the fragment in the container's content frame, the same
     * instance that fragment uses.
     */
    private static <T extends ViewModel> T viewModel(FragmentActivity container, Class<T> type) {
        return new ViewModelProvider(container.getSupportFragmentManager().findFragmentById(android.R.id.content)).get(type);
    }
}
