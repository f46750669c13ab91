// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: how a popup appears. Without one
// the window's own animation runs.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
