/*
 * Phone-number login screen, built on a base activity that inflates the phone-login layout and
 * supplies a LoginByPhoneViewModel. On start it reads the no-login app config and, unless
 * phone-code login is enabled, opens the password login fragment in a container and finishes
 * itself. While it is shown, it mirrors the view model's timer text on the code button, passes a
 * chosen country back to the view model, and opens the service agreement and privacy policy pages.
 * Pressing back also clears the TelegramManager's current data.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginByPhoneBinding;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * 描述： 登录界面
 */
public class LoginActivity extends BaseActivity<FragmentLoginByPhoneBinding, LoginByPhoneViewModel> {

    @Override
    public void setStatusBar() {
        // ImmersionBar first makes the status bar transparent and switches icon darkness
        // automatically. The method below then sets the window flags directly on top of that.
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().init();
        setStatusBarFullTransparent();
    }

    /**
     * On API 21 and above, the translucent flag is cleared and content is laid out behind the
     * status bar, which is then painted transparent. API 19 and 20 only get the translucent flag.
     * Below 19, nothing changes.
     */
    protected void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //还需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_login_by_phone;
    }

    @Override
    public int initVariableId() {
        // Every login screen in this package returns the same value here.
        return 3;
    }

    @Override
    public LoginByPhoneViewModel initViewModel() {
        return ViewModelProviders.of(this).get(LoginByPhoneViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The code button is enabled only when the emitted text equals the verify_code string. Any
        // other value, such as a countdown step, disables the button and shows it in the hint
        // colour until the verify_code text arrives again.
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.tvCode.setText(s);
                if (getString(R.string.verify_code).equals(s)) {
                    binding.tvCode.setEnabled(true);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.login_btn_bg_color));
                } else {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.color_text_hint));
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing config is handled the same way as phone_code_login being false: both send the
        // user to password login.
        AppConfigInfo noLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (noLoginConfigInfo != null && noLoginConfigInfo.phone_code_login) {
            //手机号登录
        } else {
            //只允许密码登录
            startContainerActivity(LoginByPasswordFragment.class.getCanonicalName());
            // Finishing here means that pressing back on the password screen does not return to
            // this one.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cleanup runs after super, while the activity is already finishing.
        TelegramManager.getTelegramManager().cleanCurrentData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1, whose result carries a "country" extra. A result with null data
        // is ignored.
        if (requestCode == 1) {
            if (data != null) {
               String country = data.getStringExtra("country");
                KLog.d(country);
                viewModel.setCountry(country);
            }
        }
    }

    /**
     * The View parameter matches the signature a layout uses for click handlers.
     */
    public void toAgree1(View view) {
        PreviewWebViewActivity.loadUrl(LoginActivity.this, getString(R.string.user_services_agreement),"http://identity.example");
    }

    public void toAgree2(View view) {
        PreviewWebViewActivity.loadUrl(LoginActivity.this, getString(R.string.privacy_policy),"http://dev.example");
    }
}
