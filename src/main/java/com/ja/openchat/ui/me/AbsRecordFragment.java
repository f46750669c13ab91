/*
 * Same paged-list flow as the other base list fragment, but built on the data-binding
 * BaseFragment. It supplies a plain BaseViewModel and the record layout, and reaches the recycler
 * view and refresh layout by casting the raw binding to FragmentRecordBinding. Subclasses provide
 * the adapter and requestData(page), then call finishRefreshAndLoad with each page's result.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentRecordBinding;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class AbsRecordFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected final int PAGE_COUNT = 20;
    protected int currentPage = 1;

    @Override
    public BaseViewModel initViewModel() {
        // A generic view model from the host activity's application, so no screen-specific view
        // model is required.
        return new BaseViewModel(getActivity().getApplication());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_record;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        ((FragmentRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = newIntanceAdapter();
        ((FragmentRecordBinding) binding).recyclerView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        ((FragmentRecordBinding) binding).swipeRefreshLayout.setOnRefreshListener(this);
        ((FragmentRecordBinding) binding).swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((FragmentRecordBinding) binding).swipeRefreshLayout.setRefreshing(true);
                requestData(currentPage);
            }
        });
    }

    protected abstract void requestData(int page);

    protected abstract BaseQuickAdapter<T, BaseViewHolder> newIntanceAdapter();

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // currentPage moves forward before the request, so a load-more from page 3 asks for page
        // 4.
        requestData(++currentPage);
    }

    protected void finishRefreshAndLoad(int page, List<T> data) {
        // Page 1 hides the refresh indicator and replaces the list; later pages are appended only
        // when they are non-empty.
        if (page == 1) {
            ((FragmentRecordBinding) binding).swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewInstance(data);
        } else {
            if (data != null && data.size() > 0)
                mAdapter.addData(data);
        }

        // For example, 20 items keep load-more on, while 19 items, 0 items or null end it.
        if (data == null || data.size() < PAGE_COUNT) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
