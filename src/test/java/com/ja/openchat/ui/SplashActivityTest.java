/*
 * Checks a first launch from the splash to the login screen, and the data binding that the login
 * screen sets up. setUp starts the API stub and a fresh chat server before each test, the same
 * steps the other splash tests run inline.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginByPhoneBinding;
import com.ja.openchat.ui.login.LoginActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.api();
        AppRun.freshChatServer();
    }

    /** A first start asks for the privacy policy, sets the chat client up and opens the login screen. */
    @Test
    public void firstStartAcceptsPrivacyAndReachesLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        // Agreeing to the privacy dialog is what lets the splash go on to login.
        AppRun.dialogWith(R.id.okBtn).findViewById(R.id.okBtn).performClick();

        LoginActivity login = AppRun.follow(LoginActivity.class);
        // The presence of tv_code shows that the phone-login layout is the one that was inflated.
        assertNotNull(login.findViewById(R.id.tv_code));

        // BaseActivity bound the screen's view model: the phone field shows what the view model holds.
        FragmentLoginByPhoneBinding binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        // A ViewModelProvider scoped to the activity returns the instance already stored for it.
        // So assertSame proves the binding holds that same object and not a second one.
        LoginByPhoneViewModel viewModel = new ViewModelProvider(login).get(LoginByPhoneViewModel.class);
        assertSame(viewModel, binding.getViewModel());
        // Setting the observable field has to reach the EditText through the binding. The wait
        // allows for the binding's pending update before the text is looked up.
        viewModel.userPhone.set("13800000000");
        assertTrue(AppRun.await("the phone field to show the number",
                () -> AppRun.withText(login.getWindow().getDecorView(), "13800000000")) instanceof EditText);
    }
}
