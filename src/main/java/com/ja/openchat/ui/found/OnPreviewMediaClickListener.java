/*
 * Reports a tap on previewed media as a media index plus a selection index.
 */
package com.ja.openchat.ui.found;

public interface OnPreviewMediaClickListener {

    public void onPreviewMediaClick(int mediaIndex, int selectIndex);
}
