/*
 * Generic callback reporting which item was selected and at what position.
 */
package com.ja.openchat.ui.found;

public interface OnItemSelectListener<T> {
    void onItemSelect(T data, int position);
}
