/*
 * Marks a range of message text, given by offset and length, and attaches a TextEntityType that
 * says what the range refers to: a user mention, a topic or a remittance reference. The accessors
 * read through to the nested type and fall back to 0 or null when none is set. The entity crosses
 * a Parcel as length, offset, then type.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class TextEntity implements Parcelable {

    /**
     * Leaves type null, so userId, topic and remittanceId return their fallbacks until a type is
     * assigned.
     */
    public TextEntity(){

    }

    public TextEntity(int length, int offset, long userId) {
        this.length = length;
        this.offset = offset;
        this.type = new TextEntityType(userId);
    }

    /**
     * The string becomes the nested type's type name. The type's url stays null and its user_id
     * stays 0.
     */
    public TextEntity(int length, int offset, String topic) {
        this.length = length;
        this.offset = offset;

        TextEntityType entityType = new TextEntityType();
        entityType.type = topic;
        this.type = entityType;
    }

    public int length;
    public int offset;

    public TextEntityType type;

    public long userId(){
        if(type != null){
            return type.user_id;
        }

        return 0;
    }

    public String topic(){
        if(type != null){
            return type.url;
        }

        return null;
    }

    public long remittanceId(){
        if(type != null){
            return type.remittanceId;
        }

        return 0;
    }

    public int start(){
        return offset;
    }

    /**
     * Gives the exclusive end of the range. For example, offset 3 and length 5 give 8, which
     * covers characters 3 through 7.
     */
    public int end(){
        return offset + length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.length);
        dest.writeInt(this.offset);
        dest.writeParcelable(this.type, flags);
    }

    public void readFromParcel(Parcel source) {
        this.length = source.readInt();
        this.offset = source.readInt();
        this.type = source.readParcelable(TextEntityType.class.getClassLoader());
    }

    protected TextEntity(Parcel in) {
        this.length = in.readInt();
        this.offset = in.readInt();
        this.type = in.readParcelable(TextEntityType.class.getClassLoader());
    }

    public static final Parcelable.Creator<TextEntity> CREATOR = new Parcelable.Creator<TextEntity>() {
        @Override
        public TextEntity createFromParcel(Parcel source) {
            return new TextEntity(source);
        }

        @Override
        public TextEntity[] newArray(int size) {
            return new TextEntity[size];
        }
    };
}
