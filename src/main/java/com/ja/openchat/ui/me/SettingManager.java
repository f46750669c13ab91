/*
 * Process-wide singleton whose constructor reads both preferences once. canDownload only consults
 * the cached lists and flag, so a changed setting takes effect only after initNetworkDownload or
 * initPlayGif runs again. canDownload maps a file type to a code and looks that code up in the
 * list for the current connection.
 */
package com.ja.openchat.ui.me;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.util.SPUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The user's automatic media settings: which files are downloaded on mobile data and on Wi-Fi (the
 * codes UseMobileNetworkActivity stores: 0 image, 1 video, 2 file) and whether GIFs play by
 * themselves. Both are read again whenever a settings screen changes them.
 */
public class SettingManager {
    /**
     * The instance is created eagerly when the class is first used, so App.getInstanse() must
     * already return a context by then.
     */
    private static final SettingManager INSTANCE = new SettingManager();

    private List<String> mobileDownload;
    private List<String> wifiDownload;
    private boolean playGif;

    private SettingManager() {
        initNetworkDownload();
        initPlayGif();
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public void initNetworkDownload() {
        Context context = App.getInstanse();
        // Each preference holds codes joined by SPE_LABLE and is split back into a list. When
        // nothing is stored, ALL_OPEN is split instead.
        mobileDownload = Arrays.asList(SPUtils.getString(context, "spu_use_mobile_network", UseMobileNetworkActivity.ALL_OPEN).split(UseMobileNetworkActivity.SPE_LABLE));
        wifiDownload = Arrays.asList(SPUtils.getString(context, "spu_use_wifi_network", UseMobileNetworkActivity.ALL_OPEN).split(UseMobileNetworkActivity.SPE_LABLE));
    }

    public void initPlayGif() {
        // GIF autoplay defaults to on when the preference was never written.
        playGif = SPUtils.getBoolean(App.getInstanse(), Constants.SPU_FOR_AUTO_PLAY_GIF, true);
    }

    public boolean canDownload(TelegramManager.FileType fileType) {
        String code;
        switch (fileType) {
            case FileType_Message_Photo:
                code = "0";
                break;
            case FileType_Message_Animation:
                // Animations count as images (code "0"), but with autoplay off they are never
                // downloaded automatically, whatever the network lists say.
                if (!playGif) {
                    return false;
                }
                code = "0";
                break;
            case FileType_Message_Video:
                code = "1";
                break;
            case FileType_Message_Document:
            case FileType_Message_Audio:
                code = "2";
                break;
            // Any type not listed above returns true without checking the network.
            default:
                // Avatars, previews and voice messages are always fetched.
                return true;
        }
        ConnectivityManager manager = (ConnectivityManager) App.getInstanse().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A null manager or no active network counts as mobile, and so does any type other than
        // Wi-Fi, so the mobile list decides in those cases.
        boolean wifi = network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
        // For example, on Wi-Fi a video (code "1") downloads only if wifiDownload contains "1". On
        // mobile data a document or an audio file needs "2" in mobileDownload.
        return (wifi ? wifiDownload : mobileDownload).contains(code);
    }
}
