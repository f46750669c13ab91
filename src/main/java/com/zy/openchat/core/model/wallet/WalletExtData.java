/*
 * Wraps an optional RemittanceDetailInfo as extra data on a wallet record and parcels it as a
 * single nested Parcelable. The CREATOR path builds a new object through the Parcel constructor,
 * while readFromParcel refills an existing instance. Both read the one field that writeToParcel
 * wrote.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;

public class WalletExtData implements Parcelable {



    @Override
    public int describeContents() {
        return 0;
    }

    public RemittanceDetailInfo remittanceInfo;

    public WalletExtData(RemittanceDetailInfo remittanceInfo) {
        this.remittanceInfo = remittanceInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so the reading side needs a class loader
        // that can find RemittanceDetailInfo. A null remittanceInfo is written and read back as
        // null.
        dest.writeParcelable(this.remittanceInfo, flags);
    }

    public void readFromParcel(Parcel source) {
        this.remittanceInfo = source.readParcelable(RemittanceDetailInfo.class.getClassLoader());
    }

    public WalletExtData() {
    }

    protected WalletExtData(Parcel in) {
        this.remittanceInfo = in.readParcelable(RemittanceDetailInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<WalletExtData> CREATOR = new Parcelable.Creator<WalletExtData>() {
        @Override
        public WalletExtData createFromParcel(Parcel source) {
            return new WalletExtData(source);
        }

        @Override
        public WalletExtData[] newArray(int size) {
            return new WalletExtData[size];
        }
    };
}
