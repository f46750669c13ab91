/*
 * Drives the phone verification-code screen. The view model receives the fragment arguments and
 * starts a countdown, then publishes timer text that this fragment shows on the resend label. The
 * label is enabled only when that text equals the resend string. The code input opens the keyboard
 * on start and passes a finished code to the view model's check.
 */
package com.ja.openchat.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPhoneCodeBinding;
import com.ja.openchat.viewmodels.PhoneCodeViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PhoneCodeFragment extends BaseFragment<FragmentPhoneCodeBinding, PhoneCodeViewModel> {

    private Bundle arguments;

    @Override
    public void initParam() {
        // Kept so initData can hand them to the view model.
        arguments = getArguments();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_phone_code;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        // The keyboard is opened only when the input exposes its edit field.
        if (binding.verPhoneCode.getEdit() != null) {
            KeyboardHelper.openKeyBoard(getContext(), binding.verPhoneCode.getEdit());
        }
        binding.verPhoneCode.setOnInputFinishListener(verifyCode -> {
            viewModel.check(verifyCode);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.timerEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvCode.setText(s);
                // Any other text is treated as a countdown tick, so the label stays disabled and
                // gray until the view model sends the resend string.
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
        // The arguments go to the view model before the countdown starts.
        viewModel.setData(arguments);
        viewModel.startCountDown();
    }
}
