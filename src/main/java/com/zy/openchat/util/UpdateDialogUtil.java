/*
 * Shows an update prompt and, on confirmation, sends the user to a vendor app store chosen by
 * phone brand, falling back to the download address in a browser. A forced update drops the
 * decline button and blocks back presses, outside touches and cancel; an optional one reports
 * declines through the listener. The positive button's click handler is attached only once the
 * dialog is shown, which keeps the dialog open after the user taps it.
 */
package com.zy.openchat.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ja.openchat.R;

/**
 * 更新弹窗工具类
 */
public class UpdateDialogUtil {

    /**
     * 显示更新弹窗
     *
     * @param context         上下文
     * @param serverVersion   服务器版本
     * @param downLoadAddress 下载地址
     * @param requiredUpdate  是否必须更新
     * @param brand           手机品牌（小写）
     * @param packageName     应用包名
     * @param listener        回调接口（可用于处理取消更新操作，可为null）
     */
    public static void showUpdateDialog(Context context, String serverVersion, String downLoadAddress,
                                        boolean requiredUpdate, String brand, String packageName,
                                        UpdateDialogListener listener) {
        // The positive button gets a null listener here only so that it exists; its real handler
        // is set in the show listener below, replacing the default one that would dismiss the
        // dialog after the tap, so a forced prompt stays up if the store does not open.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("检测到新版本，建议立即更新以获取更好的使用体验")
                .setPositiveButton("立即更新", null)
                .setCancelable(!requiredUpdate);


        if (!requiredUpdate) {
            // dismiss() does not fire the OnCancelListener, so declining with this button calls
            // onUpdateCancelled once, not twice.
            builder.setNegativeButton("暂不更新", (dialog, which) -> {
                if (listener != null) {
                    listener.onUpdateCancelled();
                }
                dialog.dismiss();
            });
        }

        AlertDialog dialog = builder.create();

        // 处理强制更新逻辑
        if (requiredUpdate) {

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Returning true for the back key consumes it, so back presses do nothing; other keys
            // pass through.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK);
        } else {
            // 可取消的弹窗
            dialog.setOnCancelListener(dialog1 -> {

                // Fires on a back press or outside touch for the optional prompt.
                if (listener != null) {
                    listener.onUpdateCancelled();
                }
            });
        }

        dialog.setOnShowListener(dialogInterface -> {
            // getButton returns null until the dialog is shown, which is why button wiring and
            // styling run inside this show listener.
            Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveBtn != null) {
                positiveBtn.setOnClickListener(v -> {
                    // onUpdateConfirmed runs after openDownloadLink returns; launch failures are
                    // handled inside it with a browser or toast fallback.
                    openDownloadLink(context, downLoadAddress, brand, packageName);

                    if (listener != null) {
                        listener.onUpdateConfirmed();
                    }
                });
            }

            customizeDialogButtons(dialog, context, requiredUpdate);
        });

        dialog.show();
    }

    /**
     * 显示更新弹窗（简化版，不带回调）
     */
    public static void showUpdateDialog(Context context, String serverVersion, String downLoadAddress,
                                        boolean requiredUpdate, String brand, String packageName) {
        showUpdateDialog(context, serverVersion, downLoadAddress, requiredUpdate, brand, packageName, null);
    }

    /**
     * 根据品牌打开相应的应用市场或下载链接
     *
     * @param context         上下文
     * @param downLoadAddress 备用下载地址
     * @param brand           手机品牌
     * @param packageName     应用包名
     */
    private static void openDownloadLink(Context context, String downLoadAddress,
                                         String brand, String packageName) {
        Intent intent = null;

        // Matching is a case-sensitive substring search, so brand must be lowercase and non-null;
        // "redmi note" matches the Xiaomi branch, and an unlisted brand leaves intent null.
        if (brand.contains("xiaomi") || brand.contains("redmi")) {
            // 小米设备
            intent = createMarketIntent("com.xiaomi.market", packageName);
        } else if (brand.contains("huawei")) {
            // 华为设备
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("appmarket://details?id=" + packageName));
            intent.setPackage("com.huawei.appmarket");
        } else if (brand.contains("oppo") || brand.contains("oneplus")) {
            // OPPO和OnePlus设备
            intent = createMarketIntent("com.heytap.market", packageName);
        } else if (brand.contains("vivo")) {
            // VIVO设备
            intent = createMarketIntent("com.bbk.appstore", packageName);
        }

        if (intent == null) {
            // 未知品牌，打开系统浏览器
            openSystemBrowser(context, downLoadAddress);

        } else {
            // 设置Intent标志并尝试启动应用市场
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets a non-Activity context start the store; if the store app is missing or
            // refuses, the exception is caught and the download address opens in a browser
            // instead.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // 应用市场未安装或启动失败
                e.printStackTrace();
                openSystemBrowser(context, downLoadAddress);
            }
        }
    }

    /**
     * 创建应用市场Intent
     */
    private static Intent createMarketIntent(String marketPackage, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketPackage);
        return intent;
    }

    /**
     * 打开系统浏览器
     */
    private static void openSystemBrowser(Context context, String url) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clearing the package lets any app that handles the URL resolve it; resolveActivity
            // then tells whether one exists before launching.
            intent.setPackage(null);//系统默认
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                // 没有可用的浏览器
                Toast.makeText(context, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, such as a null url making Uri.parse throw, ends in a toast instead of a
            // crash.
            Toast.makeText(context, "打开链接失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 自定义弹窗按钮样式
     */
    private static void customizeDialogButtons(AlertDialog dialog, Context context, boolean requiredUpdate) {
        // 设置按钮颜色和样式（在dialog显示后调用）
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveBtn != null) {

            // 设置颜色
            int colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
            positiveBtn.setTextColor(colorPrimary);

            // 如果是必须更新，强调正面按钮
            if (requiredUpdate) {
                // setTextSize(float) uses sp units, so a forced prompt gets a 16 sp bold confirm
                // button.
                positiveBtn.setTextSize(16);
                positiveBtn.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    /**
     * 更新弹窗回调接口
     */
    public interface UpdateDialogListener {

        /**
         * 用户确认更新时回调
         */
        void onUpdateConfirmed();

        /**
         * 用户取消更新时回调
         */
        void onUpdateCancelled();
    }
}
