/*
 * Holds app-wide constants and a few static helpers: service addresses, preference keys, media and
 * recall limits, reaction emoji, debug-only logging, and per-user storage paths under the app's
 * internal files directory. The path helpers read App.getInstanse() and, for the user folders, the
 * current UserInfo id, so the app instance and a user must exist when they are called.
 */
package com.zy.openchat;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.LogUtils;
import com.lqr.emoji.EmojiManager;
import com.zy.openchat.core.model.user.UserInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * Filled by calling getAesPassword during class initialization, so the value is fixed once
     * Constants is first loaded.
     */
    public static final String AesPassword = getAesPassword();
    public static final String GdWebMapAppId = "000000000000000000000";
    public static final String KHostAddress = "http://www.chat-host.example";
    public static final String KHostPrivacyAddress = "http://dev.chat-host.example";
    public static final String KHostUserAgreementAddress = "http://identity.chat-host.example";
    public static final String KHostEReport = "http://im.chat-host.example/reg/index.html#/pages/complaint/complaint";
    public static final String KHostShareAddress = "http://im.chat-host.example/user/share";
    public static final String DEFAULT_RED_PACKET_TITLE = "恭喜发财, 大吉大利";
    public static final int NETWORK_FOR_IMAGE = 0;  // Media types for network usage settings
    public static final int NETWORK_FOR_VIDEO = 1;
    public static final int NETWORK_FOR_FILE = 2;
    public static final int CACHE_FOR_3_DAYS = 0;    // Cached for 3 days
    public static final int CACHE_FOR_1_WEEK = 1;   // Cache for 1 week
    public static final int CACHE_FOR_1_MONTH = 2;   // Cache for 1 month
    public static final int CACHE_FOR_PERMANENT = 3;  // permanent cache
    // Application related preference keys
    public static final String SPU_FOR_NOTIFICATION_SHOW = "spu_notification_show";  // The key of whether notifications are displayed
    public static final String SPU_FOR_NOTIFICATION_VOICE = "spu_notification_voice";   // The key of whether notifications play a sound
    public static final String SPU_FOR_NOTIFICATION_VIBRATE = "spu_notification_vibrate";  // The key of whether notifications vibrate
    public static final String SPU_FOR_USE_WIFI_NETWORK = "spu_use_wifi_network";
    public static final String SPU_FOR_USE_MOBILE_NETWORK = "spu_use_mobile_network";
    public static final String SPU_FOR_MAX_CACHE_OCCUPY = "spu_max_cache_occupy";
    public static final String SPU_FOR_AUTO_PLAY_GIF = "spu_auto_play_gif";
    public static final String SPU_FOR_AUTO_SAVE_IMAGE = "spu_auto_save_image";
    public static final String SPU_FOR_AUTO_SAVE_EDIT_IMAGE = "spu_auto_save_edit_image";
    public static final String SPU_FOR_ENTER_KEY_FOR_SEND = "spu_enter_key_for_send";
    public static final String SPU_FOR_CACHE_LAST_CLEAN_TIME = "spu_cache_last_clean_time";
    public static final String SPU_FOR_CACHE_SAVE_TIME = "spu_cache_save_time";
    public static final String SPU_FOR_QINGSHAONIAN_MODE = "qingshaonian_mode";

    public static final int Max_Message_Reaction_Count = 10;
    public static final int Notify_Message_Reaction = 667;

    public static final int Notify_User_Name_Type = 666;
    public static final String GROUP_NOTICE_PREFIX = "@所有人 ";
    public final static String DM_TEXT = "dm";
    /**
     * Derived from DM_TEXT so the two cannot drift apart; with "dm" it is 2.
     */
    public final static int DM_TEXT_LENGTH = DM_TEXT.length();
    public static final String GROUP_SHARE_LINK_PRE_TEXT = "t.me/joinchat/";
    /**
     * Not final, like MEDIA_MAX_WIDTH and the recall limits below, so any code may reassign it at
     * runtime and later readers see the new value.
     */
    public static int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 60;
    public static int MEDIA_MAX_WIDTH = 600;
    public static final int PAGE_COUNT = 20;
    // Recall and time limit
    public static int RECALL_TIME_LIMIT = 2 * 60;// 2 minutes
    public static int RECALL_REEDIT_TIME_LIMIT = 60; // 1 minute
    public static final int MAX_GROUP_MEMBER_SHOW_COUNT = 15;// Maximum number of members displayed in the group
    public static final int MAX_CIRCLE_IMAGE_COUNT = 9; // Maximum number of images in a circle post
    public static final int CIRCLE_TOPIC_MAX_WORD_COUNT = 10;
    /**
     * Emoji indexes for message reactions, passed to EmojiManager.getDrawable; reaction id N maps
     * to entry N-1 (see getReactionDrawableById). Arrays.asList gives a fixed-size list, so
     * entries can be replaced but not added or removed.
     */
    public static final List<Integer> messageEmojiIndexs =
            Arrays.asList(0x1F44D, 0x1F44E, 0x1F60D, 0x1F44F);
    /**
     * Forwards to LogUtils only when App.isAppDebugMode reports debug mode; otherwise the message
     * is dropped. Logd does the same at debug level.
     */
    public static void Loge(String tag, String string) {
        if (App.isAppDebugMode(App.getInstanse())) LogUtils.e(tag, string);
    }
    public static void Logd(String tag, String string) {
        if (App.isAppDebugMode(App.getInstanse())) LogUtils.d(tag, string);
    }


    /**
     * Root folder under the app's internal files directory whose subfolders are per-account data
     * directories (see AuthUserInfo.data_directoryPath); it ends with a separator so a folder name
     * can be appended directly.
     */
    public static String authUserRootPath() {
        return App.getInstanse().getFilesDir().getAbsolutePath() +  File.separator + "users" + File.separator;
    }

    /**
     * Per-user image folder, laid out as <filesDir>/files/<current user id>/images/. The audio,
     * video and file helpers below use the same layout with a different last segment, and all end
     * in a separator so callers append only a file name.
     */
    public static String userImagePath() {
        return App.getInstanse().getFilesDir().getAbsolutePath() + File.separator +
                "files" + File.separator + UserInfo.getUserInfo().id + File.separator + "images" + File.separator;
    }

    public static String userAudioPath() {
        return App.getInstanse().getFilesDir().getAbsolutePath() +
                File.separator + "files" + File.separator + UserInfo.getUserInfo().id + File.separator + "audios" + File.separator;
    }

    public static String userVideoPath() {
        return App.getInstanse().getFilesDir().getAbsolutePath() +
                File.separator + "files" + File.separator + UserInfo.getUserInfo().id + File.separator + "videos" + File.separator;
    }

    public static String userFilePath() {
        return App.getInstanse().getFilesDir().getAbsolutePath() +
                File.separator + "files" + File.separator + UserInfo.getUserInfo().id + File.separator + "files" + File.separator;
    }


    /**
     * Reaction ids are 1-based and clamped into the list: id 1 gives index 0, id 0 or any negative
     * id also gives index 0, and id 7 with four entries gives index 3. An out-of-range id
     * therefore falls back to the first or last emoji instead of throwing.
     */
    public static Drawable getReactionDrawableById(int reactionId) {
        reactionId --;
        if (reactionId < 0) {
            reactionId = 0;
        } else {
            if (reactionId >= Constants.messageEmojiIndexs.size()) {
                reactionId = Constants.messageEmojiIndexs.size() - 1;
            }
        }
        int emojiIndex = Constants.messageEmojiIndexs.get(reactionId);
        Drawable drawable = EmojiManager.getDrawable(App.getInstanse(), emojiIndex);
        return drawable;
    }

    private static String getAesPassword() {
        return "AES_PASSWORD_PLACEHOLDER";
    }

    public static String getAgoraAppId() {
        return "";
    }
}
