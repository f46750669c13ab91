package com.ja.openchat.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers shared by the video screens.
 */
public class Utils {

    /**
     * Takes a view out of its parent so it can be added to another container. A view without a
     * parent is left as it is.
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
