// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the base of every popup. A popup is
// a FrameLayout that holds its getImplLayoutId() layout; show() puts it on a full-screen layer in a
// Dialog, whose background is dimmed with hasShadowBg and closes the popup on a touch with
// dismissOnTouchOutside. onCreate runs once, before the first show.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // Touches on the popup itself must not reach the layer behind it, which closes it.
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Runs once: on dismiss with isDestroyOnDismiss, else when the hosting activity is destroyed. */
    public void onDestroy() {
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** Where the popup sits on the full-screen layer. */
    protected int getLayerGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (dialog != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        FrameLayout layer = new FrameLayout(getContext());
        if (popupInfo.hasShadowBg) layer.setBackgroundColor(0x7F000000);
        layer.setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        layer.addView(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, getLayerGravity()));
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layer);
        dialog.setOnDismissListener(d -> {
            // Back or a cancel closed the dialog; a dialog of an earlier show is ignored.
            if (d == dialog) onDialogDismissed();
        });
        dialog.getWindow().setSoftInputMode((popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                | (popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
        if (popupInfo.popupAnimation == PopupAnimation.NoAnimation) dialog.getWindow().setWindowAnimations(0);
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        destroy();
                    }
                });
            }
            onCreate();
            // onCreate may already have dismissed the popup.
            if (dialog == null) return this;
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        Dialog shown = dialog;
        if (shown == null) return;
        onDialogDismissed();
        shown.dismiss();
    }

    /** Dismisses the popup, then runs the task. */
    public void dismissWith(Runnable task) {
        dismiss();
        if (task != null) task.run();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private void onDialogDismissed() {
        if (dialog == null) return;
        dialog = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void destroy() {
        if (destroyed) return;
        destroyed = true;
        onDestroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()), limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
    }

    private static int limit(int spec, int size, int max) {
        if (size > 0) spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (max > 0 && (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
            spec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }
}
