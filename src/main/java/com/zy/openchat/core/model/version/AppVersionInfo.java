/*
 * Carries an app version's number, name and download URL, and turns them into an Android Parcel
 * and back through CREATOR.
 */
package com.zy.openchat.core.model.version;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersionInfo implements Parcelable {
    public int versionCode;
    public String version;
    public String downloadUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them back. Reordering
        // only one side would shift every value into the wrong field.
        dest.writeInt(this.versionCode);
        dest.writeString(this.version);
        dest.writeString(this.downloadUrl);
    }

    public AppVersionInfo() {
    }

    protected AppVersionInfo(Parcel in) {
        this.versionCode = in.readInt();
        this.version = in.readString();
        this.downloadUrl = in.readString();
    }

    public static final Parcelable.Creator<AppVersionInfo> CREATOR = new Parcelable.Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel source) {
            return new AppVersionInfo(source);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };
}
