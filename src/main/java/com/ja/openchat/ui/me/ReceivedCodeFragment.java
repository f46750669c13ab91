/*
 * Displays the received-code layout bound to ReceivedCodeViewModel; its only work of its own is
 * restyling the status bar when the view is set up.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentReceivedCodeBinding;
import com.ja.openchat.viewmodels.ReceivedCodeViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ReceivedCodeFragment extends BaseFragment<FragmentReceivedCodeBinding, ReceivedCodeViewModel> {

    @Override
    public void initView() {
        super.initView();
        // Turning light mode off makes the status bar draw light icons, which stand out against
        // the receivce_code color set on the next line.
        BarUtils.setStatusBarLightMode(getActivity(), false);
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.receivce_code));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_received_code;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
