// Stand-in for the citypickerview library's bean (com.lljjcoder.bean), which no registry serves: a
// province picked in CountryPickFragment, handed back in the result Intent.
package com.lljjcoder.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProvinceBean implements Parcelable {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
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
        dest.writeString(name);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel in) {
            return new ProvinceBean(in.readString());
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
