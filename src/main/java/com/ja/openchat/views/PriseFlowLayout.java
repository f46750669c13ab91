package com.ja.openchat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Small avatars of the users who liked or reacted, wrapped over as many lines as they need.
 */
public class PriseFlowLayout extends FlowLayout {

    public PriseFlowLayout(Context context) {
        super(context);
    }

    public PriseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrls(List<Long> userIds) {
        removeAllViews();
        if (userIds == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        for (Long userId : userIds) {
            UserAvatarView avatar = new UserAvatarView(getContext());
            // A UserAvatarView made in code has inflated its views but not yet looked them up.
            avatar.onFinishInflate();
            MarginLayoutParams params = new MarginLayoutParams(size, size);
            params.setMargins(0, 0, (int) (4 * density), (int) (2 * density));
            addView(avatar, params);
            avatar.showUser(userId);
        }
    }
}
