package com.ja.openchat.views;

/**
 * Called by the burn-after-reading dialogs with the picked position, its label and its seconds.
 */
public interface OnChooseReadTimeCallback {
    void onSuccess(int position, String text, int seconds);
}
