/*
 * Describes a secret chat: its id, the other user, its state, its direction, ttl and layer.
 * isClosed and isReady delegate to the nested SecretChatState. The whole object crosses an Android
 * Parcel.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretChatInfo implements Parcelable {

    public SecretChatInfo() {
    }

    public long id;
    public SecretChatState state;
    public long user_id;
    public boolean is_outbound;
    public long ttl;
    public String layer;

    /**
     * A missing state counts as neither closed nor ready, so both checks return false until a
     * state is set.
     */
    public boolean isClosed(){
        if(state == null)
            return false;

        return state.isClosed();
    }

    public boolean isReady(){
        if(state == null)
            return false;

        return state.isReady();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is id, user_id, state, is_outbound, ttl, layer, which differs from the
        // order the fields are declared in. Both readers follow this write order, not the
        // declarations.
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeParcelable(this.state, flags);
        // The flag is stored as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(is_outbound ? (byte) 1 : (byte) 0);
        dest.writeLong(this.ttl);
        dest.writeString(this.layer);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.user_id = source.readLong();
        this.state = source.readParcelable(SecretChatState.class.getClassLoader());
        this.is_outbound = source.readByte() != 0;
        this.ttl = source.readLong();
        this.layer = source.readString();
    }

    protected SecretChatInfo(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.state = in.readParcelable(SecretChatState.class.getClassLoader());
        this.is_outbound = in.readByte() != 0;
        this.ttl = in.readLong();
        this.layer = in.readString();
    }

    public static final Parcelable.Creator<SecretChatInfo> CREATOR = new Parcelable.Creator<SecretChatInfo>() {
        @Override
        public SecretChatInfo createFromParcel(Parcel source) {
            return new SecretChatInfo(source);
        }

        @Override
        public SecretChatInfo[] newArray(int size) {
            return new SecretChatInfo[size];
        }
    };
}
