/*
 * Holds the views of a circle feed row that hosts an inline player, looked up once when the holder
 * is built; mThumb stays null when the row has no prepare view.
 */
package com.ja.openchat.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.views.CirclePrepareView;

public class CircleHomeViewHolder extends BaseViewHolder {
    public CirclePrepareView mPrepareView;
    public ImageView mThumb;
    public FrameLayout mPlayerContainer;
    public View player_container_wrapper;

    public CircleHomeViewHolder(View view) {
        super(view);
        mPrepareView = findView(R.id.prepare_view);
        if(mPrepareView != null){
            mThumb = mPrepareView.findViewById(R.id.thumb);
        }

        mPlayerContainer = findView(R.id.player_container);
        player_container_wrapper = findView(R.id.player_container_wrapper);

        // Tagging the row with its holder lets code that has only the item view reach these
        // fields.
        itemView.setTag(this);
    }
}
