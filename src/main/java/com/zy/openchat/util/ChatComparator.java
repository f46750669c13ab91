package com.zy.openchat.util;

import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.Comparator;

public class ChatComparator implements Comparator<ChatInfo> {
    // Order: unread chats, chat 777000, pinned chats, secret chats, then newest first
    @Override
    public int compare(ChatInfo ct1, ChatInfo ct2) {
        // Each term is 1 or 0, so res is -1, 0 or 1. Callers rely only on the sign of the returned
        // values, such as 7 or -2.
        int res = (ct1.unread_count > 0 ? 1 : 0) - (ct2.unread_count > 0 ? 1 : 0);
        if (res != 0) {
            return res > 0 ? -1 : 7;
        }
        if (ct1.unread_count > 0 && ct2.unread_count > 0) {
            // When both chats are unread, the more recent modifyDate sorts first.
            return Long.compare(ct2.modifyDate(), ct1.modifyDate()) > 0 ? 6 : -2;
        }

        // This rule is reached only when neither chat is unread.
        res = (ct1.id == TelegramManager.TG_USERID_SYSTEM_NOTICE ? 1 : 0) - (ct2.id == TelegramManager.TG_USERID_SYSTEM_NOTICE ? 1 : 0);
        if (res != 0) {
            return res > 0 ? -3 : 5;
        }
        res = (ct1.is_pinned ? 1 : 0) - (ct2.is_pinned ? 1 : 0);
        if (res != 0) {
            return res > 0 ? -4 : 4;
        }
        res = (ct1.isSecretChat() ? 1 : 0) - (ct2.isSecretChat() ? 1 : 0);
        if (res != 0) {
            return res > 0 ? -5 : 3;
        }
        // Equal modifyDate is the only path that returns 0.
        if (Long.compare(ct2.modifyDate(), ct1.modifyDate()) > 0) {
            return 2;
        } else if (ct2.modifyDate() < ct1.modifyDate()) {
            return -6;
        }
        return 0;
    }
}
