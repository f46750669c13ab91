/*
 * Holds a location attached to a message, made of coordinates plus a title and a formatted
 * address, and carries it across Android Parcels.
 */
package com.zy.openchat.core.model.location;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgLocationInfo implements Parcelable {

    public double latitude;
    public double longitude;
    public String title;
    public String formatAddress;// 经过优化的地址

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the two coordinates are written, latitude first; the Parcel constructor reads them
        // back in that order, so title and formatAddress are null on an unparcelled copy.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public MsgLocationInfo() {
    }

    protected MsgLocationInfo(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<MsgLocationInfo> CREATOR = new Parcelable.Creator<MsgLocationInfo>() {
        @Override
        public MsgLocationInfo createFromParcel(Parcel source) {
            return new MsgLocationInfo(source);
        }

        @Override
        public MsgLocationInfo[] newArray(int size) {
            return new MsgLocationInfo[size];
        }
    };
}
