/*
 * Shows a paged list of recent call records for one record type and lets a tap on a record start a
 * new one-to-one call with the other party. The record type comes from the "recordType" argument
 * set by newInstance. It is read in initDataAndEvent and passed both to the row adapter and to
 * each history query. requestData asks for pages of 20 records and hands the result, or null on
 * timeout, to finishRefreshAndLoad from the base class.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.adapters.LatestCallRecordAdapter;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.call.RemoteCallInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;
import java.util.Map;

//最近通话
public class LatestCallFragment extends AbsRecordFragment<RemoteCallInfo> {

    public static LatestCallFragment newInstance(int type) {
        LatestCallFragment fragment = new LatestCallFragment();
        Bundle args = new Bundle();
        args.putInt("recordType", type);
        fragment.setArguments(args);
        return fragment;
    }

    private int recordType;

    public void initData() {
        super.initData();
        initDataAndEvent();
    }

    protected void initDataAndEvent() {
        if (getArguments() != null) {
            // Without arguments recordType keeps its default of 0.
            recordType = getArguments().getInt("recordType");
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RemoteCallInfo item = mAdapter.getItem(position);
                if (item == null) return;
                UserInfo to = null;
                // If the current user placed the call, the first callee is rung back; a record
                // with no callees does nothing. Otherwise the caller is rung back.
                if (UserInfo.getUserInfo().id == item.from ) {
                    if (item.to != null && item.to.size() > 0) {
                        to = UserInfo.getUserInfo(item.to.get(0));
                    } else {
                        return;
                    }
                } else {
                    to = UserInfo.getUserInfo(item.from);
                }
                // A user that cannot be resolved silently cancels the call.
                if (to != null) {
                    CallManager.startC2CNewCall(getActivity(), to, item.isVideo);
                }
            }
        });
    }

    protected BaseQuickAdapter<RemoteCallInfo, BaseViewHolder> newIntanceAdapter() {
        return new LatestCallRecordAdapter(recordType);
    }

    @Override
    protected void requestData(final int page) {
        TelegramManager.getTelegramManager().queryHistoryCall(getContext(), recordType, currentPage, 20, new TgResultBlock<List<RemoteCallInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<RemoteCallInfo> remoteCallInfos) {
                // The requested page number, not the paging field, tells the base class which page
                // this result answers.
                finishRefreshAndLoad(page, remoteCallInfos);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                finishRefreshAndLoad(page, null);
            }
        });
    }
}
