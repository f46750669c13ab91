package com.ja.openchat.views;

/**
 * Called by ChooseListDialog with the position and text of the row the user picked.
 */
public interface OnChooseListListener {
    void onChoose(int position, String value);
}
