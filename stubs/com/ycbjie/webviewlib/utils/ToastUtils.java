// Stand-in for YCWebView's ToastUtils (com.ycbjie.webviewlib), a library no registry serves: a short
// toast, shown through utilcode's ToastUtils.
package com.ycbjie.webviewlib.utils;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(CharSequence content) {
        com.blankj.utilcode.util.ToastUtils.showShort(content);
    }
}
