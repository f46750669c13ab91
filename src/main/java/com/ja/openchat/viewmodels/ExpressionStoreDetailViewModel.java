/*
 * Paged list model for the expression-store detail screen. setType picks the add or remove label
 * from the type value, exposes the type through typeStatus and fills observableList with blank
 * items.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;

public class ExpressionStoreDetailViewModel extends PagedViewModel<ExpressionStoreDetailItemViewModel, String> {
    public ObservableField<String> typeDes = new ObservableField<>("");
    public ObservableField<Integer> typeStatus = new ObservableField<>(1);
    private int type;

    public ExpressionStoreDetailViewModel(@NonNull Application application) {
        super(application);

    }

    public void setType(int param_type){
        type = param_type;
        // Type 1 selects the "添加" label; any other value selects "移除".
        if(type == 1){
            typeDes.set("添加");
        }else{
            typeDes.set("移除");
        }
        typeStatus.set(type);

        // Each call appends 12 items without clearing the list first, so calling setType twice
        // leaves 24.
        for (int i = 0; i < 12; i++) {
            ExpressionStoreDetailItemViewModel detailItemViewModel = new ExpressionStoreDetailItemViewModel(this);
            detailItemViewModel.multiItemType("multirecycletype_content");
            observableList.add(detailItemViewModel);
        }

    }

    @Override
    public int initContentView() {
        return R.layout.item_expression_store_detail;
    }

    @Override
    public void requestData(int businessType) {

    }

}
