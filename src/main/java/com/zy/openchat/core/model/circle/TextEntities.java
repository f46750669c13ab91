/*
 * Wraps a list of TextEntity under a "@type" tag that defaults to "entities", in a form that both
 * Gson and the Android Parcel can carry. The Parcel constructor and readFromParcel read the type
 * and then the list, the same order writeToParcel writes them, and both set entities to a new
 * non-null list. The no-argument constructor leaves entities null.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.message.TextEntity;

import java.util.ArrayList;
import java.util.List;

public class TextEntities implements Parcelable {
    @SerializedName("@type")
    public String type = "entities";

    public List<TextEntity> entities;

    public TextEntities() {
    }

    protected TextEntities(Parcel in) {
        type = in.readString();
        entities = new ArrayList<>();
        in.readList(entities, TextEntity.class.getClassLoader());
    }

    /**
     * The field initializer still runs, so type stays "entities"; the given list reference is
     * stored as passed.
     */
    public TextEntities(List<TextEntity> entities) {
        this.entities = entities;
    }

    public static final Creator<TextEntities> CREATOR = new Creator<TextEntities>() {
        @Override
        public TextEntities createFromParcel(Parcel in) {
            return new TextEntities(in);
        }

        @Override
        public TextEntities[] newArray(int size) {
            return new TextEntities[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeList(this.entities);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();

        this.entities = new ArrayList<TextEntity>();
        source.readList(this.entities, TextEntity.class.getClassLoader());
    }
}
