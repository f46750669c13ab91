/*
 * Per-user blog statistics: counts of posts, follows, fans and likes, plus whether the user is
 * followed. It is sent through a Parcel as one long, four ints and one byte, in a fixed order.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

//用户动态统计信息
public class BlogUserInfo implements Parcelable {
    public long user_id;
    //朋友圈数量
    public int blogs;
    //关注的人的数量
    public int follows;
    //粉丝的数量
    public int fans;
    //点赞数量
    public int likes;
    //是否已关注
    public boolean followed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeInt(this.blogs);
        dest.writeInt(this.follows);
        dest.writeInt(this.fans);
        dest.writeInt(this.likes);
        // followed becomes one byte, 1 or 0, and any non-zero byte reads back as true. Both
        // readers must keep the order user_id, blogs, follows, fans, likes, followed.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.user_id = source.readLong();
        this.blogs = source.readInt();
        this.follows = source.readInt();
        this.fans = source.readInt();
        this.likes = source.readInt();
        this.followed = source.readByte() != 0;
    }

    public BlogUserInfo() {
    }

    protected BlogUserInfo(Parcel in) {
        this.user_id = in.readLong();
        this.blogs = in.readInt();
        this.follows = in.readInt();
        this.fans = in.readInt();
        this.likes = in.readInt();
        this.followed = in.readByte() != 0;
    }

    public static final Creator<BlogUserInfo> CREATOR = new Creator<BlogUserInfo>() {
        @Override
        public BlogUserInfo createFromParcel(Parcel source) {
            return new BlogUserInfo(source);
        }

        @Override
        public BlogUserInfo[] newArray(int size) {
            return new BlogUserInfo[size];
        }
    };
}
