// Stand-in for the citypickerview library's bean (com.lljjcoder.bean), which no registry serves: a
// city picked in CountryPickFragment, with its administrative division code as id.
package com.lljjcoder.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in.readString(), in.readString());
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
