/*
 * Pairs a message text with a countdown value and moves both through an Android Parcel.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class BurnAfterReadInfo implements Parcelable {
    public String text;
    public int countDown;//倒计时

    public BurnAfterReadInfo(String text, int countDown) {
        this.text = text;
        this.countDown = countDown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, text then countDown, must match readFromParcel and the Parcel
        // constructor, which read the same two values in sequence.
        dest.writeString(this.text);
        dest.writeInt(this.countDown);
    }

    /**
     * Refills an existing instance from a Parcel instead of allocating a new one, using the same
     * field order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.text = source.readString();
        this.countDown = source.readInt();
    }

    /**
     * Leaves text null and countDown at 0.
     */
    public BurnAfterReadInfo() {
    }

    protected BurnAfterReadInfo(Parcel in) {
        this.text = in.readString();
        this.countDown = in.readInt();
    }

    public static final Parcelable.Creator<BurnAfterReadInfo> CREATOR = new Parcelable.Creator<BurnAfterReadInfo>() {
        @Override
        public BurnAfterReadInfo createFromParcel(Parcel source) {
            return new BurnAfterReadInfo(source);
        }

        @Override
        public BurnAfterReadInfo[] newArray(int size) {
            return new BurnAfterReadInfo[size];
        }
    };
}
