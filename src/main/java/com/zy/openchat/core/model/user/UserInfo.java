/*
 * Models one user and also, through a lazily created process-wide instance, the signed-in account.
 * Display helpers build names and status labels, isMatch filters contact lists, and canSendMsg
 * combines contact state with the app's config flags. Lookups by id go to the contact data held by
 * TelegramManager rather than to this class. qrString and userIdFromQrString work as a pair: the
 * first puts an AES-encrypted, URL-encoded id into a share link's uid parameter, and the second
 * parses it back out.
 */
package com.zy.openchat.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ja.openchat.R;
import com.scottyab.aescrypt.AESCrypt;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.photo.ProfilePhoto;
import com.zy.openchat.util.UrlParse;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class UserInfo implements Parcelable {

    /**
     * Holds the signed-in account. It is volatile so that the double-checked creation in
     * getUserInfo() publishes a fully built object to other threads.
     */
    private static volatile UserInfo g_userInfo = null;

    /**
     * Never returns null: the first caller creates an empty instance under the class lock, and
     * every later caller gets that same object, so changes to its fields are seen everywhere.
     */
    public static UserInfo getUserInfo() {
        if (g_userInfo == null) {
            synchronized (UserInfo.class) {
                if (g_userInfo == null)
                    g_userInfo = new UserInfo();
            }
        }
        return g_userInfo;
    }

    public long id;
    public String first_name;
    public String last_name;
    public String phone_number;
    public String username;
    public String realDisplayName;
    public boolean isFindByPhoneNumber;
    public boolean is_contact;
    public boolean is_mutual_contact;
    public boolean is_verified;
    public String displayName_full_py;
    public UserStatus status;
    public UserType type;
    public int msgUnreadTotalCount;
    public boolean isPasswordLoginType, isPasswordRegisterType;

    public String raw_first_name;
    public String raw_last_name;

    public String data_directory;
    public ProfilePhoto profile_photo;

    public String getUserStatusLable() {
        if (status != null) {
            return status.getLable();
        }
        return "";
    }

    /**
     * A deleted account is marked only by the type string "userTypeDeleted", and a null type means
     * not deleted.
     */
    public boolean isDeleteAccount() {
        if (type == null) return false;
        if("userTypeDeleted".equals(type.type)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The signed-in user is always treated as online. For anyone else only the "userStatusOnline"
     * and "userStatusRecently" types count, so a user with status "userStatusLastWeek", or with no
     * status, returns false.
     */
    public boolean isOnline() {
        if (id == UserInfo.getUserInfo().id) {
            return true;
        }

        if (status == null) return false;
        String type = status.type;
        if ("userStatusOnline".equals(type)) return true;
        if ("userStatusRecently".equals(type)) return true;
        else return false;
    }

    /**
     * A deleted account shows a fixed localized text. Otherwise first and last name are joined
     * with no space, so "Li" and "Ming" give "LiMing", and null parts are skipped.
     */
    public String displayName() {
        return isDeleteAccount() ? App.getInstanse().getString(R.string.already_clean_account) :(StringUtils.isEmpty(first_name) ? "" : first_name) + (StringUtils.isEmpty(last_name) ? "" : last_name);
    }


    /**
     * Falls back to the id written as decimal text, so 12345 gives "12345", when the contact data
     * has no entry for that id.
     */
    public static String userDisplayName(long userId) {
        UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(userId);
        if (userInfo != null) {
            return userInfo.isDeleteAccount() ? App.getInstanse().getString(R.string.already_clean_account) :userInfo.displayName();
        } else {
            return userId + "";
        }
    }

    /**
     * Returns whatever the contact data holds for the id, which the callers here treat as possibly
     * null.
     */
    public static UserInfo getUserInfo(long userId) {
        return TelegramManager.getTelegramManager().getTgData().contactInfo(userId);
    }

    //过滤联系人
    public boolean isMatch(String content) {
        // Does a case-insensitive substring search over the display name, then
        // displayName_full_py, then username. Empty or null content never matches.
        if (!StringUtils.isEmpty(content)) {
            String str1 = displayName();
            if (!StringUtils.isEmpty(str1) && str1.toUpperCase().contains(content.toUpperCase()))
                return true;

            if (!StringUtils.isEmpty(displayName_full_py) && displayName_full_py.toUpperCase().contains(content.toUpperCase()))
                return true;
            if (!StringUtils.isEmpty(username) && username.toUpperCase().contains(content.toUpperCase()))
                return true;
        }
        return false;
    }

    /**
     * Produces the share link whose uid parameter userIdFromQrString decodes. If encryption fails,
     * the uid part is empty.
     */
    public String qrString() {
        String text = new StringBuilder().append(id).toString();
        String strqr = String.format("http://im.example/user/share?uid=%s",encryptString(text));
        Constants.Loge("qr", strqr);
        return strqr;
    }

    //加密
    private String encryptString(String text) {
        try {
            // Encrypts with the app-wide password constant and then URL-encodes the result,
            // because AESCrypt's Base64 output can contain characters such as '+' and '/' that
            // would break the query string.
            return URLEncoder.encode( AESCrypt.encrypt(Constants.AesPassword, text));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //解密
    public static String decryptString(String text) {
        // Reverses the AES step of encryptString using the same password. Any failure is logged
        // and yields an empty string.
        try {
            return AESCrypt.decrypt(Constants.AesPassword, text);
        } catch (Exception e) {
            Constants.Loge("qr-decryptString", text + "," + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Returns -1 when the text has no uid parameter, or when decryption or number parsing fails. A
     * failed decrypt gives an empty string, which Long.parseLong rejects, so that case also ends
     * at -1 through the catch.
     */
    public static long userIdFromQrString(String qrString) {
        long userId = -1;
        try {
            Constants.Loge("qr", qrString);
            String result = qrString;
            // UrlParse splits the query into a parameter map, and a null or empty map skips
            // straight to -1.
            Map<String, String> paramMap = UrlParse.getUrlParams(result);
            if (paramMap != null && paramMap.size() > 0) {
                String uid = paramMap.get("uid");
                if(!StringUtils.isEmpty(uid)){
                    return Long.parseLong(decryptString(uid));
                }
            }
        } catch (Exception e) {
            Constants.Loge("qr", qrString + "," + e.getLocalizedMessage());
        }
        return userId;
    }

    /**
     * Clears identity, names, contact flags, photo and unread count so the shared instance can be
     * reused. status, type, data_directory, realDisplayName and the password and phone-search
     * flags keep their values.
     */
    public void reset() {
        this.id = 0;
        this.first_name = null;
        this.last_name = null;
        this.phone_number = null;
        this.username = null;
        this.is_contact = false;
        this.is_mutual_contact = false;
        this.is_verified = false;
        this.displayName_full_py = null;
        this.profile_photo = null;
        this.msgUnreadTotalCount = 0;
        this.raw_first_name = null;
        this.raw_last_name = null;
    }

    /**
     * True only for the sentinel id -1, just as isOptDel is true only for -2.
     */
    public boolean isOptAdd() {
        return -1 == this.id;
    }

    public boolean isOptDel() {
        return -2 == this.id;
    }

    /**
     * The checks run in order. Contacts, the system notice account and the signed-in user may
     * always send. After that, the onlyWhiteAddFriend config flag blocks everyone else. If
     * onlyFriendChat is set, returning is_contact here gives false, because contacts already
     * returned true above. With no config, or with neither flag set, the answer is true.
     */
    public boolean canSendMsg() {
        if (is_contact || id == TelegramManager.TG_USERID_SYSTEM_NOTICE) {
            return true;
        }
        // getUserInfo() never returns null, so this is just the check for the signed-in user.
        if (getUserInfo() != null && getUserInfo().id == id) {
            return true;
        }

        AppConfigInfo appConfigInfo = AppConfigInfo.getAppConfigInfo();
        if (appConfigInfo != null) {
            if (appConfigInfo.onlyWhiteAddFriend) {
                return false;
            }
            if (appConfigInfo.onlyFriendChat) {
                return is_contact;
            }
        }

        return true;
    }

    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here must match the Parcel constructor field by field, including the
     * trailing raw names. realDisplayName, isFindByPhoneNumber and the password flags are not
     * written, so a copy rebuilt from a parcel has them at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.phone_number);
        dest.writeString(this.username);
        dest.writeByte(this.is_contact ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_mutual_contact ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_verified ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName_full_py);
        dest.writeParcelable(this.profile_photo, flags);
        dest.writeInt(this.msgUnreadTotalCount);
        dest.writeString(this.data_directory);
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.type, flags);

        dest.writeString(this.raw_first_name);
        dest.writeString(this.raw_last_name);
    }

    protected UserInfo(Parcel in) {
        this.id = in.readLong();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.phone_number = in.readString();
        this.username = in.readString();
        this.is_contact = in.readByte() != 0;
        this.is_mutual_contact = in.readByte() != 0;
        this.is_verified = in.readByte() != 0;
        this.displayName_full_py = in.readString();
        this.profile_photo = in.readParcelable(ProfilePhoto.class.getClassLoader());
        this.msgUnreadTotalCount = in.readInt();
        this.data_directory = in.readString();
        this.status = in.readParcelable(UserStatus.class.getClassLoader());
        this.type = in.readParcelable(UserType.class.getClassLoader());


        this.raw_first_name = in.readString();
        this.raw_last_name = in.readString();

    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
