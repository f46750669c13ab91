/*
 * Built with create(activity) and configured through chained setters before check(). Nothing is
 * read until check runs. check compares updateInfo.versionCode with the installed code from
 * UpdateUtil and takes one of three paths: no newer version (a toast, only when manual), manual
 * with a newer version (the update dialog), or silent with a newer version (a notification).
 */
package com.ja.openchat.ui.update;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ja.openchat.R;
import com.zy.openchat.BrandUtils;
import com.zy.openchat.util.UpdateDialogUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Offers the version in the update info when it is newer than the installed one. A manual check
 * (the user asked) offers it in the update dialog, or says there is none; a silent one posts a
 * notification, under the notify id, that opens the download page.
 */
public class UpdateManager {
    /**
     * Every notification goes through this one channel id, which is also the id used to create the
     * channel.
     */
    private static final String CHANNEL_ID = "update";

    private final Activity activity;
    /**
     * Stays 0 unless setNotifyId is called. It serves as both the notification id and the
     * PendingIntent request code, so a later post with the same id replaces the earlier one.
     */
    private int notifyId;
    /**
     * Defaults to false, which selects the silent notification path.
     */
    private boolean manual;
    private UpdateInfo updateInfo;

    private UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public static UpdateManager create(Activity activity) {
        return new UpdateManager(activity);
    }

    public UpdateManager setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public UpdateManager setManual(boolean manual) {
        this.manual = manual;
        return this;
    }

    public UpdateManager setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public void check() {
        // A null info, hasUpdate false, or a code not above the installed one all count as no
        // update. For example, an offered 120 against an installed 120 is none, while 121 is
        // offered. If the installed code reads as 0, any positive code with hasUpdate counts as
        // newer.
        if (updateInfo == null || !updateInfo.hasUpdate || updateInfo.versionCode <= UpdateUtil.getVersionCode(activity)) {
            if (manual) {
                ToastUtils.showShort(activity.getString(R.string.no_new_version));
            }
        } else if (manual) {
            UpdateDialogUtil.showUpdateDialog(activity, updateInfo.versionName, updateInfo.url, false,
                    BrandUtils.getBrandIdentifier(), activity.getPackageName());
        } else {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, so older versions post without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        activity.getString(R.string.new_version_found), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // FLAG_UPDATE_CURRENT makes an existing intent with the same request code take on the
            // current URL. FLAG_IMMUTABLE keeps the intent unmodifiable by the notification
            // system.
            PendingIntent download = PendingIntent.getActivity(activity, notifyId,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.url)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // setAutoCancel removes the notification once it is tapped and the download page
            // opens.
            manager.notify(notifyId, new NotificationCompat.Builder(activity, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(activity.getString(R.string.new_version_found))
                    .setContentText(updateInfo.versionName)
                    .setContentIntent(download)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
