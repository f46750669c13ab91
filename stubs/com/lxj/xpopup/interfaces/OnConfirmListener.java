// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the confirm button's listener.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
