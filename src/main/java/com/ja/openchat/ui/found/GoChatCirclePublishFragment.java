/*
 * Hosts the circle publish screen on the mvvmhabit base fragment, inflating its layout and wiring
 * the title bar's right-side tap to close the screen through the view model.
 */
package com.ja.openchat.ui.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentOpenchatCirclePublishBinding;
import com.ja.openchat.viewmodels.GoChatCirclePublishViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class GoChatCirclePublishFragment extends BaseFragment<FragmentOpenchatCirclePublishBinding,GoChatCirclePublishViewModel> {

    @Override
    public void initView() {
        super.initView();
        // The right-side title bar action only calls viewModel.finish(); nothing is read from or
        // submitted by the form before the screen closes.
        binding.titleBar.setOnRightBgListener(v -> {
            viewModel.finish();
        });


    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_openchat_circle_publish;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
