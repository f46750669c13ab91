/*
 * Serves every client of the process from in-memory maps, under the instance's lock. A request
 * goes by its @type (sendCustomRequest goes by its method name) to a handler. The handler returns
 * the reply, pushes the updates that must precede it, and adds to after whatever must follow it;
 * handle then queues the reply with @extra and runs that list. Each session remembers the chats
 * and users it was told of, so the ensure methods announce each one once, before anything refers
 * to it. Nothing outlives reset or the process, and no network, SMS, payment or media service
 * stands behind it.
 */
package org.drinkless.tdlib.server;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stands in for the operator's chat server behind the native JSON client: one in-memory server per
 * process that keeps accounts, chats, messages and files, answers the JSON requests the app's
 * TelegramManager sends (a reply echoes "@extra"; the updates that announce the chats, users and
 * messages it names come before it) and pushes the updates the app's receive loop dispatches on.
 * It also answers the operator's own methods (sendCustomRequest: wallets, red packets, transfers,
 * calls, group rules, settings) and the moments ("blog") requests. Money only moves between
 * wallets; a test tops one up with {@link #setBalance}.
 * Tests read its state through the public fields and methods and act as other users through
 * {@link #as} and {@link #sendText}.
 */
public final class ChatServer {
    public static final long SYSTEM_USER = 777000L;
    /** The code the app's password and sign-up screens send by themselves: the form already proved the caller. */
    static final String AUTO_CODE = "88888";
    static final String NO_RIGHTS = "Not enough rights to send messages to the chat";
    private static final String READY = "authorizationStateReady";
    private static final Set<String> PRE_AUTH = new HashSet<>(Arrays.asList("setLogVerbosityLevel", "setLogStream",
            "getApplicationConfig", "setTdlibParameters", "checkDatabaseEncryptionKey", "setAuthenticationPhoneNumber",
            "checkAuthenticationCode", "registerUser", "logOut", "close"));
    private static final String[] PERMISSIONS = {"can_send_messages", "can_send_media_messages", "can_send_polls",
            "can_send_other_messages", "can_add_web_page_previews", "can_change_info", "can_invite_users", "can_pin_messages"};
    private static final Map<String, String> FILTERS = Map.of("searchMessagesFilterPhotoAndVideo", "messagePhoto messageVideo",
            "searchMessagesFilterPhoto", "messagePhoto", "searchMessagesFilterVideo", "messageVideo",
            "searchMessagesFilterDocument", "messageDocument", "searchMessagesFilterAudio", "messageAudio",
            "searchMessagesFilterAnimation", "messageAnimation", "searchMessagesFilterVoiceNote", "messageVoiceNote");
    private static final String[] RIGHTEX = {"banWhisper", "banSendWebLink", "banSendQRcode", "banSendKeyword",
            "kickWhoSendKeyword", "showKickMessage"};
    /** Seconds after which a red packet or a transfer not taken goes back to its sender. */
    static final long EXPIRY = 24 * 3600;
    private static final Gson GSON = new Gson();
    private static final ChatServer INSTANCE = new ChatServer();

    interface Handler {
        JsonElement handle(Session s, JsonObject request);
    }

    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** A stored file: its bytes (null when only its web address is known) and remote id. */
    static final class FileRec {
        final long id;
        final String name, mime;
        final byte[] data;
        String remoteId;

        FileRec(long id, String name, byte[] data) {
            this.id = id;
            this.name = name;
            this.data = data;
            this.remoteId = "r" + id;
            String m = URLConnection.guessContentTypeFromName(name);
            this.mime = m == null ? "application/octet-stream" : m;
        }
    }

    /** A signed-in device of a user, keyed by the client's database directory. */
    static final class Login {
        final long id, userId, date = now();
        final String key, device, platform, appVersion, systemVersion;
        String pushToken = "";

        Login(long id, long userId, String key, String device, String platform, String appVersion, String systemVersion) {
            this.id = id;
            this.userId = userId;
            this.key = key;
            this.device = device;
            this.platform = platform;
            this.appVersion = appVersion;
            this.systemVersion = systemVersion;
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    /** The methods of sendCustomRequest by name (see registerOwn); others are refused. */
    final Map<String, Handler> customs = new HashMap<>();
    /** What getApplicationConfig reports; tests may change it. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    public final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Chat> privates = new HashMap<>();
    /** Supergroups and secret chats by chat id. */
    final Map<Long, Chat> chats = new LinkedHashMap<>();
    final Map<Long, FileRec> files = new HashMap<>();
    final Map<String, Login> logins = new LinkedHashMap<>();
    public final Map<Long, Blog> blogs = new LinkedHashMap<>();
    final Map<Long, Blog.Reply> replies = new HashMap<>();
    final Map<String, Long> topicIds = new HashMap<>();
    public final Map<Long, RedPacket> redPackets = new LinkedHashMap<>();
    public final Map<Long, Remittance> remittances = new LinkedHashMap<>();
    public final Map<Long, Call> calls = new LinkedHashMap<>();
    /**
     * The customer-service users (recharge and withdrawal go through them), the discover menu
     * sections, the custom tab menu and the newest app version (versionCode 0: none); tests may set them.
     */
    public final List<Long> csNumbers = new ArrayList<>();
    /** The operator's checkout page a withdrawal goes on to (empty: on with the customer service); tests may set it. */
    public String checkoutPage = "";
    /** The withdrawals asked for: the user's id and the amount in cents. */
    public final List<long[]> withdrawals = new ArrayList<>();
    public JsonArray discover;
    public JsonObject customMenu, version;
    private final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    private final Map<Long, Session> headless = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, long[]> qrTokens = new HashMap<>();
    /** What the request being handled does once its reply is queued. */
    private final List<Runnable> after = new ArrayList<>();
    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-server-timer");
        t.setDaemon(true);
        return t;
    });
    private long nextUser, nextGroup, nextSecret, nextFile, nextLogin, nextClient = 1;
    private long nextBlog, nextReply, nextTag, nextPacket, nextRemittance, nextCall, nextMessage;

    private ChatServer() {
        registerHandlers();
        registerOwn();
        registerMoments();
        reset();
    }

    public static ChatServer get() {
        return INSTANCE;
    }

    // ---- API for tests and runs ----

    /** Forgets every account, chat, file and client and restores the default config. */
    public synchronized void reset() {
        users.clear();
        privates.clear();
        chats.clear();
        files.clear();
        logins.clear();
        sessions.clear();
        headless.clear();
        codes.clear();
        qrTokens.clear();
        config.clear();
        blogs.clear();
        replies.clear();
        topicIds.clear();
        redPackets.clear();
        remittances.clear();
        calls.clear();
        csNumbers.clear();
        checkoutPage = "";
        withdrawals.clear();
        discover = new JsonArray();
        customMenu = null;
        version = fields("versionCode", 0, "version", "", "downloadUrl", "");
        nextBlog = nextReply = nextTag = nextPacket = nextRemittance = nextCall = nextMessage = 1;
        nextUser = 10_000_000;
        nextGroup = 1000;
        nextSecret = 1;
        nextFile = 1;
        nextLogin = 1;
        for (String k : ("phone_code_login can_send_file shown_everyone_member_changes enabled_screenshot_notification "
                + "shown_online_members enabled_destroy_after_reading can_send_location can_send_redpacket can_remit "
                + "can_see_address_book can_see_blog can_invite_friend can_see_nearby can_see_public_group can_see_qr_code "
                + "can_see_wallet can_see_wallet_records can_see_emoji_shop").split(" ")) {
            config.put(k, true);
        }
        config.put("register_need_phone_code", false);
        config.put("register_need_inviter", false);
        config.put("using_oss", false);
        config.put("password_flood_interval", 3600);
        config.put("onlyFriendChat", false);
        config.put("onlyWhiteAddFriend", false);
        config.put("permitModifyUserName", true);
        User system = new User(SYSTEM_USER);
        system.firstName = "系统通知";
        users.put(system.id, system);
    }

    /** Creates an account. The password is plain text (kept as its MD5, as the app sends it); null for none. */
    public synchronized long addUser(String firstName, String username, String phone, String password) {
        User u = newUser(firstName, "");
        u.username = username == null ? "" : username;
        u.phone = phone == null ? "" : digits(phone);
        u.passwordMd5 = password == null ? "" : md5(password);
        return u.id;
    }

    /** Stores a sign-in of the user for a client database directory: a client started on it is signed in at once. */
    public synchronized void authorize(String databaseDirectory, long userId) {
        logins.put(databaseDirectory, new Login(nextLogin++, userId, databaseDirectory, "Android", "Android", "", ""));
    }

    /** A headless client signed in as the user, through which a test acts as them. */
    public synchronized Session as(long userId) {
        return headless.computeIfAbsent(userId, id -> {
            Session s = new Session(-id, true);
            s.userId = id;
            s.auth = READY;
            secretsReady(id);
            return s;
        });
    }

    /** Sends a text message as the user to a chat (for a private chat, the chat id is the other user's id). */
    public Message sendText(long fromUserId, long chatId, String text) {
        JsonObject r = as(fromUserId).call(t("sendMessage", "chat_id", chatId,
                "input_message_content", t("inputMessageText", "text", formatted(text))).toString());
        if ("error".equals(str(r, "@type"))) {
            throw new IllegalStateException(r.toString());
        }
        List<Message> h = history(fromUserId, chatId);
        return h.get(h.size() - 1);
    }

    /** The chat as the viewer sees it, or null. */
    public synchronized Chat chat(long viewerId, long chatId) {
        return find(viewerId, chatId);
    }

    /** The messages the viewer sees in a chat, oldest first. */
    public synchronized List<Message> history(long viewerId, long chatId) {
        Chat c = find(viewerId, chatId);
        return c == null ? new ArrayList<>() : c.history(viewerId);
    }

    /** The ids of the user's chat list, in its order. */
    public synchronized List<Long> chatList(long userId) {
        List<Long> ids = new ArrayList<>();
        for (Chat c : chatsOf(userId)) {
            ids.add(c.idFor(userId));
        }
        return ids;
    }

    /** Sets a wallet's balance in yuan: the only way money comes in, for tests. */
    public synchronized void setBalance(long userId, double yuan) {
        users.get(userId).wallet.balance = Math.round(yuan * 100);
    }

    /** A wallet's balance in yuan. */
    public synchronized double balance(long userId) {
        return yuan(users.get(userId).wallet.balance);
    }

    /** The push token a device of the user registered (registerDevice), or "". */
    public synchronized String pushToken(long userId) {
        for (Login l : logins.values()) {
            if (l.userId == userId && !l.pushToken.isEmpty()) {
                return l.pushToken;
            }
        }
        return "";
    }

    /** The last code sent by SMS to a phone number, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(digits(phone));
    }

    /** A QR login link of another device, valid for a minute, for the app to confirm. */
    public synchronized String requestQrLogin() {
        String token = token();
        qrTokens.put(token, new long[]{now() + 60, 0});
        return "tg://login?token=" + token;
    }

    /** The user who confirmed a QR login link, or 0. */
    public synchronized long qrLoginUser(String link) {
        long[] q = qrTokens.get(qrToken(link));
        return q == null ? 0 : q[1];
    }

    // ---- the JSON client ----

    public synchronized long create() {
        Session s = new Session(nextClient++, false);
        sessions.put(s.id, s);
        push(s, authUpdate(s.auth));
        return s.id;
    }

    /**
     * Handles the request on the calling thread before returning, so its reply and updates are
     * already queued when send ends. The native client's send only hands the request to its own
     * threads and returns at once. It also keeps the caller's looper, which receive later uses for
     * acknowledgements.
     */
    public void send(long client, String json) {
        JsonObject request = parseObject(json);
        if (request == null) {
            return;
        }
        synchronized (this) {
            Session s = sessions.get(client);
            if (s != null) {
                s.looper = Looper.myLooper();
                handle(s, request);
            }
        }
    }

    /**
     * A null result does not always mean a timeout: it can also mean an acknowledgement was handed
     * to the Android loopers, with messages still to come. The native receive returns only queued
     * JSON, or null when the wait runs out.
     */
    public String receive(long client, double timeoutSeconds) {
        Session s = sessions.get(client);
        long ms = (long) (timeoutSeconds * 1000);
        try {
            if (s == null) {
                Thread.sleep(Math.min(ms, 100));
                return null;
            }
            Object next = s.out.poll(ms, TimeUnit.MILLISECONDS);
            if (next instanceof Runnable) {
                // An acknowledgement queued behind a reply (see ack) is pushed only once the app has
                // handled that reply. Its receive loop handed the reply to its work thread (the one
                // it sends from) before asking again; that thread posts the reply's callback to the
                // main thread. So a push passed through the work thread and then the main thread
                // comes after the callback. (Updates reach the main thread through EventBus's own
                // poster, whose batches can run ahead of that callback, so the order of the queue
                // alone is not enough.)
                android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
                new android.os.Handler(s.looper).post(() -> main.post((Runnable) next));
                return null;
            }
            return (String) next;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    synchronized JsonObject call(Session s, String json) {
        s.lastReply = null;
        handle(s, JsonParser.parseString(json).getAsJsonObject());
        return s.lastReply;
    }

    private void handle(Session s, JsonObject request) {
        String type = str(request, "@type");
        s.extra = request.get("@extra");
        after.clear();
        JsonElement reply;
        try {
            // Drops the session with no reply and no closing update, so later receive calls for
            // this id find no session. The native destroy answers ok and ends with
            // authorizationStateClosed.
            if ("destroy".equals(type)) {
                sessions.remove(s.id);
                return;
            }
            if (s.selfPending) {
                s.selfPending = false;
                ensureUser(s, s.userId);
            }
            Handler h = handlers.get(type);
            refuse(h == null, "METHOD_NOT_SUPPORTED");
            if (!s.ready() && !PRE_AUTH.contains(type)) {
                throw new Err(401, "Unauthorized");
            }
            reply = h.handle(s, request);
        } catch (Err e) {
            after.clear();
            reply = t("error", "code", e.code, "message", e.getMessage());
        } catch (RuntimeException e) {
            after.clear();
            reply = t("error", "code", 400, "message", String.valueOf(e));
        }
        if (reply != null) {
            JsonObject o = reply.getAsJsonObject().deepCopy();
            if (s.extra != null) {
                o.add("@extra", s.extra);
            }
            if (s.headless) {
                s.lastReply = o;
            } else {
                push(s, o);
            }
        }
        List<Runnable> todo = new ArrayList<>(after);
        after.clear();
        todo.forEach(Runnable::run);
    }

    private void on(String type, Handler h) {
        handlers.put(type, h);
    }

    // ---- requests ----

    private void registerHandlers() {
        // Start-up and sign-in.
        on("setLogVerbosityLevel", (s, r) -> ok());
        on("setLogStream", (s, r) -> ok());
        on("getApplicationConfig", (s, r) -> {
            JsonArray members = new JsonArray();
            config.forEach((k, v) -> members.add(t("jsonObjectMember", "key", k,
                    "value", t(v instanceof Boolean ? "jsonValueBoolean" : "jsonValueNumber", "value", v))));
            return t("jsonValueObject", "members", members);
        });
        on("setTdlibParameters", (s, r) -> {
            expect(s, "authorizationStateWaitTdlibParameters");
            s.params = obj(r, "parameters") == null ? new JsonObject() : obj(r, "parameters");
            s.dir = str(s.params, "database_directory");
            setAuth(s, "authorizationStateWaitEncryptionKey");
            push(s, t("updateConnectionState", "state", t("connectionStateConnecting")));
            connectLater(s);
            return ok();
        });
        on("checkDatabaseEncryptionKey", (s, r) -> {
            expect(s, "authorizationStateWaitEncryptionKey");
            Login l = logins.get(loginKey(s));
            User u = l == null ? null : users.get(l.userId);
            if (u != null && !u.deleted) {
                signIn(s, u, false);
            } else {
                setAuth(s, "authorizationStateWaitPhoneNumber");
            }
            connectLater(s);
            return ok();
        });
        on("setAuthenticationPhoneNumber", (s, r) -> {
            String arg = str(r, "phone_number");
            if (s.ready()) {  // a signed-in user proves their phone again (the wallet-password screen does)
                // Accepted here while signed in, whereas the native method only works during
                // sign-in. The new code replaces any earlier one on the session;
                // checkAuthenticationCode then checks it and only stamps proved.
                refuse(me(s).phone.isEmpty() || !digits(arg).equals(me(s).phone), "PHONE_NUMBER_INVALID");
                s.code = sms(me(s).phone);
                return ok();
            }
            if (!Arrays.asList("authorizationStateWaitPhoneNumber", "authorizationStateWaitCode",
                    "authorizationStateWaitRegistration").contains(s.auth)) {
                throw new Err(400, "Unexpected setAuthenticationPhoneNumber");
            }
            startSignIn(s, arg);
            setAuth(s, "authorizationStateWaitCode");
            return ok();
        });
        on("checkAuthenticationCode", (s, r) -> {
            if (!s.ready()) {
                expect(s, "authorizationStateWaitCode");
            }
            refuse(s.code == null || !s.code.equals(str(r, "code")), "PHONE_CODE_INVALID");
            s.code = null;
            if (s.ready()) {
                s.proved = now();
                return ok();
            }
            if (s.pendingUser != 0) {
                signIn(s, users.get(s.pendingUser), true);
            } else {
                setAuth(s, "authorizationStateWaitRegistration");
            }
            return ok();
        });
        on("registerUser", (s, r) -> {
            expect(s, "authorizationStateWaitRegistration");
            String first = str(r, "first_name").trim();
            refuse(first.isEmpty(), "FIRSTNAME_INVALID");
            String name = str(s.signup, "userName");
            refuse(!name.isEmpty() && byUsername(name) != null, "USERNAME_OCCUPIED");
            User u = newUser(first, str(r, "last_name"));
            u.phone = s.pendingPhone;
            u.username = name;
            u.passwordMd5 = str(s.signup, "password").toLowerCase();
            u.inviter = num(s.signup, "inviteCode");
            signIn(s, u, true);
            return ok();
        });
        on("logOut", (s, r) -> {
            logins.remove(loginKey(s));
            setAuth(s, "authorizationStateLoggingOut");
            after.add(() -> closeSession(s));
            return ok();
        });
        on("close", (s, r) -> {
            after.add(() -> closeSession(s));
            return ok();
        });
        on("checkPassword", (s, r) -> {  // the signed-in user's login password, as typed
            refuse(!me(s).passwordMd5.equalsIgnoreCase(md5(str(r, "password"))), "PASSWORD_HASH_INVALID");
            return ok();
        });
        on("deleteAccount", (s, r) -> {
            User u = me(s);
            u.deleted = true;
            u.username = u.phone = u.passwordMd5 = "";
            logins.values().removeIf(l -> l.userId == u.id);
            after.add(() -> {
                logOutWhere(x -> x.userId == u.id);
                broadcastUser(u);
            });
            return ok();
        });
        on("confirmQrCodeAuthentication", (s, r) -> {
            String token = qrToken(str(r, "link"));
            long[] q = qrTokens.get(token);
            refuse(q == null, "AUTH_TOKEN_INVALID");
            refuse(q[1] != 0, "AUTH_TOKEN_ALREADY_ACCEPTED");
            refuse(now() > q[0], "AUTH_TOKEN_EXPIRED");
            q[1] = s.userId;
            Login l = new Login(nextLogin++, s.userId, "qr:" + token, "Desktop", "Desktop", "", "");
            logins.put(l.key, l);
            return sessionJson(s, l);
        });
        on("registerDevice", (s, r) -> {
            Login l = logins.get(loginKey(s));
            if (l != null) {
                l.pushToken = str(obj(r, "device_token"), "endpoint");
            }
            return t("pushReceiverId", "id", s.userId);
        });
        on("setOption", (s, r) -> {
            if ("online".equals(str(r, "name"))) {
                User u = me(s);
                u.online = bool(obj(r, "value"), "value");
                u.lastSeen = now();
                for (Session x : live()) {
                    if (x.userId != u.id && x.knownUsers.contains(u.id)) {
                        push(x, t("updateUserStatus", "user_id", u.id, "status", status(u, x.userId)));
                    }
                }
            }
            return ok();
        });
        on("setLocation", (s, r) -> {
            JsonObject l = obj(r, "location");
            me(s).location = new double[]{l.get("latitude").getAsDouble(), l.get("longitude").getAsDouble()};
            return ok();
        });

        // Sessions, privacy, account.
        on("getActiveSessions", (s, r) -> {
            JsonArray list = new JsonArray();
            for (Login l : logins.values()) {
                if (l.userId == s.userId) {
                    list.add(sessionJson(s, l));
                }
            }
            return t("sessions", "sessions", list, "inactive_session_ttl_days", me(s).ttlDays);
        });
        on("terminateSession", (s, r) -> {
            Login l = null;
            for (Login x : logins.values()) {
                if (x.id == num(r, "session_id") && x.userId == s.userId) {
                    l = x;
                }
            }
            if (l == null) {
                throw new Err(404, "Session not found");
            } else if (l.key.equals(loginKey(s))) {
                throw new Err(400, "Can't terminate the current session");
            }
            String key = l.key;
            logins.remove(key);
            after.add(() -> logOutWhere(x -> loginKey(x).equals(key)));
            return ok();
        });
        on("terminateAllOtherSessions", (s, r) -> {
            String mine = loginKey(s);
            logins.values().removeIf(l -> l.userId == s.userId && !l.key.equals(mine));
            after.add(() -> logOutWhere(x -> x.userId == s.userId && !loginKey(x).equals(mine)));
            return ok();
        });
        on("getUserPrivacySettingRules", (s, r) -> rules(me(s), str(obj(r, "setting"), "@type")));
        on("setUserPrivacySettingRules", (s, r) -> {
            String setting = str(obj(r, "setting"), "@type");
            refuse(!setting.startsWith("userPrivacySetting"), "Invalid privacy setting");
            me(s).privacy.put(setting, obj(r, "rules").getAsJsonArray("rules").deepCopy());
            JsonObject update = t("updateUserPrivacySettingRules", "setting", t(setting), "rules", rules(me(s), setting));
            after.add(() -> sessionsOf(s.userId).forEach(x -> push(x, update)));
            return ok();
        });
        on("getAccountTtl", (s, r) -> t("accountTtl", "days", me(s).ttlDays));
        on("setAccountTtl", (s, r) -> {
            long days = num(obj(r, "ttl"), "days");
            refuse(days < 30 || days > 366, "TTL_DAYS_INVALID");
            me(s).ttlDays = (int) days;
            return ok();
        });

        // Users and contacts.
        on("getUser", (s, r) -> {
            User u = user(num(r, "user_id"));
            ensureUser(s, u.id);
            return userJson(s, u);
        });
        on("getUserFullInfo", (s, r) -> fullUserJson(s, user(num(r, "user_id"))));
        on("getContacts", (s, r) -> usersReply(s, me(s).contacts.keySet()));
        on("searchContacts", (s, r) -> {
            String q = str(r, "query").toLowerCase();
            List<Long> found = new ArrayList<>();
            for (long id : me(s).contacts.keySet()) {
                User u = users.get(id);
                String[] n = names(s.userId, u);
                if ((n[0] + " " + n[1] + " " + u.firstName + " " + u.lastName + " " + u.username + " " + u.phone).toLowerCase().contains(q)
                        && found.size() < num(r, "limit")) {
                    found.add(id);
                }
            }
            return usersReply(s, found);
        });
        on("importContacts", (s, r) -> {
            User me = me(s);
            List<Long> ids = new ArrayList<>();
            List<Long> counts = new ArrayList<>();
            for (JsonElement e : r.getAsJsonArray("contacts")) {
                JsonObject c = e.getAsJsonObject();
                User u = byPhone(digits(str(c, "phone_number")));
                boolean found = u != null && u.id != me.id && allows(u, "userPrivacySettingAllowFindingByPhoneNumber", me.id);
                if (found) {
                    me.contacts.put(u.id, new String[]{str(c, "first_name"), str(c, "last_name")});
                    showUser(me.id, u);
                }
                ids.add(found ? u.id : 0L);
                counts.add(0L);
            }
            return t("importedContacts", "user_ids", ids, "importer_count", counts);
        });
        on("addContact", (s, r) -> {
            JsonObject c = obj(r, "contact");
            User u = user(num(c, "user_id"));
            refuse(u.id == s.userId, "CONTACT_ID_INVALID");
            me(s).contacts.put(u.id, new String[]{str(c, "first_name"), str(c, "last_name")});
            showUser(s.userId, u);
            return ok();
        });
        on("removeContacts", (s, r) -> {
            for (long id : ids(r, "user_ids")) {
                if (me(s).contacts.remove(id) != null) {
                    showUser(s.userId, users.get(id));
                }
            }
            return ok();
        });
        on("toggleMessageSenderIsBlocked", (s, r) -> {
            User u = user(num(obj(r, "sender"), "user_id"));
            if (bool(r, "is_blocked")) {
                me(s).blocked.add(u.id);
            } else {
                me(s).blocked.remove(u.id);
            }
            for (Session x : sessionsOf(s.userId)) {
                push(x, t("updateUserFullInfo", "user_id", u.id, "user_full_info", fullUserJson(x, u)));
            }
            return ok();
        });
        on("getBlockedMessageSenders", (s, r) -> {
            List<Long> all = new ArrayList<>(me(s).blocked);
            JsonArray senders = new JsonArray();
            for (long id : all.subList((int) Math.min(num(r, "offset"), all.size()), (int) Math.min(num(r, "offset") + num(r, "limit"), all.size()))) {
                ensureUser(s, id);
                senders.add(t("messageSenderUser", "user_id", id));
            }
            return t("messageSenders", "total_count", all.size(), "senders", senders);
        });
        on("setUsername", (s, r) -> {
            String name = str(r, "username");
            User other = byUsername(name);
            refuse(!name.isEmpty() && !validUsername(name), "USERNAME_INVALID");
            refuse(other != null && other.id != s.userId, "USERNAME_OCCUPIED");
            me(s).username = name;
            broadcastUser(me(s));
            return ok();
        });
        on("setName", (s, r) -> {
            refuse(str(r, "first_name").trim().isEmpty(), "FIRSTNAME_INVALID");
            me(s).firstName = str(r, "first_name").trim();
            me(s).lastName = str(r, "last_name").trim();
            broadcastUser(me(s));
            return ok();
        });
        on("setBio", (s, r) -> {
            me(s).bio = str(r, "bio");
            for (Session x : sessionsOf(s.userId)) {
                push(x, t("updateUserFullInfo", "user_id", s.userId, "user_full_info", fullUserJson(x, me(s))));
            }
            return ok();
        });
        on("setProfilePhoto", (s, r) -> {
            me(s).photo = uploadNow(s, obj(r, "photo").get("photo")).id;
            broadcastUser(me(s));
            return ok();
        });

        // The chat list and chats.
        on("getChats", (s, r) -> {
            long offsetOrder = num(r, "offset_order"), offsetId = num(r, "offset_chat_id");
            List<Long> ids = new ArrayList<>();
            for (Chat c : chatsOf(s.userId)) {
                long order = order(c, s.userId), id = c.idFor(s.userId);
                if ((order < offsetOrder || (order == offsetOrder && id < offsetId)) && ids.size() < num(r, "limit")) {
                    ensureChat(s, c);
                    ids.add(id);
                }
            }
            // total_count is the number of ids in this page, not the size of the whole list,
            // unlike the native reply, which estimates the total.
            return t("chats", "total_count", ids.size(), "chat_ids", ids);
        });
        on("getChat", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            ensureChat(s, c);
            return chatJson(s, c);
        });
        on("searchChats", (s, r) -> {
            String q = str(r, "query").toLowerCase();
            List<Chat> found = new ArrayList<>();
            for (Chat c : chatsOf(s.userId)) {
                if (title(s.userId, c).toLowerCase().contains(q) && found.size() < num(r, "limit")) {
                    found.add(c);
                }
            }
            return chatsReply(s, found);
        });
        on("searchPublicChats", (s, r) -> {
            String query = str(r, "query");
            JsonObject page = parseObject(query);
            List<Chat> found = new ArrayList<>();
            if (page != null) {  // the directory of public groups, a page at a time
                List<Chat> all = new ArrayList<>();
                for (Chat c : chats.values()) {
                    if (Chat.SUPERGROUP.equals(c.kind) && !c.username.isEmpty()) {
                        all.add(c);
                    }
                }
                int from = (int) Math.min(num(page, "offset"), all.size());
                found.addAll(all.subList(from, (int) Math.min(from + num(page, "limit"), all.size())));
            } else {
                String q = query.replace("@", "").trim().toLowerCase();
                for (User u : users.values()) {
                    if (!q.isEmpty() && !u.deleted && u.username.toLowerCase().startsWith(q)
                            && allows(u, "userPrivacySettingAllowFindingByUsername", s.userId)) {
                        found.add(privateChat(s.userId, u.id));
                    }
                }
                for (Chat c : chats.values()) {
                    if (!q.isEmpty() && Chat.SUPERGROUP.equals(c.kind) && c.username.toLowerCase().startsWith(q)) {
                        found.add(c);
                    }
                }
            }
            return chatsReply(s, found);
        });
        on("searchChatsNearby", (s, r) -> {
            JsonObject at = obj(r, "location");
            JsonArray near = new JsonArray();
            for (User u : users.values()) {
                if (u.id != s.userId && u.location != null) {
                    long d = distance(at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(), u.location[0], u.location[1]);
                    if (d <= Math.max(num(at, "horizontal_accuracy"), 1000)) {
                        ensureChat(s, privateChat(s.userId, u.id));
                        near.add(t("chatNearby", "chat_id", u.id, "distance", d));
                    }
                }
            }
            return t("chatsNearby", "users_nearby", near, "supergroups_nearby", new JsonArray());  // groups have no place
        });
        on("createPrivateChat", (s, r) -> {
            if (!users.containsKey(num(r, "user_id"))) {
                throw new Err(6, "Chat info not found");
            }
            Chat c = privateChat(s.userId, num(r, "user_id"));
            ensureChat(s, c);
            return chatJson(s, c);
        });
        on("createNewSecretChat", (s, r) -> {
            User u = user(num(r, "user_id"));
            refuse(u.id == s.userId, "USER_ID_INVALID");
            long secretId = nextSecret++;
            // A secret chat here is an ordinary stored chat: its messages sit in plain form in
            // c.messages and go through post like any other. No key exchange takes place, only the
            // ready flag changes. Native secret chats are end-to-end encrypted and never kept on
            // the server.
            Chat c = new Chat(-2_000_000_000_000L + secretId, Chat.SECRET, s.userId, u.id, now());
            c.secretId = secretId;
            c.ready = live().stream().anyMatch(x -> x.userId == u.id);
            chats.put(c.id, c);
            for (Session x : live()) {
                if (x.userId == s.userId || x.userId == u.id) {
                    ensureChat(x, c);
                }
            }
            return chatJson(s, c);
        });
        on("getSecretChat", (s, r) -> secretJson(s, secret(s, num(r, "secret_chat_id"))));
        on("closeSecretChat", (s, r) -> {
            Chat c = secret(s, num(r, "secret_chat_id"));
            c.closed = true;
            after.add(() -> toMembers(c, x -> t("updateSecretChat", "secret_chat", secretJson(x, c))));
            return ok();
        });
        on("openChat", (s, r) -> {
            chat(s, num(r, "chat_id"));
            return ok();
        });
        on("closeChat", (s, r) -> {
            chat(s, num(r, "chat_id"));
            return ok();
        });
        on("toggleChatDefaultDisableNotification", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            c.view(s.userId).muted = bool(r, "default_disable_notification");
            for (Session x : sessionsOf(s.userId)) {
                push(x, t("updateChatDefaultDisableNotification", "chat_id", c.idFor(s.userId),
                        "default_disable_notification", c.view(s.userId).muted));
            }
            return ok();
        });
        on("toggleChatIsPinned", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            c.view(s.userId).pinned = bool(r, "is_pinned");
            for (Session x : sessionsOf(s.userId)) {
                push(x, t("updateChatPosition", "chat_id", c.idFor(s.userId), "position", position(c, s.userId)));
            }
            return ok();
        });
        on("deleteChatHistory", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            Chat.View v = c.view(s.userId);
            for (Message m : c.messages) {
                v.cleared = Math.max(v.cleared, m.id);
            }
            v.readInbox = Math.max(v.readInbox, v.cleared);
            v.inList = !bool(r, "remove_from_chat_list");
            for (Session x : sessionsOf(s.userId)) {
                push(x, lastUpdate(x, c));
                push(x, t("updateChatPosition", "chat_id", c.idFor(s.userId), "position", position(c, s.userId)));
                push(x, readUpdate(c, s.userId));
            }
            return ok();
        });
        on("getChatMessageCount", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            return t("count", "count", count(c, s.userId, str(obj(r, "filter"), "@type")));
        });
        on("getGroupsInCommon", (s, r) -> {
            long other = user(num(r, "user_id")).id, offset = num(r, "offset_chat_id");
            List<Chat> found = new ArrayList<>();
            for (Chat c : chats.values()) {
                if (c.isMember(s.userId) && c.isMember(other) && Chat.SUPERGROUP.equals(c.kind)
                        && (offset == 0 || c.id < offset) && found.size() < num(r, "limit")) {
                    found.add(c);
                }
            }
            return chatsReply(s, found);
        });

        // Messages.
        on("getChatHistory", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            List<Message> list = c.history(s.userId);
            Collections.reverse(list);
            // Always fills the page up to limit from the full history at once, whereas the native
            // method may return fewer messages than asked, from what it has cached.
            return page(s, c, list, num(r, "from_message_id"), (int) num(r, "offset"), (int) num(r, "limit"));
        });
        on("searchChatMessages", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            List<Message> list = new ArrayList<>();
            for (Message m : c.history(s.userId)) {
                if (match(c, s.userId, m, str(obj(r, "filter"), "@type"), str(r, "query"))) {
                    list.add(0, m);
                }
            }
            return page(s, c, list, num(r, "from_message_id"), (int) num(r, "offset"), (int) num(r, "limit"));
        });
        on("searchMessages", (s, r) -> {
            List<Object[]> found = new ArrayList<>();
            for (Chat c : chatsOf(s.userId)) {
                for (Message m : c.history(s.userId)) {
                    if (!str(r, "query").isEmpty() && match(c, s.userId, m, "", str(r, "query"))) {
                        found.add(new Object[]{c, m});
                    }
                }
            }
            found.sort((x, y) -> Long.compare(((Message) y[1]).date, ((Message) x[1]).date));
            JsonArray list = new JsonArray();
            // Always returns the newest limit matches and ignores the request's offset fields, so
            // asking for a further page returns the first one again. The native search pages
            // through its offsets.
            for (Object[] f : found.subList(0, (int) Math.min(found.size(), num(r, "limit")))) {
                ensureMessageUsers(s, (Message) f[1]);
                list.add(messageJson(s, (Chat) f[0], (Message) f[1]));
            }
            return t("messages", "total_count", found.size(), "messages", list);
        });
        on("getMessage", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            return messageReply(s, c, c.find(s.userId, num(r, "message_id")));
        });
        on("getChatPinnedMessage", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            return messageReply(s, c, c.pinned == 0 ? null : c.find(s.userId, c.pinned));
        });
        on("sendMessage", (s, r) -> send(s, chat(s, num(r, "chat_id")), obj(r, "input_message_content"),
                (int) num(obj(r, "options"), "ttl_seconds"), num(r, "reply_to_message_id"), r.get("reply_markup")));
        on("sendMessageAlbum", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            JsonArray sent = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("input_message_contents")) {
                sent.add(send(s, c, e.getAsJsonObject(), (int) num(obj(r, "options"), "ttl_seconds"), num(r, "reply_to_message_id"), null));
            }
            return t("messages", "total_count", sent.size(), "messages", sent);
        });
        on("resendMessages", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            List<Message> failed = new ArrayList<>();
            for (long id : ids(r, "message_ids")) {
                Message m = c.find(s.userId, id);
                refuse(m == null || m.failed == null, "Message can't be resent");
                failed.add(m);
            }
            JsonArray sent = new JsonArray();
            for (Message m : failed) {
                c.messages.remove(m);
                push(s, t("updateDeleteMessages", "chat_id", c.idFor(s.userId), "message_ids", List.of(m.id),
                        "is_permanent", true, "from_cache", false));
                sent.add(send(s, c, m.input, m.ttl, m.replyTo, m.markup));
            }
            return t("messages", "total_count", sent.size(), "messages", sent);
        });
        on("addLocalMessage", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            Message m = new Message();
            m.sender = num(obj(r, "sender"), "user_id");
            m.content = content(s, obj(r, "input_message_content"), new ArrayList<>());
            m.onlyFor = s.userId;
            post(c, m, null);
            return messageJson(s, c, m);
        });
        on("deleteMessages", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            List<Message> list = new ArrayList<>();
            for (long id : ids(r, "message_ids")) {
                Message m = c.find(s.userId, id);
                if (m != null) {
                    list.add(m);
                }
            }
            boolean forAll = bool(r, "revoke") || !Chat.PRIVATE.equals(c.kind);
            for (Message m : list) {
                if (Chat.SUPERGROUP.equals(c.kind) && m.sender != s.userId) {
                    need(c, s.userId, "can_delete_messages");
                }
            }
            for (Message m : list) {
                if (forAll) {
                    c.messages.remove(m);
                } else {
                    m.hiddenFor.add(s.userId);
                }
            }
            removed(c, list, forAll ? c.memberIds() : List.of(s.userId));
            return ok();
        });
        on("deleteChatMessagesFromUser", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_delete_messages");
            List<Message> list = new ArrayList<>();
            for (Message m : c.messages) {
                if (m.sender == num(r, "user_id")) {
                    list.add(m);
                }
            }
            c.messages.removeAll(list);
            removed(c, list, c.memberIds());
            return ok();
        });
        on("viewMessages", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            Chat.View v = c.view(s.userId);
            long max = v.readInbox;
            for (long id : ids(r, "message_ids")) {
                if (c.find(s.userId, id) != null) {
                    max = Math.max(max, id);
                }
            }
            if (max > v.readInbox) {
                v.readInbox = max;
                sessionsOf(s.userId).forEach(x -> push(x, readUpdate(c, s.userId)));
                for (long other : c.memberIds()) {
                    for (Session x : other == s.userId ? List.<Session>of() : sessionsOf(other)) {
                        push(x, t("updateChatReadOutbox", "chat_id", c.idFor(other), "last_read_outbox_message_id", readOutbox(c, other)));
                    }
                }
            }
            return ok();
        });
        on("pinChatMessage", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            if (Chat.SUPERGROUP.equals(c.kind)) {
                need(c, s.userId, "can_pin_messages");
            }
            Message m = c.find(s.userId, num(r, "message_id"));
            refuse(m == null, "Message not found");
            c.pinned = m.id;
            after.add(() -> {
                toMembers(c, x -> t("updateChatPinnedMessage", "chat_id", c.idFor(x.userId), "pinned_message_id", m.id));
                post(c, s.userId, t("messagePinMessage", "message_id", m.id));
            });
            return ok();
        });
        on("sendChatAction", (s, r) -> {
            Chat c = chat(s, num(r, "chat_id"));
            for (long other : c.memberIds()) {
                for (Session x : other == s.userId ? List.<Session>of() : sessionsOf(other)) {
                    if (x.knownChats.contains(c.idFor(other))) {
                        push(x, t("updateUserChatAction", "chat_id", c.idFor(other), "message_thread_id", 0,
                                "user_id", s.userId, "action", r.get("action")));
                    }
                }
            }
            return ok();
        });

        // Supergroups.
        on("createNewSupergroupChat", (s, r) -> {
            String title = str(r, "title").trim();
            refuse(title.isEmpty(), "CHAT_TITLE_EMPTY");
            long sg = nextGroup++;
            // Always a group: the request's is_channel is never read, and every supergroup reports
            // is_channel false. The native method can create a channel.
            Chat c = new Chat(Long.parseLong("-100" + sg), Chat.SUPERGROUP, 0, 0, now());
            c.supergroupId = sg;
            c.title = title;
            c.permissions = allowAll();
            c.members.put(s.userId, new Chat.Member(s.userId, 0, now(), t("chatMemberStatusCreator", "custom_title", "", "is_member", true)));
            chats.put(c.id, c);
            post(c, s.userId, t("messageSupergroupChatCreate", "title", title, "member_user_ids", List.of(s.userId)));
            return chatJson(s, c);
        });
        on("getSupergroup", (s, r) -> groupJson(s, groupById(num(r, "supergroup_id"))));
        on("getSupergroupFullInfo", (s, r) -> fullGroupJson(groupById(num(r, "supergroup_id"))));
        on("getSupergroupMembers", (s, r) -> {
            Chat c = groupById(num(r, "supergroup_id"));
            String filter = obj(r, "filter") == null ? "supergroupMembersFilterRecent" : str(obj(r, "filter"), "@type");
            String q = str(obj(r, "filter"), "query").toLowerCase();
            List<Chat.Member> list = new ArrayList<>();
            for (Chat.Member m : c.members.values()) {
                String st = m.type();
                boolean in = c.isMember(m.userId);
                boolean take = filter.endsWith("Administrators") ? in && (st.endsWith("Creator") || st.endsWith("Administrator"))
                        : filter.endsWith("Contacts") ? in && me(s).contacts.containsKey(m.userId)
                        : filter.endsWith("Restricted") ? st.endsWith("Restricted")
                        : filter.endsWith("Banned") ? st.endsWith("Banned") : in;
                User u = users.get(m.userId);
                String[] n = names(s.userId, u);
                if (take && (n[0] + " " + n[1] + " " + u.username + " " + m.nickname).toLowerCase().contains(q)) {
                    list.add(m);
                }
            }
            JsonArray members = new JsonArray();
            int from = (int) Math.min(num(r, "offset"), list.size());
            for (Chat.Member m : list.subList(from, (int) Math.min(from + num(r, "limit"), list.size()))) {
                ensureUser(s, m.userId);
                members.add(memberJson(m));
            }
            return t("chatMembers", "total_count", list.size(), "members", members);
        });
        on("getChatMember", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            User u = user(num(r, "user_id"));
            ensureUser(s, u.id);
            Chat.Member m = c.members.get(u.id);
            return m != null ? memberJson(m) : t("chatMember", "user_id", u.id, "status", t("chatMemberStatusLeft"));
        });
        on("addChatMembers", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_invite_users");
            List<Long> added = new ArrayList<>();
            int refused = 0;
            for (long id : ids(r, "user_ids")) {
                User u = users.get(id);
                Chat.Member old = c.members.get(id);
                if (u == null || u.deleted || c.isMember(id) || (old != null && old.type().endsWith("Banned"))) {
                    continue;
                }
                if (!allows(u, "userPrivacySettingAllowChatInvites", s.userId)) {
                    refused++;
                    continue;
                }
                c.members.put(id, new Chat.Member(id, s.userId, now(), t("chatMemberStatusMember")));
                added.add(id);
            }
            refuse(added.isEmpty(), refused > 0 ? "USER_PRIVACY_RESTRICTED" : "USER_ALREADY_PARTICIPANT");
            after.add(() -> {
                post(c, s.userId, t("messageChatAddMembers", "member_user_ids", added));
                groupChanged(c);
            });
            return ok();
        });
        on("setChatMemberStatus", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            long target = num(r, "user_id");
            JsonObject status = obj(r, "status").deepCopy();
            String type = str(status, "@type");
            Chat.Member m = c.members.get(target);
            refuse(m == null, "USER_NOT_PARTICIPANT");
            refuse(m.type().endsWith("Creator"), "USER_ADMIN_INVALID");
            need(c, s.userId, type.endsWith("Administrator") || m.type().endsWith("Administrator") ? "can_promote_members" : "can_restrict_members");
            boolean leaves = c.isMember(target) && (type.endsWith("Left") || type.endsWith("Banned"));
            after.add(() -> {
                if (leaves) {  // the removed member gets this notice too
                    post(c, s.userId, t("messageChatDeleteMember", "user_id", target));
                }
                m.status = status;
                groupChanged(c, target);
            });
            return ok();
        });
        on("setChatPermissions", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_restrict_members");
            c.permissions = obj(r, "permissions").deepCopy();
            c.permissions.addProperty("@type", "chatPermissions");
            after.add(() -> toMembers(c, x -> t("updateChatPermissions", "chat_id", c.id, "permissions", c.permissions)));
            return ok();
        });
        on("setChatTitle", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_change_info");
            refuse(str(r, "title").trim().isEmpty(), "CHAT_TITLE_EMPTY");
            c.title = str(r, "title").trim();
            after.add(() -> {
                toMembers(c, x -> t("updateChatTitle", "chat_id", c.id, "title", c.title));
                post(c, s.userId, t("messageChatChangeTitle", "title", c.title));
            });
            return ok();
        });
        on("setChatPhoto", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_change_info");
            FileRec f = uploadNow(s, obj(r, "photo").get("photo"));
            c.photo = f.id;
            after.add(() -> {
                toMembers(c, x -> t("updateChatPhoto", "chat_id", c.id, "photo", photoJson(x, "chatPhotoInfo", f.id)));
                post(c, s.userId, t("messageChatChangePhoto", "photo", t("photo", "has_stickers", false,
                        "sizes", List.of(t("photoSize", "type", "x", "photo", fileRef(f), "width", 0, "height", 0)))));
            });
            return ok();
        });
        on("setChatDescription", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_change_info");
            c.description = str(r, "description");
            after.add(() -> groupChanged(c));
            return ok();
        });
        on("generateChatInviteLink", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            need(c, s.userId, "can_invite_users");
            c.inviteLink = "http://im.chat-host.example/user/share?link=" + token();  // the operator's share page, in the form the app recognises
            after.add(() -> groupChanged(c));  // the members' full info carries the new link
            return t("chatInviteLink", "invite_link", c.inviteLink, "creator_user_id", s.userId, "date", now(), "is_primary", true);
        });
        on("checkChatInviteLink", (s, r) -> {  // the group behind a link, with up to three of its members
            Chat c = byInviteLink(str(r, "invite_link"));
            List<Long> shown = new ArrayList<>(c.members.keySet()).subList(0, Math.min(3, c.members.size()));
            return t("chatInviteLinkInfo", "invite_link", c.inviteLink, "chat_id", c.idFor(s.userId), "title", c.title,
                    "member_count", c.members.size(), "member_user_ids", shown, "is_public", !c.username.isEmpty());
        });
        on("joinChatByInviteLink", (s, r) -> {
            Chat c = byInviteLink(str(r, "invite_link"));
            join(c, s.userId, t("messageChatJoinByLink"));
            return chatJson(s, c);
        });
        on("joinChat", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            refuse(c.username.isEmpty(), "CHANNEL_PRIVATE");
            join(c, s.userId, t("messageChatAddMembers", "member_user_ids", List.of(s.userId)));
            return ok();
        });
        on("leaveChat", (s, r) -> {
            Chat c = group(s, num(r, "chat_id"));
            refuse(!c.isMember(s.userId), "USER_NOT_PARTICIPANT");
            post(c, s.userId, t("messageChatDeleteMember", "user_id", s.userId));
            Chat.Member m = c.members.get(s.userId);
            if (m.type().endsWith("Creator")) {
                m.status = m.status.deepCopy();
                m.status.addProperty("is_member", false);
            } else {
                m.status = t("chatMemberStatusLeft");
            }
            after.add(() -> groupChanged(c, s.userId));
            return ok();
        });
        on("deleteSupergroup", (s, r) -> {
            Chat c = groupById(num(r, "supergroup_id"));
            Chat.Member me = c.members.get(s.userId);
            refuse(me == null || !me.type().endsWith("Creator"), "Not enough rights");
            List<Long> was = c.memberIds();
            for (Chat.Member m : c.members.values()) {
                m.status = t("chatMemberStatusLeft");
            }
            chats.remove(c.id);
            after.add(() -> {
                for (long u : was) {
                    c.view(u).inList = false;
                    for (Session x : sessionsOf(u)) {
                        push(x, t("updateSupergroup", "supergroup", groupJson(x, c)));
                        push(x, t("updateChatPosition", "chat_id", c.id, "position", position(c, u)));
                    }
                }
            });
            return ok();
        });
        on("toggleChannelPublic", (s, r) -> {
            Chat c = groupById(num(r, "supergroup_id"));
            Chat.Member me = c.members.get(s.userId);
            refuse(me == null || !me.type().endsWith("Creator"), "Not enough rights");
            c.username = bool(r, "is_public") ? "group" + c.supergroupId : "";  // a public group is found by its user name
            after.add(() -> groupChanged(c));
            return ok();
        });

        // Files.
        on("downloadFile", (s, r) -> {
            FileRec f = file(num(r, "file_id"));
            if (!s.local.containsKey(f.id)) {
                refuse(f.data == null, "FILE_DOWNLOAD_FAILED");
                // Finishes within the request: one half-way updateFile, then the bytes are written
                // under the session's directory and the reply is the finished file. A native
                // download runs in the background and reports as it goes. A file already written
                // for this session is answered at once.
                progress(s, f, false);
                Path dir = Paths.get(s.dir.isEmpty() ? System.getProperty("java.io.tmpdir") : s.dir, "files");
                try {
                    Files.createDirectories(dir);
                    Path p = Files.write(dir.resolve(f.id + "_" + f.name), f.data);
                    s.local.put(f.id, p.toString());
                } catch (IOException e) {
                    throw new Err(400, "FILE_WRITE_FAILED");
                }
            }
            return fileJson(s, f);
        });
        on("getFile", (s, r) -> fileJson(s, file(num(r, "file_id"))));
        on("readFilePart", (s, r) -> {
            FileRec f = file(num(r, "file_id"));
            refuse(!s.local.containsKey(f.id) || f.data == null, "File is not downloaded");
            int from = (int) Math.min(num(r, "offset"), f.data.length);
            int to = num(r, "count") == 0 ? f.data.length : (int) Math.min(from + num(r, "count"), f.data.length);
            return t("filePart", "data", Base64.getEncoder().encodeToString(Arrays.copyOfRange(f.data, from, to)));
        });
        on("cancelDownloadFile", (s, r) -> {
            file(num(r, "file_id"));
            return ok();  // downloads finish at once, so none is pending
        });
        on("deleteFile", (s, r) -> {
            FileRec f = file(num(r, "file_id"));
            String path = s.local.remove(f.id);
            if (path != null && path.contains(File.separator + "files" + File.separator + f.id + "_")) {
                new File(path).delete();  // only a downloaded copy, never the sender's own file
            }
            push(s, t("updateFile", "file", fileJson(s, f)));
            return ok();
        });
        on("addSavedAnimation", (s, r) -> saveAnimation(s, upload(s, obj(r, "animation"), new ArrayList<>()), true));
        on("removeSavedAnimation", (s, r) -> saveAnimation(s, upload(s, obj(r, "animation"), new ArrayList<>()), false));
        on("getSavedAnimations", (s, r) -> {
            JsonArray list = new JsonArray();
            for (long id : me(s).savedAnimations) {
                FileRec f = files.get(id);
                JsonObject a = Stream.concat(privates.values().stream(), chats.values().stream())  // its size as it was sent
                        .flatMap(c -> c.messages.stream()).map(m -> obj(m.content, "animation"))
                        .filter(x -> x != null && num(obj(x, "animation"), "id") == id).findFirst()
                        .orElse(t("animation", "duration", 0, "width", 0, "height", 0, "file_name", f.name, "mime_type", f.mime)).deepCopy();
                a.add("animation", fileJson(s, f));
                list.add(a);
            }
            return t("animations", "animations", list);
        });

        // The operator's own methods (registerOwn).
        on("sendCustomRequest", (s, r) -> {
            Handler h = customs.get(str(r, "method"));
            refuse(h == null, "METHOD_NOT_SUPPORTED");
            return h.handle(s, r);
        });
    }

    // ---- the operator's own methods (sendCustomRequest): a JSON string of parameters in, {code, data} out ----

    private void own(String method, Handler h) {
        customs.put(method, (s, r) -> {
            JsonObject p = parseObject(str(r, "parameters"));
            return h.handle(s, p == null ? new JsonObject() : p);
        });
    }

    private void registerOwn() {
        // Accounts, profile, passwords, codes and settings.
        own("users.info", (s, p) -> {
            JsonArray list = new JsonArray();
            for (long id : ids(p, "uIds")) {
                User u = users.get(id);
                if (u != null) {
                    list.add(fields("uId", u.id, "firstName", u.firstName, "lastName", u.lastName, "userName", u.username, "isInternal", u.internal));
                }
            }
            return result(200, list);
        });
        own("users.getUserInfoExt", (s, p) -> result(200, myInfo(p.has("userId") ? user(num(p, "userId")) : me(s), s.userId)));
        own("web.account.myInfo", (s, p) -> result(200, myInfo(me(s), s.userId)));
        own("users.setUserInfoExt", (s, p) -> {
            p.remove("hasPassword");
            me(s).ext = p;
            return result(200, null);
        });
        own("web.account.setPassword", (s, p) -> {  // the old password comes as its MD5, the new one plain
            User u = me(s);
            String plain = str(p, "new_password");
            if (!u.passwordMd5.isEmpty() && !u.passwordMd5.equalsIgnoreCase(str(p, "old_password"))) {
                return result(401, null);
            } else if (plain.length() < 6 || plain.length() > 20) {
                return result(400, null);
            }
            u.passwordMd5 = md5(plain);
            return result(200, null);
        });
        own("system.sendSmsCode", (s, p) -> {  // type 1 payment password, 3 account deletion; the code stays in codes
            if (me(s).phone.isEmpty()) {
                return result(400, null);
            }
            sms(me(s).phone);
            return result(200, null);
        });
        own("system.verifySmsCode", (s, p) -> {
            String phone = me(s).phone;
            if (phone.isEmpty() || !str(p, "code").equals(codes.get(phone))) {
                return result(400, null);
            }
            codes.remove(phone);
            s.proved = now();
            return result(200, null);
        });
        own("accounts.toggleMultiOnline", (s, p) -> {
            me(s).multiOnline = bool(p, "isOn");
            return result(200, null);
        });
        own("accounts.getMultiOnline", (s, p) -> result(200, fields("isOn", me(s).multiOnline)));
        own("accounts.modifyNotificationSettings", (s, p) -> {
            me(s).notification = p;
            return result(200, null);
        });
        own("accounts.getNotificationSettings", (s, p) -> result(200, me(s).notification));

        // The app's configuration and the operator's service.
        own("web.system.getAppConfig", (s, p) -> result(200, GSON.toJsonTree(config)));
        own("web.app.getVersion", (s, p) -> num(version, "versionCode") > num(p, "versionCode") ? result(200, version) : result(201, null));
        own("web.system.getCSNumbers", (s, p) -> result(200, GSON.toJsonTree(csNumbers)));
        own("web.discover", (s, p) -> result(200, discover));
        own("web.system.getCustomMenus", (s, p) -> result(200, customMenu));

        // Wallet. Money only moves between wallets here: no payment provider stands behind a
        // recharge or a withdrawal, so the customer service is named and nothing is paid.
        own("wallet.info", (s, p) -> result(200, fields("balance", yuan(me(s).wallet.balance), "address", "",
                "hasPaymentPassword", !me(s).wallet.passwordMd5.isEmpty())));
        own("web.account.setWalletPassword", (s, p) -> {  // both as MD5; without the old one, a code proved the phone
            Wallet w = me(s).wallet;
            String neu = str(p, "new_password");
            if (!w.passwordMd5.isEmpty() && !w.passwordMd5.equalsIgnoreCase(str(p, "old_password")) && now() - s.proved > 600) {
                return result(401, null);
            } else if (!neu.matches("[0-9a-fA-F]{32}")) {
                return result(400, null);
            }
            w.passwordMd5 = neu.toLowerCase();
            s.proved = 0;
            return result(200, null);
        });
        own("web.account.checkWalletPassword", (s, p) -> {
            String pw = me(s).wallet.passwordMd5;
            return result(pw.isEmpty() || str(p, "password").isEmpty() ? 400 : pw.equalsIgnoreCase(str(p, "password")) ? 200 : 401, null);
        });
        own("wallet.records", (s, p) -> {
            List<Wallet.Record> all = new ArrayList<>(me(s).wallet.records);
            Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (Wallet.Record rec : pageOf(all, num(p, "page"), num(p, "count"))) {
                Remittance rm = rec.type >= 12 ? remittances.get(rec.related) : null;
                list.add(fields("type", rec.type, "amount", yuan(rec.amount), "remarks", rec.remarks, "createAt", rec.date,
                        "extData", rm == null ? null : fields("remittanceInfo", remittanceJson(rm)), "related", rec.related));
            }
            return result(200, list);
        });
        own("web.recharge", (s, p) -> csNumbers.isEmpty() ? result(503, null) : result(200, fields("payUrl", "", "csUserId", csNumbers.get(0))));
        own("web.withdraw", (s, p) -> {  // the password comes plain
            Wallet w = me(s).wallet;
            long amount = money(p, "amount");
            if (w.passwordMd5.isEmpty()) {
                return result(402, null);
            } else if (!paid(me(s), str(p, "password"))) {
                return result(401, null);
            } else if (amount <= 0 || amount > w.balance) {
                return result(400, null);
            }
            if (checkoutPage.isEmpty() && csNumbers.isEmpty()) {
                return result(503, null);
            }
            withdrawals.add(new long[]{s.userId, amount});
            return result(200, fields("checkoutUrl", checkoutPage.isEmpty() ? "" : checkoutPage + "?order=" + withdrawals.size(),
                    "csUserId", csNumbers.isEmpty() ? 0 : csNumbers.get(0)));
        });
        own("wallet.getThirdChannels", (s, p) -> result(200, fields("csUserId", csNumbers.isEmpty() ? 0 : csNumbers.get(0), "channels", new JsonArray())));

        // Red packets: codes 400 balance, 401 over 1000 packets, 402 under 0.01 each, 403 over
        // 10000 each, 404 payment password, 405 not this chat, 501 blocked; taking one: 402 taken
        // already, 403 not for the caller, 405 all taken, 406 expired.
        own("redpacket.create", (s, p) -> {
            User me = me(s);
            Chat c = peerChat(s, num(p, "chatId"));
            int type = (int) num(p, "type"), count = type == 1 ? 1 : (int) num(p, "count");
            long price = money(p, "price"), total = type == 2 ? money(p, "total_price") : price * count;
            if (type < 1 || type > 3 || count < 1 || (type == 1) != Chat.PRIVATE.equals(c.kind) || !c.isMember(me.id)) {
                return result(405, null);
            } else if (count > 1000) {
                return result(401, null);
            } else if (total < count || (type != 2 && price < 1)) {
                return result(402, null);
            } else if (total / count > 1_000_000) {
                return result(403, null);
            } else if (type == 1 && users.get(peer(c, me.id)).blocked.contains(me.id)) {
                return result(501, null);
            } else if (!paid(me, str(p, "password"))) {
                return result(404, null);
            } else if (total > me.wallet.balance) {
                return result(400, null);
            }
            RedPacket rp = new RedPacket(nextPacket++, c, me.id, type, str(p, "title"), count, total, now());
            redPackets.put(rp.id, rp);
            pay(me, -total, 5, "发红包", rp.id);
            after.add(() -> postEx(c, me.id, 2, 100, fields("redPacketId", rp.id, "from", rp.from, "title", rp.title)));
            return result(200, fields("redPacketId", rp.id));
        });
        own("redpacket.detail", (s, p) -> {
            RedPacket rp = redPackets.get(num(p, "redPacketId"));
            return rp == null || !rp.chat.isMember(s.userId) ? result(404, null) : result(200, packetJson(s, rp));
        });
        own("redpacket.get", (s, p) -> {
            RedPacket rp = redPackets.get(num(p, "redPacketId"));
            if (rp == null || !rp.chat.isMember(s.userId)) {
                return result(404, null);
            }
            expire(rp);
            boolean taken = false;
            for (RedPacket.Pick k : rp.picks) {
                taken |= k.userId == s.userId;
            }
            int code = rp.type == 1 && rp.from == s.userId ? 403 : taken ? 402 : rp.done() ? 405 : rp.returned ? 406 : 200;
            if (code == 200) {
                int left = rp.count - rp.picks.size();
                long amount = rp.type != 2 ? rp.total / rp.count : left == 1 ? rp.left()
                        : 1 + (long) (random.nextDouble() * Math.max(1, Math.min(rp.left() - (left - 1), 2 * rp.left() / left)));
                rp.picks.add(new RedPacket.Pick(s.userId, amount, now()));
                pay(me(s), amount, 6, "领红包", rp.id);
                JsonObject got = fields("redPacketId", rp.id, "from", rp.from, "type", rp.type, "price", yuan(amount), "isLast", rp.done());
                after.add(() -> postEx(rp.chat, s.userId, 2, 200, got));
            }
            return result(code, picksJson(rp));
        });
        own("redpacket.record", (s, p) -> {  // type 1 the packets sent, 2 those taken from
            List<RedPacket> list = new ArrayList<>();
            for (RedPacket rp : redPackets.values()) {
                boolean took = false;
                for (RedPacket.Pick k : rp.picks) {
                    took |= k.userId == s.userId;
                }
                if (num(p, "type") == 1 ? rp.from == s.userId : took) {
                    list.add(0, rp);
                }
            }
            JsonArray arr = new JsonArray();
            pageOf(list, num(p, "page"), num(p, "count")).forEach(rp -> arr.add(packetJson(s, rp)));
            return result(200, arr);
        });

        // Transfers in a private chat: codes 400 balance, 402 amount, 403 not the caller's, 404
        // payment password, 405 no payee, 409 no longer pending, 501 blocked.
        own("remittance.remit", (s, p) -> {
            User me = me(s), payee = users.get(num(p, "payee"));
            long amount = money(p, "amount");
            if (payee == null || payee.id == me.id || payee.deleted) {
                return result(405, null);
            } else if (amount < 1) {
                return result(402, null);
            } else if (payee.blocked.contains(me.id)) {
                return result(501, null);
            } else if (!paid(me, str(p, "password"))) {
                return result(404, null);
            } else if (amount > me.wallet.balance) {
                return result(400, null);
            }
            Remittance rm = new Remittance(nextRemittance++, me.id, payee.id, amount, str(p, "description"), payee.id, now());
            remittances.put(rm.id, rm);
            pay(me, -amount, 12, "转账", rm.id);
            after.add(() -> postEx(privateChat(me.id, payee.id), me.id, 5, 100, transferJson(rm)));
            return result(200, fields("remittanceId", rm.id));
        });
        own("remittance.receive", (s, p) -> settle(s, remittance(num(p, "remittanceId")), 1));
        own("remittance.refund", (s, p) -> settle(s, remittance(num(p, "remittanceId")), 2));
        own("remittance.remind", (s, p) -> {
            Remittance rm = remittance(num(p, "remittanceId"));
            if (rm == null || rm.payer != s.userId) {
                return result(403, null);
            } else if (rm.status != 0) {
                return result(409, null);
            }
            after.add(() -> postEx(privateChat(rm.payer, rm.payee), rm.payer, 5, 400, transferJson(rm)));
            return result(200, null);
        });
        own("remittance.getRecord", (s, p) -> {
            Remittance rm = remittance(num(p, "remittanceId"));
            return rm == null || (rm.payer != s.userId && rm.payee != s.userId) ? result(404, null) : result(200, remittanceJson(rm));
        });

        // Calls: the RTC channel is the app's own; the server signals the callees and keeps the record.
        own("call.token.create", (s, p) -> result(200, fields("token", token())));
        own("call.create", (s, p) -> {
            List<Long> to = ids(p, "to");
            if (num(p, "from") != s.userId || to.isEmpty() || str(p, "channelName").isEmpty()) {
                return result(400, null);
            }
            for (long id : to) {
                if (!users.containsKey(id)) {
                    return result(404, null);
                } else if (!bool(p, "isMeetingAV") && users.get(id).blocked.contains(s.userId)) {
                    return result(501, null);
                }
            }
            Call call = new Call(nextCall++, p, now());
            p.addProperty("callId", call.id);
            calls.put(call.id, call);
            after.add(() -> to.forEach(id -> sessionsOf(id).forEach(x -> push(x, customEvent("call.onInvite", callJson(call, 60))))));
            return result(200, fields("callId", call.id));
        });
        own("call.ack.invite", (s, p) -> {
            Call call = call(s, p);
            if (call != null) {
                call.acked.add(s.userId);
            }
            return result(call == null ? 404 : 200, null);
        });
        own("call.start", (s, p) -> {
            Call call = call(s, p);
            if (call == null || call.closeAt != 0) {
                return result(404, null);
            }
            call.enterAt = call.enterAt == 0 ? now() : call.enterAt;
            return result(200, null);
        });
        own("call.cancel", (s, p) -> endCall(s, call(s, p), "call.onCancel"));
        own("call.stop", (s, p) -> endCall(s, call(s, p), "call.onLeave"));
        own("call.queryOffline", (s, p) -> {  // invitations the user's app never acknowledged
            JsonArray list = new JsonArray();
            for (Call call : calls.values()) {
                if (ids(call.info, "to").contains(s.userId) && !call.acked.contains(s.userId)) {
                    list.add(callJson(call, num(p, "timeOut")));
                }
            }
            return result(200, fields("records", list));
        });
        own("call.queryRecord", (s, p) -> {  // type 0 all, 1 placed, 2 received; newest first
            List<Call> list = new ArrayList<>();
            for (Call call : calls.values()) {
                boolean out = num(call.info, "from") == s.userId, in = ids(call.info, "to").contains(s.userId);
                if (num(p, "type") == 1 ? out : num(p, "type") == 2 ? in : out || in) {
                    list.add(0, call);
                }
            }
            JsonArray arr = new JsonArray();
            pageOf(list, num(p, "page"), num(p, "count")).forEach(call -> arr.add(callJson(call, 60)));
            return result(200, arr);
        });

        // Groups: the operator's extra rules, filtered words, nicknames; chat ids without "-100".
        own("chats.getBannedRightex", (s, p) -> result(200, rightexJson(peerGroup(s, p, "chatId"))));
        own("chats.modifyBannedRightex", (s, p) -> {
            Chat c = peerGroup(s, p, "chatId");
            need(c, s.userId, "can_restrict_members");
            for (String k : RIGHTEX) {
                c.rightex.addProperty(k, bool(p, k));
            }
            after.add(() -> toMembers(c, x -> customEvent("chats.rights.onUpdate", rightexJson(c))));
            return result(200, null);
        });
        own("chats.getFilterKeywords", (s, p) -> result(200, GSON.toJsonTree(peerGroup(s, p, "chatId").keywords)));
        own("chats.setFilterKeywords", (s, p) -> {
            Chat c = peerGroup(s, p, "chatId");
            need(c, s.userId, "can_restrict_members");
            c.keywords.clear();
            p.getAsJsonArray("keywords").forEach(e -> c.keywords.add(e.getAsString()));
            after.add(() -> toMembers(c, x -> customEvent("chats.keywords.onUpdate", fields("chatId", c.supergroupId, "keywords", c.keywords))));
            return result(200, null);
        });
        own("chats.kickWhoSendKeyword", (s, p) -> {  // the sender of a filtered word reports itself
            Chat c = peerGroup(s, p, "chatId");
            Chat.Member m = c.members.get(s.userId);
            refuse(!c.isMember(s.userId), "USER_NOT_PARTICIPANT");
            if (!bool(c.rightex, "kickWhoSendKeyword") || m.type().endsWith("Creator") || m.type().endsWith("Administrator")) {
                return result(403, null);
            }
            if (bool(c.rightex, "showKickMessage")) {
                postEx(c, s.userId, 6, 100, fields("UID", s.userId));
            }
            m.status = t("chatMemberStatusLeft");
            after.add(() -> groupChanged(c, s.userId));
            return result(200, null);
        });
        own("chats.setNickname", (s, p) -> {
            Chat c = peerGroup(s, p, "chatId");
            refuse(!c.isMember(s.userId), "USER_NOT_PARTICIPANT");
            c.members.get(s.userId).nickname = str(p, "nickname");
            // The app listens for the action with a comma, as it spells it.
            after.add(() -> toMembers(c, x -> customEvent("chats.nickname,onUpdate",
                    fields("userId", s.userId, "chatId", c.supergroupId, "nickname", str(p, "nickname")))));
            return result(200, null);
        });
        own("chats.disableInviteLink", (s, p) -> {
            Chat c = peerGroup(s, p, "chatId");
            need(c, s.userId, "can_invite_users");
            c.inviteLink = "";
            after.add(() -> groupChanged(c));
            return result(200, null);
        });
        own("channel.cleanMessages", (s, p) -> {  // gone for the caller only; ids are the server's (message id >> 20)
            Chat c = peerGroup(s, p, "channelId");
            List<Message> list = new ArrayList<>();
            for (long id : ids(p, "messageIds")) {
                Message m = c.find(s.userId, id << 20);
                if (m != null) {
                    m.hiddenFor.add(s.userId);
                    list.add(m);
                }
            }
            removed(c, list, List.of(s.userId));
            return result(200, null);
        });
        own("channel.countOnline", (s, p) -> {
            Chat c = peerGroup(s, p, "channelID");
            int n = 0;
            for (long u : c.memberIds()) {
                n += users.get(u).online && !sessionsOf(u).isEmpty() ? 1 : 0;
            }
            return result(200, fields("chat_id", c.id, "online_member_count", n));
        });

        // Reactions: one per user and message, 0 takes it back; type 1 private chat, 2 group.
        own("messages.sendReaction", (s, p) -> {
            Chat c = num(p, "type") == 2 ? peerGroup(s, p, "chatId") : chat(s, num(p, "chatId"));
            Message m = c.find(s.userId, num(p, "messageId"));
            refuse(m == null, "Message not found");
            int reaction = (int) num(p, "reactionId");
            if (reaction == 0) {
                m.reactions.remove(s.userId);
            } else {
                m.reactions.put(s.userId, reaction);
            }
            JsonArray one = new JsonArray();
            one.add(fields("reactionId", reaction, "userId", s.userId));
            after.add(() -> toMembers(c, x -> customEvent("messages.reaction.onUpdate", reactionJson(c, m, x.userId, one))));
            return result(200, null);
        });
        own("messages.getMessagesReactions", (s, p) -> {
            Chat c = num(p, "type") == 2 ? peerGroup(s, p, "chatId") : chat(s, num(p, "chatId"));
            JsonArray list = new JsonArray();
            for (long id : ids(p, "messageIds")) {
                Message m = c.find(s.userId, id);
                if (m != null) {
                    JsonArray all = new JsonArray();
                    m.reactions.forEach((u, r) -> all.add(fields("reactionId", r, "userId", u)));
                    list.add(reactionJson(c, m, s.userId, all));
                }
            }
            return result(200, list);
        });

        // Who sees one's moments: key 1 users who may not, 2 users whose moments one skips (each a
        // rule 2 with users), 3 how far back friends see (rule 1 all, 3 days), 4 how many the
        // others see (rule 1 all, 4 counts).
        own("blogs.getAllPrivacy", (s, p) -> {
            JsonArray list = new JsonArray();
            for (int key = 1; key <= 4; key++) {
                list.add(privacy(me(s), key));
            }
            return result(200, fields("privacyList", list));
        });
        own("blogs.setPrivacy", (s, p) -> {
            JsonObject privacy = obj(p, "privacy");
            int key = (int) num(privacy, "key");
            if (key < 1 || key > 4 || privacy.getAsJsonArray("rules") == null) {
                return result(400, null);
            }
            me(s).blogPrivacy.put(key, privacy);
            return result(200, null);
        });
        own("blogs.modifyPrivacyUsers", (s, p) -> {
            int key = (int) num(p, "key");
            if (key != 1 && key != 2) {
                return result(400, null);
            }
            Set<Long> set = privacyUsers(me(s), key);
            if (bool(p, "isAdding")) {
                set.addAll(ids(p, "users"));
            } else {
                set.removeAll(ids(p, "users"));
            }
            JsonObject privacy = privacy(me(s), key);
            privacy.getAsJsonArray("rules").get(0).getAsJsonObject().add("users", GSON.toJsonTree(set));
            me(s).blogPrivacy.put(key, privacy);
            return result(200, null);
        });
    }

    // ---- moments ("blogs"): requests with their own types, answered "ok" or with objects ----

    private void registerMoments() {
        on("sendBlog", (s, r) -> sendBlog(s, r, 0));
        on("resendBlog", (s, r) -> {
            Blog old = blogs.get(num(r, "blog_id"));
            refuse(old == null || !old.failed || old.userId != s.userId, "Blog not found");
            blogs.remove(old.id);
            sendBlog(s, old.input, old.id);
            return ok();
        });
        on("getSendingBlogs", (s, r) -> {
            List<Blog> list = new ArrayList<>();
            for (Blog b : blogs.values()) {
                if (b.failed && b.userId == s.userId) {
                    list.add(b);
                }
            }
            return blogsReply(s, list, 0, 0, list.size());
        });
        on("getHistory", (s, r) -> {
            JsonObject v = obj(r, "visible");
            String type = str(v, "@type");
            User me = me(s);
            List<Blog> list = new ArrayList<>();
            for (Blog b : blogs.values()) {
                boolean in = type.equals("visibleTypeUser") ? b.userId == num(v, "user_id")
                        : type.equals("visibleTypeFollow") ? me.follows.containsKey(b.userId)
                        : type.equals("visibleTypeFriend") ? b.userId == me.id || me.contacts.containsKey(b.userId)
                        : !type.equals("visibleTypeTopic") || b.topics.contains(str(v, "topic"));
                if (in && canSee(b, me.id) && (type.equals("visibleTypeUser") || !privacyUsers(me, 2).contains(b.userId))) {
                    list.add(0, b);
                }
            }
            if (type.equals("visibleTypeTopic") && num(v, "tab") == 3) {  // topic tabs: 1 recommended, 2 newest, 3 hottest
                list.sort((x, y) -> Integer.compare(y.likes.size() + y.replies.size(), x.likes.size() + x.replies.size()));
            }
            return blogsReply(s, list, num(r, "from_blog_id"), num(r, "offset"), num(r, "limit"));
        });
        on("getBlogs", (s, r) -> {
            List<Blog> list = new ArrayList<>();
            for (long id : ids(r, "blog_ids")) {
                Blog b = blogs.get(id);
                if (b != null && canSee(b, s.userId)) {
                    list.add(b);
                }
            }
            return blogsReply(s, list, 0, 0, list.size());
        });
        on("deleteBlog", (s, r) -> {  // the author deletes it; anyone else hides it
            for (long id : ids(r, "blog_ids")) {
                Blog b = blogs.get(id);
                if (b != null && b.userId == s.userId) {
                    blogs.remove(id);
                    b.replies.forEach(x -> replies.remove(x.id));
                } else if (b != null) {
                    b.hiddenFor.add(s.userId);
                }
            }
            return ok();
        });
        on("getBlogReplys", (s, r) -> {  // a moment's comments, or the replies under a top comment
            JsonObject id = obj(r, "id");
            List<Blog.Reply> list = new ArrayList<>();
            if ("inputBlogIdReply".equals(str(id, "@type"))) {
                Blog.Reply top = reply(s, num(id, "reply_id"));
                top.blog.replies.forEach(x -> {
                    if (x.root == top.id) {
                        list.add(x);
                    }
                });
            } else {
                blog(s, num(id, "blog_id")).replies.forEach(x -> {
                    if (x.root == 0) {
                        list.add(x);
                    }
                });
            }
            JsonArray arr = new JsonArray();
            int from = (int) Math.min(num(r, "offset"), list.size());
            list.subList(from, (int) Math.min(from + num(r, "limit"), list.size())).forEach(x -> arr.add(replyJson(s, x)));
            return t("blogReplies", "total_count", list.size(), "replys", arr);
        });
        on("commentBlog", (s, r) -> {
            JsonObject id = obj(r, "id");
            String text = str(r, "text").trim();
            refuse(text.isEmpty(), "TEXT_EMPTY");
            Blog.Reply parent = "inputBlogIdReply".equals(str(id, "@type")) ? reply(s, num(id, "reply_id")) : null;
            Blog b = parent != null ? parent.blog : blog(s, num(id, "blog_id"));
            Blog.Reply x = parent == null ? new Blog.Reply(nextReply++, b, s.userId, text, now(), 0, 0, 0)
                    : new Blog.Reply(nextReply++, b, s.userId, text, now(), parent.id, parent.root == 0 ? parent.id : parent.root, parent.userId);
            b.replies.add(x);
            replies.put(x.id, x);
            Set<Long> told = new LinkedHashSet<>(List.of(b.userId, parent == null ? b.userId : parent.userId));
            told.remove(s.userId);
            after.add(() -> told.forEach(u -> {
                notice(u, new Blog.Notice("blogMessageReply", b, x, s.userId, x.date));
                sessionsOf(u).forEach(y -> push(y, t("updateBlogReply", "new_reply", replyJson(y, x))));
            }));
            return ok();
        });
        on("likeBlog", (s, r) -> {
            JsonObject id = obj(r, "id");
            boolean liked = bool(r, "liked");
            Map<Long, Long> likes = "inputBlogIdReply".equals(str(id, "@type")) ? reply(s, num(id, "reply_id")).likes
                    : blog(s, num(id, "blog_id")).likes;
            boolean changed = liked ? likes.putIfAbsent(s.userId, now()) == null : likes.remove(s.userId) != null;
            Blog b = blogs.get(num(id, "blog_id"));
            if (changed && liked && b != null && b.likes == likes && b.userId != s.userId) {  // a like of a moment tells its author
                after.add(() -> {
                    notice(b.userId, new Blog.Notice("blogMessageLiked", b, null, s.userId, now()));
                    sessionsOf(b.userId).forEach(y -> push(y, t("updateBlogLike", "id", b.id, "blog_id", t("inputBlogIdBlog", "blog_id", b.id),
                            "user_id", s.userId, "liked", true, "like_count", b.likes.size())));
                });
            }
            return ok();
        });
        on("followBlog", (s, r) -> {
            User u = user(num(r, "user_id"));
            refuse(u.id == s.userId, "USER_ID_INVALID");
            if (bool(r, "followed")) {
                me(s).follows.putIfAbsent(u.id, now());
            } else {
                me(s).follows.remove(u.id);
            }
            after.add(() -> sessionsOf(s.userId).forEach(y -> push(y, blogUserJson(y, u, "updateBlogFollow"))));
            return ok();
        });
        on("getBlogUser", (s, r) -> blogUserJson(s, user(num(r, "user_id")), "blogUser"));
        on("getBlogFollows", (s, r) -> userDates(s, user(num(r, "user_id")).follows, r));
        on("getBlogFans", (s, r) -> {
            Map<Long, Long> fans = new LinkedHashMap<>();
            long id = user(num(r, "user_id")).id;
            for (User u : users.values()) {
                if (u.follows.containsKey(id)) {
                    fans.put(u.id, u.follows.get(id));
                }
            }
            return userDates(s, fans, r);
        });
        on("getBlogMessages", (s, r) -> {  // the notices, newest first; reading the first page reads them all
            User me = me(s);
            List<Blog.Notice> list = new ArrayList<>(me.notices);
            Collections.reverse(list);
            JsonArray arr = new JsonArray();
            int from = (int) Math.min(num(r, "offset"), list.size());
            for (Blog.Notice n : list.subList(from, (int) Math.min(from + num(r, "limit"), list.size()))) {
                ensureUser(s, n.userId);
                arr.add(n.reply != null ? t(n.type, "id", t("inputBlogIdReply", "reply_id", n.reply.id), "reply", replyJson(s, n.reply))
                        : n.type.equals("blogMessageBlog") ? t(n.type, "id", t("inputBlogIdBlog", "blog_id", n.blog.id), "blog", blogJson(s, n.blog))
                        : t(n.type, "id", t("inputBlogIdBlog", "blog_id", n.blog.id), "user_date", t("blogUserDate", "user_id", n.userId, "date", n.date)));
            }
            if (from == 0) {
                me.unreadNotices = 0;
            }
            return t("blogMessages", "total_count", list.size(), "messages", arr);
        });
        on("clearBlogMessages", (s, r) -> {
            me(s).notices.clear();
            me(s).unreadNotices = 0;
            return ok();
        });
        on("getUnreadCount", (s, r) -> t("count", "count", me(s).unreadNotices));
        on("getHotTopic", (s, r) -> topics(hotTopics(), "", num(r, "limit")));
        on("searchTopic", (s, r) -> topics(hotTopics(), str(r, "keyword").toLowerCase(), Integer.MAX_VALUE));
        on("createBlogUserGroup", (s, r) -> {
            refuse(str(r, "title").trim().isEmpty(), "TITLE_EMPTY");
            Blog.Group g = new Blog.Group(nextTag++, str(r, "title").trim());
            g.users.addAll(ids(r, "users"));
            me(s).blogGroups.put(g.id, g);
            return tagJson(g);
        });
        on("editBlogUserGroup", (s, r) -> {
            refuse(str(r, "title").trim().isEmpty(), "TITLE_EMPTY");
            tag(s, num(r, "group_id")).title = str(r, "title").trim();
            return ok();
        });
        on("deleteBlogUserGroup", (s, r) -> {
            ids(r, "groups").forEach(id -> me(s).blogGroups.remove(id));
            return ok();
        });
        on("addBlogUserGroupMember", (s, r) -> {
            tag(s, num(r, "group_id")).users.addAll(ids(r, "users"));
            return ok();
        });
        on("deleteBlogUserGroupMember", (s, r) -> {
            tag(s, num(r, "group_id")).users.removeAll(ids(r, "users"));
            return ok();
        });
        on("getBlogUserGroups", (s, r) -> {
            JsonArray list = new JsonArray();
            me(s).blogGroups.values().forEach(g -> list.add(tagJson(g)));
            return t("blogUserGroups", "total_count", list.size(), "groups", list);
        });
    }

    /**
     * Posts a moment: the reply is the moment as it is being sent; then upload progress, and
     * success (the moment under its id, replacing oldId or itself) or failure, as for messages.
     */
    private JsonObject sendBlog(Session s, JsonObject r, long oldId) {
        Blog b = new Blog(nextBlog++, s.userId, now());
        b.input = r;
        b.text = str(r, "text");
        b.entities = r.get("entities");
        b.visible = obj(r, "visible") != null ? obj(r, "visible") : t("visibleTypePublic");
        JsonObject at = obj(r, "location");
        if (obj(at, "location") != null) {
            b.location = t("blogLocation", "location", at.get("location"), "address", str(at, "address"));
        }
        if (r.get("topics") != null && r.get("topics").isJsonArray()) {
            r.getAsJsonArray("topics").forEach(e -> b.topics.add(e.getAsString().replace("#", "").trim()));
        }
        b.mentions.addAll(ids(r, "mention_ids"));
        List<FileRec> uploads = new ArrayList<>();
        JsonObject in = obj(r, "contents");
        if ("inputBlogContentPhoto".equals(str(in, "@type"))) {
            JsonArray photos = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("photos")) {
                JsonObject ph = e.getAsJsonObject();
                FileRec f = upload(s, ph.get("file"), uploads);
                photos.add(t("photo", "has_stickers", false, "sizes", List.of(t("photoSize", "type", "x", "photo", fileRef(f),
                        "width", ph.get("width"), "height", ph.get("height")))));
            }
            b.content = t("blogContentPhoto", "photos", photos);
        } else if ("inputBlogContentVideo".equals(str(in, "@type"))) {
            JsonObject v = obj(in, "video"), th = obj(v, "thumbnail");
            FileRec f = upload(s, v.get("file"), uploads);
            JsonObject thumb = th == null ? null : t("thumbnail", "format", t("thumbnailFormatJpeg"), "width", th.get("width"),
                    "height", th.get("height"), "file", fileRef(upload(s, th.get("thumbnail"), uploads)));
            b.content = t("blogContentVideo", "video", t("video", "duration", v.get("duration"), "width", v.get("width"), "height", v.get("height"),
                    "file_name", f.name, "mime_type", f.mime, "thumbnail", thumb, "video", fileRef(f)));
        } else {
            b.content = t("blogContentText");
        }
        long old = oldId != 0 ? oldId : b.id;
        after.add(() -> {
            for (FileRec f : uploads) {
                b.failed |= f.data == null;
                if (f.data != null) {
                    progress(s, f, true);
                    push(s, t("updateFile", "file", fileJson(s, f)));
                }
            }
            blogs.put(b.id, b);
            if (b.failed) {
                push(s, t("updateBlogSendFailed", "old_blog_id", old));
                return;
            }
            sessionsOf(s.userId).forEach(x -> push(x, t("updateBlogSendSucceeded", "blog", blogJson(x, b), "old_blog_id", old)));
            for (long u : b.mentions) {
                if (u != s.userId && users.containsKey(u) && canSee(b, u)) {
                    notice(u, new Blog.Notice("blogMessageBlog", b, null, s.userId, b.date));
                }
            }
        });
        return blogJson(s, b);
    }

    /** Whether the viewer may see the moment: its visibility, then the author's privacy (keys 1, 3, 4). */
    private boolean canSee(Blog b, long viewer) {
        User author = users.get(b.userId);
        if (b.failed || b.userId == viewer) {
            return !b.failed;
        } else if (b.hiddenFor.contains(viewer) || author.deleted || privacyUsers(author, 1).contains(viewer)) {
            return false;
        }
        boolean friend = author.contacts.containsKey(viewer);
        JsonObject rule = privacy(author, friend ? 3 : 4).getAsJsonArray("rules").get(0).getAsJsonObject();
        int newer = 0;
        for (Blog x : blogs.values()) {
            newer += x.userId == b.userId && x.id > b.id && !x.failed ? 1 : 0;
        }
        if ((friend && num(rule, "rule") == 3 && now() - b.date > num(rule, "days") * 86400)
                || (!friend && num(rule, "rule") == 4 && newer >= num(rule, "counts"))) {
            return false;
        }
        Set<Long> named = new HashSet<>(ids(b.visible, "users"));
        for (long tag : ids(b.visible, "tags")) {
            Blog.Group g = author.blogGroups.get(tag);
            named.addAll(g == null ? List.of() : g.users);
        }
        for (long id : ids(b.visible, "groups")) {
            Chat c = chats.get(id);
            named.addAll(c == null ? List.of() : c.memberIds());
        }
        switch (str(b.visible, "@type")) {
            case "visibleTypePrivate":
                return false;
            case "visibleTypeFriend":
                return friend;
            case "visibleTypeAllow":
                return named.contains(viewer);
            case "visibleTypeNotAllow":
                return !named.contains(viewer);
            default:
                return true;
        }
    }

    private Blog blog(Session s, long id) {
        Blog b = blogs.get(id);
        refuse(b == null || !canSee(b, s.userId), "Blog not found");
        return b;
    }

    private Blog.Reply reply(Session s, long id) {
        Blog.Reply x = replies.get(id);
        refuse(x == null || !canSee(x.blog, s.userId), "Reply not found");
        return x;
    }

    private Blog.Group tag(Session s, long id) {
        Blog.Group g = me(s).blogGroups.get(id);
        refuse(g == null, "Group not found");
        return g;
    }

    private void notice(long uid, Blog.Notice n) {
        users.get(uid).notices.add(n);
        users.get(uid).unreadNotices++;
    }

    private JsonObject privacy(User u, int key) {
        JsonObject p = u.blogPrivacy.get(key);
        return p != null ? p.deepCopy() : fields("key", key, "rules", List.of(fields("rule", key <= 2 ? 2 : 1, "days", 0, "users", List.of(), "counts", 0)));
    }

    private Set<Long> privacyUsers(User u, int key) {
        return new LinkedHashSet<>(ids(privacy(u, key).getAsJsonArray("rules").get(0).getAsJsonObject(), "users"));
    }

    /** Topic names, the most used first. */
    private List<String> hotTopics() {
        Map<String, Integer> uses = new HashMap<>();
        for (Blog b : blogs.values()) {
            for (String name : b.failed ? List.<String>of() : b.topics) {
                uses.merge(name, 1, Integer::sum);
                topicIds.putIfAbsent(name, (long) topicIds.size() + 1);
            }
        }
        List<String> names = new ArrayList<>(uses.keySet());
        names.sort((x, y) -> uses.get(y) - uses.get(x));
        return names;
    }

    private JsonObject topics(List<String> hot, String keyword, long limit) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < hot.size() && list.size() < limit; i++) {
            if (hot.get(i).toLowerCase().contains(keyword)) {
                list.add(t("blogTopic", "id", topicIds.get(hot.get(i)), "name", hot.get(i), "ranking", i + 1));
            }
        }
        return t("blogTopics", "topics", list);
    }

    // ---- money, calls and groups of the operator's methods ----

    /** Moves money in or out of a wallet, with its record. */
    private void pay(User u, long amount, int type, String remarks, long related) {
        u.wallet.balance += amount;
        u.wallet.records.add(new Wallet.Record(type, amount, remarks, related, now()));
    }

    private static boolean paid(User u, String plainPassword) {
        return !u.wallet.passwordMd5.isEmpty() && u.wallet.passwordMd5.equalsIgnoreCase(md5(plainPassword));
    }

    /** A red packet not all taken within a day expires; what is left goes back to the sender once. */
    private void expire(RedPacket rp) {
        if (!rp.done() && !rp.returned && now() - rp.createAt >= EXPIRY) {
            rp.returned = true;
            pay(users.get(rp.from), rp.left(), 7, "红包退回", rp.id);
        }
    }

    /** The transfer, refunded by the system when it waited a day. */
    private Remittance remittance(long id) {
        Remittance rm = remittances.get(id);
        if (rm != null && rm.status == 0 && now() - rm.remittedAt >= EXPIRY) {
            rm.status = 2;
            rm.refundedAt = now();
            pay(users.get(rm.payer), rm.amount, 15, "转账退回", rm.id);
            postEx(privateChat(rm.payer, rm.payee), rm.payee, 5, 500, transferJson(rm));
        }
        return rm;
    }

    /** The payee receives (status 1) or refunds (status 2) a pending transfer. */
    private JsonObject settle(Session s, Remittance rm, int status) {
        if (rm == null || rm.payee != s.userId) {
            return result(403, null);
        } else if (rm.status != 0) {
            return result(409, null);
        }
        rm.status = status;
        if (status == 1) {
            rm.receivedAt = now();
            pay(users.get(rm.payee), rm.amount, 13, "收转账", rm.id);
        } else {
            rm.refundedAt = now();
            pay(users.get(rm.payer), rm.amount, 14, "转账退款", rm.id);
        }
        after.add(() -> postEx(privateChat(rm.payer, rm.payee), rm.payee, 5, status == 1 ? 200 : 300, transferJson(rm)));
        return result(200, null);
    }

    private Call call(Session s, JsonObject p) {
        Call call = calls.get(num(p, "callId"));
        return call != null && (num(call.info, "from") == s.userId || ids(call.info, "to").contains(s.userId)) ? call : null;
    }

    /** Cancels or stops a call; the other parties hear of it. */
    private JsonObject endCall(Session s, Call call, String action) {
        if (call == null) {
            return result(404, null);
        }
        if (call.closeAt == 0) {
            call.closeAt = now();
            call.leaveAt = call.enterAt != 0 ? call.closeAt : 0;
            Set<Long> others = new LinkedHashSet<>(ids(call.info, "to"));
            others.add(num(call.info, "from"));
            others.remove(s.userId);
            after.add(() -> others.forEach(u -> sessionsOf(u).forEach(x -> push(x, customEvent(action, callJson(call, 60))))));
        }
        return result(200, null);
    }

    /** The chat a custom method names: a user id for a private chat, a supergroup id without "-100", or a chat id. */
    private Chat peerChat(Session s, long id) {
        return chat(s, id > 0 && !users.containsKey(id) ? Long.parseLong("-100" + id) : id);
    }

    private Chat peerGroup(Session s, JsonObject p, String key) {
        return group(s, Long.parseLong("-100" + num(p, key)));
    }

    private Message postEx(Chat c, long sender, int main, int sub, JsonObject body) {
        String json = body.toString();
        return post(c, sender, t("messageText", "text", formatted("ct!" + md5(json) + "!" + main + "!" + sub + "!" + json)));
    }

    private static <T> List<T> pageOf(List<T> all, long page, long count) {
        int from = (int) Math.min((Math.max(page, 1) - 1) * count, all.size());
        return all.subList(from, (int) Math.min(from + count, all.size()));
    }

    /** Cents of a yuan amount parameter, 0 when missing. */
    private static long money(JsonObject p, String key) {
        try {
            return Math.round(p.get(key).getAsDouble() * 100);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    // ---- sign-in ----

    private void expect(Session s, String state) {
        refuse(!state.equals(s.auth), "Unexpected request in " + s.auth);
    }

    /** The three shapes of setAuthenticationPhoneNumber: a phone number, a sign-up form, or a user name/phone with password. */
    private void startSignIn(Session s, String arg) {
        s.pendingUser = 0;
        s.signup = null;
        s.pendingPhone = "";
        JsonObject form = parseObject(arg);
        if (form == null) {  // "+86 138...": a code goes by SMS
            String phone = digits(arg);
            refuse(phone.length() < 5, "PHONE_NUMBER_INVALID");
            User u = byPhone(phone);
            refuse(u != null && u.banned, "PHONE_NUMBER_BANNED");
            s.pendingUser = u == null ? 0 : u.id;
            s.pendingPhone = phone;
            s.code = sms(phone);
        } else if (bool(form, "isSignup")) {
            String name = str(form, "userName"), phone = digits(str(form, "phoneNumber"));
            boolean needPhone = Boolean.TRUE.equals(config.get("register_need_phone_code"));
            refuse(!validUsername(name), "USERNAME_INVALID");
            refuse(byUsername(name) != null, "USERNAME_OCCUPIED");
            refuse(str(form, "password").isEmpty(), "USER_PASSWORD_NEEDED");
            refuse(needPhone && phone.length() < 5, "PHONE_NUMBER_INVALID");
            refuse(!phone.isEmpty() && byPhone(phone) != null, "PHONE_NUMBER_OCCUPIED");
            refuse(Boolean.TRUE.equals(config.get("register_need_inviter")) && !users.containsKey(num(form, "inviteCode")), "INVITE_CODE_INVALID");
            s.signup = form;
            s.pendingPhone = phone;
            s.code = needPhone ? sms(phone) : AUTO_CODE;
        } else {
            String name = str(form, "userName");
            User u = name.isEmpty() ? byPhone(digits(str(form, "phoneNumber"))) : byUsername(name);
            long now = now(), interval = ((Number) config.get("password_flood_interval")).longValue();
            refuse(u == null, "USERNAME_NOT_EXIST");
            refuse(u.banned, "PHONE_NUMBER_BANNED");
            refuse(u.passwordMd5.isEmpty(), "USER_PASSWORD_NOT_SET");
            if (now - u.failedSince >= interval) {
                u.failedLogins = 0;
            }
            if (u.failedLogins >= 5) {
                throw new Err(400, "PHONE_PASSWORD_FLOOD");
            } else if (!u.passwordMd5.equalsIgnoreCase(str(form, "password"))) {
                if (u.failedLogins++ == 0) {
                    u.failedSince = now;
                }
                throw new Err(400, "PASSWORD_VERIFY_INVALID");
            }
            u.failedLogins = 0;
            s.pendingUser = u.id;
            s.code = AUTO_CODE;
        }
    }

    private String sms(String phone) {
        // Sends nothing. The code, always five digits from 10000 to 99999, is only stored by phone
        // for lastCode and verifySmsCode and returned for the session to check, where a real
        // service would text it to the phone.
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(phone, code);
        return code;
    }

    /** Signs the client in: my_id, Ready, then the contacts and chat list (the own user waits for the next request). */
    private void signIn(Session s, User u, boolean fresh) {
        s.userId = u.id;
        s.pendingUser = 0;
        s.signup = null;
        s.code = null;
        String key = loginKey(s);
        Login l = logins.get(key);
        if (l == null || l.userId != u.id) {
            logins.put(key, new Login(nextLogin++, u.id, key, str(s.params, "device_model"), "Android",
                    str(s.params, "application_version"), str(s.params, "system_version")));
        }
        u.online = true;
        push(s, t("updateOption", "name", "my_id", "value", t("optionValueInteger", "value", u.id)));
        setAuth(s, READY);
        s.selfPending = true;
        for (long id : u.contacts.keySet()) {
            ensureUser(s, id);
        }
        for (Chat c : chatsOf(u.id)) {
            ensureChat(s, c);
        }
        secretsReady(u.id);
        if (fresh) {  // the system account tells of each new sign-in
            post(privateChat(SYSTEM_USER, u.id), SYSTEM_USER, t("messageText",
                    "text", formatted("新登录." + str(s.params, "device_model") + "，IP 127.0.0.1")));
        }
    }

    /** The secret chats waiting for the user to come online are ready now; both sides hear of it. */
    private void secretsReady(long userId) {
        for (Chat c : chats.values()) {
            if (Chat.SECRET.equals(c.kind) && c.b == userId && !c.ready) {
                c.ready = true;
                toMembers(c, x -> t("updateSecretChat", "secret_chat", secretJson(x, c)));
            }
        }
    }

    private void closeSession(Session s) {
        setAuth(s, "authorizationStateClosing");
        setAuth(s, "authorizationStateClosed");
        User u = users.get(s.userId);
        if (u != null) {
            u.lastSeen = now();
        }
        s.selfPending = false;
        s.knownChats.clear();
        s.knownUsers.clear();
    }

    private void logOutWhere(Predicate<Session> which) {
        for (Session x : new ArrayList<>(sessions.values())) {
            if (x.ready() && which.test(x)) {
                setAuth(x, "authorizationStateLoggingOut");
                closeSession(x);
            }
        }
    }

    /** Connection Ready comes a little after the reply, once the app's splash countdown has started. */
    private void connectLater(Session s) {
        // Ready comes from this timer 300 ms later, whatever the network, on a daemon thread that
        // takes the lock. It is skipped if the session was destroyed or replaced by then. The
        // native client reports its real connection.
        timer.schedule(() -> {
            synchronized (this) {
                if (sessions.get(s.id) == s) {
                    push(s, t("updateConnectionState", "state", t("connectionStateReady")));
                }
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    private String loginKey(Session s) {
        return s.dir.isEmpty() ? "client-" + s.id : s.dir;
    }

    // ---- messages ----

    /**
     * Sends content as the client's user. Before the reply: the pending message; after it: upload
     * progress, the message stored and delivered to everyone else, then success or failure, which
     * reach the client once it has handled the reply (see ack), as the app expects.
     */
    private JsonObject send(Session s, Chat c, JsonObject input, int ttl, long replyTo, JsonElement markup) {
        long uid = s.userId;
        checkSend(c, uid, input);
        ensureChat(s, c);
        List<FileRec> uploads = new ArrayList<>();
        Message m = new Message();
        m.sender = uid;
        m.ttl = ttl;
        m.replyTo = replyTo;
        m.markup = markup;
        m.input = input;
        m.date = now();
        m.content = content(s, input, uploads);
        long temp = (nextMessage << 20) + ++c.temp;
        m.id = temp;
        JsonObject pending = messageJson(s, c, m);
        pending.add("sending_state", t("messageSendingStatePending"));
        push(s, t("updateNewMessage", "message", pending));
        push(s, t("updateChatLastMessage", "chat_id", c.idFor(uid), "last_message", pending, "positions", positions(c, uid)));
        after.add(() -> {
            for (FileRec f : uploads) {
                if (f.data == null) {
                    m.failed = "File not found: " + f.name;
                } else {
                    progress(s, f, true);
                    push(s, t("updateFile", "file", fileJson(s, f)));
                }
            }
            if (m.failed != null) {
                m.onlyFor = uid;
                c.messages.add(m);
                ack(s, t("updateMessageSendFailed", "message", messageJson(s, c, m), "old_message_id", temp,
                        "error_code", 400, "error_message", m.failed));
                return;
            }
            if (Chat.PRIVATE.equals(c.kind) && users.get(peer(c, uid)).blocked.contains(uid)) {
                m.hiddenFor.add(peer(c, uid));  // a user who blocked the sender never gets it
            }
            post(c, m, s);
            ack(s, t("updateMessageSendSucceeded", "message", messageJson(s, c, m), "old_message_id", temp), lastUpdate(s, c));
        });
        return pending;
    }

    /** Pushes a sent message's acknowledgement once the app has handled the reply queued before it (see receive), as a real server's comes after the app has its reply. */
    private void ack(Session s, JsonObject... updates) {
        Runnable push = () -> Arrays.stream(updates).forEach(u -> push(s, u));
        if (s.headless) {
            push.run();
        } else {
            s.out.add(push);
        }
    }

    private void checkSend(Chat c, long uid, JsonObject input) {
        String type = str(input, "@type");
        if ("inputMessageOss".equals(type)) {
            type = str(obj(input, "resource"), "@type");
        }
        refuse(c.closed || !c.isMember(uid), NO_RIGHTS);
        if (!Chat.SUPERGROUP.equals(c.kind)) {
            return;
        }
        Chat.Member m = c.members.get(uid);
        if (m.type().endsWith("Creator") || m.type().endsWith("Administrator")) {
            return;
        }
        String right = type.matches("inputMessage(Photo|Video|Audio|Document|VoiceNote)") ? "can_send_media_messages"
                : type.matches("inputMessage(Animation|Sticker)") ? "can_send_other_messages" : "can_send_messages";
        for (JsonObject p : new JsonObject[]{c.permissions, obj(m.status, "permissions")}) {
            refuse(p != null && (!bool(p, "can_send_messages") || !bool(p, right)), NO_RIGHTS);
        }
    }

    /** The message content for an input content; files are stored and referenced as {"@type":"file","id"}. */
    private JsonObject content(Session s, JsonObject in, List<FileRec> uploads) {
        JsonObject caption = obj(in, "caption") != null ? obj(in, "caption") : formatted("");
        switch (str(in, "@type")) {
            case "inputMessageOss":  // the operator's wrapper for media kept in its cloud storage
                return content(s, obj(in, "resource"), uploads);
            case "inputMessageText":
                return t("messageText", "text", obj(in, "text"));
            case "inputMessagePhoto": {
                FileRec f = upload(s, in.get("photo"), uploads);
                return t("messagePhoto", "photo", t("photo", "has_stickers", false, "sizes", List.of(t("photoSize", "type", "x",
                        "photo", fileRef(f), "width", in.get("width"), "height", in.get("height")))), "caption", caption);
            }
            case "inputMessageVideo": {
                FileRec f = upload(s, in.get("video"), uploads);
                return t("messageVideo", "video", t("video", "duration", in.get("duration"), "width", in.get("width"),
                        "height", in.get("height"), "file_name", f.name, "mime_type", f.mime, "video", fileRef(f)), "caption", caption);
            }
            case "inputMessageAnimation": {
                FileRec f = upload(s, in.get("animation"), uploads);
                return t("messageAnimation", "animation", t("animation", "duration", in.get("duration"), "width", in.get("width"),
                        "height", in.get("height"), "file_name", f.name, "mime_type", f.mime, "animation", fileRef(f)), "caption", caption);
            }
            case "inputMessageAudio": {
                FileRec f = upload(s, in.get("audio"), uploads);
                return t("messageAudio", "audio", t("audio", "duration", in.get("duration"), "title", "", "performer", "",
                        "file_name", f.name, "mime_type", f.mime, "audio", fileRef(f)), "caption", caption);
            }
            case "inputMessageVoiceNote": {
                FileRec f = upload(s, in.get("voice_note"), uploads);
                return t("messageVoiceNote", "voice_note", t("voiceNote", "duration", in.get("duration"), "mime_type", f.mime,
                        "voice", fileRef(f)), "caption", caption, "is_listened", false);
            }
            case "inputMessageDocument": {
                FileRec f = upload(s, in.get("document"), uploads);
                return t("messageDocument", "document", t("document", "file_name", f.name, "mime_type", f.mime,
                        "document", fileRef(f)), "caption", caption);
            }
            case "inputMessageLocation":
                return t("messageLocation", "location", in.get("location"), "live_period", in.get("live_period"));
            case "inputMessageContact": {
                JsonObject contact = obj(in, "contact").deepCopy();
                contact.addProperty("@type", "contact");
                if (!contact.has("user_id")) {  // the app puts {"userId":id} where the phone number goes
                    JsonObject ref = parseObject(str(contact, "phone_number"));
                    User u = ref != null ? users.get(num(ref, "userId")) : byPhone(digits(str(contact, "phone_number")));
                    contact.addProperty("user_id", u == null ? 0 : u.id);
                }
                return t("messageContact", "contact", contact);
            }
            case "inputMessageForwarded": {
                Chat from = chat(s, num(in, "from_chat_id"));
                Message source = from.find(s.userId, num(in, "message_id"));
                refuse(source == null, "Message not found");
                return source.content.deepCopy();
            }
            default:
                throw new Err(400, "Unsupported input message content");
        }
    }

    /** Stores a message (id from the server's one sequence: no two messages of an account share one) and delivers it to every client that sees it but skip. */
    private Message post(Chat c, Message m, Session skip) {
        // Every chat's messages, supergroups included, are numbered from this one sequence, so ids
        // still rise in posting order within each chat. Real supergroups number their own messages
        // apart.
        m.id = nextMessage++ << 20;
        m.date = now();
        c.messages.add(m);
        for (long uid : c.memberIds()) {
            if (c.visible(m, uid)) {
                c.view(uid).inList = true;
                for (Session x : sessionsOf(uid)) {
                    if (x != skip) {
                        deliver(x, c, m);
                    }
                }
            }
        }
        return m;
    }

    private Message post(Chat c, long sender, JsonObject content) {
        Message m = new Message();
        m.sender = sender;
        m.content = content;
        return post(c, m, null);
    }

    private void deliver(Session x, Chat c, Message m) {
        ensureChat(x, c);
        ensureMessageUsers(x, m);
        push(x, t("updateNewMessage", "message", messageJson(x, c, m)));
        push(x, lastUpdate(x, c));
        push(x, readUpdate(c, x.userId));
    }

    /** Tells the given users' clients that the messages are gone. */
    private void removed(Chat c, List<Message> list, Collection<Long> who) {
        List<Long> ids = new ArrayList<>();
        list.forEach(m -> ids.add(m.id));
        for (long u : who) {
            for (Session x : sessionsOf(u)) {
                push(x, t("updateDeleteMessages", "chat_id", c.idFor(u), "message_ids", ids, "is_permanent", true, "from_cache", false));
                push(x, lastUpdate(x, c));
                push(x, readUpdate(c, u));
            }
        }
    }

    private JsonObject messageReply(Session s, Chat c, Message m) {
        if (m == null) {
            throw new Err(404, "Not Found");
        }
        ensureMessageUsers(s, m);
        return messageJson(s, c, m);
    }

    /** A page of messages newest first: those older than from (all for 0), moved by offset, at most limit. */
    private JsonObject page(Session s, Chat c, List<Message> newestFirst, long from, int offset, int limit) {
        int i = 0;
        while (from != 0 && i < newestFirst.size() && newestFirst.get(i).id >= from) {
            i++;
        }
        int start = Math.max(0, i + offset), end = Math.min(newestFirst.size(), start + Math.max(0, limit));
        JsonArray list = new JsonArray();
        for (Message m : newestFirst.subList(Math.min(start, end), end)) {
            ensureMessageUsers(s, m);
            list.add(messageJson(s, c, m));
        }
        return t("messages", "total_count", newestFirst.size(), "messages", list);
    }

    private boolean match(Chat c, long uid, Message m, String filter, String query) {
        String type = str(m.content, "@type");
        boolean ok = filter.isEmpty() || filter.equals("searchMessagesFilterEmpty")
                || (FILTERS.containsKey(filter) && Arrays.asList(FILTERS.get(filter).split(" ")).contains(type))
                || (filter.equals("searchMessagesFilterUrl") && m.text().matches("(?s).*https?://.*"))
                || (filter.equals("searchMessagesFilterMention") && mentions(m, uid))
                || (filter.equals("searchMessagesFilterUnreadMention") && mentions(m, uid) && m.id > c.view(uid).readInbox);
        return ok && m.text().toLowerCase().contains(query.toLowerCase());
    }

    private int count(Chat c, long uid, String filter) {
        int n = 0;
        for (Message m : c.history(uid)) {
            if (match(c, uid, m, filter, "")) {
                n++;
            }
        }
        return n;
    }

    private static boolean mentions(Message m, long uid) {
        JsonObject text = obj(m.content, "text") != null ? obj(m.content, "text") : obj(m.content, "caption");
        if (text == null || !text.has("entities") || !text.get("entities").isJsonArray()) {
            return false;
        }
        for (JsonElement e : text.getAsJsonArray("entities")) {
            JsonObject type = obj(e.getAsJsonObject(), "type");
            if ("textEntityTypeMentionName".equals(str(type, "@type")) && num(type, "user_id") == uid) {
                return true;
            }
        }
        return false;
    }

    // ---- groups ----

    /** Creators have every right, administrators those they were given, members what the group permits. */
    private void need(Chat c, long uid, String right) {
        Chat.Member m = c.members.get(uid);
        if (m != null && c.isMember(uid)) {
            String st = m.type();
            JsonObject own = obj(m.status, "permissions");
            if (st.endsWith("Creator") || (st.endsWith("Administrator") && bool(m.status, right))
                    || (!st.endsWith("Administrator") && bool(c.permissions, right) && (own == null || bool(own, right)))) {
                return;
            }
        }
        throw new Err(400, "Not enough rights");
    }

    private void join(Chat c, long uid, JsonObject notice) {
        Chat.Member old = c.members.get(uid);
        refuse(old != null && old.type().endsWith("Banned"), "USER_BANNED_IN_CHANNEL");
        refuse(c.isMember(uid), "USER_ALREADY_PARTICIPANT");
        c.members.put(uid, new Chat.Member(uid, 0, now(), t("chatMemberStatusMember")));
        post(c, uid, notice);
        after.add(() -> groupChanged(c));
    }

    /** The group's state and counts changed: its members (and the given users) hear of it. */
    private void groupChanged(Chat c, long... also) {
        Set<Long> who = new LinkedHashSet<>(c.memberIds());
        for (long u : also) {
            who.add(u);
        }
        for (long u : who) {
            for (Session x : sessionsOf(u)) {
                if (x.knownChats.contains(c.id)) {
                    push(x, t("updateSupergroup", "supergroup", groupJson(x, c)));
                    push(x, t("updateSupergroupFullInfo", "supergroup_id", c.supergroupId, "supergroup_full_info", fullGroupJson(c)));
                }
            }
        }
    }

    private void toMembers(Chat c, Function<Session, JsonObject> update) {
        for (long u : c.memberIds()) {
            for (Session x : sessionsOf(u)) {
                if (x.knownChats.contains(c.idFor(u))) {
                    push(x, update.apply(x));
                }
            }
        }
    }

    // ---- files ----

    private FileRec upload(Session s, JsonElement input, List<FileRec> uploads) {
        JsonObject in = input.getAsJsonObject();
        String type = str(in, "@type");
        if (type.equals("inputFileRemote") || type.equals("inputFileId")) {
            String key = in.has("id") ? str(in, "id") : str(in, "path");
            for (FileRec f : files.values()) {
                if (f.remoteId.equals(key) || (type.equals("inputFileId") && String.valueOf(f.id).equals(key))) {
                    return f;
                }
            }
            refuse(!in.has("path"), "Wrong remote file identifier specified");
            // An unknown remote id that has a path becomes a web file with no bytes, and nothing
            // is fetched. It can be sent, since it is not added to uploads, but downloadFile
            // refuses it with FILE_DOWNLOAD_FAILED. The real service fetches a file sent by its
            // address.
            FileRec f = newFile(key.substring(key.lastIndexOf('/') + 1), null);  // a web file known by its address only
            f.remoteId = key;
            return f;
        }
        String path = str(in, "path");
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException | RuntimeException e) {
            data = null;
        }
        FileRec f = newFile(new File(path).getName(), data);
        if (data != null) {
            s.local.put(f.id, path);
        }
        uploads.add(f);
        return f;
    }

    private FileRec uploadNow(Session s, JsonElement input) {
        List<FileRec> uploads = new ArrayList<>();
        FileRec f = upload(s, input, uploads);
        refuse(!uploads.isEmpty() && f.data == null, "File not found");
        return f;
    }

    private FileRec newFile(String name, byte[] data) {
        FileRec f = new FileRec(nextFile++, name, data);
        files.put(f.id, f);
        return f;
    }

    private FileRec file(long id) {
        FileRec f = files.get(id);
        if (f == null) {
            throw new Err(404, "Not Found");
        }
        return f;
    }

    /** Half-way state of an upload or download, as updateFile. */
    private void progress(Session s, FileRec f, boolean upload) {
        JsonObject j = fileJson(s, f).getAsJsonObject();
        JsonObject part = j.getAsJsonObject(upload ? "remote" : "local");
        // Reports a single half-way step at half the byte count, whereas native transfers report
        // progress in many steps as the bytes move.
        part.addProperty(upload ? "is_uploading_active" : "is_downloading_active", true);
        part.addProperty(upload ? "is_uploading_completed" : "is_downloading_completed", false);
        part.addProperty(upload ? "uploaded_size" : "downloaded_size", f.data.length / 2);
        push(s, t("updateFile", "file", j));
    }

    private JsonObject saveAnimation(Session s, FileRec f, boolean add) {
        List<Long> saved = me(s).savedAnimations;
        saved.remove(f.id);
        if (add) {
            saved.add(0, f.id);
        }
        sessionsOf(s.userId).forEach(x -> push(x, t("updateSavedAnimations", "animation_ids", saved)));
        return ok();
    }

    // ---- lookups ----

    private User me(Session s) {
        return users.get(s.userId);
    }

    private User user(long id) {
        User u = users.get(id);
        refuse(u == null, "User not found");
        return u;
    }

    private User newUser(String first, String last) {
        User u = new User(nextUser++);
        u.firstName = first == null ? "" : first;
        u.lastName = last == null ? "" : last;
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && !u.deleted && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private User byUsername(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && !u.deleted && u.username.equalsIgnoreCase(name)) {
                return u;
            }
        }
        return null;
    }

    private Chat privateChat(long x, long y) {
        return privates.computeIfAbsent(Math.min(x, y) + ":" + Math.max(x, y), k -> new Chat(0, Chat.PRIVATE, x, y, now()));
    }

    private Chat find(long viewer, long chatId) {
        if (chatId > 0) {
            return users.containsKey(chatId) ? privateChat(viewer, chatId) : null;
        }
        Chat c = chats.get(chatId);
        return c == null || (Chat.SECRET.equals(c.kind) && !c.isMember(viewer)) ? null : c;
    }

    private Chat chat(Session s, long chatId) {
        Chat c = find(s.userId, chatId);
        refuse(c == null, "Chat not found");
        return c;
    }

    private Chat group(Session s, long chatId) {
        Chat c = chat(s, chatId);
        refuse(!Chat.SUPERGROUP.equals(c.kind), "Chat is not a group");
        return c;
    }

    private Chat groupById(long supergroupId) {
        Chat c = chats.get(Long.parseLong("-100" + supergroupId));
        refuse(c == null, "Supergroup not found");
        return c;
    }

    private Chat secret(Session s, long secretId) {
        Chat c = find(s.userId, -2_000_000_000_000L + secretId);
        refuse(c == null, "Secret chat not found");
        return c;
    }

    /** The user's chat list, first to last. */
    private List<Chat> chatsOf(long uid) {
        List<Chat> list = new ArrayList<>();
        for (Chat c : privates.values()) {
            if ((c.a == uid || c.b == uid) && order(c, uid) > 0) {
                list.add(c);
            }
        }
        for (Chat c : chats.values()) {
            if (order(c, uid) > 0) {
                list.add(c);
            }
        }
        list.sort((x, y) -> Long.compare(order(y, uid), order(x, uid)));
        return list;
    }

    /** Pinned chats first, then by last message (a group or secret chat without one by its creation); 0 = not listed. */
    private long order(Chat c, long uid) {
        Chat.View v = c.view(uid);
        if (!v.inList || c.closed || !c.isMember(uid)) {
            return 0;
        }
        Message m = c.last(uid);
        long date = m != null ? m.date : Chat.PRIVATE.equals(c.kind) ? 0 : c.created;
        return date == 0 ? 0 : (v.pinned ? 1L << 62 : 0) + (date << 20) + (m == null ? 0 : (m.id >> 20) & 0xFFFFF);
    }

    private List<Session> live() {
        List<Session> list = new ArrayList<>();
        for (Session x : sessions.values()) {
            if (x.ready()) {
                list.add(x);
            }
        }
        for (Session x : headless.values()) {
            list.add(x);
        }
        return list;
    }

    private List<Session> sessionsOf(long uid) {
        List<Session> list = new ArrayList<>();
        for (Session x : live()) {
            if (x.userId == uid) {
                list.add(x);
            }
        }
        return list;
    }

    private static long peer(Chat c, long uid) {
        return c.a == uid ? c.b : c.a;
    }

    /** The {first, last} name the viewer sees: their own name for a contact, else the user's. */
    private String[] names(long viewer, User u) {
        User v = users.get(viewer);
        String[] n = v == null ? null : v.contacts.get(u.id);
        return n != null && !n[0].isEmpty() ? n : new String[]{u.firstName, u.lastName};
    }

    private String title(long uid, Chat c) {
        if (Chat.SUPERGROUP.equals(c.kind)) {
            return c.title;
        }
        String[] n = names(uid, users.get(peer(c, uid)));
        return (n[0] + " " + n[1]).trim();
    }

    /** Whether the owner's privacy setting lets the viewer in; rules are read in order, the first that matches decides. */
    private boolean allows(User owner, String setting, long viewer) {
        JsonArray rules = owner.privacy.get(setting);
        if (rules == null || owner.id == viewer) {
            return true;
        }
        // Understands only allow-all, allow-contacts and restrict-all rules: any other rule, such
        // as one naming users or chat members, is passed over, and a list with no matching rule
        // denies. Native privacy rules can also allow or restrict given users and chats.
        for (JsonElement e : rules) {
            String type = str(e.getAsJsonObject(), "@type");
            if (type.equals("userPrivacySettingRuleAllowAll")
                    || (type.equals("userPrivacySettingRuleAllowContacts") && owner.contacts.containsKey(viewer))) {
                return true;
            } else if (type.equals("userPrivacySettingRuleRestrictAll")) {
                return false;
            }
        }
        return false;
    }

    // ---- updates that announce chats and users ----

    private void push(Session s, JsonObject o) {
        s.out.add(o.toString());
    }

    private void setAuth(Session s, String state) {
        s.auth = state;
        push(s, authUpdate(state));
    }

    private static JsonObject authUpdate(String state) {
        return t("updateAuthorizationState", "authorization_state", t(state));
    }

    private void ensureUser(Session s, long uid) {
        User u = users.get(uid);
        if (u == null || (uid == s.userId && s.selfPending) || !s.knownUsers.add(uid)) {
            return;
        }
        push(s, t("updateUser", "user", userJson(s, u)));
    }

    private void ensureMessageUsers(Session s, Message m) {
        ensureUser(s, m.sender);
        ensureUser(s, num(m.content, "user_id"));
        for (long id : ids(m.content, "member_user_ids")) {
            ensureUser(s, id);
        }
    }

    /** Announces a chat new to the client: its user or supergroup, the chat, its last message and place. */
    private void ensureChat(Session s, Chat c) {
        if (!s.knownChats.add(c.idFor(s.userId))) {
            return;
        }
        if (Chat.SUPERGROUP.equals(c.kind)) {
            push(s, t("updateSupergroup", "supergroup", groupJson(s, c)));
        } else {
            ensureUser(s, peer(c, s.userId));
            if (Chat.SECRET.equals(c.kind)) {
                push(s, t("updateSecretChat", "secret_chat", secretJson(s, c)));
            }
        }
        push(s, t("updateNewChat", "chat", chatJson(s, c)));
        push(s, lastUpdate(s, c));
    }

    /** Shows a user anew to the viewer's clients (their contact state or names changed). */
    private void showUser(long viewer, User u) {
        for (Session x : sessionsOf(viewer)) {
            x.knownUsers.add(u.id);
            push(x, t("updateUser", "user", userJson(x, u)));
        }
    }

    private void broadcastUser(User u) {
        for (Session x : live()) {
            if (x.userId == u.id || x.knownUsers.contains(u.id)) {
                push(x, t("updateUser", "user", userJson(x, u)));
            }
        }
    }

    private JsonObject lastUpdate(Session s, Chat c) {
        Message m = c.last(s.userId);
        if (m != null) {
            ensureMessageUsers(s, m);
        }
        return t("updateChatLastMessage", "chat_id", c.idFor(s.userId), "last_message", m == null ? null : messageJson(s, c, m),
                "positions", positions(c, s.userId));
    }

    private JsonObject readUpdate(Chat c, long uid) {
        return t("updateChatReadInbox", "chat_id", c.idFor(uid), "last_read_inbox_message_id", c.view(uid).readInbox,
                "unread_count", unread(c, uid));
    }

    private JsonArray positions(Chat c, long uid) {
        JsonArray list = new JsonArray();
        if (order(c, uid) > 0) {
            list.add(position(c, uid));
        }
        return list;
    }

    private JsonObject position(Chat c, long uid) {
        return t("chatPosition", "list", t("chatListMain"), "order", order(c, uid), "is_pinned", c.view(uid).pinned);
    }

    private int unread(Chat c, long uid) {
        int n = 0;
        for (Message m : c.history(uid)) {
            if (m.sender != uid && m.id > c.view(uid).readInbox && m.failed == null) {
                n++;
            }
        }
        return n;
    }

    private long readOutbox(Chat c, long uid) {
        long read = 0;
        for (long other : c.memberIds()) {
            if (other != uid) {
                read = Math.max(read, c.view(other).readInbox);
            }
        }
        return read;
    }

    // ---- JSON of the state, as one client sees it ----

    private JsonObject userJson(Session s, User u) {
        long v = s.userId;
        String[] n = names(v, u);
        boolean contact = users.containsKey(v) && users.get(v).contacts.containsKey(u.id);
        // is_verified is always false, and the type is only regular or deleted; native users can
        // also be bots or of unknown type.
        return t("user", "id", u.id, "first_name", n[0], "last_name", n[1], "raw_first_name", u.firstName, "raw_last_name", u.lastName,
                "username", u.username, "phone_number", allows(u, "userPrivacySettingShowPhoneNumber", v) ? u.phone : "",
                "status", status(u, v), "profile_photo", u.photo == 0 ? null : photoJson(s, "profilePhoto", u.photo),
                "is_contact", contact, "is_mutual_contact", contact && u.contacts.containsKey(v), "is_verified", false,
                "type", t(u.deleted ? "userTypeDeleted" : "userTypeRegular"));
    }

    private JsonObject fullUserJson(Session s, User u) {
        int common = 0;
        for (Chat c : chats.values()) {
            if (Chat.SUPERGROUP.equals(c.kind) && c.isMember(u.id) && c.isMember(s.userId)) {
                common++;
            }
        }
        // can_be_called is always true and share_text is always empty, whereas native full info
        // sets can_be_called from the user's call privacy.
        return t("userFullInfo", "is_blocked", me(s).blocked.contains(u.id), "bio", u.bio, "share_text", "",
                "can_be_called", true, "group_in_common_count", common);
    }

    private JsonObject status(User u, long viewer) {
        if (!allows(u, "userPrivacySettingShowStatus", viewer)) {
            return t("userStatusRecently");
        } else if (u.online && !sessionsOf(u.id).isEmpty()) {
            return t("userStatusOnline", "expires", now() + 300);
        }
        return u.lastSeen == 0 ? t("userStatusEmpty") : t("userStatusOffline", "was_online", u.lastSeen);
    }

    private JsonObject photoJson(Session s, String type, long fileId) {
        JsonElement f = fileJson(s, files.get(fileId));
        return t(type, "id", String.valueOf(fileId), "small", f, "big", f);
    }

    private Chat byInviteLink(String link) {
        String hash = link.substring(Math.max(link.lastIndexOf('/'), link.lastIndexOf('=')) + 1);  // t.me/joinchat/<code> or ...?link=<code>
        Chat c = null;
        for (Chat x : chats.values()) {
            if (!hash.isEmpty() && x.inviteLink.endsWith("=" + hash)) {
                c = x;
            }
        }
        refuse(c == null, "INVITE_HASH_INVALID");
        return c;
    }

    private JsonObject chatJson(Session s, Chat c) {
        long uid = s.userId;
        JsonObject type;
        long photo;
        if (Chat.SUPERGROUP.equals(c.kind)) {
            type = t("chatTypeSupergroup", "supergroup_id", c.supergroupId, "is_channel", false);
            photo = c.photo;
        } else {
            long p = peer(c, uid);
            photo = users.get(p).photo;
            type = Chat.PRIVATE.equals(c.kind) ? t("chatTypePrivate", "user_id", p) : t("chatTypeSecret", "secret_chat_id", c.secretId, "user_id", p);
        }
        Message last = c.last(uid);
        Chat.View v = c.view(uid);
        return t("chat", "id", c.idFor(uid), "type", type, "title", title(uid, c), "photo", photo == 0 ? null : photoJson(s, "chatPhotoInfo", photo),
                "permissions", c.permissions != null ? c.permissions : allowAll(), "last_message", last == null ? null : messageJson(s, c, last),
                "positions", positions(c, uid), "unread_count", unread(c, uid), "unread_mention_count", count(c, uid, "searchMessagesFilterUnreadMention"),
                "last_read_inbox_message_id", v.readInbox, "last_read_outbox_message_id", readOutbox(c, uid), "default_disable_notification", v.muted);
    }

    private JsonObject groupJson(Session s, Chat c) {
        Chat.Member m = c.members.get(s.userId);
        return t("supergroup", "id", c.supergroupId, "username", c.username, "date", c.created,
                "status", m == null ? t("chatMemberStatusLeft") : m.status, "member_count", c.memberIds().size(),
                "is_channel", false, "is_verified", false);
    }

    private JsonObject fullGroupJson(Chat c) {
        int admins = 0, restricted = 0, banned = 0;
        for (Chat.Member m : c.members.values()) {
            String st = m.type();
            admins += st.endsWith("Creator") || st.endsWith("Administrator") ? 1 : 0;
            restricted += st.endsWith("Restricted") ? 1 : 0;
            banned += st.endsWith("Banned") ? 1 : 0;
        }
        return t("supergroupFullInfo", "description", c.description, "group_description", c.description,
                "member_count", c.memberIds().size(), "administrator_count", admins, "restricted_count", restricted,
                "banned_count", banned, "invite_link", c.inviteLink, "can_get_members", true);
    }

    private JsonObject secretJson(Session s, Chat c) {
        // The layer and ttl are always 0, and the state is read only from the closed and ready
        // flags. A native secret chat reports its negotiated layer and its self-destruct timer.
        return t("secretChat", "id", c.secretId, "user_id", peer(c, s.userId), "state", t(c.closed ? "secretChatStateClosed" : c.ready ? "secretChatStateReady" : "secretChatStatePending"),
                "is_outbound", c.a == s.userId, "ttl", 0, "layer", 0);
    }

    private static JsonObject memberJson(Chat.Member m) {
        return t("chatMember", "user_id", m.userId, "inviter_user_id", m.inviter, "joined_chat_date", m.joined,
                "status", m.status, "nickname", m.nickname);
    }

    private JsonObject messageJson(Session s, Chat c, Message m) {
        long uid = s.userId, cid = c.idFor(uid);
        return t("message", "id", m.id, "sender", t("messageSenderUser", "user_id", m.sender), "chat_id", cid,
                "sending_state", m.failed == null ? null : t("messageSendingStateFailed", "error_code", 400, "error_message", m.failed, "can_retry", true),
                "is_outgoing", m.sender == uid, "date", m.date, "reply_in_chat_id", m.replyTo == 0 ? 0 : cid, "reply_to_message_id", m.replyTo,
                "ttl", m.ttl, "ttl_expires_in", m.ttl, "contains_unread_mention", m.id > c.view(uid).readInbox && mentions(m, uid),
                "content", render(s, m.content), "reply_markup", m.markup);
    }

    private JsonElement fileJson(Session s, FileRec f) {
        if (f == null) {
            return JsonNull.INSTANCE;
        }
        String path = s.local.get(f.id);
        boolean done = path != null;
        long size = f.data == null ? 0 : f.data.length;
        return t("file", "id", f.id, "size", size, "expected_size", size,
                "local", t("localFile", "path", done ? path : "", "can_be_downloaded", f.data != null, "can_be_deleted", done,
                        "is_downloading_active", false, "is_downloading_completed", done, "download_offset", 0,
                        "downloaded_prefix_size", done ? size : 0, "downloaded_size", done ? size : 0),
                "remote", t("remoteFile", "id", f.remoteId, "unique_id", "u" + f.id, "is_uploading_active", false,
                        "is_uploading_completed", true, "uploaded_size", size));
    }

    /** Stored content with each file reference replaced by the file as this client holds it. */
    private JsonElement render(Session s, JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(render(s, x)));
            return a;
        } else if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = e.getAsJsonObject();
        if ("file".equals(str(o, "@type"))) {
            return fileJson(s, files.get(num(o, "id")));
        }
        JsonObject copy = new JsonObject();
        o.entrySet().forEach(x -> copy.add(x.getKey(), render(s, x.getValue())));
        return copy;
    }

    private JsonObject sessionJson(Session s, Login l) {
        return t("session", "id", l.id, "is_current", l.key.equals(loginKey(s)), "is_password_pending", false,
                "can_accept_secret_chats", true, "can_accept_calls", true, "api_id", 0, "application_name", l.platform,
                "application_version", l.appVersion, "is_official_application", true, "device_model", l.device,
                "platform", l.platform, "system_version", l.systemVersion, "log_in_date", l.date,
                "last_active_date", l.key.equals(loginKey(s)) ? now() : l.date, "ip", "127.0.0.1", "country", "", "region", "");
    }

    private static JsonObject rules(User u, String setting) {
        JsonArray list = u.privacy.get(setting);
        return t("userPrivacySettingRules", "rules", list != null ? list : List.of(t("userPrivacySettingRuleAllowAll")));
    }

    private JsonObject usersReply(Session s, Collection<Long> ids) {
        ids.forEach(id -> ensureUser(s, id));
        return t("users", "total_count", ids.size(), "user_ids", ids);
    }

    private JsonObject chatsReply(Session s, List<Chat> list) {
        List<Long> ids = new ArrayList<>();
        for (Chat c : list) {
            ensureChat(s, c);
            ids.add(c.idFor(s.userId));
        }
        return t("chats", "total_count", ids.size(), "chat_ids", ids);
    }

    private static JsonObject allowAll() {
        JsonObject p = t("chatPermissions");
        for (String k : PERMISSIONS) {
            p.addProperty(k, true);
        }
        return p;
    }

    private static JsonObject fileRef(FileRec f) {
        return t("file", "id", f.id);
    }

    // ---- JSON of the operator's methods and of moments ----

    /** The reply of a custom method: its {code, data} as a JSON string. */
    private static JsonObject result(int code, Object data) {
        return t("customRequestResult", "result", fields("code", code, "data", data).toString());
    }

    /** A JSON object of key/value pairs without @type (null values left out). */
    static JsonObject fields(Object... keyValues) {
        JsonObject o = t("", keyValues);
        o.remove("@type");
        return o;
    }

    private static JsonObject customEvent(String action, JsonElement data) {
        return t("updateNewCustomEvent", "event", fields("action", action, "data", data).toString());
    }

    private static JsonObject myInfo(User u, long viewer) {
        JsonObject o = u.ext.deepCopy();
        if (u.id == viewer) {
            o.addProperty("hasPassword", !u.passwordMd5.isEmpty());
        }
        return o;
    }

    private JsonObject packetJson(Session s, RedPacket rp) {
        expire(rp);
        return fields("redPacketId", rp.id, "chatId", Chat.PRIVATE.equals(rp.chat.kind) ? rp.chat.idFor(s.userId) : rp.chat.supergroupId,
                "type", rp.type, "title", rp.title, "price", yuan(rp.total / rp.count), "total_price", yuan(rp.total), "count", rp.count,
                "from", rp.from, "createAt", rp.createAt, "isExpire", rp.returned, "users", picksJson(rp));
    }

    private static JsonArray picksJson(RedPacket rp) {
        JsonArray list = new JsonArray();
        rp.picks.forEach(k -> list.add(fields("userId", k.userId, "price", yuan(k.amount), "gotAt", k.gotAt)));
        return list;
    }

    /** A transfer as its chat messages carry it (the app's RemittanceInfo). */
    private static JsonObject transferJson(Remittance rm) {
        return fields("chatId", rm.chatId, "amount", yuan(rm.amount), "description", rm.description, "type", 1,
                "payee", rm.payee, "payer", rm.payer, "remittanceId", rm.id);
    }

    private static JsonObject remittanceJson(Remittance rm) {
        return fields("remittanceId", rm.id, "chatId", rm.chatId, "payerUID", rm.payer, "payeeUID", rm.payee, "amount", yuan(rm.amount),
                "description", rm.description, "remittedAt", rm.remittedAt, "receivedAt", rm.receivedAt, "refundedAt", rm.refundedAt, "status", rm.status);
    }

    /** A call with its times; an invitation left ringing longer than timeOut seconds is timed out. */
    private static JsonObject callJson(Call call, long timeOut) {
        JsonObject o = call.info.deepCopy();
        o.addProperty("createAt", call.createAt);
        o.addProperty("closeAt", call.closeAt);
        o.addProperty("enterAt", call.enterAt);
        o.addProperty("leaveAt", call.leaveAt);
        o.addProperty("isTimeOut", call.enterAt == 0 && (call.closeAt != 0 || now() - call.createAt > timeOut));
        return o;
    }

    private static JsonObject rightexJson(Chat c) {
        JsonObject o = fields("chatId", c.supergroupId, "keywords", c.keywords);
        for (String k : RIGHTEX) {
            o.addProperty(k, bool(c.rightex, k));
        }
        return o;
    }

    private static JsonObject reactionJson(Chat c, Message m, long viewer, JsonArray list) {
        boolean group = Chat.SUPERGROUP.equals(c.kind);
        return fields("type", group ? 2 : 1, "chatId", group ? c.supergroupId : c.idFor(viewer), "messageId", m.id, "reactionList", list);
    }

    private JsonObject blogJson(Session s, Blog b) {
        ensureUser(s, b.userId);
        return t("blog", "id", b.id, "user_id", b.userId, "mentioned", b.mentions.contains(s.userId), "liked", b.likes.containsKey(s.userId),
                "text", b.text, "entities", b.entities, "content", render(s, b.content), "location", b.location,
                "like_count", b.likes.size(), "reply_count", b.replies.size(), "date", b.date,
                "followed", me(s).follows.containsKey(b.userId), "pinned", false, "topics", b.topics);
    }

    private JsonObject blogsReply(Session s, List<Blog> list, long fromId, long offset, long limit) {
        int from = 0;
        while (fromId != 0 && from < list.size() && list.get(from).id != fromId) {
            from++;
        }
        from = fromId == 0 ? 0 : from < list.size() ? from + 1 : 0;
        JsonArray arr = new JsonArray();
        int start = (int) Math.min(from + offset, list.size());
        list.subList(start, (int) Math.min(start + limit, list.size())).forEach(b -> arr.add(blogJson(s, b)));
        return t("blogs", "total_count", list.size(), "blogs", arr);
    }

    private JsonObject replyJson(Session s, Blog.Reply x) {
        ensureUser(s, x.userId);
        ensureUser(s, x.replyUserId);
        int under = 0;
        for (Blog.Reply y : x.blog.replies) {
            under += x.root == 0 && y.root == x.id ? 1 : 0;
        }
        return t("blogReply", "id", x.id, "blog_id", t("inputBlogIdBlog", "blog_id", x.blog.id), "user_id", x.userId, "text", x.text,
                "date", x.date, "liked", x.likes.containsKey(s.userId), "like_count", x.likes.size(), "reply_id", x.replyId,
                "reply_count", under, "reply_user_id", x.replyUserId);
    }

    private JsonObject blogUserJson(Session s, User u, String type) {
        int count = 0, fans = 0, likes = 0;
        for (Blog b : blogs.values()) {
            count += b.userId == u.id && canSee(b, s.userId) ? 1 : 0;
            likes += b.userId == u.id ? b.likes.size() : 0;
        }
        for (User x : users.values()) {
            fans += x.follows.containsKey(u.id) ? 1 : 0;
        }
        ensureUser(s, u.id);
        return t(type, "user_id", u.id, "blogs", count, "follows", u.follows.size(), "fans", fans, "likes", likes,
                "followed", me(s).follows.containsKey(u.id));
    }

    private JsonObject userDates(Session s, Map<Long, Long> dates, JsonObject r) {
        List<Long> ids = new ArrayList<>(dates.keySet());
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        int from = (int) Math.min(num(r, "offset"), ids.size());
        for (long id : ids.subList(from, (int) Math.min(from + num(r, "limit"), ids.size()))) {
            ensureUser(s, id);
            list.add(t("blogUserDate", "user_id", id, "date", dates.get(id)));
        }
        return t("blogUserDates", "total_count", ids.size(), "user_dates", list);
    }

    private static JsonObject tagJson(Blog.Group g) {
        return t("blogUserGroup", "id", g.id, "title", g.title, "users", g.users);
    }

    // ---- small helpers ----

    /** A JSON object of the given @type and key/value pairs; null values are left out. */
    static JsonObject t(String type, Object... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("@type", type);
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v != null) {
                o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : v instanceof String
                        ? new JsonPrimitive((String) v) : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    /** Refuses the request (error 400 with the message) when the condition holds. */
    private static void refuse(boolean condition, String message) {
        if (condition) {
            throw new Err(400, message);
        }
    }

    private static JsonObject ok() {
        return t("ok");
    }

    private static JsonObject formatted(String text) {
        return t("formattedText", "text", text, "entities", new JsonArray());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try {
            return o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<Long> ids(JsonObject o, String key) {
        List<Long> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> list.add(x.getAsLong()));
        }
        return list;
    }

    static JsonObject parseObject(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static boolean validUsername(String name) {
        return name.matches("[A-Za-z][A-Za-z0-9_]{3,30}[A-Za-z0-9]");
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static String qrToken(String link) {
        int i = link.indexOf("token=");
        return i < 0 ? link : link.substring(i + "token=".length());
    }

    /** Metres between two points on the earth. */
    private static long distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h)));
    }
}
