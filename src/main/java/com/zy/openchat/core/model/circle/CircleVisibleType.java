/*
 * Describes which posts a feed request asks for, as a "@type" string with an optional topic or
 * user id. With no topic, tab 0 selects public, 1 selects follow, and any other value selects
 * friend. A non-empty topic selects topic mode and stores tab plus one, so tab 0 with a topic
 * becomes 1.
 */
package com.zy.openchat.core.model.circle;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CircleVisibleType {
    // visibleTypePublic: 所有人可见
    // visibleTypeFollow: 关注可见
    // visibleTypeFriend: 好友可见
    // visibleTypeUser: 指定个体可见
    // visibleTypeTopic: 指定topic可见
    @SerializedName("@type")
    public String type;
    public String topic;
    public long user_id;
    //topic 模式下的 tab,为传入值加 1
    public int tab;

    public CircleVisibleType(int tab, String topic) {
        if(TextUtils.isEmpty(topic)){
            switch (tab){
                case 0:type="visibleTypePublic";break;
                case 1:type="visibleTypeFollow";break;
                default:type="visibleTypeFriend";break;
            }
        }else {
            type="visibleTypeTopic";
            this.tab=tab+1;
            this.topic=topic;
        }

    }

    public CircleVisibleType(long user_id) {
        type="visibleTypeUser";
        this.user_id=user_id;
    }


}
