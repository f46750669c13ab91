/*
 * First entry of a new pay password. When the code field is complete, the entered text is bundled
 * together with any "textOld" this page received. The bundle then opens SetPayPwdConfirmFragment
 * in a container activity.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetPayPwdBinding;
import com.ja.openchat.viewmodels.SetPayPwdViewModel;
import com.zy.openchat.util.KeyboardHelper;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 设置支付密码：输入新密码后进入确认页；参数 "textOld" 是已校验的原密码（首次设置时没有）
 */
public class SetPayPwdFragment extends BaseFragment<FragmentSetPayPwdBinding, SetPayPwdViewModel> {

    @Override
    public void initView() {
        super.initView();
        KeyboardHelper.openKeyBoard(getContext(), binding.verPayPwd.getEdit());
        binding.verPayPwd.setOnInputFinishListener(text -> {
            Bundle bundle = new Bundle();
            // The confirm page passes this "text" value from its arguments to its view model.
            bundle.putString("text", text);
            // Without arguments, as on a first-time setting, no "textOld" key is written. With
            // arguments that lack the key, getString yields null and null is copied.
            if (getArguments() != null) {
                bundle.putString("textOld", getArguments().getString("textOld"));
            }
            startContainerActivity(SetPayPwdConfirmFragment.class.getCanonicalName(), bundle);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pay_pwd;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
