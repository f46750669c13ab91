/*
 * Groups discover menu entries under a section title and stores the whole section list as JSON in
 * the private "discover" shared preferences, under the key "menus". saveDiscoverMenus serialises
 * the list with Gson and getDiscoverMenus parses the same string back, so the two must agree on
 * the format. The object also parcels its title and typed entry list.
 */
package com.zy.openchat.core.model.discover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zy.openchat.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverMenuSectionInfo implements Parcelable {
    public String title;

    public List<DiscoverMenuInfo> menus;

    public DiscoverMenuSectionInfo() {
    }

    protected DiscoverMenuSectionInfo(Parcel in) {
        this.title = in.readString();
        // Rebuilds the entries with DiscoverMenuInfo.CREATOR, matching writeTypedList in
        // writeToParcel.
        this.menus = in.createTypedArrayList(DiscoverMenuInfo.CREATOR);
    }

    public static final Parcelable.Creator<DiscoverMenuSectionInfo> CREATOR = new Parcelable.Creator<DiscoverMenuSectionInfo>() {
        @Override
        public DiscoverMenuSectionInfo createFromParcel(Parcel source) {
            return new DiscoverMenuSectionInfo(source);
        }

        @Override
        public DiscoverMenuSectionInfo[] newArray(int size) {
            return new DiscoverMenuSectionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.menus);
    }


    /**
     * Returns null when nothing has been saved yet. Otherwise it returns a fresh, modifiable
     * ArrayList, because Arrays.asList alone would give a fixed-size list.
     */
    public static List<DiscoverMenuSectionInfo> getDiscoverMenus() {

        String menus_str = App.getInstanse().getSharedPreferences("discover", Context.MODE_PRIVATE).getString("menus", null);

        if (menus_str != null) {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(menus_str, DiscoverMenuSectionInfo[].class)));
        }

        return null;

    }

    public static void saveDiscoverMenus(List<DiscoverMenuSectionInfo> menus) {

        // A null list is ignored and any stored menus stay untouched; an empty list is still
        // saved, as "[]".
        if (menus == null) {
            return;
        }

        String json = new Gson().toJson(menus);

        SharedPreferences preferences = App.getInstanse().getSharedPreferences("discover", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("menus", json);

        // apply() commits to memory at once and writes to disk in the background, so an immediate
        // read already sees the new value.
        editor.apply();
    }

}
