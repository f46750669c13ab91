/*
 * Holds a reply keyboard as rows of inline buttons, typed by the @type JSON key, and offers a
 * flattened view of all the buttons. Only type and rows cross a Parcel; the flattened list is
 * rebuilt on demand.
 */
package com.zy.openchat.core.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

public class ReplyMarkupInfo implements Parcelable {

    public ReplyMarkupInfo(String type, List<List<InlineKeyboardButton>> rows) {
        this.type = type;
        this.rows = rows;
    }

    @SerializedName("@type")
    public String type;

    public List<List<InlineKeyboardButton>> rows;

    public List<InlineKeyboardButton> temp;

    /**
     * Builds the flat list once and caches it in temp, so changes to rows after the first call do
     * not show up. Rows [[a, b], [c]] give [a, b, c]. Null or empty rows, and empty row lists, add
     * nothing.
     */
    public List<InlineKeyboardButton> getTemp() {
        if(temp != null)
            return temp;

        temp = new ArrayList<>();
        if(!Common.isEmpty(rows)){
            for (List<InlineKeyboardButton> row : rows){
                if(!Common.isEmpty(row))
                    temp.addAll(row);
            }
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeList(this.rows);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.rows = new ArrayList<List<InlineKeyboardButton>>();
        // This class's loader is used to recreate the nested row lists and the
        // InlineKeyboardButton elements inside them.
        source.readList(this.rows, getClass().getClassLoader());
    }

    protected ReplyMarkupInfo(Parcel in) {
        this.type = in.readString();
        this.rows = new ArrayList<List<InlineKeyboardButton>>();
        in.readList(this.rows, getClass().getClassLoader());
    }

    public static final Parcelable.Creator<ReplyMarkupInfo> CREATOR = new Parcelable.Creator<ReplyMarkupInfo>() {
        @Override
        public ReplyMarkupInfo createFromParcel(Parcel source) {
            return new ReplyMarkupInfo(source);
        }

        @Override
        public ReplyMarkupInfo[] newArray(int size) {
            return new ReplyMarkupInfo[size];
        }
    };
}
