/*
 * One page of comments, written to a Parcel as total_count followed by a typed list of replies.
 * total_count is stored separately from replys, and nothing here ties it to the list size.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//评论列表
public class BlogReplysInfo implements Parcelable {

    public int total_count;
    public List<BlogReplyInfo> replys;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total_count);
        dest.writeTypedList(this.replys);
    }

    public void readFromParcel(Parcel source) {
        this.total_count = source.readInt();
        // Each reply is rebuilt by BlogReplyInfo.CREATOR, so the nested replys and view flags of
        // each element are not restored.
        this.replys = source.createTypedArrayList(BlogReplyInfo.CREATOR);
    }

    public BlogReplysInfo() {
    }

    protected BlogReplysInfo(Parcel in) {
        this.total_count = in.readInt();
        this.replys = in.createTypedArrayList(BlogReplyInfo.CREATOR);
    }

    public static final Creator<BlogReplysInfo> CREATOR = new Creator<BlogReplysInfo>() {
        @Override
        public BlogReplysInfo createFromParcel(Parcel source) {
            return new BlogReplysInfo(source);
        }

        @Override
        public BlogReplysInfo[] newArray(int size) {
            return new BlogReplysInfo[size];
        }
    };
}
