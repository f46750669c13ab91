/*
 * Result page after a password is set. In initData the fragment passes its arguments, possibly
 * null, to SetPwdSuccessViewModel.setData. Otherwise it only supplies the fragment_set_pwd_success
 * layout, leaving the text and actions to the view model.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetPwdSuccessBinding;
import com.ja.openchat.viewmodels.SetPwdSuccessViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 密码设置成功：文字可由参数 "success" 给出
 */
public class SetPwdSuccessFragment extends BaseFragment<FragmentSetPwdSuccessBinding, SetPwdSuccessViewModel> {

    @Override
    public void initData() {
        super.initData();
        viewModel.setData(getArguments());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pwd_success;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
