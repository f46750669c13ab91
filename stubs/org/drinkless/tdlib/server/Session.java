package org.drinkless.tdlib.server;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One client of the chat-server stand-in: the app's JSON client, or a headless one through which a
 * test acts as another user ({@link ChatServer#as}).
 */
public final class Session {
    final long id;
    final boolean headless;
    /** JSON texts for the client, and work that waits until it has handled the reply before (ChatServer.receive). */
    final LinkedBlockingQueue<Object> out = new LinkedBlockingQueue<>();
    /** The looper of the thread the client sends from. */
    Looper looper;
    String auth = "authorizationStateWaitTdlibParameters";
    String dir = "";
    JsonObject params = new JsonObject();
    long userId;
    // Sign-in in progress: the known account, the phone, the sign-up form and the code expected.
    long pendingUser;
    String pendingPhone = "", code;
    /** When the signed-in user last proved their phone by a code (resetting the payment password needs it). */
    long proved;
    JsonObject signup;
    /** The own updateUser waits for the next request, so that my_id has reached the app's main thread. */
    boolean selfPending;
    JsonElement extra;
    JsonObject lastReply;
    final Set<Long> knownChats = new HashSet<>(), knownUsers = new HashSet<>();
    /** Files this client holds locally: file id to path. */
    final Map<Long, String> local = new HashMap<>();

    Session(long id, boolean headless) {
        this.id = id;
        this.headless = headless;
    }

    boolean ready() {
        return "authorizationStateReady".equals(auth);
    }

    /** Sends a request as this client's user and returns its reply (updates stay queued for {@link #poll}). */
    public JsonObject call(String json) {
        return ChatServer.get().call(this, json);
    }

    /** The next update queued for this client, or null. */
    public String poll() {
        return (String) out.poll();
    }
}
