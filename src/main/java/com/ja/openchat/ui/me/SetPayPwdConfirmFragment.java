/*
 * Second step of entering a pay password. In initData the page's arguments go to
 * SetPayPwdConfirmViewModel, the keyboard opens on the code field, and the finished entry is
 * handed to viewModel.requestData, which decides what happens next.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetPayPwdConfirmBinding;
import com.ja.openchat.viewmodels.SetPayPwdConfirmViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 确认支付密码：再次输入，与 SetPayPwdFragment 传来的 "text" 一致才提交
 */
public class SetPayPwdConfirmFragment extends BaseFragment<FragmentSetPayPwdConfirmBinding, SetPayPwdConfirmViewModel> {

    @Override
    public void initView() {
        super.initView();
        // The keyboard opens at once, so typing can start without a tap on the field.
        KeyboardHelper.openKeyBoard(getContext(), binding.verPayPwd.getEdit());
        binding.verPayPwd.setOnInputFinishListener(text -> viewModel.requestData(text));
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is null when the page opens without a bundle, and setData receives it as
        // is.
        viewModel.setData(getArguments());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pay_pwd_confirm;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
