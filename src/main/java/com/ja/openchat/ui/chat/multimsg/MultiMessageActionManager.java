package com.ja.openchat.ui.chat.multimsg;

import com.zy.openchat.core.model.message.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 多选消息后底部的操作按钮
 */
public class MultiMessageActionManager {
    private static MultiMessageActionManager instance;

    private MultiMessageActionManager() {
    }

    public static synchronized MultiMessageActionManager getInstance() {
        if (instance == null) {
            instance = new MultiMessageActionManager();
        }
        return instance;
    }

    /**
     * New action objects on every call, since each is bound to one fragment and conversation.
     * Actions whose filter returns true are left out; the rest are ordered by priority, lowest
     * first.
     */
    public List<MultiMessageAction> getConversationActions(ChatInfo conversation) {
        List<MultiMessageAction> actions = new ArrayList<>();
        for (MultiMessageAction action : Arrays.asList(new ForwardMessageAction(), new CollectMessageAction(),
                new RevokeMessageAction(), new DeleteMultiMessageAction())) {
            if (!action.filter(conversation)) {
                actions.add(action);
            }
        }
        Collections.sort(actions, Comparator.comparingInt(MultiMessageAction::priority));
        return actions;
    }
}
