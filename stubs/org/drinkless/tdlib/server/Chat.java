package org.drinkless.tdlib.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A conversation of the chat-server stand-in: a private chat (its id, as each side sees it, is the
 * other user's id), a secret chat or a supergroup (id -100 followed by the supergroup id).
 */
public final class Chat {
    public static final String PRIVATE = "private", SECRET = "secret", SUPERGROUP = "supergroup";

    public final long id;
    public final String kind;
    /** The two sides of a private or secret chat; a started it. */
    public final long a, b;
    public long supergroupId, secretId, photo, pinned, created;
    public String title = "", description = "", inviteLink = "", username = "";
    /** A secret chat is ready once the invited side has a device online; until then it waits. */
    public boolean closed, ready;
    public JsonObject permissions;
    /** The operator's extra group rules (banWhisper, banSendWebLink, ...) and its filtered words. */
    public JsonObject rightex = new JsonObject();
    public final List<String> keywords = new ArrayList<>();
    public final Map<Long, Member> members = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    final Map<Long, View> views = new HashMap<>();
    long temp;

    /** A member of a supergroup; status is the protocol's chatMemberStatus object. */
    public static final class Member {
        public final long userId, inviter, joined;
        public JsonObject status;
        public String nickname = "";

        Member(long userId, long inviter, long joined, JsonObject status) {
            this.userId = userId;
            this.inviter = inviter;
            this.joined = joined;
            this.status = status;
        }

        public String type() {
            return status.get("@type").getAsString();
        }
    }

    /** One user's side of the chat: place in the chat list, mute and read marks. */
    static final class View {
        boolean inList = true, pinned, muted;
        long readInbox, cleared;
    }

    Chat(long id, String kind, long a, long b, long created) {
        this.id = id;
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.created = created;
    }

    /** The chat's id as the given user sees it. */
    public long idFor(long viewer) {
        return PRIVATE.equals(kind) ? (viewer == a ? b : a) : id;
    }

    public boolean isMember(long userId) {
        if (!SUPERGROUP.equals(kind)) {
            return userId == a || userId == b;
        }
        Member m = members.get(userId);
        if (m == null) {
            return false;
        }
        String t = m.type();
        boolean in = m.status.has("is_member") && m.status.get("is_member").getAsBoolean();
        return t.equals("chatMemberStatusAdministrator") || t.equals("chatMemberStatusMember")
                || (in && (t.equals("chatMemberStatusCreator") || t.equals("chatMemberStatusRestricted")));
    }

    /** The users who currently see the chat. */
    public List<Long> memberIds() {
        List<Long> ids = new ArrayList<>();
        if (SUPERGROUP.equals(kind)) {
            for (long u : members.keySet()) {
                if (isMember(u)) {
                    ids.add(u);
                }
            }
        } else {
            ids.add(a);
            if (b != a) {
                ids.add(b);
            }
        }
        return ids;
    }

    View view(long userId) {
        return views.computeIfAbsent(userId, k -> new View());
    }

    boolean visible(Message m, long userId) {
        return (m.onlyFor == 0 || m.onlyFor == userId) && !m.hiddenFor.contains(userId) && m.id > view(userId).cleared;
    }

    /** The messages the user sees, oldest first. */
    public List<Message> history(long userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (visible(m, userId)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(m -> m.id));
        return list;
    }

    Message last(long userId) {
        List<Message> h = history(userId);
        return h.isEmpty() ? null : h.get(h.size() - 1);
    }

    Message find(long userId, long messageId) {
        for (Message m : messages) {
            if (m.id == messageId && visible(m, userId)) {
                return m;
            }
        }
        return null;
    }
}
