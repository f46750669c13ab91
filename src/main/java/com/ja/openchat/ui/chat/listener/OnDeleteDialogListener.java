/*
 * Callback reporting the delete choice, true meaning delete only for me.
 */
package com.ja.openchat.ui.chat.listener;

public interface OnDeleteDialogListener {
    void onDeleteRevoke(boolean justMeDelete);
}
