/*
 * One visibility rule: rule picks a kind from the four constants, and days, users or counts
 * supplies the parameter that kind needs. It is sent through a Parcel as rule, days, the user list
 * and counts, in that fixed order.
 */
package com.zy.openchat.core.model.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

//单个规则
public class BlogRuleInfo implements Parcelable {
    //所有的都可见
    public static final int RULE_OF_ALL = 1;
    //指定的人可见
    public static final int RULE_OF_SPECIFIC_USER = 2;
    //最近几天可见
    public static final int RULE_OF_SPECIFIC_DATE = 3;
    //最近发布的条数
    public static final int RULE_OF_SPECIFIC_NUMBER = 4;

    /**
     * One of RULE_OF_ALL to RULE_OF_SPECIFIC_NUMBER (1 to 4). A new instance starts at 0, which
     * matches none of them.
     */
    public int rule;
    //代表多少天的数据
    public int days;
    //代表具体的用户
    public List<Long> users;
    //最近发布几条数据
    public int counts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rule);
        dest.writeInt(this.days);
        dest.writeList(this.users);
        dest.writeInt(this.counts);
    }

    public void readFromParcel(Parcel source) {
        this.rule = source.readInt();
        this.days = source.readInt();
        // A fresh list is allocated first because readList adds into an existing list rather than
        // creating one.
        this.users = new ArrayList<Long>();
        source.readList(this.users, Long.class.getClassLoader());
        this.counts = source.readInt();
    }

    public BlogRuleInfo() {
    }

    protected BlogRuleInfo(Parcel in) {
        this.rule = in.readInt();
        this.days = in.readInt();
        this.users = new ArrayList<Long>();
        in.readList(this.users, Long.class.getClassLoader());
        this.counts = in.readInt();
    }

    public static final Creator<BlogRuleInfo> CREATOR = new Creator<BlogRuleInfo>() {
        @Override
        public BlogRuleInfo createFromParcel(Parcel source) {
            return new BlogRuleInfo(source);
        }

        @Override
        public BlogRuleInfo[] newArray(int size) {
            return new BlogRuleInfo[size];
        }
    };
}
