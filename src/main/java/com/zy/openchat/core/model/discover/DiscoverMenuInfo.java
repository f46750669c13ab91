/*
 * Describes one discover menu entry by title, icon and url strings. It is parceled so that lists
 * of entries can travel inside DiscoverMenuSectionInfo.
 */
package com.zy.openchat.core.model.discover;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverMenuInfo implements Parcelable {
    public String title;

    public String icon;

    public String url;

    public DiscoverMenuInfo() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; reordering either side would
     * swap the fields.
     */
    protected DiscoverMenuInfo(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<DiscoverMenuInfo> CREATOR = new Parcelable.Creator<DiscoverMenuInfo>() {
        @Override
        public DiscoverMenuInfo createFromParcel(Parcel source) {
            return new DiscoverMenuInfo(source);
        }

        @Override
        public DiscoverMenuInfo[] newArray(int size) {
            return new DiscoverMenuInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.url);
    }


}
