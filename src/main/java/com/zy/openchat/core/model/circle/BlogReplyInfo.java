/*
 * Models one comment or reply on a blog post, both as a Parcelable and as a list item of type 1
 * for a multi-type adapter. Besides the ten fields sent through a Parcel, it carries nested replys
 * and three view flags that the parcel form leaves out, so after unparceling replys is null and
 * the flags are false. The two comparison methods let a list tell whether an item is the same
 * comment and whether its avatar state has changed since it was drawn.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.List;

//评论 信息
public class BlogReplyInfo implements Parcelable, MultiItemEntity {
    public InputBlogIdType blog_id;
    public long id;
    public long user_id;
    public String text;
    public long date;
    public boolean liked;
    public int like_count;
    public long reply_id;
    public int reply_count;
    public long reply_user_id;

    //-----------回复列表-----------
    public List<BlogReplyInfo> replys;

    //是否展开
    public boolean isExpand = false;
    //批量同步回复的时候所需要的变量
    public boolean isRequestReplys = false;
    //是否下载了头像
    public boolean isAvaterDownloaded = false;

    /**
     * Identity is the id alone. Text, like count and the other fields may differ and the result is
     * still true.
     */
    public boolean isMessageEqual(BlogReplyInfo blogInfo) {
        if (blogInfo == null)
            return false;

        if (this.id == blogInfo.id) {
            return true;
        }

        return false;
    }

    /**
     * Checks whether the avatar state this item was drawn with still holds. If neither user
     * resolves, the result is true; if only one resolves, it is false. Otherwise it compares
     * this.isAvaterDownloaded with whether fullInfo's user has a downloaded small photo. For
     * example, a false flag here and a now-downloaded photo give false, signalling a redraw.
     */
    public boolean isAvaterDownloadEqual(BlogReplyInfo fullInfo) {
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

    /**
     * 多级评论组件需要的字段
     */
    public int likeNumber() {
        return this.like_count;
    }

    public BlogReplyInfo() {

    }

    /**
     * Always 1, so every reply uses the same item view type in the adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // blog_id may be null; writeParcelable records a null entry, and readParcelable returns
        // null for it.
        dest.writeParcelable(this.blog_id, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.text);
        dest.writeLong(this.date);
        // A boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.like_count);
        dest.writeLong(this.reply_id);
        dest.writeInt(this.reply_count);
        dest.writeLong(this.reply_user_id);
    }

    public void readFromParcel(Parcel source) {
        this.blog_id = source.readParcelable(InputBlogIdType.class.getClassLoader());
        this.id = source.readLong();
        this.user_id = source.readLong();
        this.text = source.readString();
        this.date = source.readLong();
        this.liked = source.readByte() != 0;
        this.like_count = source.readInt();
        this.reply_id = source.readLong();
        this.reply_count = source.readInt();
        this.reply_user_id = source.readLong();
    }

    protected BlogReplyInfo(Parcel in) {
        this.blog_id = in.readParcelable(InputBlogIdType.class.getClassLoader());
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.text = in.readString();
        this.date = in.readLong();
        this.liked = in.readByte() != 0;
        this.like_count = in.readInt();
        this.reply_id = in.readLong();
        this.reply_count = in.readInt();
        this.reply_user_id = in.readLong();
    }

    public static final Creator<BlogReplyInfo> CREATOR = new Creator<BlogReplyInfo>() {
        @Override
        public BlogReplyInfo createFromParcel(Parcel source) {
            return new BlogReplyInfo(source);
        }

        @Override
        public BlogReplyInfo[] newArray(int size) {
            return new BlogReplyInfo[size];
        }
    };
}
