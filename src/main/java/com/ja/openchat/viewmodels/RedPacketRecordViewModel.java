/*
 * Pages red packet history into a multi-type list: the first item is a summary header and each
 * later item is one packet row. requestData asks TelegramManager for 20 records at a time and
 * hands the result to the paged base class through finishRefreshAndLoad; a timeout hands over
 * null. addData builds a header only while the list is empty, then appends one middle row per
 * packet. onMutilItemBind picks each row's layout from the type tag set on it. setRecordType must
 * be called before loading, because recordType chooses both the query type and how the header
 * total is summed.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RedPacketRecordViewModel extends PagedViewModel<MultiItemViewModel , RedPacketInfo> {

    private final static String MULTIRECYCLETYPE_TOP = "top";
    private final static String MULTIRECYCLETYPE_MIDDLE = "middle";
    private int recordType;

    public void setRecordType(int type) {
        recordType = type;
    }

    public RedPacketRecordViewModel(@NonNull Application application) {
        super(application);
        // Adds a placeholder header showing "0" and "0.0" so the list has a top row before any
        // data arrives. recordType is still 0 here because setRecordType can only run after
        // construction.
        if (observableList.size() == 0) {
            MultiItemViewModel viewModel = new RedPacketRecordTopViewModel(this,"0","0.0",recordType);
            viewModel.multiItemType(MULTIRECYCLETYPE_TOP);
            observableList.add(viewModel);
        }
    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public boolean showEmptyWrap() {
        return true;
    }


    /**
     * Binds every row to binding variable id 3 and picks its layout from the type tag. A row with
     * any other tag gets no layout from this method.
     */
    @Override
    public void onMutilItemBind(ItemBinding itemBinding, int position, MultiItemViewModel viewModel) {
        super.onMutilItemBind(itemBinding, position, viewModel);
        String type = (String) viewModel.getItemType();
        if (MULTIRECYCLETYPE_TOP.equals(type)) {
            itemBinding.set(3, R.layout.item_multi_redpacket_record_top);
        } else if (MULTIRECYCLETYPE_MIDDLE.equals(type)) {
            itemBinding.set(3,R.layout.item_multi_redpacket_record_middle);
        }
    }

    @Override
    public void requestData(int page) {
        // recordType 1 queries history type 2, and every other value queries type 1. The request
        // uses the base class's currentPage field; the page argument is only passed on to
        // finishRefreshAndLoad.
        TelegramManager.getTelegramManager().queryRedHistoryCall(getApplication(),recordType == 1 ? 2 : 1, 20, currentPage, new TgResultBlock<List<RedPacketInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<RedPacketInfo> redPacketInfos) {
                finishRefreshAndLoad(page,redPacketInfos, MultiItemViewModel.class);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // On timeout the load is finished with a null list instead of records.
                finishRefreshAndLoad(page,null, MultiItemViewModel.class);
            }
        });
    }

    @Override
    public void addData(List<RedPacketInfo> moments, Class<MultiItemViewModel> tClass) {
        // The header is built only when the list holds no rows. recordType 1 sums the current
        // user's share (curUserRpPrice), 2 sums total_price, and any other type leaves the total
        // at 0. Example: with type 2, two packets of 5 and 3 give count "2" and amount "8.0".
        if (observableList.size() == 0) {
            float price = 0;
            for (RedPacketInfo redPacketInfo : moments) {
                if (recordType == 1) {
                    price += redPacketInfo.curUserRpPrice();
                } else if (recordType == 2) {
                    price += redPacketInfo.total_price;
                }
            }
            MultiItemViewModel viewModel = new RedPacketRecordTopViewModel(this, Integer.toString(moments.size()),Float.toString(price),recordType);
            viewModel.multiItemType(MULTIRECYCLETYPE_TOP);
            observableList.add(viewModel);
        }
        if (moments != null && moments.size() > 0) {
            addDatas(moments);
        }
    }

    /**
     * Appends one middle row per packet, in the order received, after the rows already in the
     * list.
     */
    private void addDatas(final List<RedPacketInfo> moments) {
        for (RedPacketInfo redPacketInfo : moments) {
            MultiItemViewModel viewModel = new RedPacketRecordMiddleViewModel(this, redPacketInfo, recordType);
            viewModel.multiItemType(MULTIRECYCLETYPE_MIDDLE);
            observableList.add(viewModel);
        }
    }

}
