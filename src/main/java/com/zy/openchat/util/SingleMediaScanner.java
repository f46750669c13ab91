package com.zy.openchat.util;

import android.content.Context;

/**
 * Has the system media scanner add one saved file to the gallery, then tells the listener on the
 * main thread (the picker library's scanner).
 */
public class SingleMediaScanner extends com.zhihu.matisse.internal.utils.SingleMediaScanner {

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        super(context, path, listener);
    }
}
