/*
 * Binds red packet history records to rows of the item_trade_record layout in one of two modes
 * fixed at construction. Sent records show the packet total and a grey claimed-count status, while
 * received records show only the current user's share and hide the status. Tapping a row opens
 * RedPacketDetailActivity for that record, and implementing LoadMoreModule lets the list library
 * attach paged loading through addLoadMoreModule.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.util.TimeConvertUtils;

public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketInfo, BaseViewHolder> implements LoadMoreModule {


    private boolean mIsSendType = false;
    public RedPacketRecordAdapter(boolean isSendType) {
        super(R.layout.item_trade_record);
        this.mIsSendType = isSendType;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

                RedPacketDetailActivity.startActivity(getContext(),getItem(i));
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder holder, RedPacketInfo item) {
        String title = "未知红包";
       // Types 1, 2 and 3 map to single-chat, lucky-draw and normal titles; any other value keeps
       // the unknown-packet title.
       switch (item.type){
           case 1:
               title = "单聊红包";
               break;
           case 2:
               title = "拼手气红包";
               break;
           case 3:
               title = "普通红包";
               break;
           default:

       }
       holder.setText(R.id.trade_title,title);
       // createAt is multiplied by 1000L, so it is taken as seconds and converted to milliseconds
       // in long arithmetic; e.g. 1700000000 becomes 1700000000000, which would not fit in an int.
       holder.setText(R.id.trade_date, TimeConvertUtils.formatDate9(item.createAt *1000L));
       if(this.mIsSendType){
           holder.setText(R.id.trade_value, String.format("%.2f元", item.total_price));
           holder.setGone(R.id.trade_status,false);
           holder.setTextColor(R.id.trade_status, ContextCompat.getColor(getContext(),R.color.color_999999));
           // The claimed count is the size of the users list, or 0 when that list is null; e.g. 3
           // claimers of a 5-share packet shows 3/5.
           holder.setText(R.id.trade_status, String.format("已领完 %d/%d",
                   item.users != null ?  item.users.size(): 0,
                   item.count));
       } else {
           holder.setText(R.id.trade_value, String.format("%.2f元", item.curUserRpPrice()));
           holder.setGone(R.id.trade_status,true);
       }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
