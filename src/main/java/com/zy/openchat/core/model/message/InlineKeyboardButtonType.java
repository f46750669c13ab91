/*
 * Holds a button's kind name and its link as two strings and carries them across a Parcel.
 * @SerializedName maps the JSON key @type onto the type field.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InlineKeyboardButtonType implements Parcelable {
    public InlineKeyboardButtonType(String type, String url) {
        this.type = type;
        this.url = url;
    }

    @SerializedName("@type")
    public String type;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type then url. The Parcel constructor and readFromParcel read in the same
        // order, so a new field must be added to all three.
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.url = source.readString();
    }

    protected InlineKeyboardButtonType(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<InlineKeyboardButtonType> CREATOR = new Parcelable.Creator<InlineKeyboardButtonType>() {
        @Override
        public InlineKeyboardButtonType createFromParcel(Parcel source) {
            return new InlineKeyboardButtonType(source);
        }

        @Override
        public InlineKeyboardButtonType[] newArray(int size) {
            return new InlineKeyboardButtonType[size];
        }
    };
}
