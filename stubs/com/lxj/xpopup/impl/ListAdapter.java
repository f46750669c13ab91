// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the rows of its list popups. A row
// comes from the caller's item layout (its first TextView shows the text, its first ImageView the
// icon) or is built in code; a tap calls the OnSelectListener with the row's position and text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BasePopupView popup;
    private final String[] data;
    private final int[] iconIds;
    private final int itemLayoutId;
    private final int gravity;
    private final OnSelectListener listener;

    ListAdapter(BasePopupView popup, String[] data, int[] iconIds, int itemLayoutId, int gravity, OnSelectListener listener) {
        this.popup = popup;
        this.data = data;
        this.iconIds = iconIds;
        this.itemLayoutId = itemLayoutId;
        this.gravity = gravity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View item;
        if (itemLayoutId != 0) {
            item = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        } else {
            LinearLayout row = new LinearLayout(context);
            int pad = XPopupUtils.dp2px(context, 14);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(gravity);
            ImageView icon = new ImageView(context);
            int size = XPopupUtils.dp2px(context, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMarginEnd(pad / 2);
            row.addView(icon, lp);
            TextView text = new TextView(context);
            text.setTextSize(16);
            text.setTextColor(Color.BLACK);
            row.addView(text);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item = row;
        }
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's first TextView and first ImageView, found by type, take the text and the icon;
        // XPopup itself looks them up by the ids tv_text and iv_image.
        TextView text = find(holder.itemView, TextView.class);
        if (text != null) text.setText(data[position]);
        ImageView icon = find(holder.itemView, ImageView.class);
        if (icon != null) {
            boolean hasIcon = iconIds != null && position < iconIds.length;
            if (hasIcon) icon.setImageResource(iconIds[position]);
            icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(position, data[position]);
            if (popup.popupInfo.autoDismiss) popup.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    /** The first view of the given type in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
