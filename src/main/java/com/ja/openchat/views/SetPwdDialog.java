package com.ja.openchat.views;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * The dialog AccountSecurityActivity.requestPasswordData closes once a new login password is
 * saved. The account screen changes the password on the web page, so the app never shows one.
 */
public class SetPwdDialog extends CenterPopupView {

    public SetPwdDialog(Context context) {
        super(context);
    }
}
