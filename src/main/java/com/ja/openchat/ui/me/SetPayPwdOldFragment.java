/*
 * Entry page for the current pay password. It opens the soft keyboard on the code field and passes
 * the finished entry to SetPayPwdOldViewModel.requestData, keeping no state itself.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetPayPwdOldBinding;
import com.ja.openchat.viewmodels.SetPayPwdOldViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 修改支付密码第一步：输入原支付密码，校验通过后设置新密码
 */
public class SetPayPwdOldFragment extends BaseFragment<FragmentSetPayPwdOldBinding, SetPayPwdOldViewModel> {

    @Override
    public void initView() {
        super.initView();
        // The keyboard opens right away, so entry can begin without tapping the field.
        KeyboardHelper.openKeyBoard(getContext(), binding.verPayPwd.getEdit());
        binding.verPayPwd.setOnInputFinishListener(text -> viewModel.requestData(text));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pay_pwd_old;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
