/*
 * Carries one remittance record as Gson reads it and as Android passes it through a Parcel. Each
 * Gson field also accepts a capitalized alternate key on input, such as "ID" or "ChatID", while
 * output uses the primary name. Writing to a Parcel and both reading paths use one fixed field
 * order, status first and amount last, which differs from the declaration order. writeToParcel,
 * readFromParcel and the Parcel constructor must change together, or values land in the wrong
 * fields.
 */
package com.zy.openchat.core.model.remittance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RemittanceDetailInfo implements Parcelable {
    /**
     * 交易编号
     */
    @SerializedName(alternate = {"ID"}, value = "remittanceId")
    public long remittanceId;

    /**
     * 汇款对话
     */
    @SerializedName(alternate = {"ChatID"}, value = "chatId")
    public long chatId;

    /**
     * 付款人
     */
    @SerializedName(alternate = {"PayerUID"}, value = "payerUID")
    public long payerUID;

    /**
     * 收款人
     */
    @SerializedName(alternate = {"PayeeUID"}, value = "payeeUID")
    public long payeeUID;

    /**
     * 汇款金额
     */
    @SerializedName(alternate = {"Amount"}, value = "amount")
    public float amount;
    /**
     * 汇款说明
     */
    @SerializedName(alternate = {"Description"}, value = "description")
    public String description;

    /**
     * 汇款时间
     */
    @SerializedName(alternate = {"RemittedAt"}, value = "remittedAt")
    public long remittedAt;

    /**
     * 收款时间
     */
    @SerializedName(alternate = {"ReceivedAt"}, value = "receivedAt")
    public long receivedAt;

    /**
     * 退款时间
     */
    @SerializedName(alternate = {"RefundedAt"}, value = "refundedAt")
    public long refundedAt;

    /**
     * Has no SerializedName, so Gson matches only the key "status"; its codes are not defined in
     * this class.
     */
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: if a reader reads a long where an int was written, every
        // later value shifts.
        dest.writeInt(this.status);
        dest.writeLong(this.chatId);
        dest.writeLong(this.remittanceId);
        dest.writeLong(this.payerUID);
        dest.writeLong(this.payeeUID);
        dest.writeLong(this.remittedAt);
        dest.writeLong(this.receivedAt);
        dest.writeLong(this.refundedAt);
        dest.writeString(this.description);
        dest.writeFloat(this.amount);
    }

    /**
     * Refills this existing instance with the same read sequence as the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.chatId = source.readLong();
        this.remittanceId = source.readLong();
        this.payerUID = source.readLong();
        this.payeeUID = source.readLong();
        this.remittedAt = source.readLong();
        this.receivedAt = source.readLong();
        this.refundedAt = source.readLong();
        this.description = source.readString();
        this.amount = source.readFloat();
    }

    public RemittanceDetailInfo() {
    }

    protected RemittanceDetailInfo(Parcel in) {
        this.status = in.readInt();
        this.chatId = in.readLong();
        this.remittanceId = in.readLong();
        this.payerUID = in.readLong();
        this.payeeUID = in.readLong();
        this.remittedAt = in.readLong();
        this.receivedAt = in.readLong();
        this.refundedAt = in.readLong();
        this.description = in.readString();
        this.amount = in.readFloat();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<RemittanceDetailInfo> CREATOR = new Parcelable.Creator<RemittanceDetailInfo>() {
        @Override
        public RemittanceDetailInfo createFromParcel(Parcel source) {
            return new RemittanceDetailInfo(source);
        }

        @Override
        public RemittanceDetailInfo[] newArray(int size) {
            return new RemittanceDetailInfo[size];
        }
    };
}
