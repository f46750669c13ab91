/*
 * Models a sent red packet together with the list of users who picked it, and turns that state
 * into display values. isDone, isGot and isExpire feed getRpState, which gives the packet's state
 * from the logged-in user's point of view. The price and description helpers scan the same users
 * list and compare user ids with UserInfo's current user. Every helper treats a null users list as
 * having no pickers. The Parcel methods write the fields in a fixed order, and the reading
 * constructor reads them back in that same order.
 */
package com.zy.openchat.core.model.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.DateHelper;
import com.zy.openchat.util.TimeConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketInfo implements Parcelable
{
    public long                   redPacketId;
    public long                   chatId;
    public int                    type;            // 1单聊红包 2拼手气红包 3普通红包
    public String                 title;
    public float                  price;
    public float                  total_price;
    public int                    count;           // 红包个数
    public long                   from;
    public String                 password;
    /**
     * Creation time in seconds. getDate multiplies it by 1000, and doneTotalSeconds subtracts it
     * from the pickers' gotAt values.
     */
    public long                   createAt;
    public boolean                isExpire;        // 是否已过期
    public List<RedPacketPickUser> users;


    public String getDate()
    {
        // createAt is in seconds, so it is scaled to milliseconds before formatting.
        return TimeConvertUtils.formatDate9(createAt * 1000L);
    }

    public String getTypeContent()
    {
        switch (type)
        {
            case 1:
                return "单聊红包";
            case 2:
                return "拼手气红包";
            case 3:
                return "普通红包";
        }
        return "未知红包";
    }

    /**
     * A type 1 packet is finished after one pickup, and any other type once the number of pickers
     * reaches count. For example, count 5 with 5 pickers gives true, and a null list always gives
     * false.
     */
    public boolean isDone()
    {
        if (type == 1)
        {
            if (users != null && users.size() >= 1)
            {
                return true;
            }
        }
        else
        {
            if (users != null && users.size() >= count)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks through the pickers for the logged-in user's id.
     */
    private boolean isGot()
    {
        // 是否已领取
        if (users != null && users.size() > 0)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.userId == UserInfo.getUserInfo().id)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The user's own pickup is checked first, so a packet the user picked reports Got or GotADone
     * even if it has expired. Done is checked before expiry, so a fully picked packet never shows
     * as expired.
     */
    public TelegramManager.RpState getRpState()
    {
        if (isGot())
        {
            if (isDone())
            {
                return TelegramManager.RpState.RpState_GotADone;
            }
            else
            {
                return TelegramManager.RpState.RpState_Got;
            }
        }
        else
        {
            if (isDone())
            {
                return TelegramManager.RpState.RpState_Done;
            }
            else if (isExpire)
            {
                return TelegramManager.RpState.RpState_Expire;
            }
            else
            {
                return TelegramManager.RpState.RpState_To_Get;
            }
        }
    }

    /**
     * The running maximum starts at 0, so an empty or null list gives 0.
     */
    public float bestPrice()
    {
        float bestPrice = 0;
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.price > bestPrice)
                {
                    bestPrice = user.price;
                }
            }
        }
        return bestPrice;
    }

    /**
     * Returns -1 when there is no picker with a positive amount. The strict comparison keeps the
     * first of equal amounts: prices 1.5, 3.0 and 3.0 give the second user's id.
     */
    public long bestUserId()
    {
        long id = -1;
        float bestPrice = 0;
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.price > bestPrice)
                {
                    bestPrice = user.price;
                    id = user.userId;
                }
            }
        }
        return id;
    }

    /**
     * Returns null when the current user has not picked this packet.
     */
    public RedPacketPickUser curUserRp()
    {
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.userId == UserInfo.getUserInfo().id)
                {
                    return user;
                }
            }
        }
        return null;
    }

    public String getStatusDes()
    {
        // Shows the number of pickers over count, and a null list counts as 0.
        return String.format("已领完 %d/%d", users != null ? users.size() : 0, count);
    }

    public String getRedPacketPrice()
    {
        // Formats the amount to two decimals with a plus sign, so 2.5 becomes "+2.50元", and a user
        // who has not picked gets "+0.00元".
        return String.format("+%.2f元", curUserRpPrice());
    }

    public String getRedPacketSendPrice()
    {
        return String.format("-%.2f元", total_price);
    }

    /**
     * Gives 0 when the current user is not among the pickers.
     */
    public float curUserRpPrice()
    {
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.userId == UserInfo.getUserInfo().id)
                {
                    return user.price;
                }
            }
        }
        return 0;
    }

    private float totalGotPrice()
    {
        float price = 0;
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                price += user.price;
            }
        }
        return price;
    }

    // 领完总时间
    private int doneTotalSeconds()
    {
        // Keeps the latest pickup time and subtracts the creation time from it. For example,
        // createAt 1000 with a last gotAt of 1090 gives 90 seconds.
        long doneAt = 0;
        if (users != null)
        {
            for (RedPacketPickUser user : users)
            {
                if (user.gotAt > doneAt)
                {
                    doneAt = user.gotAt;
                }
            }
        }
        return (int) (doneAt - createAt);
    }

    /**
     * Type 1 packets report picked, expired or waiting, and the waiting text is worded for
     * whichever side is viewing. Other types report either the time it took to run out or a
     * progress count.
     */
    public String detailDes()
    {
        if (type == 1)
        {
            if (users != null && users.size() >= 1)
            {
                if (from == UserInfo.getUserInfo().id)
                {
                    return String.format("红包金额%s元，对方已领取", Common.formatPrice(total_price));
                }
                else
                {
                    return String.format("红包金额%s元，已领取", Common.formatPrice(total_price));
                }
            }
            else
            {
                if (isExpire)
                {
                    return String.format("红包金额%s元，已过期", Common.formatPrice(total_price));
                }
                else
                {
                    if (from == UserInfo.getUserInfo().id)
                    {
                        return String.format("红包金额%s元，等待对方领取", Common.formatPrice(total_price));
                    }
                    else
                    {
                        return String.format("红包金额%s元，等待领取", Common.formatPrice(total_price));
                    }
                }
            }
        }
        else
        {
            if (users != null && users.size() >= count)
            {
                // Every share has been taken, so the text shows how long after creation the last
                // pickup came.
                return String.format("%d个红包共%s元，%s被抢光", count, Common.formatPrice(total_price), DateHelper.timeFormattedForRp(doneTotalSeconds()));
            }
            else
            {
                // Null-safe picker count, used as the numerator of the progress text.
                int length = users != null ? users.size() : 0;
                if (isExpire)
                {
                    return String.format("该红包已过期。已领取%d/%d个，共%s/%s元", length, count, Common.formatPrice(totalGotPrice()), Common.formatPrice(total_price));

                }
                else
                {
                    // Only the sender's view includes the amounts picked so far, while other
                    // viewers see the count alone.
                    if (from == UserInfo.getUserInfo().id)
                    {
                        return String.format("已领取%d/%d个，共%s/%s元", length, count, Common.formatPrice(totalGotPrice()), Common.formatPrice(total_price));
                    }
                    else
                    {
                        return String.format("已领取%d/%d个", length, count);
                    }
                }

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
        dest.writeLong(this.chatId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeFloat(this.price);
        dest.writeFloat(this.total_price);
        dest.writeInt(this.count);
        dest.writeLong(this.from);
        dest.writeString(this.password);
        dest.writeLong(this.createAt);
        dest.writeByte(this.isExpire ? (byte) 1 : (byte) 0);
        dest.writeList(this.users);
    }

    public RedPacketInfo()
    {
    }

    protected RedPacketInfo(Parcel in)
    {
        this.redPacketId = in.readLong();
        this.chatId = in.readLong();
        this.type = in.readInt();
        this.title = in.readString();
        this.price = in.readFloat();
        this.total_price = in.readFloat();
        this.count = in.readInt();
        this.from = in.readLong();
        this.password = in.readString();
        this.createAt = in.readLong();
        this.isExpire = in.readByte() != 0;
        // A fresh list is created first because readList fills an existing list rather than
        // returning one.
        this.users = new ArrayList<>();
        // RedPacketPickUser's class loader lets readList recreate the picker objects that
        // writeList stored.
        in.readList(this.users, RedPacketPickUser.class.getClassLoader());
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>()
    {
        @Override
        public RedPacketInfo createFromParcel(Parcel source)
        {
            return new RedPacketInfo(source);
        }

        @Override
        public RedPacketInfo[] newArray(int size)
        {
            return new RedPacketInfo[size];
        }
    };
}
