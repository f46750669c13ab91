/*
 * Links a user id and a chat id to the nickname that user has in that chat.
 */
package com.zy.openchat.core.model.group;

//群成员信息表
public class GroupUserInfo {
    public long userId;
    public long chatId;
    public String nickname;//群昵称
}
