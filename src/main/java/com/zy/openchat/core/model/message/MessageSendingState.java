/*
 * Describes a message's sending state. The @type JSON key gives the state name, along with an
 * error code and error text. sendState maps that name onto the manager's send-state enum. The
 * object round-trips through a Parcel in the order state, error code, error message.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.manager.TelegramManager;

public class MessageSendingState implements Parcelable {

    public MessageSendingState() {
    }

    @SerializedName("@type")
    public String state;
    public int error_code;
    public String error_message;

    /**
     * Only the exact name messageSendingStatePending maps to Pending. Every other value, including
     * null, is reported as Fail.
     */
    public TelegramManager.MessageSendState sendState(){
        if("messageSendingStatePending".equals(state)){
            return TelegramManager.MessageSendState.MessageSendState_Pending;
        }else {
            return TelegramManager.MessageSendState.MessageSendState_Fail;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.state);
        dest.writeInt(this.error_code);
        dest.writeString(this.error_message);
    }

    protected MessageSendingState(Parcel in) {
        this.state = in.readString();
        this.error_code = in.readInt();
        this.error_message = in.readString();
    }

    public static final Parcelable.Creator<MessageSendingState> CREATOR = new Parcelable.Creator<MessageSendingState>() {
        @Override
        public MessageSendingState createFromParcel(Parcel source) {
            return new MessageSendingState(source);
        }

        @Override
        public MessageSendingState[] newArray(int size) {
            return new MessageSendingState[size];
        }
    };
}
