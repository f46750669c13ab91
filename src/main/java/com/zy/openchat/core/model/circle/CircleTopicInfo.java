/*
 * One topic with id, name and ranking, sent through a Parcel in that order. The public constructor
 * sets only id and name, so ranking starts at 0; the Parcel constructor restores all three fields.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

//单独个新建的topic
public class CircleTopicInfo implements Parcelable {
    public long id;
    public String name;
    public int ranking;

    public CircleTopicInfo(long id,String text) {
        this.id=id;
        this.name=text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.ranking);
    }

    /**
     * Refills the object in place, and must read in the same order writeToParcel writes: id, name,
     * ranking.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.name = source.readString();
        this.ranking = source.readInt();
    }

    protected CircleTopicInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.ranking = in.readInt();
    }

    public static final Creator<CircleTopicInfo> CREATOR = new Creator<CircleTopicInfo>() {
        @Override
        public CircleTopicInfo createFromParcel(Parcel source) {
            return new CircleTopicInfo(source);
        }

        @Override
        public CircleTopicInfo[] newArray(int size) {
            return new CircleTopicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
