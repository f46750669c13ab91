/*
 * Describes one extra tab menu entry (title, url, icon, status), kept as Gson JSON under the
 * "tabExMenu" key of the "config" preferences and also able to travel through the Android Parcel.
 * Saving compares the new entry with the stored one and posts EUser_Tab_Ex_Menu_Changed with a
 * null payload on the default EventBus. It posts only when the entry gains or loses validity, or
 * when a valid entry's fields change.
 */
package com.zy.openchat.core.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TabExMenuInfo implements Parcelable {
    public String title;
    public String url;
    public String icon;
    public String status;

    public TabExMenuInfo() {
    }

    protected TabExMenuInfo(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
        this.status = in.readString();
    }

    /**
     * Valid means title, url and icon are all non-empty; status plays no part, so an entry whose
     * status is null can still be valid.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(title) && !StringUtils.isEmpty(url) && !StringUtils.isEmpty(icon);
    }

    public static final Creator<TabExMenuInfo> CREATOR = new Creator<TabExMenuInfo>() {
        @Override
        public TabExMenuInfo createFromParcel(Parcel in) {
            return new TabExMenuInfo(in);
        }

        @Override
        public TabExMenuInfo[] newArray(int size) {
            return new TabExMenuInfo[size];
        }
    };

    /**
     * Returns null when nothing has been saved; a parse error from Gson is not caught here.
     */
    public static TabExMenuInfo getTabExMenuInfo() {
        SharedPreferences preferences = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE);
        String config = preferences.getString("tabExMenu", null);
        if (config != null) {
            Gson gson = new Gson();
            return gson.fromJson(config, TabExMenuInfo.class);
        }

        return null;
    }

    public static void saveTabExMenuInfo(TabExMenuInfo tabExMenuInfo) {
        if (tabExMenuInfo == null) return;

        // The old value must be read before the write below, because apply updates the in-memory
        // preferences at once; a later read would return the new entry and hide any change.
        TabExMenuInfo oldTabExMenuInfo = getTabExMenuInfo();

        Gson gson = new Gson();
        String config = gson.toJson(tabExMenuInfo);
        SharedPreferences.Editor editor = App.getInstanse().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("tabExMenu", config);
        editor.apply();

        if (oldTabExMenuInfo == null) {
            if (tabExMenuInfo.isValid()) {
                EventBus.getDefault().post(
                        TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Tab_Ex_Menu_Changed, null)
                );
            }
        } else {
            // A change in validity and the both-valid field comparison cannot both apply, so one
            // save posts at most one event. An invalid entry that replaces another invalid entry
            // posts none.
            if (tabExMenuInfo.isValid() != oldTabExMenuInfo.isValid()) {
                EventBus.getDefault().post(
                        TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Tab_Ex_Menu_Changed, null)
                );
            }

            // When both entries are valid, their title, url and icon are all non-null, so the
            // equals calls below cannot meet a null receiver.
            if (tabExMenuInfo.isValid() && oldTabExMenuInfo.isValid()) {
                // status is not part of isValid(), so it may be null
                if (
                        !tabExMenuInfo.title.equals(oldTabExMenuInfo.title) ||
                                !tabExMenuInfo.url.equals(oldTabExMenuInfo.url) ||
                                !tabExMenuInfo.icon.equals(oldTabExMenuInfo.icon) ||
                                !StringUtils.equals(tabExMenuInfo.status, oldTabExMenuInfo.status)
                ) {
                    EventBus.getDefault().post(
                            TgEvent.event(TelegramManager.EUser_TgEvent.EUser_Tab_Ex_Menu_Changed, null)
                    );
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.status);
    }
}
