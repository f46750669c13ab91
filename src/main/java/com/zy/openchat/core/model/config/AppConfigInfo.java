/*
 * Holds feature and registration switches as public fields and stores them as Gson JSON in the
 * "config" preferences under two keys: "app" through getAppConfigInfo and saveAppConfigInfo, and
 * "appConif" through the without-login pair. The first getter returns null when nothing is stored.
 * The second falls back to createDefaultConfig when nothing is stored or the JSON fails to parse.
 * For the Android Parcel, each of the 24 booleans becomes one byte and password_flood_interval
 * becomes an int, in one fixed order shared by writeToParcel, the Parcel constructor and
 * readFromParcel.
 */
package com.zy.openchat.core.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zy.openchat.App;

public class AppConfigInfo implements Parcelable {
    public boolean onlyFriendChat; // 是否只能与好友聊天
    public boolean onlyWhiteAddFriend; // 是否只允许加内部好友
    public boolean permitModifyUserName; // 是否允许修改用户名
    public boolean phone_code_login; //  true 发送手机验证码登陆
    public boolean register_need_phone_code;    //注册需要手机验证码
    public boolean register_need_inviter;    // 注册需要推荐人
    public int password_flood_interval; // 注册发送手机验证码的时间间隔
    public boolean using_oss;   // 是否使用oss作为云盘

    public boolean can_send_file;   // 是否可以发送文件
    public boolean can_send_location;   // 是否可以发送位置
    public boolean can_send_redpacket;  // 是否可以发送红包
    public boolean can_remit;   // 是否具备转账功能
    public boolean can_see_address_book;    // 是否可以显示手机通讯录
    public boolean can_see_blog;    // 是否可以显示朋友圈
    public boolean can_invite_friend;   // 是否可以邀请好友
    public boolean can_see_nearby;  // 是否可以显示附近的人
    public boolean can_see_public_group;    // 是否可以显示公用群
    public boolean can_see_qr_code; // 是否可以显示二维码

    public boolean can_see_wallet;  // 是否可以查看钱包
    public boolean can_see_wallet_records;  // 是否可以查看钱包流水

    public boolean can_see_emoji_shop;  // 是否可以查看表情商店

    public boolean shown_everyone_member_changes;   // 是否显示全员成员变动
    public boolean enabled_screenshot_notification; // 是否启用截屏通知功能
    public boolean shown_online_members;    // 是否显示群内在线成员列表
    public boolean enabled_destroy_after_reading;   // 是否启用阅后即焚功能

    /**
     * Gson uses this no-argument constructor, so any field missing from stored JSON keeps the
     * value set here: permitModifyUserName is true, every other switch is false and
     * password_flood_interval is 0.
     */
    public AppConfigInfo() {
        this.permitModifyUserName = true;
    }

    /**
     * Each byte reads back as true when it is non-zero, and the int comes seventh in the sequence;
     * adding a field means inserting its read and its write at the same position on both sides.
     */
    protected AppConfigInfo(Parcel in) {
        this.permitModifyUserName = true;
        this.onlyFriendChat = in.readByte() != 0;
        this.onlyWhiteAddFriend = in.readByte() != 0;
        this.permitModifyUserName = in.readByte() != 0;
        this.phone_code_login = in.readByte() != 0;
        this.register_need_phone_code = in.readByte() != 0;
        this.register_need_inviter = in.readByte() != 0;
        this.password_flood_interval = in.readInt();
        this.using_oss = in.readByte() != 0;

        this.can_send_file = in.readByte() != 0;
        this.can_send_location = in.readByte() != 0;
        this.can_send_redpacket = in.readByte() != 0;
        this.can_remit = in.readByte() != 0;
        this.can_see_address_book = in.readByte() != 0;
        this.can_see_blog = in.readByte() != 0;
        this.can_invite_friend = in.readByte() != 0;
        this.can_see_nearby = in.readByte() != 0;
        this.can_see_public_group = in.readByte() != 0;
        this.can_see_qr_code = in.readByte() != 0;
        this.can_see_wallet = in.readByte() != 0;
        this.can_see_wallet_records = in.readByte() != 0;
        this.can_see_emoji_shop = in.readByte() != 0;
        this.shown_everyone_member_changes = in.readByte() != 0;
        this.enabled_screenshot_notification = in.readByte() != 0;
        this.shown_online_members = in.readByte() != 0;
        this.enabled_destroy_after_reading = in.readByte() != 0;
    }

    public static final Creator<AppConfigInfo> CREATOR = new Creator<AppConfigInfo>() {
        @Override
        public AppConfigInfo createFromParcel(Parcel in) {
            return new AppConfigInfo(in);
        }

        @Override
        public AppConfigInfo[] newArray(int size) {
            return new AppConfigInfo[size];
        }
    };

    /**
     * Parses the "app" entry with a new Gson on each call, so every caller gets its own instance
     * and nothing it changes is stored until saveAppConfigInfo runs. Returns null when the key is
     * absent, and a parse error reaches the caller uncaught.
     */
    public static AppConfigInfo getAppConfigInfo() {
        SharedPreferences preferences = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE);
        String config = preferences.getString("app", null);
        if (config != null) {
            Gson gson = new Gson();
            return gson.fromJson(config, AppConfigInfo.class);
        }

        return null;
    }

    /**
     * A null argument leaves the stored value as it was; otherwise the whole object replaces the
     * "app" entry, and apply writes to disk in the background while later reads in the same
     * process already see the new value.
     */
    public static void saveAppConfigInfo(AppConfigInfo appConfigInfo) {
        if (appConfigInfo == null) return;
        Gson gson = new Gson();
        String config = gson.toJson(appConfigInfo);
        SharedPreferences.Editor editor = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("app", config);
        editor.apply();
    }

    /**
     * 创建默认的配置信息
     *
     * @return default object.
     */
    private static AppConfigInfo createDefaultConfig() {
        // Starts from the no-argument constructor and then sets every switch explicitly. Only
        // permitModifyUserName, can_send_file, can_see_address_book, can_see_blog,
        // can_see_qr_code, can_see_wallet and can_see_wallet_records end up true, and
        // password_flood_interval is 60.
        AppConfigInfo appConfigInfo = new AppConfigInfo();
        appConfigInfo.onlyFriendChat = false;
        appConfigInfo.onlyWhiteAddFriend = false;
        appConfigInfo.permitModifyUserName = true;
        appConfigInfo.phone_code_login = false;
        appConfigInfo.register_need_phone_code = false;
        appConfigInfo.register_need_inviter = false;
        appConfigInfo.password_flood_interval = 60;
        appConfigInfo.using_oss = false;

        appConfigInfo.can_send_file = true;
        appConfigInfo.can_send_location = false;
        appConfigInfo.can_send_redpacket = false;
        appConfigInfo.can_remit = false;
        appConfigInfo.can_see_address_book = true;
        appConfigInfo.can_see_blog = true;
        appConfigInfo.can_invite_friend = false;
        appConfigInfo.can_see_nearby = false;
        appConfigInfo.can_see_public_group = false;
        appConfigInfo.can_see_qr_code = true;

        appConfigInfo.can_see_wallet = true;
        appConfigInfo.can_see_wallet_records = true;
        appConfigInfo.can_see_emoji_shop = false;

        appConfigInfo.enabled_destroy_after_reading = false;
        appConfigInfo.enabled_screenshot_notification = false;
        appConfigInfo.shown_everyone_member_changes = false;
        appConfigInfo.shown_online_members = false;
        return appConfigInfo;
    }

    /**
     * Reads the separate "appConif" key; an absent key or any exception thrown by Gson yields a
     * fresh default object. A parsed entry is not merged with the defaults: stored JSON that lacks
     * can_send_file gives false from the no-argument constructor, not the default true.
     */
    public static AppConfigInfo getAppWithoutLoginConfigInfo() {
        SharedPreferences preferences = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE);
        String config = preferences.getString("appConif", null);
        if (config != null) {
            AppConfigInfo info;
            try {
                Gson gson = new Gson();
                info = gson.fromJson(config, AppConfigInfo.class);
            } catch (Exception ex) {
                info = createDefaultConfig();
            }
            return info;
        } else {
            return createDefaultConfig();
        }
    }

    /**
     * Same as saveAppConfigInfo but writes the "appConif" key, so the two stored configurations
     * never overwrite each other.
     */
    public static void saveAppWithoutLoginConfigInfo(AppConfigInfo appConfigInfo) {
        if (appConfigInfo == null) return;
        Gson gson = new Gson();
        String config = gson.toJson(appConfigInfo);
        SharedPreferences.Editor editor = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("appConif", config);
        editor.apply();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 24 booleans as single bytes (1 for true, 0 for false) and password_flood_interval
     * as an int in seventh place. The Parcel constructor and readFromParcel read in this same
     * order, so moving any line here breaks both readers.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.onlyFriendChat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlyWhiteAddFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permitModifyUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.phone_code_login ? (byte) 1 : (byte) 0);
        dest.writeByte(this.register_need_phone_code ? (byte) 1 : (byte) 0);
        dest.writeByte(this.register_need_inviter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.password_flood_interval);
        dest.writeByte(this.using_oss ? (byte) 1 : (byte) 0);

        dest.writeByte(this.can_send_file ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_send_location ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_send_redpacket ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_remit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_address_book ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_blog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_invite_friend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_nearby ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_public_group ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_qr_code ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_wallet ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_wallet_records ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_see_emoji_shop ? (byte) 1 : (byte) 0);

        dest.writeByte(this.shown_everyone_member_changes ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled_screenshot_notification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shown_online_members ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled_destroy_after_reading ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing object in the writeToParcel order and overwrites every field, while
     * the Parcel constructor builds a new instance instead.
     */
    public void readFromParcel(Parcel source) {
        this.onlyFriendChat = source.readByte() != 0;
        this.onlyWhiteAddFriend = source.readByte() != 0;
        this.permitModifyUserName = source.readByte() != 0;
        this.phone_code_login = source.readByte() != 0;
        this.register_need_phone_code = source.readByte() != 0;
        this.register_need_inviter = source.readByte() != 0;
        this.password_flood_interval = source.readInt();
        this.using_oss = source.readByte() != 0;

        this.can_send_file = source.readByte() != 0;
        this.can_send_location = source.readByte() != 0;
        this.can_send_redpacket = source.readByte() != 0;
        this.can_remit = source.readByte() != 0;
        this.can_see_address_book = source.readByte() != 0;
        this.can_see_blog = source.readByte() != 0;
        this.can_invite_friend = source.readByte() != 0;
        this.can_see_nearby = source.readByte() != 0;
        this.can_see_public_group = source.readByte() != 0;
        this.can_see_qr_code = source.readByte() != 0;
        this.can_see_wallet = source.readByte() != 0;
        this.can_see_wallet_records = source.readByte() != 0;
        this.can_see_emoji_shop = source.readByte() != 0;

        this.shown_everyone_member_changes = source.readByte() != 0;
        this.enabled_screenshot_notification = source.readByte() != 0;
        this.shown_online_members = source.readByte() != 0;
        this.enabled_destroy_after_reading = source.readByte() != 0;
    }
}
