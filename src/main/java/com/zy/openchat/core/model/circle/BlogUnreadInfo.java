/*
 * Models one unread notification about a blog post, tied either to a like (user_date) or to a
 * comment (reply), plus the related blog. findUserId picks the user to show, preferring the
 * reply's author, and the comparison methods use it to decide whether a list item needs redrawing.
 * The parcel form carries type, id, user_date and reply, but not blog or the avatar flag.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.user.UserInfo;

public class BlogUnreadInfo implements Parcelable {
    @SerializedName("@type")
    public String type;
    //未读消息的Id
    public InputBlogIdType id;
    //内容点赞的时候关联的信息
    public BlogUserDateInfo user_date;
    //评论的时候关联的信息
    public BlogReplyInfo reply;
    //关联的动态
    public BlogInfo blog;

    //是否下载了头像
    public boolean isAvaterDownloaded = false;

    /**
     * When both are set, the reply wins. A result of 0 means neither exists, and
     * isAvaterDownloadEqual treats 0 as "no user".
     */
    public long findUserId() {
        if (reply != null) {
            return this.reply.user_id;
        }
        if (user_date != null) {
            return this.user_date.user_id;
        }
        return 0;
    }

    public boolean isMessageEqual(BlogUnreadInfo blogInfo) {
        if (blogInfo == null)
            return false;

        // equals is not overridden in this class, so this is reference identity: two copies with
        // the same content compare as different.
        return this.equals(blogInfo);
    }

    /**
     * If either side has no user (id 0), the result is false. Otherwise it follows the same rules
     * as in the reply and like classes: both users unresolved gives true, one unresolved gives
     * false, and otherwise this.isAvaterDownloaded must match whether fullInfo's user has a
     * downloaded small photo.
     */
    public boolean isAvaterDownloadEqual(BlogUnreadInfo fullInfo) {
        long user_id1 = this.findUserId();
        long user_id2 = fullInfo.findUserId();
        if (user_id1 == 0 || user_id2 == 0)
            return false;

        UserInfo user1 = UserInfo.getUserInfo(user_id1);
        UserInfo user2 = UserInfo.getUserInfo(user_id2);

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

    /**
     * True only when both replies name a positive reply_user_id and neither id resolves to a user.
     * For example, ids 5 and 7 both unresolved give true, while both resolved give false.
     */
    public boolean isReplyUserEqual(BlogUnreadInfo fullInfo) {
        if (fullInfo == null || fullInfo.reply == null || this.reply == null) {
            return false;
        }

        if (this.reply.reply_user_id <= 0 || fullInfo.reply.reply_user_id <= 0) {
            return false;
        }
        UserInfo user1 = UserInfo.getUserInfo(this.reply.reply_user_id);
        UserInfo user2 = UserInfo.getUserInfo(fullInfo.reply.reply_user_id);

        if (user1 == null && user2 == null)
            return true;

        return false;
    }

    public BlogUnreadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.id, flags);
        dest.writeParcelable(this.user_date, flags);
        dest.writeParcelable(this.reply, flags);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.id = source.readParcelable(InputBlogIdType.class.getClassLoader());
        this.user_date = source.readParcelable(BlogUserDateInfo.class.getClassLoader());
        this.reply = source.readParcelable(BlogReplyInfo.class.getClassLoader());
    }

    protected BlogUnreadInfo(Parcel in) {
        this.type = in.readString();
        this.id = in.readParcelable(InputBlogIdType.class.getClassLoader());
        this.user_date = in.readParcelable(BlogUserDateInfo.class.getClassLoader());
        this.reply = in.readParcelable(BlogReplyInfo.class.getClassLoader());
    }

    public static final Creator<BlogUnreadInfo> CREATOR = new Creator<BlogUnreadInfo>() {
        @Override
        public BlogUnreadInfo createFromParcel(Parcel source) {
            return new BlogUnreadInfo(source);
        }

        @Override
        public BlogUnreadInfo[] newArray(int size) {
            return new BlogUnreadInfo[size];
        }
    };
}
