/*
 * Holds the list of text entities for a message and carries it across Android Parcel boundaries. A
 * static factory builds a one-entity list that marks a name placed right after a leading string,
 * tagged with a remittance id.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TextInfo implements Parcelable {

    /**
     * Null on a TextInfo built with the no-argument constructor until it is assigned; the parcel
     * read paths always replace it with a fresh list.
     */
    public List<TextEntity> entities;

    /**
     * Gives the entity an offset equal to the length of showString and a length equal to the
     * length of nameWithoutAt, so it spans a name appended after showString: showString "Paid " (5
     * chars) with name "Ann" (3) yields offset 5, length 3. Both strings must be non-null.
     */
    public static TextInfo buildRemittedRemindTextInfo(long remittanceId, String showString, String nameWithoutAt) {
        TextInfo textInfo = new TextInfo();
        TextEntity textEntity = new TextEntity();
        textEntity.length = nameWithoutAt.length();
        textEntity.offset = showString.length();
        TextEntityType textEntityType = new TextEntityType();
        // Readers match this type string exactly, so it must stay character for character as
        // written.
        textEntityType.type = "textEntityTypeRemiitedRemindName";
        textEntityType.remittanceId = remittanceId;
        textEntity.type = textEntityType;
        List<TextEntity> textEntityList = new ArrayList<>();
        textEntityList.add(textEntity);
        textInfo.entities = textEntityList;
        return textInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's class, which is why both read paths pass the TextEntity
        // class loader.
        dest.writeList(this.entities);
    }

    public void readFromParcel(Parcel source) {
        this.entities = new ArrayList<TextEntity>();
        source.readList(this.entities, TextEntity.class.getClassLoader());
    }

    public TextInfo() {
    }

    protected TextInfo(Parcel in) {
        this.entities = new ArrayList<TextEntity>();
        in.readList(this.entities, TextEntity.class.getClassLoader());
    }

    public static final Creator<TextInfo> CREATOR = new Creator<TextInfo>() {
        @Override
        public TextInfo createFromParcel(Parcel source) {
            return new TextInfo(source);
        }

        @Override
        public TextInfo[] newArray(int size) {
            return new TextInfo[size];
        }
    };
}
