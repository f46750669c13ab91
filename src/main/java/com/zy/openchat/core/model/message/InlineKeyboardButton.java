/*
 * A single inline keyboard button: its label text plus a nested InlineKeyboardButtonType that
 * carries the kind and the link. It is written to and read from an Android Parcel with text first
 * and type second, so CREATOR, the Parcel constructor and readFromParcel all follow
 * writeToParcel's order.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class InlineKeyboardButton implements Parcelable {

    /**
     * Builds a link button. The type name is fixed to the URL kind, so every button made here
     * opens a link.
     */
    public InlineKeyboardButton(String text, String url) {
        this.text = text;
        type = new InlineKeyboardButtonType("inlineKeyboardButtonTypeUrl", url);

    }

    /**
     * Returns an empty string when no type is set. Otherwise it passes through whatever url the
     * type holds, which may itself be null.
     */
    public String getUrl() {
        if (type != null) {
            return type.url;
        }
        return "";
    }

    public String text;
    public InlineKeyboardButtonType type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeParcelable(this.type, flags);
    }

    public void readFromParcel(Parcel source) {
        this.text = source.readString();
        this.type = source.readParcelable(InlineKeyboardButtonType.class.getClassLoader());
    }

    protected InlineKeyboardButton(Parcel in) {
        this.text = in.readString();
        this.type = in.readParcelable(InlineKeyboardButtonType.class.getClassLoader());
    }

    public static final Parcelable.Creator<InlineKeyboardButton> CREATOR = new Parcelable.Creator<InlineKeyboardButton>() {
        @Override
        public InlineKeyboardButton createFromParcel(Parcel source) {
            return new InlineKeyboardButton(source);
        }

        @Override
        public InlineKeyboardButton[] newArray(int size) {
            return new InlineKeyboardButton[size];
        }
    };
}
