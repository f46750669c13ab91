/*
 * Identifies the target of a blog action as either a post or a reply, with a "@type" tag naming
 * which. The boolean constructor fills only the matching id and leaves the other at 0, while the
 * Parcel form always writes the type and both ids.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InputBlogIdType implements Parcelable {
    @SerializedName("@type")
    public String type;
    public long blog_id;
    public long reply_id;

    /**
     * For example, (false, 42) gives type "inputBlogIdReply", reply_id 42 and blog_id 0.
     */
    public InputBlogIdType(boolean isBlog, long id) {
        this.type = isBlog ? "inputBlogIdBlog" : "inputBlogIdReply";

        if (isBlog) {
            this.blog_id = id;
        } else {
            this.reply_id = id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ids are written even when one is 0, keeping the fixed layout that both readers
        // expect.
        dest.writeString(this.type);
        dest.writeLong(this.blog_id);
        dest.writeLong(this.reply_id);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.blog_id = source.readLong();
        this.reply_id = source.readLong();
    }

    public InputBlogIdType() {
    }

    protected InputBlogIdType(Parcel in) {
        this.type = in.readString();
        this.blog_id = in.readLong();
        this.reply_id = in.readLong();
    }

    public static final Creator<InputBlogIdType> CREATOR = new Creator<InputBlogIdType>() {
        @Override
        public InputBlogIdType createFromParcel(Parcel source) {
            return new InputBlogIdType(source);
        }

        @Override
        public InputBlogIdType[] newArray(int size) {
            return new InputBlogIdType[size];
        }
    };
}
