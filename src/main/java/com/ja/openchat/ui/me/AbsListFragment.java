/*
 * Base for paged lists with pull to refresh. Subclasses supply the adapter and requestData(page),
 * and report each page through finishRefreshAndLoad. That method replaces the list on page 1,
 * appends later pages, and decides whether more can load. Refresh resets currentPage to 1, while
 * load-more advances it before requesting.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseFragment;

import java.util.List;

/**
 * Base list fragment with pull-to-refresh and paged loading.
 */
public abstract class AbsListFragment<T, adapter extends BaseQuickAdapter<T, BaseViewHolder>> extends JaBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    protected adapter mAdapter;
    /**
     * A page shorter than this is taken as the last one.
     */
    protected final int PAGE_COUNT = 20;
    protected int currentPage = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initDataAndEvent(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = newIntanceAdapter();
        recyclerView.setAdapter(mAdapter);
        // No item animations run when pages are replaced or appended.
        recyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(R.layout.status_center_empty_view);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted so the refresh indicator and the first request for page 1 happen once the view
        // has been laid out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                requestData(currentPage);
            }
        });
    }

    protected abstract void requestData(int page);

    protected abstract adapter newIntanceAdapter();

    @Override
    protected int initLayout() {
        return R.layout.fragment_record_without_layout;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: from page 1 this requests page 2, and currentPage already holds 2.
        requestData(++currentPage);
    }

    protected void finishRefreshAndLoad(int page, List<T> data) {
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewInstance(data);
        } else {
            if (data != null && data.size() > 0)
                mAdapter.addData(data);
        }

        // With PAGE_COUNT 20, a page of 15 items or null ends load-more, while a full page of 20
        // keeps it enabled for the next page.
        if (data == null || data.size() < PAGE_COUNT) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
