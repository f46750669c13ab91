/*
 * Backs the collection record list, a multi-type list in which a month header row comes before a
 * group of top, middle and bottom rows. The constructor fills the inherited observableList with
 * twenty fixed rows. onMutilItemBind maps each row's type string to its layout. requestData asks
 * for wallet orders page by page through the paged base class, passing the result to
 * finishRefreshAndLoad.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.wallet.WalletOrderInfo;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CollectionRecordViewModel extends PagedViewModel<MultiItemViewModel, WalletOrderInfo> {
    /**
     * Type tags given to each row with multiItemType and read back in onMutilItemBind; a tag with
     * no matching branch there gets no layout from this class.
     */
    private static final String MULTIRECYCLETYPE_TOP = "top";
    private static final String MULTIRECYCLETYPE_MIDDLE = "middle";
    private static final String MULTIRECYCLETYPE_BOTTOM = "bottom";
    private static final String MULTIRECYCLETYPE_MONTH = "month";

    public CollectionRecordViewModel(@NonNull Application application) {
        super(application);
        // Builds two groups: i = 0 is a month header, 1 is top, 2 to 4 are middle and 5 is bottom;
        // i = 6 is the second month header, 7 is top, 8 to 18 are middle and 19 is bottom, for 20
        // rows in all.
        for(int i =0 ;i<20;i++){
            if(i==0){
                CollectionRecordMonthViewModel elseHolmeViewModel = new CollectionRecordMonthViewModel(this ,"2021年12月1日11:18:19");
                elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_MONTH);
                observableList.add(elseHolmeViewModel);
            } else {
                String itemString = "我是第"+i+"条";
                // Indices 1 to 5 make up the first group, so 1 and 5 become its top and bottom
                // rows.
                if (i < 6){
                    if (i ==1){
                        CollectionRecordTopViewModel elseHolmeViewModel = new CollectionRecordTopViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_TOP);
                        observableList.add(elseHolmeViewModel);
                    } else if(i ==5){
                        CollectionRecordBottomViewModel elseHolmeViewModel = new CollectionRecordBottomViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_BOTTOM);
                        observableList.add(elseHolmeViewModel);
                    }else {
                        CollectionRecordMiddleViewModel elseHolmeViewModel = new CollectionRecordMiddleViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_MIDDLE);
                        observableList.add(elseHolmeViewModel);
                    }
                } else {
                    // From index 6 on, the second group starts with its own month header.
                    if (i ==6){
                        CollectionRecordMonthViewModel elseHolmeViewModel = new CollectionRecordMonthViewModel(this ,"2021年11月1日11:18:19");
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_MONTH);
                        observableList.add(elseHolmeViewModel);
                    } else if(i ==7){
                        CollectionRecordTopViewModel elseHolmeViewModel = new CollectionRecordTopViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_TOP);
                        observableList.add(elseHolmeViewModel);
                    } else if(i==19){
                        CollectionRecordBottomViewModel elseHolmeViewModel = new CollectionRecordBottomViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_BOTTOM);
                        observableList.add(elseHolmeViewModel);
                    }else {
                        CollectionRecordMiddleViewModel elseHolmeViewModel = new CollectionRecordMiddleViewModel(this ,itemString);
                        elseHolmeViewModel.multiItemType(MULTIRECYCLETYPE_MIDDLE);
                        observableList.add(elseHolmeViewModel);
                    }
                }

            }
        }
    }


    /**
     * Called for each row by the binding adapter; the base class runs first, then the row's type
     * picks one of four layouts, each bound through the same variable id.
     */
    @Override
    public void onMutilItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        super.onMutilItemBind(itemBinding, position,  item);
        // The cast relies on every item having been given a String type tag through multiItemType.
        String itemViewType = (String) item.getItemType();
        if (MULTIRECYCLETYPE_MONTH.equals(itemViewType)){
            itemBinding.set(3, R.layout.item_multi_collection_record_month);
        } else if (MULTIRECYCLETYPE_TOP.equals(itemViewType)){
            itemBinding.set(3, R.layout.item_multi_collection_record_top);
        }else if (MULTIRECYCLETYPE_BOTTOM.equals(itemViewType)){
            itemBinding.set(3, R.layout.item_multi_collection_record_bottom);
        }else if (MULTIRECYCLETYPE_MIDDLE.equals(itemViewType)){
            itemBinding.set(3, R.layout.item_multi_collection_record_middle);
        }
    }

    @Override
    public void requestData(final int page) {
        TelegramManager.getTelegramManager().queryWalletOrderListCall(getApplication(), 20, currentPage, new TgResultBlock<List<WalletOrderInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<WalletOrderInfo> obj) {
                finishRefreshAndLoad(page, obj, MultiItemViewModel.class);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                finishRefreshAndLoad(page, null, MultiItemViewModel.class);
            }
        });

    }

    @Override
    public void finishRefreshAndLoad(int page, List<WalletOrderInfo> walletOrderInfos, Class<MultiItemViewModel> objectClass) {

    }

    @Override
    public int initContentView() {
        return 0;
    }

}
