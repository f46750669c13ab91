/*
 * Login-password form with three password fields, each with an eye icon. SetPwdViewModel receives
 * the fragment arguments and emits one show/hide event per field. The fragment applies each event
 * to its own field and icon through showPassword.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetPwdBinding;
import com.ja.openchat.viewmodels.SetPwdViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 设置或修改登录密码；参数 "hasPassword" 决定是否要输入旧密码
 */
public class SetPwdFragment extends BaseFragment<FragmentSetPwdBinding, SetPwdViewModel> {

    @Override
    public void initData() {
        super.initData();
        // The arguments may be null when the page is opened without a bundle, and they are passed
        // on unchanged.
        viewModel.setData(getArguments());
    }

    @Override
    public void initViewObservable() {
        // The observers use the fragment as their lifecycle owner, so events only reach it while
        // it is active.
        viewModel.uc.pSwitchEvent.observe(this, show -> showPassword(binding.etPassword, binding.ivSwichPasswrod, show));
        viewModel.uc.p1SwitchEvent.observe(this, show -> showPassword(binding.etPassword1, binding.ivSwichPasswrod1, show));
        viewModel.uc.p2SwitchEvent.observe(this, show -> showPassword(binding.etPassword2, binding.ivSwichPasswrod2, show));
    }

    /**
     * When show is true the text is plain and the visible icon is used. When false the text is
     * masked and the invisible icon is used.
     */
    private void showPassword(EditText editText, ImageView switchView, boolean show) {
        switchView.setImageResource(show ? R.drawable.setting_pwd_visible : R.drawable.setting_pwd_invisble);
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the current text after the transformation changes.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_pwd;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
