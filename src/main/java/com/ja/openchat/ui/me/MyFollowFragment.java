package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyFollowBinding;
import com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel;
import com.ja.openchat.viewmodels.MyFollowViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * One page of MyFollowPagerGroupFragment: the users a user follows ("type" 0) or their fans (1),
 * filtered by the group's search text.
 */
public class MyFollowFragment extends BaseFragment<FragmentMyFollowBinding, MyFollowViewModel> {

    public static MyFollowFragment newInstance(int type, long userId) {
        MyFollowFragment fragment = new MyFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        viewModel.setData(getArguments());
        viewModel.setActivity(getActivity());
        // The group's view model, which holds the search text.
        viewModel.setVm(ViewModelProviders.of(requireParentFragment()).get(MyFollowPagerGroupViewModel.class));
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> binding.refreshLayout.finishRefresh());
        viewModel.uc.finishLoadmore.observe(this, o -> binding.refreshLayout.finishLoadMore());
        viewModel.uc.enableFinishLoadmore.observe(this, enable -> binding.refreshLayout.setEnableLoadMore(enable));
    }

    /**
     * Filters the loaded list by the group's current search text; does nothing before the view
     * model exists.
     */
    public void doSearch() {
        if (viewModel != null) {
            viewModel.doSearch();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_follow;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
