/*
 * Describes one bulk send to a list of users together with the message to send. Its id is taken
 * from GroupSendManager at construction. It reports the recipient count and the joined display
 * names. It can also present itself as a ChatInfo whose type is CHAT_TYPE_FOR_GROUP_SEND and whose
 * id is this send id.
 */
package com.zy.openchat.core.model.group;

import com.ja.openchat.ui.chat.group.GroupSendManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatType;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupSendInfo implements Serializable {

    public ArrayList<Long> userIds;
    public LocalMessageInfo  messageInfo;
    public long       id;

    public GroupSendInfo(ArrayList<Long> userIds) {
        this.userIds = userIds;

        id = GroupSendManager.getInstance().createGroupSendId();
    }

    public int groupNumber() {
        return Common.isEmpty(userIds) ? 0 : userIds.size();
    }

    public String userNames() {
        if (Common.isEmpty(userIds)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Users without a UserInfo are skipped, and each found name is followed by a separator.
        // For names A and B the builder holds A、B、, and the final substring drops the trailing
        // separator to give A、B.
        for (Long userId : userIds) {
            UserInfo userInfo = UserInfo.getUserInfo(userId);
            if (userInfo != null) {
                builder.append(userInfo.displayName()).append("、");
            }
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString();
    }

    public static final String CHAT_TYPE_FOR_GROUP_SEND = "chatTypeGroupSend";

    public ChatInfo buildChat() {
        ChatInfo chat = new ChatInfo();
        chat.id = id;
        ChatType type = new ChatType();
        type.type = CHAT_TYPE_FOR_GROUP_SEND;
        chat.type = type;
        chat.title = "群发";
        chat.group_uers = userIds;
        return chat;
    }

    public boolean isEmpty() {
        return Common.isEmpty(this.userIds);
    }
}
