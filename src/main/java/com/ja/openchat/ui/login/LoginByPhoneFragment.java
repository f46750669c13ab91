/*
 * Fragment version of the phone login screen, using the same layout and view model type as
 * LoginActivity. It repeats that activity's handling of the code button timer and the country
 * result. It has none of the activity's config fallback, status bar setup or back-press cleanup.
 */
package com.ja.openchat.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginByPhoneBinding;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class LoginByPhoneFragment extends BaseFragment<FragmentLoginByPhoneBinding, LoginByPhoneViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_by_phone;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        // The button is enabled only when the text equals verify_code. Every other emitted value,
        // such as countdown text, disables it and greys it out.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 brings back a "country" extra for the view model. Null data is ignored.
        if (requestCode == 1) {
            if (data != null) {
                String country = data.getStringExtra("country");
                KLog.d(country);
                viewModel.setCountry(country);
            }
        }
    }
}
