/*
 * Runs the registration screen. The view model owns the form state and sends timer text and two
 * password-visibility flags, which this fragment maps onto the code label and the two password
 * fields. A country picked elsewhere comes back through onActivityResult under request code 1 and
 * is passed to the view model. The agreement and privacy links open web previews titled with
 * localized strings.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRegisterBinding;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.viewmodels.RegisterViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Register fragment.
 */
public class RegisterFragment extends BaseFragment<FragmentRegisterBinding, RegisterViewModel> {


    private Disposable videoSubscription;
    private boolean isAppInBackground = false;

    public RegisterFragment() {

    }


    @Override
    public void initViewObservable() {

        // The code label is clickable only when the text equals the verify_code string; any other
        // value, such as a countdown, disables it and shows it in the hint color.
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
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
        viewModel.uc.pSwitchEvent.observe(this, aBoolean -> {
            // The current value is read back from the event rather than from the lambda argument;
            // true shows plain text with the open-eye icon, and false masks it with the closed-eye
            // icon.
            if (viewModel.uc.pSwitchEvent.getValue()) {
                //密码可见
                binding.ivSwichPasswrod.setImageResource(R.mipmap.pwd_openeye);
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //密码不可见
                binding.ivSwichPasswrod.setImageResource(R.mipmap.pwd_closeeye);
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        // Same mapping for the second password field and its own icon, driven by a separate flag
        // so each field toggles independently.
        viewModel.uc.pSwitchEvent1.observe(this, aBoolean -> {
            if (viewModel.uc.pSwitchEvent1.getValue()) {
                //密码可见
                binding.ivSwichPasswrod1.setImageResource(R.mipmap.pwd_openeye);
                binding.etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //密码不可见
                binding.ivSwichPasswrod1.setImageResource(R.mipmap.pwd_closeeye);
                binding.etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择国家区号返回
        if (requestCode == 1 && data != null) {
            String country = data.getStringExtra("country");
            KLog.d(country);
            viewModel.setCountry(country);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_register;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset each time the fragment returns to the foreground.
        isAppInBackground = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 设置点击事件监听器
    private void setupClickListeners() {
        // 《openchat用户协议》点击事件
        binding.tvUserAgreement.setOnClickListener(v -> openUserAgreement());

        // 《openchat隐私协议》点击事件
        binding.tvPrivacyPolicy.setOnClickListener(v -> openPrivacyPolicy());
    }

    // 打开用户协议
    private void openUserAgreement() {
        // Opens the user agreement in the in-app web preview under its localized title.
        PreviewWebViewActivity.loadUrl(getActivity(), getString(R.string.user_services_agreement), "http://identity.app.example");
    }

    // 打开隐私协议
    private void openPrivacyPolicy() {
        // Same preview, with the privacy policy title and its own address.
        PreviewWebViewActivity.loadUrl(getActivity(), getString(R.string.privacy_policy), "http://dev.app.example");
    }



}
