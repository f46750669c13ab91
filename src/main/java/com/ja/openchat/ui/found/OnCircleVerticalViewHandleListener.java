/*
 * Contract between a vertically paged blog view and its host: detail-mode state, the click actions
 * on the page, and a blog-user lookup by blog id.
 */
package com.ja.openchat.ui.found;

import com.zy.openchat.core.model.circle.BlogUserInfo;

public interface OnCircleVerticalViewHandleListener {

    boolean isDetailTextMode();
    void setDetailMode(boolean isDetailMode);
    void onUserHeadCick();
    void onFocusClick();
    void onLikeClick();
    void onCommentClick();
    void onMoneyClick();
    void onMoreClick();
    BlogUserInfo requestBlogUserInfo(long blogId);
}
