/*
 * Two callbacks, one for a cancel click and one for an OK click.
 */
package com.ja.openchat.ui.main;

public interface PricayCallback {
    void onCancleClick();
    void onOkClick();
}
