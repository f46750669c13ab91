/*
 * Hosts the withdrawal-account screen by supplying only its layout and binding variable id,
 * leaving behavior to its view model and base fragment.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentWithdrawalAccountBinding;
import com.ja.openchat.viewmodels.WithdrawalAccountViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 提现账号
 */
public class WithdrawalAccountFragment extends BaseFragment<FragmentWithdrawalAccountBinding, WithdrawalAccountViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_withdrawal_account;
    }

    @Override
    public int initVariableId() {
        // Binding variable id for the view model, the same value the other screens here return.
        return 3;
    }
}
