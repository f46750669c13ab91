/*
 * Callback used to start a comment on a circle post, given the target blog id, placeholder text
 * and source view.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import com.zy.openchat.core.model.circle.InputBlogIdType;

public interface OnCircleCommentListener {
    public void onCircleComment(InputBlogIdType inputBlogIdType, String placeHolder, View circleView);
}
