/*
 * One recharge channel, made of an id and a display name, flattened into a Parcel so that lists of
 * channels can travel inside ThirdRechargeChannelInfo.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdRechargeChannels implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public long channelID;
    public String channelName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.channelID);
        dest.writeString(this.channelName);
    }

    public ThirdRechargeChannels() {
    }

    /**
     * Reads in the order writeToParcel wrote: the long id, then the name string. Reading them in
     * any other order would misread both fields.
     */
    protected ThirdRechargeChannels(Parcel in) {
        this.channelID = in.readLong();
        this.channelName = in.readString();
    }

    public static final Parcelable.Creator<ThirdRechargeChannels> CREATOR = new Parcelable.Creator<ThirdRechargeChannels>() {
        @Override
        public ThirdRechargeChannels createFromParcel(Parcel source) {
            return new ThirdRechargeChannels(source);
        }

        @Override
        public ThirdRechargeChannels[] newArray(int size) {
            return new ThirdRechargeChannels[size];
        }
    };
}
