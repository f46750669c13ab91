/*
 * Binds the webLayout field of PreviewWebViewActivity from a view tree and clears it again on
 * unbind.
 */
package com.ja.openchat.ui.chat;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class PreviewWebViewActivity_ViewBinding implements Unbinder {
    private PreviewWebViewActivity target;

    public PreviewWebViewActivity_ViewBinding(PreviewWebViewActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PreviewWebViewActivity_ViewBinding(PreviewWebViewActivity target, View source) {
        this.target = target;

        target.webLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'webLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PreviewWebViewActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webLayout = null;
    }
}
