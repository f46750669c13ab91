/*
 * A plain list row holder that holds only its item view and binds no data.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
