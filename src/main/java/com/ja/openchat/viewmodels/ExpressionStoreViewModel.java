/*
 * Backs an expression-store list whose header label and status value follow a numeric type.
 * setType stores the type, relabels the header, and appends twenty item view models, each given
 * that type and an index string from 0 to 19, using the content item type.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.ja.openchat.R;

public class ExpressionStoreViewModel extends PagedViewModel<ExpressionStoreItemViewModel,String> {
    private int type;
    public ExpressionStoreViewModel(Application application) {
        super(application);
    }

    public ObservableField<String> typeDes = new ObservableField<>("热门表情");
    public ObservableField<Integer> typeStatus = new ObservableField<>(1);

    /**
     * Type 1 selects the first label, and any other value selects the second. Each call appends
     * twenty items without clearing the list, so calling it twice leaves forty.
     */
    public void setType(final int type) {
        this.type = type;
        typeStatus.set(type);
        if (type == 1)
            typeDes.set("热门表情");
        else
            typeDes.set("聊天面板中的表情");

        for (int i = 0; i < 20; i++) {
            ExpressionStoreItemViewModel itemViewModel = new ExpressionStoreItemViewModel(this, String.valueOf(i), type);
            itemViewModel.multiItemType("multirecycletype_content");
            observableList.add(itemViewModel);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.item_expression_store;
    }

    @Override
    public void requestData(int page) {

    }

}
