/*
 * Binds call log rows with a load-more footer. Each row names the other party and shows the call
 * kind and its icon, the start time, and either the talk duration or a missed-call label. The
 * current user's id is read once when the adapter is built and decides which side of each call is
 * named.
 */
package com.ja.openchat.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.call.RemoteCallInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.TimeConvertUtils;
import com.zy.openchat.util.TimeUtils;

/**
 * 最新通话记录的Adapter
 */
public class LatestCallRecordAdapter extends BaseQuickAdapter<RemoteCallInfo, BaseViewHolder> implements LoadMoreModule {

    private int recordType = 0;
    private long currUserId = 0;
    public LatestCallRecordAdapter(int type) {
        super(R.layout.item_lastest_call_record);
        this.recordType = type;
        currUserId = UserInfo.getUserInfo().id;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RemoteCallInfo model) {
        // When the current user placed the call, the title names the first entry of to; otherwise
        // it names the caller.
        if(currUserId == model.from){
            helper.setText(R.id.trade_title, UserInfo.userDisplayName(model.to.get(0)));
            helper.setText(R.id.trade_date, model.isVideo ? getContext().getString(R.string.call_video_text) : getContext().getString(R.string.dial_voice_text));
        }
        else{
            helper.setText(R.id.trade_title, UserInfo.userDisplayName(model.from));
            helper.setText(R.id.trade_date, model.isVideo ? getContext().getString(R.string.call_video_text) : getContext().getString(R.string.dial_voice_text));
        }

        // The icon follows isVideo, matching the kind label set above.
        if(model.isVideo){
            helper.setImageResource(R.id.icon_call, R.mipmap.chat_icon_shipin);
        }
        else{
            helper.setImageResource(R.id.icon_call, R.mipmap.chat_icon_guaduan);
        }

        helper.setText(R.id.trade_value, TimeUtils.getMsgFormatTimeYYMMDDHHMM(model.createAt * 1000L));

        // Either timestamp being 0 marks the call as missed, even if the other one is set.
        if(0 == model.enterAt || 0 == model.leaveAt){
            helper.setText(R.id.trade_status, getContext().getString(R.string.missed_call_text));
        }
        else{
            // The difference is multiplied by 1000 before formatting; e.g. enterAt 100 and leaveAt
            // 190 give 90000.
            long totalSec = (model.leaveAt - model.enterAt) * 1000L;
            helper.setText(R.id.trade_status, String.format(getContext().getString(R.string.duration_format_text), TimeConvertUtils.formatLongTime(totalSec)));
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
