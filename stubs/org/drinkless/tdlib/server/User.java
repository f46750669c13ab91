package org.drinkless.tdlib.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** An account of the chat-server stand-in ({@link ChatServer}). */
public final class User {
    public final long id;
    public String firstName = "", lastName = "", username = "", phone = "", passwordMd5 = "", bio = "";
    /** File id of the profile photo, 0 for none. */
    public long photo;
    public boolean online, deleted, banned;
    public long lastSeen, inviter;
    public int ttlDays = 180;
    /** Last reported location {latitude, longitude}, or null. */
    public double[] location;
    /** This user's contacts: user id to the {first, last} name this user gave them. */
    public final Map<Long, String[]> contacts = new LinkedHashMap<>();
    public final Set<Long> blocked = new LinkedHashSet<>();
    /** File ids of saved animations, newest first. */
    public final List<Long> savedAnimations = new ArrayList<>();
    /** Privacy setting type to its rules, in order; a missing setting allows everyone. */
    final Map<String, JsonArray> privacy = new HashMap<>();
    int failedLogins;
    long failedSince;
    public final Wallet wallet = new Wallet();
    /** Staff of the operator (users.info isInternal); whether other devices may stay signed in. */
    public boolean internal, multiOnline = true;
    /** The extended profile (country, city, birth, gender) and the notification switches, as the app sends them. */
    JsonObject ext = new JsonObject(), notification = ChatServer.t("notificationSettings", "showNotification", true,
            "inAppPreview", true, "inAppSound", true, "inAppVibration", true, "countClosed", false, "sound", 0, "showPreview", true);
    /** Moments: followed user id to date; privacy key (1-4) to its rules; user groups; notices, newest last. */
    final Map<Long, Long> follows = new LinkedHashMap<>();
    final Map<Integer, JsonObject> blogPrivacy = new HashMap<>();
    final Map<Long, Blog.Group> blogGroups = new LinkedHashMap<>();
    final List<Blog.Notice> notices = new ArrayList<>();
    int unreadNotices;

    User(long id) {
        this.id = id;
    }
}
