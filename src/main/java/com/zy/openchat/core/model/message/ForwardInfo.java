/*
 * A forward target holding either a chat or a user, with the other left null; isSelect starts
 * true.
 */
package com.zy.openchat.core.model.message;

import com.zy.openchat.core.model.user.UserInfo;

public class ForwardInfo {

    public ChatInfo chatInfo;
    public UserInfo userInfo;
    public boolean isSelect = true;

    public ForwardInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ForwardInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
