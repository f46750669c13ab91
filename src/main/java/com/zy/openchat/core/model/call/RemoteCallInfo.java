/*
 * Call record as reported by the server, adding create, close, enter and leave timestamps and a
 * timeout flag to the base fields. LocalCallInfo.callWithRemote copies only the base fields from
 * it.
 */
package com.zy.openchat.core.model.call;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteCallInfo extends CallBaseInfo {
    public long createAt;
    public long closeAt;
    public long enterAt;
    public long leaveAt;
    public boolean isTimeOut;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, then these five; the Parcel constructor reads them in the same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createAt);
        dest.writeLong(this.closeAt);
        dest.writeLong(this.enterAt);
        dest.writeLong(this.leaveAt);
        dest.writeByte(this.isTimeOut ? (byte) 1 : (byte) 0);
    }

    public RemoteCallInfo() {
    }

    protected RemoteCallInfo(Parcel in) {
        // super(in) must run first because the base fields lead the parcel.
        super(in);
        this.createAt = in.readLong();
        this.closeAt = in.readLong();
        this.enterAt = in.readLong();
        this.leaveAt = in.readLong();
        this.isTimeOut = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RemoteCallInfo> CREATOR = new Parcelable.Creator<RemoteCallInfo>() {
        @Override
        public RemoteCallInfo createFromParcel(Parcel source) {
            return new RemoteCallInfo(source);
        }

        @Override
        public RemoteCallInfo[] newArray(int size) {
            return new RemoteCallInfo[size];
        }
    };
}
