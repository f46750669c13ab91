/*
 * Fragment for the common-problems screen that only supplies its layout and binding variable id.
 * initViewObservable adds nothing beyond the base fragment, so all content comes from the layout
 * and CommonProblemViewModel.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.CommonProblemBinding;
import com.ja.openchat.viewmodels.CommonProblemViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 *  常见问题
 *
 */
public class CommonProblemFragment extends BaseFragment<CommonProblemBinding, CommonProblemViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.common_problem;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
