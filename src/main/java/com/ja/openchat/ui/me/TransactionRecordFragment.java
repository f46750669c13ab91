/*
 * Shows the user's wallet transactions in a pull-to-refresh list that pages 20 orders at a time
 * through TradeRecordAdapter. A pull, or the automatic refresh on start, loads page 1 and replaces
 * the list; reaching the end increments currentPage and appends the next page. currentPage is
 * shared by both paths and is rolled back when a later page times out, so the next scroll asks for
 * that page again. Contact-info events from the bus redraw every row so user names fetched in the
 * meantime are shown.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentTransactionRecordBinding;
import com.ja.openchat.viewmodels.TransactionRecordViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.wallet.WalletOrderInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionRecordFragment extends BaseFragment<FragmentTransactionRecordBinding, TransactionRecordViewModel> {
    private TradeRecordAdapter mAdapter;
    /**
     * Last page requested, starting at 1; the refresh listener resets it and the load-more
     * listener increments it before each call.
     */
    protected int currentPage = 1;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_transaction_record;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        // Paging is driven by the adapter's load-more module, so the refresh layout's own
        // load-more is switched off.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        mAdapter = new TradeRecordAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(mAdapter);

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                requestData(currentPage);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                requestData(currentPage);
            }
        });
        // Fires the refresh listener once so the first page loads without a pull.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * The request sends currentPage with a page size of 20, while the page argument decides how
     * the reply or timeout is finished.
     */
    public void requestData(final int page) {
        TelegramManager.getTelegramManager().queryWalletOrderListCall(getContext(), 20, currentPage, new TgResultBlock<List<WalletOrderInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<WalletOrderInfo> obj) {
                finishRefreshAndLoad(page, obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // A failed first page only stops the spinner and keeps the old list; a failed
                // later page undoes the increment and marks the footer failed so the user can
                // retry.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    currentPage--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // A full redraw lets every row re-read user names that the adapter requested earlier.
        if (TelegramManager.EUser_TgEvent.EUser_Td_UpdateContactInfo == tg_event.event) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page 1 replaces the list and later pages append only non-empty results. A result of 20 or
     * more keeps paging open; anything shorter, including null or empty, ends it, e.g. 13 orders
     * on page 3 stops further loads.
     */
    protected void finishRefreshAndLoad(int page, List<WalletOrderInfo> data) {
        if (page == 1) {
            binding.refreshLayout.finishRefresh();
            mAdapter.setNewInstance(data);
        } else {
            if (data != null && data.size() > 0) {
                mAdapter.addData(data);
            }
        }

        if (data != null && data.size() >= 20) {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }
}
