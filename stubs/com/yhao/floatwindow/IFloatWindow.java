// Stand-in for FloatWindow (com.yhao.floatwindow), a library no registry serves: the floating window
// FloatWindow.with(...).build() made.
package com.yhao.floatwindow;

import android.view.View;

public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    View getView();
}
