/*
 * Holds the inputs and identifiers of a remittance request, which is passed between components
 * through a Parcel. The parcel carries eight fields in the order chatId, description, amount,
 * password, type, payee, payer, remittanceId. writeToParcel, readFromParcel and the Parcel
 * constructor must keep that same order.
 */
package com.zy.openchat.core.model.remittance;

import android.os.Parcel;
import android.os.Parcelable;

public class RemittanceInfo implements Parcelable {
    /**
     * 汇款对话
     */
    public long chatId;
    /**
     * 汇款金额
     */
    public float amount;
    /**
     * 汇款说明
     */
    public String description;
    /**
     * 支付密码
     */
    public String password;

    /**
     * Its values are not defined here; it is parceled as an int right after password.
     */
    public int type;
    /**
     * 收款人
     */
    public long payee;
    /**
     * 付款人
     */
    public long payer;

    /**
     * 交易编号
     */
    public long remittanceId;

    /**
     * Not written to the Parcel, so an instance built through CREATOR has detail null, and
     * readFromParcel leaves it unchanged.
     */
    public RemittanceDetailInfo detail;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.chatId);
        dest.writeString(this.description);
        dest.writeFloat(this.amount);
        // password and description may be null, because writeString and readString carry null
        // through.
        dest.writeString(this.password);
        dest.writeInt(this.type);
        dest.writeLong(this.payee);
        dest.writeLong(this.payer);
        dest.writeLong(this.remittanceId);
    }

    public void readFromParcel(Parcel source) {
        this.chatId = source.readLong();
        this.description = source.readString();
        this.amount = source.readFloat();
        this.password = source.readString();
        this.type = source.readInt();
        this.payee = source.readLong();
        this.payer = source.readLong();
        this.remittanceId = source.readLong();
    }

    public RemittanceInfo() {
    }

    protected RemittanceInfo(Parcel in) {
        this.chatId = in.readLong();
        this.description = in.readString();
        this.amount = in.readFloat();
        this.password = in.readString();
        this.type = in.readInt();
        this.payee = in.readLong();
        this.payer = in.readLong();
        this.remittanceId = in.readLong();
    }

    public static final Parcelable.Creator<RemittanceInfo> CREATOR = new Parcelable.Creator<RemittanceInfo>() {
        @Override
        public RemittanceInfo createFromParcel(Parcel source) {
            return new RemittanceInfo(source);
        }

        @Override
        public RemittanceInfo[] newArray(int size) {
            return new RemittanceInfo[size];
        }
    };
}
