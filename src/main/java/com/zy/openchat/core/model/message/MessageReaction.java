/*
 * Tracks one reaction on a message and the most recent users who gave it, up to ten ids. Equality
 * and hashing use only reactionId, so lists and sets treat two reactions with the same id as one,
 * whatever their user.
 */
package com.zy.openchat.core.model.message;

import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageReaction {
    public MessageReaction(long userId, int reactionId) {
        this.userId = userId;
        this.reactionId = reactionId;
    }

    public int reactionId;
    public long userId;

    public List<Long> userIds;

    /**
     * The first id goes into a new list. After that, newly seen users go to the front, an id
     * already present is ignored, and once ten ids are held new ones are dropped.
     */
    public void appendUserId(long userId){
        if(userIds == null) {
            userIds = new ArrayList<>();
            userIds.add(userId);
        }else{
            if(!userIds.contains(userId)) {
                if(userIds.size() >= 10)
                    return;

                userIds.add(0, userId);
            }
        }
    }

    /**
     * The long is boxed, so List.remove(Object) removes the matching id, not the element at that
     * index.
     */
    public void removeUserId(long userId){
        if(!Common.isEmpty(userIds) && userIds.contains(userId)){
            userIds.remove(userId);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageReaction reaction = (MessageReaction) o;
        return reactionId == reaction.reactionId;
    }


    @Override
    public int hashCode() {
        return Objects.hash(reactionId);
    }
}
