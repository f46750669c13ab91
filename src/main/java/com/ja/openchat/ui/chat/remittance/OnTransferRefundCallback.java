/*
 * Callback the refund dialog runs when its confirm button is pressed.
 */
package com.ja.openchat.ui.chat.remittance;

public interface OnTransferRefundCallback {

    void doRefund();

}
