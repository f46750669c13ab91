// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the settings XPopup.Builder gathers
// for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** The view an attached popup opens beside; other popups ignore it. */
    public View atView;
    /** Null lets an attached popup open below its anchor when there is room, else above. */
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    /** Whether a button or row of the built-in popups closes the popup after calling its listener. */
    public boolean autoDismiss = true;
    public boolean isDestroyOnDismiss;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public int offsetX;
    public int offsetY;
    /** In px; 0 leaves the width unbounded. */
    public int maxWidth;
    /** Corner radius of the built-in popups, in dp. */
    public float borderRadius = 15;
}
