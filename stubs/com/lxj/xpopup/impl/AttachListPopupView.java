// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the menu of
// XPopup.Builder.asAttachList beside its anchor. With a bindLayoutId, that layout is shown and its
// first RecyclerView lists the rows (each from bindItemLayoutId); otherwise both are built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final int bindLayoutId;
    private final int bindItemLayoutId;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener,
                               int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        ListAdapter adapter = new ListAdapter(this, data, iconIds, bindItemLayoutId, Gravity.CENTER_VERTICAL, selectListener);
        // The bound layout's first RecyclerView, found by type, takes the rows; XPopup itself
        // looks for the view with the id recyclerView.
        RecyclerView list = ListAdapter.find(this, RecyclerView.class);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            return;
        }
        // A vertical LinearLayout gives every row the width of the widest one.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(XPopupUtils.dp2px(context, popupInfo.borderRadius));
        box.setBackground(bg);
        box.setElevation(XPopupUtils.dp2px(context, 4));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(box, 0);
            adapter.bindViewHolder(row, i);
            box.addView(row.itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(box);
    }
}
