/*
 * Detail screen that shows a header view bound to the view model above a sectioned list whose data
 * comes from the view model's getEntityData. Pull to refresh only closes its indicator at once,
 * and loading more is turned off.
 */
package com.ja.openchat.ui.found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ja.openchat.R;
import com.ja.openchat.adapters.node.section.NodeSectionAdapter;
import com.ja.openchat.databinding.DynamicDetailsHeadViewBinding;
import com.ja.openchat.databinding.FragmentDynamicDetailsBinding;
import com.ja.openchat.viewmodels.DynamicDetailsViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import me.goldze.mvvmhabit.base.BaseFragment;

public class DynamicDetailsFragment extends BaseFragment<FragmentDynamicDetailsBinding, DynamicDetailsViewModel> {

    DynamicDetailsHeadViewBinding headerBinding;
    @Override
    public void initView() {
        super.initView();
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // No reload happens here; the refresh is ended right away so the spinner does not
                // stay on screen.
                binding.refreshLayout.finishRefresh();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        nodeAdapter = new NodeSectionAdapter();
        // Inflating with the list as parent but not attached gives the header proper layout params
        // before the adapter adds it.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dynamic_details_head_view, binding.recyclerView, false);
        nodeAdapter.addHeaderView(headerBinding.getRoot());
        headerBinding.setViewModel(viewModel);
        binding.recyclerView.setAdapter(nodeAdapter);

        nodeAdapter.setList(((DynamicDetailsViewModel)viewModel).getEntityData());
        // Plays the list's layout animation for the items just set.
        binding.recyclerView.scheduleLayoutAnimation();
    }
    NodeSectionAdapter nodeAdapter;
    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_dynamic_details;
    }

}
