/*
 * Builds the notice text shown when a user is removed from a group chat for sending sensitive
 * words.
 */
package com.zy.openchat.core.model.message;

import com.zy.openchat.core.model.user.UserInfo;

public class KickUserInfo {

    public long UID;

    public String displayDesc(){
        UserInfo userInfo = UserInfo.getUserInfo(UID);
        String name ;
        // If the user is not known locally, the notice uses the raw numeric UID where the display
        // name would go.
        if(userInfo != null)
            name = userInfo.displayName();
        else
            name = String.valueOf(UID);
        return String.format( "%s 发送敏感词被移出群聊", name);
    }

}
