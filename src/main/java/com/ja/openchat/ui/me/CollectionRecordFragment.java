/*
 * Fragment that lists collection records through data binding, with its refresh layout driven by
 * the view model. Loading more starts disabled and is switched on or off only by the
 * enableFinishLoadmore signal. finishRefreshing and finishLoadmore stop the matching indicator,
 * and initData starts a refresh as soon as the fragment opens.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentCollectionRecordBinding;
import com.ja.openchat.viewmodels.CollectionRecordViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class CollectionRecordFragment extends BaseFragment<FragmentCollectionRecordBinding, CollectionRecordViewModel> {
    @Override
    public void initView() {
        binding.refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, o -> binding.refreshLayout.finishRefresh());
        viewModel.uc.finishLoadmore.observe(this, o -> binding.refreshLayout.finishLoadMore());
        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> {
            KLog.d("enableFinishLoadmore==" + aBoolean);
            binding.refreshLayout.setEnableLoadMore(aBoolean);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_collection_record;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

}
