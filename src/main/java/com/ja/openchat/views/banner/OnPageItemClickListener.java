package com.ja.openchat.views.banner;

import android.view.View;

/**
 * Called with the tapped page of a Banner and its position.
 */
public interface OnPageItemClickListener {
    void onPageItemClick(View view, int position);
}
