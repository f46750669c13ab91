/*
 * Shows personal information through data binding. In initData the fragment passes its arguments
 * Bundle straight to the view model's setData, so whatever the caller put in the arguments decides
 * what is shown.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPersonalInformationBinding;
import com.ja.openchat.viewmodels.PersonalInformationViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 个人信息界面
 */
public class PersonalInformationFragment extends BaseFragment<FragmentPersonalInformationBinding, PersonalInformationViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_personal_information;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        viewModel.setData(bundle);
    }
}
