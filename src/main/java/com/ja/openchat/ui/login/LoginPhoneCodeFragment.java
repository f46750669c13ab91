/*
 * Verification code step of login. initParam keeps the fragment's arguments and initData passes
 * them to the view model. initView opens the keyboard on the code field and submits the code to
 * viewModel.check once input is finished. The resend button follows the view model's timer text.
 */
package com.ja.openchat.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentLoginPhoneCodeBinding;
import com.ja.openchat.viewmodels.LoginPhoneCodeViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

public class LoginPhoneCodeFragment extends BaseFragment<FragmentLoginPhoneCodeBinding, LoginPhoneCodeViewModel> {
    /**
     * Captured in initParam and held until initData hands it to the view model.
     */
    private Bundle arguments;

    @Override
    public void initParam() {
        arguments = getArguments();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_phone_code;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        // The keyboard is opened only when the code view actually has an edit field.
        if (binding.verPhoneCode.getEdit() != null) {
            KeyboardHelper.openKeyBoard(getContext(),binding.verPhoneCode.getEdit());
        }
        // check receives the full code as soon as input finishes, so no separate submit step is
        // needed.
        binding.verPhoneCode.setOnInputFinishListener(s -> viewModel.check(s));
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.tvCode.setText(s);
                // This screen compares against resend_verify_code, not verify_code. Only that text
                // re-enables the button, in black; any countdown value disables it in gray.
                if (getString(R.string.resend_verify_code).equals(s)) {
                    binding.tvCode.setEnabled(true);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.black));
                } else {
                    binding.tvCode.setEnabled(false);
                    binding.tvCode.setTextColor(getResources().getColor(R.color.gray1));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments are passed exactly as received and are null if the fragment was created
        // without any.
        viewModel.setData(arguments);
    }
}
