/*
 * Holds one chat action as a single type tag. Gson fills the tag from the JSON key "@type", and
 * the object moves between Android components as a Parcelable. The parcel carries only that one
 * string, so the constructor, readFromParcel and writeToParcel must stay in step.
 */
package com.zy.openchat.core.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatActionInfo implements Parcelable {


    @SerializedName("@type")
    public String type;


    public ChatActionInfo() {
    }

    protected ChatActionInfo(Parcel in) {
        this.type = in.readString();
    }

    public static final Parcelable.Creator<ChatActionInfo> CREATOR = new Parcelable.Creator<ChatActionInfo>() {
        @Override
        public ChatActionInfo createFromParcel(Parcel source) {
            return new ChatActionInfo(source);
        }

        @Override
        public ChatActionInfo[] newArray(int size) {
            return new ChatActionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
    }
}
