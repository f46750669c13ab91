/*
 * Records that a user liked a post at a given date, and can be sent through a Parcel as type,
 * user_id and date. Its two comparison methods let a list decide whether an entry is the same like
 * and whether its avatar state changed. isAvaterDownloaded is view state kept out of the parcel.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.user.UserInfo;

//点赞信息
public class BlogUserDateInfo implements Parcelable {
    @SerializedName("@type")
    public String type;
    public long user_id;
    public long date;
    //是否下载了头像
    public boolean isAvaterDownloaded = false;

    /**
     * Identity is user_id alone, so two likes by the same user at different dates count as equal.
     */
    public boolean isMessageEqual(BlogUserDateInfo blogInfo) {
        if (blogInfo == null)
            return false;

        if (blogInfo.user_id == this.user_id) {
            return true;
        }

        return false;
    }

    /**
     * If both users are unresolved the result is true, and if exactly one is unresolved it is
     * false. Otherwise the result is whether this.isAvaterDownloaded equals whether fullInfo's
     * user has a downloaded small photo; for example, a true flag and a downloaded photo give
     * true.
     */
    public boolean isAvaterDownloadEqual(BlogUserDateInfo fullInfo) {
        if (fullInfo == null)
            return false;

        UserInfo user1 = UserInfo.getUserInfo(this.user_id);
        UserInfo user2 = UserInfo.getUserInfo(fullInfo.user_id);

        if (user1 == null && user2 == null)
            return true;

        if (user1 == null || user2 == null)
            return false;

        boolean isDownloaded = false;
        if (user2.profile_photo != null) {
            if (user2.profile_photo.isSmallPhotoDownloaded()) {
                isDownloaded = true;
            }
        }

        if (isDownloaded == this.isAvaterDownloaded)
            return true;

        return false;
    }


    public BlogUserDateInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeLong(this.user_id);
        dest.writeLong(this.date);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.user_id = source.readLong();
        this.date = source.readLong();
    }

    protected BlogUserDateInfo(Parcel in) {
        this.type = in.readString();
        this.user_id = in.readLong();
        this.date = in.readLong();
    }

    public static final Creator<BlogUserDateInfo> CREATOR = new Creator<BlogUserDateInfo>() {
        @Override
        public BlogUserDateInfo createFromParcel(Parcel source) {
            return new BlogUserDateInfo(source);
        }

        @Override
        public BlogUserDateInfo[] newArray(int size) {
            return new BlogUserDateInfo[size];
        }
    };
}
