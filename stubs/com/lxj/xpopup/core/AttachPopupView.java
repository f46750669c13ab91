// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup beside the builder's atView.
// Its left edge starts at the anchor's, moved by offsetX and kept on screen; it opens offsetY below
// the anchor, or above it with PopupPosition.Top or when there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayerGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null || !(getParent() instanceof View)) return;
        View layer = (View) getParent();
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationOnScreen(at);
        layer.getLocationOnScreen(origin);
        int x = at[0] - origin[0] + popupInfo.offsetX;
        int anchorTop = at[1] - origin[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        boolean above = popupInfo.popupPosition == PopupPosition.Top || popupInfo.popupPosition == null
                && anchorBottom + popupInfo.offsetY + getHeight() > layer.getHeight();
        int y = above ? anchorTop - popupInfo.offsetY - getHeight() : anchorBottom + popupInfo.offsetY;
        setTranslationX(Math.max(0, Math.min(x, layer.getWidth() - getWidth())));
        setTranslationY(Math.max(0, Math.min(y, layer.getHeight() - getHeight())));
    }
}
