/*
 * Sets up the nearby list's pull-to-refresh layout, gives NearbyViewModel the activity and starts
 * the first refresh. Three view model events then end the spinners and switch load-more.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentNearbyBinding;
import com.ja.openchat.viewmodels.NearbyViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * The people-nearby page of PeopleNearbyViewPagerGroupFragment: users around the current
 * location, found through NearbyViewModel.
 */
public class NearbyFragment extends BaseFragment<FragmentNearbyBinding, NearbyViewModel> {

    @Override
    public void initView() {
        // Load-more stays off until the view model enables it through enableFinishLoadmore.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // The location request needs the activity (its permission prompt).
        viewModel.setContext(getActivity());
        // The first load runs only after the context is set.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        // Refresh and load-more spinners end only when the view model reports it.
        viewModel.uc.finishRefreshing.observe(this, o -> binding.refreshLayout.finishRefresh());
        viewModel.uc.finishLoadmore.observe(this, o -> binding.refreshLayout.finishLoadMore());
        viewModel.uc.enableFinishLoadmore.observe(this, enable -> binding.refreshLayout.setEnableLoadMore(enable));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_nearby;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
