package com.zy.openchat.util;

import android.view.View;

/**
 * A click listener that ignores a click coming too soon after the last one on the same view.
 */
public abstract class PreventRepeatOnClickListener implements View.OnClickListener {

    public abstract void onClickView(View v);

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick(v)) {
            onClickView(v);
        }
    }
}
