/*
 * Settings screen whose entries are bound to SetViewModel through the fragment_set layout. Besides
 * logout, the fragment only asks the view model to reload the account info each time the screen
 * resumes.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetBinding;
import com.ja.openchat.viewmodels.SetViewModel;
import com.lxj.xpopup.XPopup;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 设置：各项入口由 SetViewModel 处理，这里另有退出登录
 */
public class SetFragment extends BaseFragment<FragmentSetBinding, SetViewModel> {

    @Override
    public void initView() {
        super.initView();
        // logout runs only from the dialog's confirm button. The cancel listener is null, so
        // cancelling makes no view-model call.
        binding.tvLogout.setOnClickListener(v -> new XPopup.Builder(getActivity())
                .asConfirm(getString(R.string.dialog_title_tip), "确定退出登录吗？",
                        getString(R.string.cancle_text), getString(R.string.ok_text),
                        () -> viewModel.logout(), null, false)
                .show());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whether a login password exists decides the label and the form SetPwdFragment shows;
        // it may have just been set.
        viewModel.requestInfoData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
