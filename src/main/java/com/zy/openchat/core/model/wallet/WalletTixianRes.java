/*
 * The result of a request that holds a checkout URL string and a user id, made parcelable to pass
 * between components. The write order, string then long, is mirrored by the Parcel constructor,
 * and changing one side alone would corrupt the read.
 */
package com.zy.openchat.core.model.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletTixianRes implements Parcelable {

    public String checkoutUrl;
    public long csUserId;

    public WalletTixianRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkoutUrl);
        dest.writeLong(this.csUserId);
    }

    /**
     * Reads checkoutUrl and then csUserId. A null string written by writeString comes back as
     * null.
     */
    protected WalletTixianRes(Parcel in) {
        this.checkoutUrl = in.readString();
        this.csUserId = in.readLong();
    }

    public static final Parcelable.Creator<WalletTixianRes> CREATOR = new Parcelable.Creator<WalletTixianRes>() {
        @Override
        public WalletTixianRes createFromParcel(Parcel source) {
            return new WalletTixianRes(source);
        }

        @Override
        public WalletTixianRes[] newArray(int size) {
            return new WalletTixianRes[size];
        }
    };
}
