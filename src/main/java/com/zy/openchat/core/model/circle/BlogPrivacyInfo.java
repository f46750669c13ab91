/*
 * Pairs a privacy setting kind, one of the four key constants, with a list of rules, and can be
 * sent through a Parcel. build creates a setting that already holds one default rule, so getRule
 * on such an object returns that rule rather than null.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

public class BlogPrivacyInfo implements Parcelable {
    //不让他看我
    public static final int DONT_LOOK_ME = 1;
    //我不看他
    public static final int ME_DONT_LOOK = 2;
    //好友可以看我的范围
    public static final int FRIEND_LOOK_ME_SCOPE = 3;
    //陌生人可以看我的范围
    public static final int STRANGER_LOOK_ME_SCOPE = 4;

    /**
     * Expected to be one of DONT_LOOK_ME through STRANGER_LOOK_ME_SCOPE (1 to 4). Nothing here
     * checks the value.
     */
    public int key;
    public List<BlogRuleInfo> rules;

    /**
     * Only the first rule is used, and any further entries are ignored. Returns null when
     * Common.isEmpty reports the list as empty.
     */
    public BlogRuleInfo getRule() {
        if (Common.isEmpty(rules))
            return null;

        return rules.get(0);
    }

    public static BlogPrivacyInfo build(int key) {
        BlogPrivacyInfo privacyInfo = new BlogPrivacyInfo();
        privacyInfo.key = key;
        List<BlogRuleInfo> list = new ArrayList<>();
        // A fresh BlogRuleInfo has rule, days and counts at 0 and users null, so callers fill in
        // its fields afterwards.
        list.add(new BlogRuleInfo());
        privacyInfo.rules = list;
        return privacyInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.key);
        // writeTypedList writes each element through its own writeToParcel, and the readers
        // rebuild each element through BlogRuleInfo.CREATOR.
        dest.writeTypedList(this.rules);
    }

    public void readFromParcel(Parcel source) {
        this.key = source.readInt();
        this.rules = source.createTypedArrayList(BlogRuleInfo.CREATOR);
    }

    public BlogPrivacyInfo() {
    }

    protected BlogPrivacyInfo(Parcel in) {
        this.key = in.readInt();
        this.rules = in.createTypedArrayList(BlogRuleInfo.CREATOR);
    }

    public static final Creator<BlogPrivacyInfo> CREATOR = new Creator<BlogPrivacyInfo>() {
        @Override
        public BlogPrivacyInfo createFromParcel(Parcel source) {
            return new BlogPrivacyInfo(source);
        }

        @Override
        public BlogPrivacyInfo[] newArray(int size) {
            return new BlogPrivacyInfo[size];
        }
    };
}
