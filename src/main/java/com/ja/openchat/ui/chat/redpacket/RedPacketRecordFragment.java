/*
 * Shows one page-loaded list of red packet records, either received or sent, on top of
 * AbsRecordFragment's refresh and load-more handling. The type given to newInstance travels
 * through the fragment arguments into recordType, which both picks the adapter mode and sets the
 * query type sent to TelegramManager.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.ui.me.AbsRecordFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;

import java.util.List;
import java.util.Map;

public class RedPacketRecordFragment extends AbsRecordFragment<RedPacketInfo> {


    private int recordType; //1： 收到的   2： 发出去的


    public static RedPacketRecordFragment newInstance(int type) {
        RedPacketRecordFragment myFragment = new RedPacketRecordFragment();
        Bundle args = new Bundle();
        args.putInt("recordType", type);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recordType = getArguments().getInt("recordType");
        }
    }

    @Override
    protected BaseQuickAdapter<RedPacketInfo, BaseViewHolder> newIntanceAdapter() {
        // Only type 2 (sent) puts the adapter into sent mode.
        return new RedPacketRecordAdapter(recordType == 2);
    }

    @Override
    protected void requestData(int page) {
        // The query type is the reverse of recordType: received (1) queries type 2 and sent (2)
        // queries type 1, with 20 records per page.
        TelegramManager.getTelegramManager().queryRedHistoryCall(getContext(), recordType == 1? 2: 1, 20,
                currentPage, new TgResultBlock<List<RedPacketInfo>>() {
            @Override
            public void onResult(Map<String, Object> userInfo, JsonObject result, List<RedPacketInfo> resultInfo) {
                finishRefreshAndLoad(page,resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> userInfo) {
                // A timeout reports null records for the same page through finishRefreshAndLoad.
                finishRefreshAndLoad(page,null);
            }
        });
    }
}
