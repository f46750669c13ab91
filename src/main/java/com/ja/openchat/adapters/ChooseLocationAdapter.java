/*
 * Lists map points of interest for choosing a location, with a load-more footer, and ticks the
 * check box of rows that match the choice given to setSelectPoiItem. The choice is read only while
 * a row binds, so rows must be refreshed after it changes before the tick moves.
 */
package com.ja.openchat.adapters;

import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.data.NotShowPoiItem;

import java.util.List;

public class ChooseLocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> implements LoadMoreModule {

    private PoiItem choosePoiItem = null;

    public void setSelectPoiItem(PoiItem poiItem) {
        choosePoiItem = poiItem;
    }

    public ChooseLocationAdapter(List<PoiItem> data) {
        super(R.layout.item_choose_location_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PoiItem model) {
        CheckBox checkBox = helper.getView(R.id.check_box);
        // Ticked only when the coordinates are equal and either the chosen point is at latitude 0,
        // longitude 0, or its non-empty title equals the row's title; e.g. a choice titled "Cafe"
        // ticks only rows at that point also titled "Cafe", while a choice at 0,0 ticks every row
        // at 0,0.
        checkBox.setChecked(choosePoiItem != null && choosePoiItem.getLatLonPoint().equals(model.getLatLonPoint()) && ((choosePoiItem.getLatLonPoint().getLatitude() == 0 && choosePoiItem.getLatLonPoint().getLongitude() == 0) || (!TextUtils.isEmpty(choosePoiItem.getTitle()) && choosePoiItem.getTitle().equals(model.getTitle()))));
        // NotShowPoiItem rows hide the address line and take their title from a string resource
        // instead of the item.
        if(model instanceof NotShowPoiItem){
            helper.setGone(R.id.tv_message, true);
            helper.setText(R.id.tv_title, getContext().getString(R.string.do_not_show_location));
        }
        else{
            helper.setGone(R.id.tv_message, false);
            helper.setText(R.id.tv_title, model.getTitle());
            helper.setText(R.id.tv_message, model.getProvinceName() + model.getCityName() + model.getAdName() +model.getSnippet());
        }
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

}
