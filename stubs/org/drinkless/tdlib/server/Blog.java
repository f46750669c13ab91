package org.drinkless.tdlib.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A moment ("blog") of the chat-server stand-in: text, media (files as {"@type":"file","id"}),
 * place, topics, mentions, who may see it, likes and comments.
 */
public final class Blog {
    public final long id, userId, date;
    public String text = "";
    public JsonElement entities;
    public JsonObject content, location, visible;
    public final List<String> topics = new ArrayList<>();
    public final Set<Long> mentions = new LinkedHashSet<>();
    /** Who liked it, in order: user id to date. */
    public final Map<Long, Long> likes = new LinkedHashMap<>();
    public final List<Reply> replies = new ArrayList<>();
    /** Users who hid it for themselves. */
    final Set<Long> hiddenFor = new LinkedHashSet<>();
    /** A send that failed: only its author sees it, among the sending moments, with the request kept to send it again. */
    boolean failed;
    JsonObject input;

    /** A comment: on the moment (root 0) or under a top comment (root), answering replyId (0 for the moment). */
    public static final class Reply {
        public final long id, userId, date, replyId, root, replyUserId;
        public final Blog blog;
        public final String text;
        public final Map<Long, Long> likes = new LinkedHashMap<>();

        Reply(long id, Blog blog, long userId, String text, long date, long replyId, long root, long replyUserId) {
            this.id = id;
            this.blog = blog;
            this.userId = userId;
            this.text = text;
            this.date = date;
            this.replyId = replyId;
            this.root = root;
            this.replyUserId = replyUserId;
        }
    }

    /** A notice to a user: blogMessageLiked (user liked blog), blogMessageReply (reply) or blogMessageBlog (mentioned). */
    static final class Notice {
        final String type;
        final Blog blog;
        final Reply reply;
        final long userId, date;

        Notice(String type, Blog blog, Reply reply, long userId, long date) {
            this.type = type;
            this.blog = blog;
            this.reply = reply;
            this.userId = userId;
            this.date = date;
        }
    }

    /** A named group of users (a tag) that a visibility rule can name. */
    static final class Group {
        final long id;
        String title;
        final Set<Long> users = new LinkedHashSet<>();

        Group(long id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    Blog(long id, long userId, long date) {
        this.id = id;
        this.userId = userId;
        this.date = date;
    }
}
