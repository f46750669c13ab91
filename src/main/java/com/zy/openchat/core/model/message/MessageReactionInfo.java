/*
 * Groups a message's reactions with its chat and message ids.
 */
package com.zy.openchat.core.model.message;

import java.util.List;

public class MessageReactionInfo {
    public int type;
    public long chatId;
    public long messageId;
    public List<MessageReaction> reactionList;

    /**
     * For type 2 the stored id is converted by ChatInfo.toLocalChatId. Any other type returns
     * chatId unchanged.
     */
    public long getChatId(){
        if (type == 2){
            return ChatInfo.toLocalChatId(chatId);
        }
        return chatId;
    }
}
