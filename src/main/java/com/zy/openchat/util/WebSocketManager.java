/*
 * Keeps one process-wide OkHttp WebSocket to a fixed URL, sends a JSON text heartbeat every 25
 * seconds on top of OkHttp's own pings, and reconnects with a growing delay after drops. start()
 * opens the socket, and the inner OkHttp listener updates the volatile flags and forwards each
 * event to the single registered OnWebSocketListener. A close or failure that stop() did not cause
 * makes the main-thread handler run start() again. stop() sets the manual flag, and start() does
 * nothing until setManualDisconnect() clears it.
 */
package com.zy.openchat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";

    // 单例实例
    private static volatile WebSocketManager instance;
    private final Context appContext;
    private final String wsUrl;

    // 核心组件
    private OkHttpClient client;
    private WebSocket webSocket;

    // 状态管理
    private volatile boolean isConnected = false;
    /**
     * Set only by stop() and cleared only by setManualDisconnect(). While it is true, start()
     * returns at once and no reconnect or heartbeat is scheduled.
     */
    private volatile boolean isManualDisconnect = false;
    private volatile boolean isConnecting = false;

    // 断线重连
    private final AtomicInteger reconnectDelay = new AtomicInteger(3000);
    private static final int MAX_RECONNECT_DELAY = 60000;

    // 文本心跳间隔 25s
    private static final long TEXT_HEARTBEAT_INTERVAL = 25000;
    /**
     * Reconnect and heartbeat tasks run on the main thread, and stop() removes all of them in one
     * call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 文本心跳任务
    private final Runnable textHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop stops rescheduling itself once the connection drops. onOpen starts it again
            // through startTextHeartbeat().
            if (isConnected && !isManualDisconnect) {
                // 发送 JSON 格式的文本心跳
                sendMessage("{\"type\":\"heartbeat\"}");
                handler.postDelayed(this, TEXT_HEARTBEAT_INTERVAL);
            }
        }
    };

    // 事件回调（WebSocket 文本 + 二进制）
    private OnWebSocketListener onWebSocketListener;

    // --------- 单例构造 ---------
    private WebSocketManager(Context context, String url) {
        // The singleton outlives any Activity, so it keeps only the application context.
        this.appContext = context.getApplicationContext();
        this.wsUrl = url;
        initOkHttpClient();
    }

    // 首次创建，传 context + url
    public static WebSocketManager getInstance(Context context, String url) {
        // Double-checked locking. Once an instance exists, the context and url of later calls are
        // ignored.
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager(context, url);
                }
            }
        }
        return instance;
    }

    // 后续获取，必须已初始化
    public static WebSocketManager get() {
        if (instance == null) {
            throw new IllegalStateException("SocketManager未初始化");
        }
        return instance;
    }

    // 初始化 OkHttpClient
    private void initOkHttpClient() {
        // Read and write timeouts of 0 disable them, so an idle socket is not dropped. The
        // 20-second protocol pings check liveness instead.
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                // WS 层协议级心跳，与文本心跳并存
                .pingInterval(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    // --------- 对外 API ---------

    public void start() {
        // Prevents duplicate sockets. isConnecting is set before newWebSocket, so a second call
        // during the handshake returns here.
        if (isConnected || isConnecting || isManualDisconnect) {
            return;
        }

        Log.i(TAG, "正在连接...");
        isManualDisconnect = false;
        isConnecting = true;

        Request request = new Request.Builder().url(wsUrl).build();
        webSocket = client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                isConnected = true;
                isConnecting = false;
                // A successful connect resets the backoff to its 3-second start.
                reconnectDelay.set(3000);

                // 启动文本心跳
                startTextHeartbeat();

                Log.i(TAG, "连接成功");

                if (onWebSocketListener != null) {
                    onWebSocketListener.onOpen(response);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (onWebSocketListener != null) {
                    onWebSocketListener.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (onWebSocketListener != null) {
                    onWebSocketListener.onBinaryMessage(bytes.toByteArray());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Only marks the socket unusable for sends. Any reconnect waits for onClosed.
                isConnected = false;
                if (onWebSocketListener != null) {
                    onWebSocketListener.onClosing(code, reason);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                isConnected = false;
                isConnecting = false;
                // Only closes that stop() did not start lead to a retry.
                if (!isManualDisconnect) {
                    scheduleReconnect();
                }
                if (onWebSocketListener != null) {
                    onWebSocketListener.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                isConnected = false;
                isConnecting = false;
                Log.e(TAG, "连接失败", t);
                if (!isManualDisconnect) {
                    scheduleReconnect();
                }
                if (onWebSocketListener != null) {
                    onWebSocketListener.onFailure(t, response);
                }
            }
        });
    }

    // 断线重连
    private void scheduleReconnect() {
        if (isManualDisconnect) return;

        // The delay is read now and doubled after the retry runs: 3000, 6000, 12000, 24000, 48000
        // ms, then capped at 60000 until onOpen resets it.
        int delay = reconnectDelay.get();
        Log.w(TAG, "断线重连中... " + delay / 1000 + "秒后重试");

        handler.postDelayed(() -> {
            if (!isManualDisconnect) {
                start();
            }
            // 指数退避，最大 60s
            reconnectDelay.set(Math.min(delay * 2, MAX_RECONNECT_DELAY));
        }, delay);
    }

    // 启动文本心跳
    private void startTextHeartbeat() {
        // Removing first stops repeated onOpen calls from stacking two heartbeat loops.
        handler.removeCallbacks(textHeartbeatRunnable);
        handler.postDelayed(textHeartbeatRunnable, TEXT_HEARTBEAT_INTERVAL);
    }

    // 文本发送
    public boolean sendMessage(String message) {
        if (isConnected) {
            // Reading the field once keeps stop() from nulling it between the check and the send.
            WebSocket socket = this.webSocket;
            if (socket != null) {
                // OkHttp returns false when the socket is closing or closed, or when its outgoing
                // queue is full.
                return socket.send(message);
            }
        }
        Log.w(TAG, "未连接，发送失败: " + message);
        return false;
    }

    // 二进制发送
    public boolean sendMessage(byte[] data) {
        // Same rules as the text overload, but a failure is not logged.
        if (isConnected) {
            WebSocket socket = this.webSocket;
            if (socket != null) {
                return socket.send(ByteString.of(data));
            }
        }
        return false;
    }

    // 停止
    public void stop() {
        isManualDisconnect = true;
        // A null token removes every pending heartbeat and reconnect task.
        handler.removeCallbacksAndMessages(null);

        if (webSocket != null) {
            // 1000 为正常关闭码
            webSocket.close(1000, "app exit");
            webSocket = null;
        }

        isConnected = false;
        isConnecting = false;
    }

    // 重置手动断开标记
    public void setManualDisconnect() {
        // Clears the flag that stop() sets. It must be called after stop() before start() will
        // connect again.
        isManualDisconnect = false;
    }

    // 是否已连接
    public boolean isConnected() {
        return isConnected;
    }

    // 设置监听（包含二进制回调）
    public void setOnWebSocketListener(OnWebSocketListener listener) {
        // Only one listener is held, and each call replaces the previous one. Events are delivered
        // on OkHttp's background thread, not the main thread.
        this.onWebSocketListener = listener;
    }

    // --------- 回调接口 ---------
    public interface OnWebSocketListener {
        /**
         * Called on each successful handshake, including every automatic reconnect.
         */
        void onOpen(Response response);
        void onMessage(String message);

        // 二进制消息回调
        void onBinaryMessage(byte[] bytes);

        void onClosing(int code, String reason);
        void onClosed(int code, String reason);
        /**
         * Called after any retry has already been scheduled.
         */
        void onFailure(Throwable t, Response response);
    }

    // 简单版事件适配器（不想覆写全部方法时可继承它）
    public static abstract class SimpleWebSocketListener implements OnWebSocketListener {
        /**
         * Every method is empty, so a subclass overrides only the events it needs.
         */
        @Override public void onOpen(Response response) {}
        @Override public void onMessage(String message) {}
        @Override public void onBinaryMessage(byte[] bytes) {}
        @Override public void onClosing(int code, String reason) {}
        @Override public void onClosed(int code, String reason) {}
        @Override public void onFailure(Throwable t, Response response) {}
    }
}
