package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.smtt.utils.TbsLogClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Tencent X5 (TBS) SDK. com.tencent.tbs:tbssdk 44085 is served and loads here, but
 * it is only the loader of the X5 browser core, which it fetches from Tencent's servers: its start-up
 * and its file reader call them at once (cfg.imtt.qq.com, tbsrecovery.imtt.qq.com), and this app must
 * not call them and can't reach them. Without a core, as here, the app falls back to the system
 * WebView. This stand-in reports that no core is loaded, tells which file types the reader handles, and
 * opens no file itself.
 */
public class QbSdk {

    private static final List<String> READER_TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");

    private static TbsLogClient logClient;

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void setTbsLogClient(TbsLogClient client) {
        logClient = client;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (logClient != null) {
            logClient.i("QbSdk", "no X5 core: the system WebView is used");
        }
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /**
     * Mode 1 is the in-app reader, mode 2 QQ Browser; both read the same document types here.
     */
    public static boolean isSuportOpenFile(String fileType, int mode) {
        return fileType != null && READER_TYPES.contains(fileType.toLowerCase());
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No reader runs here, so the file is not opened and the caller hears that the reader closed.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params, ValueCallback<String> callback) {
        callback.onReceiveValue("fileReaderClosed");
        return -1;
    }

    public static void closeFileReader(Context context) {
    }
}
