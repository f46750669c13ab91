/*
 * Callback asking the host to show the remark input bar for a blog, with placeholder text and the
 * source view.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import com.zy.openchat.core.model.circle.InputBlogIdType;

public interface OnCircleRemarkListener {
    public void showRemarkBar(InputBlogIdType inputBlogIdType, String placeHolder, View circleView);
}
