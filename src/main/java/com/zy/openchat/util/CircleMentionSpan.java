/*
 * A clickable text span for a mention in circle content. It acts as a topic link when topicInfo is
 * set and as a user link otherwise. updateDrawState colors the span, and onClick routes either to
 * the topic screen or to the user's album page.
 */
package com.zy.openchat.util;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ja.openchat.R;
import com.ja.openchat.ui.found.CircleTopicActivity;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.model.circle.CircleTopicInfo;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CircleMentionSpan extends ClickableSpan {

    private long uid;
    private CircleTopicInfo topicInfo;

    public CircleMentionSpan(long uid, CircleTopicInfo topicInfo) {
        this.uid = uid;
        this.topicInfo = topicInfo;
    }

    /**
     * User-type spans return an empty string here, not null.
     */
    public String getTopic() {
        return topicInfo == null ? "" : topicInfo.name;
    }

    public long getUid() {
        return uid;
    }

    public boolean isUserType() {
        return topicInfo == null;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set and super is not called, so the default ClickableSpan underline is
        // not applied. The color is resolved against the application context.
        ds.setColor(ContextCompat.getColor(App.getInstanse(), R.color.login_btn_bg_color));
    }

    @Override
    public void onClick(View widget) {
        if (topicInfo != null) {
            CircleTopicActivity.start(widget.getContext(), topicInfo.name);
        } else {
            // The user branch needs a BaseActivity whose view model is non-null; from any other
            // context the click does nothing. The user id is passed under the "userId" key.
            if (widget.getContext() instanceof BaseActivity) {
                if (((BaseActivity) widget.getContext()).getViewModel() != null) {
                    Bundle b = new Bundle();
                    b.putLong("userId", uid);
                    ((BaseActivity<?, ?>) widget.getContext()).getViewModel().startContainerActivity(MyAlbumFragment.class.getCanonicalName(), b);
                }
            }
        }
    }
}
