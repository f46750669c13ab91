/*
 * Base for paged list fragments, with a RecyclerView, pull-to-refresh and load-more around a quick
 * adapter. Subclasses supply the adapter and requestData(page). When data arrives they call
 * finishRefreshAndLoad with that page, which replaces the list on page 1 or appends on later
 * pages, then ends or completes load-more. The first load fetches page 1 with the refresh spinner
 * showing.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.adapters.CircleHomeAdapter;
import com.ja.openchat.ui.base.BaseLazyLoadFragment;
import com.ja.openchat.views.ExLinearLayoutManager;
import com.zy.openchat.util.Common;

import java.util.List;

public abstract class AbsCircleFragment<T, VH extends BaseViewHolder> extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    protected BaseQuickAdapter< T, VH> mAdapter;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * A 1-based page cursor: refresh resets it to 1, and load-more raises it before each request.
     */
    protected int currentPage = 1;


    @Override
    protected void initView(View view) {
        mLinearLayoutManager = new ExLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = newIntanceAdapter();

        // With no item animator, list updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setEmptyView(R.layout.status_center_empty_view);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted so the spinner and the first request run on the view's queue after initView
        // returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                requestData(currentPage);
            }
        });
    }

    @Override
    public void onRefresh() {
        //清除用户缓存
        if (mAdapter instanceof CircleHomeAdapter) {
            ((CircleHomeAdapter) mAdapter).cleanUserCache();
        }
        currentPage = 1;
        requestData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so after page 1 the next load-more asks for page 2.
        currentPage++;
        requestData(currentPage);
    }

    protected void finishRefreshAndLoad(int page,List<T> objects) {
        // Page 1 stops the spinner and replaces all items, even with null. Later pages only append
        // non-empty results.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewInstance(objects);
        } else {
            if (objects != null && objects.size() > 0) {
                mAdapter.addData(objects);
            }
        }
        // An empty or null result ends paging with the end footer hidden, so no further load-more
        // fires until a refresh.
        if (Common.isEmpty(objects)) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    protected abstract void requestData(int page);

    protected abstract BaseQuickAdapter<T, VH> newIntanceAdapter();

    protected int PAGE_COUNT() {
        return 20;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_record;
    }
}
