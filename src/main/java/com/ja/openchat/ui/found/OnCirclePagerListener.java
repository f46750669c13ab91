/*
 * Lets a pager component ask its host for the index of the currently shown page.
 */
package com.ja.openchat.ui.found;

public interface OnCirclePagerListener {
    public int getCurrentIndex();
}
