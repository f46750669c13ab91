/*
 * Tells what a text range refers to: a user mention, a hashtag topic or a remittance reminder. The
 * kind is chosen by the type name held under the @type JSON key. The three constants are those
 * names, and each constructor presets one of them along with the matching user id or url.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TextEntityType implements Parcelable {

    public static final String CircleTopicType = "textEntityTypeHashtag";
    public static final String UserType = "textEntityTypeMentionName";
    public static final String RemiitedType = "textEntityTypeRemiitedRemindName";

    /**
     * Defaults to the mention kind with user_id 0. A caller using this constructor must set type
     * to get another kind.
     */
    public TextEntityType() {
        type = UserType;
    }

    public TextEntityType(long userId) {
        this.user_id = userId;
        type = UserType;
    }

    @SerializedName("@type")
    public String type;

    public long user_id;

    public String url;

    public long remittanceId;

    /**
     * Topic entities keep the topic text in url, and TextEntity.topic reads it back from there.
     */
    public TextEntityType(String topic) {
        this.url = topic;
        type = CircleTopicType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only type, user_id, url and remittanceId are parcelled, in this order. Both readers must match it.
        dest.writeString(this.type);
        dest.writeLong(this.user_id);
        dest.writeString(this.url);
        dest.writeLong(this.remittanceId);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.user_id = source.readLong();
        this.url = source.readString();
        this.remittanceId = source.readLong();
    }

    /**
     * Reads type, user_id, url and remittanceId in the writer's order. Any value a constructor
     * preset is replaced.
     */
    protected TextEntityType(Parcel in) {
        this.type = in.readString();
        this.user_id = in.readLong();
        this.url = in.readString();
        this.remittanceId = in.readLong();
    }

    public static final Parcelable.Creator<TextEntityType> CREATOR = new Parcelable.Creator<TextEntityType>() {
        @Override
        public TextEntityType createFromParcel(Parcel source) {
            return new TextEntityType(source);
        }

        @Override
        public TextEntityType[] newArray(int size) {
            return new TextEntityType[size];
        }
    };
}
