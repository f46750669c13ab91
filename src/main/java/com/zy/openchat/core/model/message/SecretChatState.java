/*
 * Holds a secret chat's state name from the @type JSON key. It answers whether the chat is closed
 * or ready by exact string match, and crosses a Parcel as that single string.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SecretChatState implements Parcelable {

    /**
     * These are the state names matched against type. Matching is exact and case-sensitive.
     */
    private final String CLOSED = "secretChatStateClosed";
    private final String PENDING = "secretChatStatePending";
    private final String READY = "secretChatStateReady";

    public SecretChatState() {
    }

    @SerializedName("@type")
    public String type;

    protected SecretChatState(Parcel in) {
        this.type = in.readString();
    }

    /**
     * A null or unknown state name returns false here and in isReady.
     */
    public boolean isClosed(){
        return CLOSED.equals(type);
    }

    public boolean isReady(){
        return READY.equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
    }

    public static final Parcelable.Creator<SecretChatState> CREATOR = new Parcelable.Creator<SecretChatState>() {
        @Override
        public SecretChatState createFromParcel(Parcel source) {
            return new SecretChatState(source);
        }

        @Override
        public SecretChatState[] newArray(int size) {
            return new SecretChatState[size];
        }
    };
}
