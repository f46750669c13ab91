/*
 * Turns a chosen visibility option and the picked users, groups and tags into a Gson payload whose
 * "@type" names the kind of visibility and whose lists hold only ids.
 */
package com.zy.openchat.core.model.circle;

import com.google.gson.annotations.SerializedName;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;

public class VisibleTypeInfo {

    //visibleTypePublic
    //visibleTypeFriend
    //visibleTypePrivate
    //visibleTypeAllow
    //visibleTypeNotAllow
    @SerializedName("@type")
    public String type;

    public List<Long> users;
    public List<Long> tags;
    public List<Long> groups;

    public VisibleTypeInfo(int chooseWhoLookType, ArrayList<UserInfo> chooseUsers, ArrayList<ChatInfo> groupInfos, ArrayList<UserTags> chooseTags) {
        // Options 0 to 2 set only the type and leave all three lists null; a value outside 0 to 4
        // matches no case and leaves the type null as well.
        switch (chooseWhoLookType) {

            case 0:
                type = "visibleTypePublic";
                break;
            case 1:
                type = "visibleTypeFriend";
                break;
            case 2:
                type = "visibleTypePrivate";
                break;
            case 3:
            case 4:
                type = chooseWhoLookType == 3 ? "visibleTypeAllow" : "visibleTypeNotAllow";

                // Each list is built only when its input is non-empty, so option 3 with two users
                // and no tags or groups gives users two ids, while tags and groups stay null.
                if (!Common.isEmpty(chooseUsers)) {
                    users = new ArrayList<>();
                    for (UserInfo userInfo : chooseUsers) {
                        users.add(userInfo.id);
                    }
                }
                if (!Common.isEmpty(chooseTags)) {
                    tags = new ArrayList<>();
                    for (UserTags userInfo : chooseTags) {
                        tags.add(userInfo.id);
                    }
                }
                if (!Common.isEmpty(groupInfos)) {
                    groups = new ArrayList<>();
                    for (ChatInfo userInfo : groupInfos) {
                        groups.add(userInfo.id);
                    }
                }
                break;
        }
    }

}
