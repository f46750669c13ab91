/*
 * Records one pickup of a red packet: which packet it was, who sent it, its type, the amount and
 * whether it was the last one left. description builds the notice text by comparing the sender and
 * the picker with the logged-in user from UserInfo. The Parcel methods write the fields in a fixed
 * order, and the reading constructor reads them back in that same order.
 */
package com.zy.openchat.core.model.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.model.user.UserInfo;

public class RP_Pick_Msg implements Parcelable
{
    public long    redPacketId;     // 点开的红包ID
    public long    from;            // 红包发送者ID
    public int     type;            // 领取的红包类型
    public float   price;           // 红包领取金额
    public boolean isLast;          // 是否最后一个红包(群红包时候用)

    /**
     * The text depends on whether the viewer sent the packet. If the current user sent it, a
     * self-pick, a type 1 pick or a pick that is not last gives a plain notice, and only the last
     * pick of another type adds that the packet is used up. Otherwise the text only says whether
     * the current user or someone else picked it. For example, from equal to the current id,
     * whoGot another user, type 2 and isLast true gives the used-up message.
     */
    public String description(long whoGot)
    {
        if (from == UserInfo.getUserInfo().id)
        {
            if (whoGot == from)
            {
                return "你领取了自己发的红包";
            }
            else if (type == 1)
            {
                return String.format("%s领取了你的红包", UserInfo.userDisplayName(whoGot));
            }
            else
            {
                if (isLast)
                {
                    return String.format("%s领取了你的红包，你的红包已被领完", UserInfo.userDisplayName(whoGot));
                }
                else
                {
                    return String.format("%s领取了你的红包", UserInfo.userDisplayName(whoGot));
                }
            }
        }
        else
        {
            if (whoGot == UserInfo.getUserInfo().id)
            {
                return "你领取了红包";
            }
            else
            {
                return String.format("%s领取了红包", UserInfo.userDisplayName(whoGot));
            }
        }
    }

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
        dest.writeInt(this.type);
        dest.writeFloat(this.price);
        // The flag goes out as one byte, 1 for true and 0 for false, and the reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
    }

    public RP_Pick_Msg()
    {
    }

    protected RP_Pick_Msg(Parcel in)
    {
        this.redPacketId = in.readLong();
        this.from = in.readLong();
        this.type = in.readInt();
        this.price = in.readFloat();
        this.isLast = in.readByte() != 0;
    }

    public static final Creator<RP_Pick_Msg> CREATOR = new Creator<RP_Pick_Msg>()
    {
        @Override
        public RP_Pick_Msg createFromParcel(Parcel source)
        {
            return new RP_Pick_Msg(source);
        }

        @Override
        public RP_Pick_Msg[] newArray(int size)
        {
            return new RP_Pick_Msg[size];
        }
    };
}
