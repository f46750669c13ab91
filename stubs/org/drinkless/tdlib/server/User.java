package org.drinkless.tdlib.server;

import com.google.gson.JsonArray;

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

    User(long id) {
        this.id = id;
    }
}
