// Stand-in for FloatWindow (com.yhao.floatwindow), a library no registry serves: what happens to the
// floating window. onBackToDesktop is never reported: the window stays over other apps as well.
package com.yhao.floatwindow;

public interface ViewStateListener {
    default void onPositionUpdate(int x, int y) {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void onDismiss() {
    }

    default void onMoveAnimStart() {
    }

    default void onMoveAnimEnd() {
    }

    default void onBackToDesktop() {
    }
}
