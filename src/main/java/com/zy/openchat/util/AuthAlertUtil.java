/*
 * Shows a dialog that cannot be dismissed by back press or outside touch, telling the user that
 * real-name verification is required before creating a group chat. Confirming opens
 * PreviewWebViewActivity on a verification page built from the current user's id, then runs the
 * optional confirm callback. Declining runs the optional cancel callback. The Context overloads
 * forward to the Activity version only when the context is an Activity, and the shorter overloads
 * pass null for any listener they lack.
 */
package com.zy.openchat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.zy.openchat.core.model.user.UserInfo;

public class AuthAlertUtil {

    private static final String MESSAGE = "根据平台管理要求，创建群聊前需完成实名认证。如您已完成实名认证仍无法创建群聊，请联系客服获取进一步协助。";

    public static void showAlert(Activity activity) {
        showAlert(activity, null, null);
    }

    public static void showAlert(Activity activity, OnConfirmListener confirmListener) {
        showAlert(activity, confirmListener, null);
    }

    public static void showAlert(Activity activity, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // Showing a dialog on a finishing or destroyed Activity can fail with a window token
        // error. In that case the call returns silently and neither listener runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(MESSAGE)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        // The page address carries the current user's id as the uid query
                        // parameter. UserInfo.getUserInfo() is read at click time, not when the
                        // dialog is built.
                        bundle.putString("url", "http://im.example/reg/#/pages/auth/auth?uid=" + UserInfo.getUserInfo().id);
                        bundle.putString("title", "实名认证");
                        Intent intent = new Intent(activity, PreviewWebViewActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        // The callback runs after startActivity has been requested, so a listener
                        // sees the web page already launching.
                        if (confirmListener != null) {
                            confirmListener.onConfirm();
                        }
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        // Back press and outside touches cannot close the dialog, so it ends only through one of
        // the two buttons, and only that button's callback path runs.
        builder.setCancelable(false);
        builder.show();
    }

    public static void showAlert(Context context) {
        showAlert(context, null, null);
    }

    public static void showAlert(Context context, OnConfirmListener confirmListener) {
        showAlert(context, confirmListener, null);
    }

    public static void showAlert(Context context, OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // Any context that is not an Activity, such as an application context, makes this a no-op:
        // no dialog is shown and no callbacks run.
        if (context instanceof Activity) {
            showAlert((Activity) context, confirmListener, cancelListener);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
