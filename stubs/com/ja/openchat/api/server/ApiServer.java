// Stand-in for the app's HTTP API server (the /api/* paths com.ja.openchat.http.HttpUtil calls on
// "http://" + BuildConfig.ServerHosts[0]) and for its WebSocket push server (the one
// com.zy.openchat.util.WebSocketManager connects to, at ws://<ServerHosts[0]>/ws). MockWebServer does
// the HTTP and WebSocket work; every answer comes from the state below. Tests and the start example
// start and stop it.
package com.ja.openchat.api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ja.openchat.api.ApiUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer {
    /**
     * The app's HTTP base: the server listens at its host, and at its port (80 when it names none).
     */
    private static final HttpUrl BASE = HttpUrl.get(ApiUtils.URL);

    /** data of GET /api/get-version: {version, versionCode, forceUpdate, downLoadAddress, deviceConfig...} */
    public final JsonObject version = new JsonObject();
    /** data of GET /api/get_custom_page_list: [{id, site_name, site_url, site_logo, status, ...}] */
    public final JsonArray pages = new JsonArray();
    /** data of GET /api/user_level per user id; a user without a record gets defaultLevel */
    public final Map<Long, JsonObject> levels = new ConcurrentHashMap<>();
    public final JsonObject defaultLevel = new JsonObject();
    /** data of GET /api/banWords */
    public final Set<String> banWords = ConcurrentHashMap.newKeySet();
    /** youth-mode password per user id, as the app posts it to /api/checkPwd (its Common.MD5) */
    public final Map<Long, String> youthPasswords = new ConcurrentHashMap<>();
    /** the WebSocket "register" message of each user id */
    public final Map<Long, JsonObject> registrations = new ConcurrentHashMap<>();
    /** per user id, the chats whose notifications the user turned off */
    public final Map<Long, Set<Long>> mutedChats = new ConcurrentHashMap<>();
    /** per user id, the "message" pushes delivered to that registered user */
    public final Map<Long, List<JsonObject>> pushes = new ConcurrentHashMap<>();

    private final Map<Long, WebSocket> sockets = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();

    public ApiServer() {
        version.addProperty("version", "1.0");
        version.addProperty("versionCode", "1");
        version.addProperty("forceUpdate", false);
        defaultLevel.addProperty("level", 1);
        defaultLevel.addProperty("permissionName", "普通用户");
        JsonArray group = new JsonArray();
        for (String permission : new String[]{"sendImage", "sendFile", "sendBusinessCard", "sendPhone", "createGroup"}) {
            group.add(permission);
        }
        defaultLevel.add("permissionGroup", group);
        defaultLevel.addProperty("baned", 0);
        defaultLevel.addProperty("agoraAppId", "");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Listens where the app's HTTP base points. */
    public void start() throws IOException {
        start(BASE.port());
    }

    /** Listens on another port of the same host; the app reaches it only if ServerHosts[0] names it. */
    public void start(int port) throws IOException {
        server.start(InetAddress.getByName(BASE.host()), port);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        // POST params come as a form body, which reads like a query string.
        HttpUrl params = "POST".equals(request.getMethod())
                ? url.newBuilder().encodedQuery(request.getBody().readUtf8()).build() : url;
        try {
            switch (request.getMethod() + " " + url.encodedPath()) {
                case "GET /api/get-version":
                    return reply(200, "success", version);
                case "GET /api/get_custom_page_list":
                    return reply(200, "success", pages);
                case "GET /api/user_level":
                    return reply(200, "success", levels.getOrDefault(Long.parseLong(params.queryParameter("user_id")), defaultLevel));
                case "GET /api/banWords": {
                    JsonArray words = new JsonArray();
                    banWords.forEach(words::add);
                    return reply(200, "success", words);
                }
                case "POST /api/checkPwd": {
                    String password = youthPasswords.get(Long.parseLong(params.queryParameter("userid")));
                    return password != null && password.equals(params.queryParameter("password"))
                            ? reply(200, "success", new JsonPrimitive("")) : reply(400, "密码错误", null);
                }
                case "GET /ws":
                    return new MockResponse().withWebSocketUpgrade(new Connection());
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (NumberFormatException e) {
            return reply(400, "参数错误", null);
        }
    }

    /** The API's envelope; a refused request is still HTTP 200, with its code and msg in the body. */
    private static MockResponse reply(int code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** One client's WebSocket; it speaks for the user id it registered. */
    private final class Connection extends WebSocketListener {
        private long userId;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            switch (message.get("type").getAsString()) {
                case "register":
                    userId = message.get("userid").getAsLong();
                    registrations.put(userId, message);
                    sockets.put(userId, socket);
                    break;
                case "message": {
                    // Pushed to a registered receiver that has not muted the sender's chat.
                    long to = message.get("to_userid").getAsLong();
                    if (registrations.containsKey(to) && !mutedChats.getOrDefault(to, Set.of()).contains(userId)) {
                        pushes.computeIfAbsent(to, id -> new CopyOnWriteArrayList<>()).add(message);
                        WebSocket receiver = sockets.get(to);
                        if (receiver != null) {
                            receiver.send(text);
                        }
                    }
                    break;
                }
                case "updateChatDefaultDisableNotification": {
                    Set<Long> muted = mutedChats.computeIfAbsent(message.get("userid").getAsLong(), id -> ConcurrentHashMap.newKeySet());
                    long chatId = message.get("to_userid").getAsLong();
                    if (message.get("disable").getAsInt() == 1) {
                        muted.add(chatId);
                    } else {
                        muted.remove(chatId);
                    }
                    break;
                }
                default:
                    // "heartbeat" only keeps the connection open.
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            sockets.remove(userId, socket);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            sockets.remove(userId, socket);
        }
    }
}
