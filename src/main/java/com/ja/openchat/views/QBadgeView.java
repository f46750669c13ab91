package com.ja.openchat.views;

import android.content.Context;

/**
 * The app's name for the badge drawn over a tab or an entry; all of its work is the library's.
 */
public class QBadgeView extends q.rorbin.badgeview.QBadgeView {

    public QBadgeView(Context context) {
        super(context);
    }
}
