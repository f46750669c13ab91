/*
 * Lists records of one type in a pull-to-refresh list. The type travels in the arguments from
 * newInstance to the view model. The view model's UI events tell the refresh layout when to stop
 * its animations and whether loading more pages is allowed.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRedPacketRecordBinding;
import com.ja.openchat.viewmodels.RedPacketRecordViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

public class RedPacketRecordFragment extends BaseFragment<FragmentRedPacketRecordBinding, RedPacketRecordViewModel> {

    public static RedPacketRecordFragment newInstance(int recordType) {
        RedPacketRecordFragment fragment = new RedPacketRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordType", recordType);//直接传类型
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Load-more starts off, and only the view model's enableFinishLoadmore event turns it on.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            int recordType = getArguments().getInt("recordType");
            viewModel.setRecordType(recordType);
        }
        // Runs after setRecordType, so the first automatic refresh already loads the chosen type.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        //下拉列表完成
        viewModel.uc.finishRefreshing.observe(this, o -> binding.refreshLayout.finishRefresh());
        //上拉加载完成
        viewModel.uc.finishLoadmore.observe(this, o -> binding.refreshLayout.finishLoadMore());
        viewModel.uc.enableFinishLoadmore.observe(this, aBoolean -> {
            KLog.d("enableFinishLoadmore==" + aBoolean);
            binding.refreshLayout.setEnableLoadMore(aBoolean);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_red_packet_record;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
