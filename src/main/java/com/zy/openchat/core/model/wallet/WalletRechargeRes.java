/*
 * The result of a recharge request: a payment URL string and a user id, parcelable so it can be
 * handed to another screen. The string is written before the long.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletRechargeRes implements Parcelable {



    public String payUrl;
    public long csUserId;

    public WalletRechargeRes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payUrl);
        dest.writeLong(this.csUserId);
    }

    /**
     * Reads the fields in the same order as writeToParcel. A null payUrl round-trips as null,
     * since writeString and readString carry null.
     */
    protected WalletRechargeRes(Parcel in) {
        this.payUrl = in.readString();
        this.csUserId = in.readLong();
    }

    public static final Parcelable.Creator<WalletRechargeRes> CREATOR = new Parcelable.Creator<WalletRechargeRes>() {
        @Override
        public WalletRechargeRes createFromParcel(Parcel source) {
            return new WalletRechargeRes(source);
        }

        @Override
        public WalletRechargeRes[] newArray(int size) {
            return new WalletRechargeRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
