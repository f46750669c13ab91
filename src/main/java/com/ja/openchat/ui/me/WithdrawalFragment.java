/*
 * Withdrawal screen: a digit watcher on the amount field copies each edit into the view model's
 * money text and enable flag. The submit button parses that text to a float and passes it, with
 * the host activity, to the view model's withdraw call.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentWithdrawalBinding;
import com.ja.openchat.viewmodels.WithdrawalViewModel;
import com.ja.openchat.views.DigitTextWatcher;

import me.goldze.mvvmhabit.base.BaseFragment;

public class WithdrawalFragment extends BaseFragment<FragmentWithdrawalBinding, WithdrawalViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_withdrawal;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        // No reference to the watcher is kept here. After the base handling, the raw text is
        // mirrored, and the enable flag is true only when the text is non-empty.
        new DigitTextWatcher(binding.etMoney){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                viewModel.money.set(s.toString());
                viewModel.enable.set(!TextUtils.isEmpty(s));
            }
        };
        binding.tvSubmit.setOnClickListener(view -> {
            // Empty or unparsable text leaves money at 0, so withdraw still runs, for example with
            // 0.0 for an empty field; a parse error is only logged.
            float money = 0f;
            try {
                if (!TextUtils.isEmpty(viewModel.money.get()))
                    money = Float.parseFloat(viewModel.money.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewModel.withdraw(money, getActivity());
        });
    }


}
