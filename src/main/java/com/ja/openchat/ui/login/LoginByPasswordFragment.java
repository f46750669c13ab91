/*
 * Password login fragment. It takes a LoginViewModel from AppViewModelFactory and reflects two of
 * its events in the UI: password visibility and whether the phone-login link is shown. Two links
 * open the service agreement and privacy policy pages, and a country returned in an activity
 * result is passed to the view model. On back it clears the TelegramManager's data, but only when
 * phone-code login is off. That is the same condition under which LoginActivity replaces itself
 * with this fragment.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginPasswordBinding;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.viewmodels.LoginViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class LoginByPasswordFragment extends BaseFragment<FragmentLoginPasswordBinding, LoginViewModel> {
    private Disposable videoSubscription;
    /**
     * Reset to false on every resume.
     */
    private boolean isAppInBackground=false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_password;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public LoginViewModel initViewModel() {
        // Builds the view model through AppViewModelFactory with the activity's application
        // instead of the default factory. getActivity() must be non-null here, so this only works
        // while the fragment is attached.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(LoginViewModel.class);
    }

    @Override
    public void initViewObservable() {
        binding.versionStr.setText("varsion 1.0.0");
        // The observer reads the event's current value. True shows the password as plain text with
        // the visible icon; false masks it again with the hidden icon.
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.ivSwichPasswrod.setImageResource(R.drawable.setting_pwd_visible);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    binding.ivSwichPasswrod.setImageResource(R.drawable.setting_pwd_invisble);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // True shows the link to phone login; false hides it with GONE, which also removes its
        // space from the layout.
        viewModel.uc.showLoginByPhoneEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (viewModel.uc.showLoginByPhoneEvent.getValue()) {
                    binding.tvLoginByPhone.setVisibility(View.VISIBLE);
                }else{
                    binding.tvLoginByPhone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Both agreement links are found by id from the root view rather than through binding
        // fields.
        TextView agreen1 = binding.getRoot().findViewById(R.id.agreen1password);
        agreen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewWebViewActivity.loadUrl(getActivity(), getString(R.string.user_services_agreement), "http://identity.example");
            }
        });
        TextView agreen2 = binding.getRoot().findViewById(R.id.agreen2password);
        agreen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewWebViewActivity.loadUrl(getActivity(), getString(R.string.privacy_policy), "http://dev.example");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isAppInBackground=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    @Override
    public boolean isBackPressed() {
        // clearData runs before super decides whether the back press is consumed, so the cleanup
        // happens in either case.
        clearData();
        return super.isBackPressed();
    }

    public void clearData() {
        AppConfigInfo noLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // A null config counts as phone-code login being off, the same test LoginActivity.initData
        // uses. The data is therefore cleared exactly when this fragment stood in for the phone
        // screen.
        if (noLoginConfigInfo == null || !noLoginConfigInfo.phone_code_login) {
            TelegramManager.getTelegramManager().cleanCurrentData();
        }
    }
}
