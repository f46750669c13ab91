package com.ja.openchat.views;

import android.content.Context;

import com.ja.openchat.R;
import com.lxj.xpopup.XPopup;

/**
 * Shows a group's announcement in a dialog with one confirm button.
 */
public class GroupPostDialog {

    public static void show(Context context, String content) {
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .asConfirm(context.getString(R.string.group_announcement), content, null,
                        context.getString(R.string.dialog_ok), null, null, true)
                .show();
    }
}
