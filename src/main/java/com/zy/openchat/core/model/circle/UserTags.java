/*
 * Models a tag with a numeric id and a name (JSON key "title"), holding its members both as
 * UserInfo objects and as a list of their ids, and can travel through Gson or the Android Parcel.
 * isEqualName and isEqualUsers compare two tags field by field, and both copy methods move list
 * references rather than copying them, so a copy shares its member lists with its source.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;

public class UserTags implements Parcelable {
    public long id;
    @SerializedName("title")
    public String name;
    public ArrayList<UserInfo> userInfoLis;
    public ArrayList<Long> users;

    /**
     * writeToParcel and both Parcel readers leave this out, so a tag rebuilt from a Parcel starts
     * unchecked.
     */
    public boolean isChecked = false;//本地标记是否选中,不参与序列化

    /**
     * Reads the id, the name, the typed UserInfo list and then the id list, matching
     * writeToParcel; changing the order on one side only misreads every later field.
     */
    protected UserTags(Parcel in) {
        id = in.readLong();
        name = in.readString();
        userInfoLis = in.createTypedArrayList(UserInfo.CREATOR);
        users = new ArrayList<>();
        in.readList(users, Long.class.getClassLoader());
    }

    /**
     * Derives users from each member's id, so members with ids 5 and 9 give users [5, 9]; when
     * Common.isEmpty reports userInfoLis empty, users stays an empty list, and id is left at 0.
     */
    public UserTags(String name, ArrayList<UserInfo> userInfoLis) {
        this.name = name;
        this.userInfoLis = userInfoLis;
        users = new ArrayList<>();
        if (!Common.isEmpty(userInfoLis)) {
            for (UserInfo info : userInfoLis) {
                users.add(info.id);
            }
        }
    }

    public static final Creator<UserTags> CREATOR = new Creator<UserTags>() {
        @Override
        public UserTags createFromParcel(Parcel in) {
            return new UserTags(in);
        }

        @Override
        public UserTags[] newArray(int size) {
            return new UserTags[size];
        }
    };

    /**
     * Two empty lists count as equal and one empty list as unequal; otherwise the sizes must match
     * and each id here must occur in the other list. Order is ignored, so [3, 4] equals [4, 3],
     * and repeats are not counted, so [1, 1, 2] equals [1, 2, 2].
     */
    public boolean isEqualUsers(UserTags userTags) {
        if (userTags == null) return false;
        if (Common.isEmpty(users) && Common.isEmpty(userTags.users)) {
            return true;
        } else if (Common.isEmpty(users) || Common.isEmpty(userTags.users)) {
            return false;
        } else if (users.size() != userTags.users.size()) {
            return false;
        } else {
            for (long user : users) {
                boolean f = false;
                for (long userCompare : userTags.users) {
                    if (userCompare == user) {
                        f = true;
                        break;
                    }
                }
                if (!f) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A null name and an empty name count as the same value; otherwise the names must match
     * exactly, including case.
     */
    public boolean isEqualName(UserTags userTags) {
        if (userTags == null) return false;
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(userTags.name)) {
            return true;
        } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userTags.name)) {
            return false;
        } else {
            return name.equals(userTags.name);
        }
    }

    /**
     * Takes the other tag's name and both list references, leaves id and isChecked untouched, and
     * does nothing for a null argument.
     */
    public void copy(UserTags userTags) {
        if (userTags == null) return;
        this.name = userTags.name;
        this.userInfoLis = userTags.userInfoLis;
        this.users = userTags.users;
    }

    /**
     * The constructor builds a fresh users list from userInfoLis, but the next step replaces it
     * with this tag's own list, so the copy shares both lists; id carries over and isChecked
     * starts false.
     */
    public UserTags copy() {
        UserTags userTags = new UserTags(this.name, this.userInfoLis);
        userTags.users = this.users;
        userTags.id = this.id;
        userTags.isChecked = false;
        return userTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.userInfoLis);
        dest.writeList(this.users);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.name = source.readString();
        this.userInfoLis = source.createTypedArrayList(UserInfo.CREATOR);
        this.users = new ArrayList<Long>();
        source.readList(this.users, Long.class.getClassLoader());
    }
}
