/*
 * A wallet summary of a balance, an address string and whether a payment password is set, made
 * parcelable so it can pass between Android components. The fields are written and read in one
 * fixed order.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public float balance;
    public String address;
    public boolean hasPaymentPassword;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.balance);
        dest.writeString(this.address);
        // The flag is stored as a byte, 1 for true and 0 for false. The constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.hasPaymentPassword ? (byte) 1 : (byte) 0);
    }

    public WalletInfo() {
    }

    protected WalletInfo(Parcel in) {
        this.balance = in.readFloat();
        this.address = in.readString();
        this.hasPaymentPassword = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WalletInfo> CREATOR = new Parcelable.Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel source) {
            return new WalletInfo(source);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };
}
