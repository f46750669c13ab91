// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the side of its anchor an attached
// popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
