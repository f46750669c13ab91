/*
 * Hosts the bank card account form and forwards its arguments to SetBankCardAccountViewModel, the
 * same way the pay account form does.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetBankCardAccountBinding;
import com.ja.openchat.viewmodels.SetBankCardAccountViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SetBankCardAccountFragment extends BaseFragment<FragmentSetBankCardAccountBinding, SetBankCardAccountViewModel> {
    /**
     * Captured in initParam and passed unchanged, possibly null, to setBundleInfo once data setup
     * runs.
     */
    Bundle arguments;
    @Override
    public void initParam() {
        arguments = getArguments();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setBundleInfo(arguments);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_bank_card_account;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


}
