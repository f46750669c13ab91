/*
 * Holds a red packet message's packet id, sender id and greeting text, and flattens them into an
 * Android Parcel so the object can pass between components. The CREATOR rebuilds it by reading the
 * fields back in the same order that writeToParcel wrote them.
 */
package com.zy.openchat.core.model.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

public class RP_Msg implements Parcelable
{
    public long        redPacketId; // 红包ID
    public long        from;        // 发送者
    public String      title;       // 红包祝福语

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.redPacketId);
        dest.writeLong(this.from);
        dest.writeString(this.title);
    }

    public RP_Msg()
    {
    }

    /**
     * Reads must match writeToParcel's order, which is two longs and then the string, or the
     * values land in the wrong fields.
     */
    protected RP_Msg(Parcel in)
    {
        this.redPacketId = in.readLong();
        this.from = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<RP_Msg> CREATOR = new Creator<RP_Msg>()
    {
        @Override
        public RP_Msg createFromParcel(Parcel source)
        {
            return new RP_Msg(source);
        }

        @Override
        public RP_Msg[] newArray(int size)
        {
            return new RP_Msg[size];
        }
    };
}
