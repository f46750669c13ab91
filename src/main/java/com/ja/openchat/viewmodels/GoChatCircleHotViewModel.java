/*
 * Paged list for the hot circle feed. The constructor seeds it with twenty items labelled 数据0 to
 * 数据19, and the list is shown with the hot-item layout.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.R;

public class GoChatCircleHotViewModel extends PagedViewModel<GoChatCircleHotItemViewModel,String> {

    public GoChatCircleHotViewModel(Application application) {
        super(application);

        for (int i = 0; i < 20; i++) {
            GoChatCircleHotItemViewModel itemViewModel = new GoChatCircleHotItemViewModel(this, "数据" + i);
            // Uses the same content type string that ExpressionStoreViewModel gives its items.
            itemViewModel.multiItemType("multirecycletype_content");
            observableList.add(itemViewModel);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.item_go_chat_circle_hot;
    }

    @Override
    public void requestData(int page) {

    }

}
