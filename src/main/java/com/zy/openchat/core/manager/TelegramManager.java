package com.zy.openchat.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.BurnAfterWrappter;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.util.ContactUtils;
import com.zy.openchat.util.LocationHelper;
import com.zy.openchat.util.PreferenceManagerNew;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.drinkless.tdlib.JsonClient;

/**
 * Central client wrapper. Every request send, reply parse, cancel and timeout runs on one work
 * thread, so a request's registration, reply and timeout never race each other.
 */
public class TelegramManager {
    public static final String SPU_START_INDEX = "startIndex5";
    public static final String AD_PATTERN_STR = "\\[[^\\[]\\S*?(:|：)http[s]*://[^\\]]*\\]";
    public static final String URL_PATTERN_STR = "http[s]*://[^\\]]*";
    public static final Pattern DEFAULT_URL_PATTERN = Pattern.compile(URL_PATTERN_STR);
    public static final Pattern DEFAULT_AD_PATTERN = Pattern.compile(AD_PATTERN_STR);
    private static final String TAG = "TelegramManager";
    private static final long ACK_TIME_OUT = 30000L;
    public static final long TG_USERID_SYSTEM_NOTICE = 777000L;
    private static volatile TelegramManager telegramManager = null;
    private final TgData tgData = new TgData();
    HandlerThread mWorkHandlerThread = new HandlerThread("tg_work_handlerThread");
    Handler workHandler;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each custom message family has a main type and its own subtypes. Subtype values such as 100
     * repeat across families, so a subtype only has meaning together with its main type.
     */
    public static final int TM_MessageType = 5;
    public static final int TM_MessageType_New = 100;
    public static final int TM_MessageType_Got = 200;
    public static final int TM_MessageType_Refund = 300;
    public static final int TM_MessageType_Remind = 400;
    public static final int TM_MessageType_Refund_By_System = 500;

    public static final int Group_Keyword_MessageType = 6;
    public static final int Group_Keyword_MessageType_KICK = 100;

    public static final int BurnAfterRead_MessageType = 4;
    public static final int BurnAfterRead_MessageType_Done = 100;

    public static final int OtherEx_MessageType = 3;
    public static final int OtherEx_MessageType_Screenshot = 100;
    public static final int OtherEx_MessageType_BeFriend = 101;


    public static final int AudioAVideo_MessageType = 1;
    public static final int AudioAVideo_MessageType_Done = 100;
    public static final int RP_MessageType = 2;
    public static final int RP_MessageType_New = 100;
    public static final int RP_MessageType_Got = 200;

    public enum GoUserState {
        GoUserState_Unkown,
        GoUserState_TdlibParameters,
        GoUserState_WaitEncryptionKey,
        GoUserState_WaitPhoneNumber,
        GoUserState_WaitCode,
        GoUserState_WaitRegistration,
        GoUserState_WaitPassword,
        GoUserState_Ready,
        GoUserState_Ready_Background,
        GoUserState_Closed,
        GoUserState_Closing,
        GoUserState_LoggingOut,
        GoUserState_WaitOtherDeviceConfirmation,
    }

    public enum GoUserConnectionState {
        GoUserConnectionState_Connecting,
        GoUserConnectionState_Updating,
        GoUserConnectionState_StateReady,
    }

    public int mCircleUnreadCount;


    /**
     * Double-checked lazy singleton; the field is volatile so other threads see a fully built
     * instance.
     */
    public static TelegramManager getTelegramManager() {
        if (telegramManager == null) {
            synchronized (TelegramManager.class) {
                if (telegramManager == null) {
                    telegramManager = new TelegramManager();
                }
            }
        }
        return telegramManager;
    }

    private PreferenceManagerNew preferenceManager;
    private Disposable tdLibCountdownDisposable;
    private final int tdLibCountDown = 5;
    private static Boolean Lixian = false;
    private Map<String, String> qrcodeCache;


    private TelegramManager() {
        qrcodeCache = new HashMap<>();
        mCircleUnreadCount = 0;
        initTelegramManager();
    }

    public TgData getTgData() {
        return tgData;
    }

    private void initTelegramManager() {

        mWorkHandlerThread.start();
        // The work handler tells jobs apart by the type of msg.obj: a TgTask is a request to send,
        // a String is a reply from the receive loop, and an Integer is a request id to cancel.
        workHandler = new Handler(mWorkHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null) {
                    if (msg.obj instanceof TgTask) {
                        TgTask tgTask = (TgTask) msg.obj;
                        // When the client is not valid, nothing is sent and no timeout is
                        // scheduled.
                        if (getTgData().isValid()) {
                            JsonClient.send(tgData.getTdClient(), new Gson().toJson(tgTask.request));
                            // Tasks with nonTimeout set never get onTimeout.
                            if (!tgTask.nonTimeout) {
                                Runnable checkTask = checkTimeOutTask(tgTask);
                                timeoutTask.put(tgTask.rtId, checkTask);
                                workHandler.postDelayed(checkTask, tgTask.timeOutDuration);
                            }
                        }
                    } else if (msg.obj instanceof String) {
                        String rvJson = (String) msg.obj;
                        parseReceiveJson(rvJson);
                    } else if (msg.obj instanceof Integer) {
                        tgData.removeTgTask((Integer) msg.obj);
                        // Dropping the pending timeout here keeps onTimeout from firing after a
                        // cancel.
                        Runnable checkTask = timeoutTask.remove((Integer) msg.obj);
                        if (checkTask != null) {
                            workHandler.removeCallbacks(checkTask);
                        }
                    } else {
                        Constants.Loge(TAG, "workHandler message 未被处理, " + msg.obj);
                    }
                }
            }
        };
        tgData.setTdClient(JsonClient.create());
        // Receive loop that never exits. It polls every 100 ms while there is no valid client, and
        // otherwise blocks up to 10 s in receive. An empty result means the wait ran out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!getTgData().isValid()) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    String receiveStr = JsonClient.receive(tgData.getTdClient(), 10.0);
                    if (!StringUtils.isEmpty(receiveStr)) {
                        Message message = Message.obtain();
                        message.obj = receiveStr;
                        workHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Creates a client only when the current one is not valid, e.g. after destroy or
     * cleanCurrentData set the handle to 0.
     */
    public void reInitTdlib() {
        if (!tgData.isValid()) {
            tgData.setUserState(GoUserState.GoUserState_Unkown);
            tgData.setUserConnectionState(GoUserConnectionState.GoUserConnectionState_Connecting);
            tgData.setTdClient(JsonClient.create());
        }
    }

    public void cleanCurrentData() {
        tgData.setUserState(GoUserState.GoUserState_Unkown);
        tgData.setUserConnectionState(GoUserConnectionState.GoUserConnectionState_Connecting);
        tgData.setCurChatId(0L);
        tgData.setTdClient(0);
        tgData.cleanCache();
    }


    public void addTask(String request, final int rtId, Map<String, Object> dataMap, final TgResultBlock<Object> resultBlock) {
        addTask(request, rtId, false, dataMap, resultBlock);
    }


    public void addTask(String request, final int rtId, boolean nonTimeoutFlag, Map<String, Object> dataMap, final TgResultBlock<Object> resultBlock) {
        addTask(request, rtId, nonTimeoutFlag, ACK_TIME_OUT, dataMap, resultBlock);
    }

    public void addTask(String invoke, final int rtId, boolean nonTimeoutFlag, long timeOutDuration, Map<String, Object> request, final TgResultBlock<Object> resultBlock) {
        TgTask tgTask = new TgTask();
        tgTask.rtId = rtId;
        tgTask.request = request;
        tgTask.resultBlock = resultBlock;
        tgTask.nonTimeout = nonTimeoutFlag;
        // The task is registered before it is posted, so it is always in place by the time its
        // reply is handled on the work thread.
        getTgData().addTgTask(tgTask);

        Constants.Logd(TAG, "invoke " + invoke + " " + request.toString());
        Message message = Message.obtain();
        message.obj = tgTask;
        workHandler.sendMessage(message);

    }

    public void cancelTask(int rtId) {
        Message message = Message.obtain();
        // The int is boxed to Integer, which sends it to the cancel branch of the work handler.
        // The result block is not called.
        message.obj = rtId;
        workHandler.sendMessage(message);
    }

    public void setLogLevel() {
        if (!getTgData().isValid()) {
            return;
        }
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("@type", "setLogVerbosityLevel");
        dataMap.put("new_verbosity_level", 5);
        dataMap.put("@extra", rtId);

        addTask("setLogLevel", rtId, dataMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> outMaps, JsonObject object, Object Data) {
            }

            @Override
            public void onTimeout(Map<String, Object> outMaps) {
            }
        });
    }


    public void setLogStream() {
        if (!getTgData().isValid()) {
            return;
        }
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> logStreamFile = new HashMap<>();
        logStreamFile.put("@type", "logStreamFile");
        String logPath = App.getInstanse().getExternalCacheDir().getAbsolutePath() + "/TdLibLogs";
        try {
            new File(logPath);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        logStreamFile.put("path", logPath);
        // 1024 * 1024 * 120 = 125,829,120 bytes.
        logStreamFile.put("max_file_size", 1024 * 1024 * 120);
        logStreamFile.put("redirect_stderr", true);

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("@type", "setLogStream");
        dataMap.put("log_stream", logStreamFile);
        dataMap.put("@extra", rtId);
        addTask("setLogStream", rtId, dataMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> outMaps, JsonObject o, Object Data) {
            }

            @Override
            public void onTimeout(Map<String, Object> outMaps) {
            }
        });

    }

    public void logout() {
        if (!getTgData().isValid()) {
            return;
        }
        // Local contacts and location tracking are stopped before the request goes out and do not
        // wait for its result.
        ContactUtils.getIntance().clean();
        LocationHelper.getIntance().stopLocation();
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> logOut = new HashMap<>();
        logOut.put("@type", "logOut");
        logOut.put("@extra", rtId);
        addTask("logout", rtId, logOut, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> outMaps, JsonObject o, Object Data) {
            }

            @Override
            public void onTimeout(Map<String, Object> outMaps) {
            }
        });

    }

    public void setLocation(AMapLocation amapLocation) {
        if (!getTgData().isValid() || amapLocation == null) {
            return;
        }
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> location = new HashMap<>();
        location.put("latitude", amapLocation.getLatitude());
        location.put("longitude", amapLocation.getLongitude());
        location.put("horizontal_accuracy", amapLocation.getAccuracy());

        Map<String, Object> setlocation = new HashMap<>();
        setlocation.put("@type", "setLocation");
        setlocation.put("location", location);
        setlocation.put("@extra", rtId);
        addTask("setLocation", rtId, setlocation, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> outMaps, JsonObject o, Object Data) {
            }

            @Override
            public void onTimeout(Map<String, Object> outMaps) {
            }
        });
    }


    private HashMap<String, BurnAfterWrappter> burnAfterReadMap = new HashMap<>();
    private HashMap<String, Disposable> burnAfterReadDisposableMap = new HashMap<>();

    /**
     * Starts or rejoins a burn-after-read countdown keyed "chat_id-id", e.g. "12-34". It returns
     * the current display string, or "" once the wrapper is gone.
     */
    public String apppendBurnTask(MessageInfo messageInfo, Consumer<String> consumer) {
        String key = String.format("%s-%s", messageInfo.chat_id, messageInfo.id);
        if (!burnAfterReadMap.containsKey(key) || burnAfterReadMap.get(key) == null) {
            burnAfterReadMap.put(key, new BurnAfterWrappter(consumer));
        } else {
            // Rebinding only swaps the consumer, so a re-shown message keeps its running countdown
            // instead of starting over.
            burnAfterReadMap.get(key).consumer = consumer;
            burnAfterReadMap.put(key, burnAfterReadMap.get(key));
        }
        // The disposable stays in this map after completion until cleanBurnTasks, so each key
        // counts down at most once until then.
        if (!burnAfterReadDisposableMap.containsKey(key)) {
            int countDownSeconds = messageInfo.barInfo != null
                    ? messageInfo.barInfo.countDown
                    : messageInfo.ttl;
            BurnAfterWrappter burnWrapper = burnAfterReadMap.get(key);
            if (burnWrapper != null) {
                burnWrapper.currentTimeStr = countDownSeconds + "s";
                burnAfterReadMap.put(key, burnWrapper);
            }

            // The countdown emits 0..n-1 once per second starting now. With n = 5 it shows "5s" to
            // "1s" and then completes. A count of 0 completes at once; a negative count throws.
            Disposable disposable = Flowable.intervalRange(0, countDownSeconds, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        BurnAfterWrappter tempWrapper = burnAfterReadMap.get(key);
                        String currentTimeStr = (countDownSeconds - aLong) + "s";
                        if (tempWrapper != null) {
                            if (tempWrapper.consumer != null) {
                                tempWrapper.consumer.accept(currentTimeStr);
                            }
                            tempWrapper.currentTimeStr = currentTimeStr;
                            burnAfterReadMap.put(key, tempWrapper);
                        }
                    })
                    .doOnComplete(() -> {
                        // On completion the message is deleted through the group or private-chat
                        // call, depending on the chat type.
                        if (messageInfo != null) {
                            ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(messageInfo.chat_id);
                            List<Long> messageIds = new ArrayList<>();
                            messageIds.add(messageInfo.id);
                            if (chatInfo != null && chatInfo.isGroup()) {
                                TelegramManager.getTelegramManager().deleteSuperGroupMessages(ActivityUtils.getTopActivity(), messageInfo.chat_id, messageIds, new TgResultBlock<TgResponse>() {
                                    @Override
                                    public void onResult(Map<String, Object> outMaps, JsonObject o, TgResponse tgResponse) {

                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> outMaps) {

                                    }
                                });
                            } else {
                                TelegramManager.getTelegramManager().deleteP2pMessages(ActivityUtils.getTopActivity(), messageInfo.chat_id, messageIds, true, new TgResultBlock<TgResponse>() {
                                    @Override
                                    public void onResult(Map<String, Object> outMaps, JsonObject o, TgResponse tgResponse) {

                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> outMaps) {

                                    }
                                });
                            }
                        }
                        burnAfterReadMap.remove(key);
                    })
                    .subscribe();
            burnAfterReadDisposableMap.put(key, disposable);
        }
        BurnAfterWrappter burnWrapper = burnAfterReadMap.get(key);
        if (burnWrapper != null) {
            return burnWrapper.currentTimeStr;
        }
        return "";
    }

    /**
     * Disposes every running countdown without deleting its message, then clears both maps.
     */
    public void cleanBurnTasks() {
        if (burnAfterReadDisposableMap.size() > 0) {
            burnAfterReadDisposableMap.forEach((s, disposable) -> {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            });
        }
        burnAfterReadDisposableMap.clear();
        burnAfterReadMap.clear();
    }

    public void destroy() {
        if (!getTgData().isValid()) {
            return;
        }
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("@type", "destroy");
        dataMap.put("@extra", rtId);
        if (getTgData().isValid()) {
            // The handle is set to 0 right after sending, so later tasks are not sent until
            // reInitTdlib creates a new client.
            JsonClient.send(tgData.getTdClient(), new Gson().toJson(dataMap));
            getTgData().setTdClient(0);
        }
        cleanBurnTasks();
    }

    public void close() {
        if (!getTgData().isValid()) {
            return;
        }
        int rtId = getTgData().getNextRequestId();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("@type", "close");
        dataMap.put("@extra", rtId);
        if (getTgData().isValid()) {
            // Unlike destroy, close keeps the client handle.
            JsonClient.send(tgData.getTdClient(), new Gson().toJson(dataMap));
        }
        cleanBurnTasks();
    }

    /**
     * False for null, for a non-Activity context, and for a live Activity.
     */
    private boolean isActivityDestroy(Context context) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Pending timeout runnables by request id. This map is only read and written on the work
     * thread.
     */
    private Map<Integer, Runnable> timeoutTask = new HashMap<>();

    /**
     * The returned runnable is posted on the work thread. It drops the task and its map entry and
     * then reports onTimeout on the main thread.
     */
    public Runnable checkTimeOutTask(final TgTask task) {
        Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                tgData.removeTgTask(task.rtId);
                Runnable removetask = TelegramManager.this.timeoutTask.remove(task.rtId);
                if (removetask != null) {
                    workHandler.removeCallbacks(removetask);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.resultBlock.onTimeout(task.request);
                    }
                });
            }
        };
        return timeoutTask;
    }

    public int startIndex = 0;

}
