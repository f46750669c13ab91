/*
 * Holds a user id (csUserId) and a list of recharge channels, and carries both across Android
 * Parcels. writeToParcel and the Parcel constructor must handle the fields in the same order, the
 * long first and then the typed list. The nested ThirdRechargeChannels items are rebuilt through
 * that class's CREATOR.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ThirdRechargeChannelInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public long csUserId;
    public List<ThirdRechargeChannels> channels;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.csUserId);
        // writeTypedList writes each element with its own writeToParcel. A null list is read back
        // as null by createTypedArrayList.
        dest.writeTypedList(this.channels);
    }

    public ThirdRechargeChannelInfo() {
    }

    protected ThirdRechargeChannelInfo(Parcel in) {
        this.csUserId = in.readLong();
        this.channels = in.createTypedArrayList(ThirdRechargeChannels.CREATOR);
    }

    public static final Parcelable.Creator<ThirdRechargeChannelInfo> CREATOR = new Parcelable.Creator<ThirdRechargeChannelInfo>() {
        @Override
        public ThirdRechargeChannelInfo createFromParcel(Parcel source) {
            return new ThirdRechargeChannelInfo(source);
        }

        @Override
        public ThirdRechargeChannelInfo[] newArray(int size) {
            return new ThirdRechargeChannelInfo[size];
        }
    };
}
