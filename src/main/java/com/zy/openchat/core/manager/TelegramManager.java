package com.zy.openchat.core.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ja.openchat.BuildConfig;
import com.ja.openchat.R;
import com.ja.openchat.data.NotShowPoiItem;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.me.SettingManager;
import com.lqr.emoji.StickerManager;
import com.zy.openchat.App;
import com.zy.openchat.BrandUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.call.CallBaseInfo;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.call.RemoteCallInfo;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogLikeInfo;
import com.zy.openchat.core.model.circle.BlogListInfo;
import com.zy.openchat.core.model.circle.BlogPrivacyInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogReplysInfo;
import com.zy.openchat.core.model.circle.BlogTopics;
import com.zy.openchat.core.model.circle.BlogUnreadsInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.circle.CircleTopicInfo;
import com.zy.openchat.core.model.circle.CircleVisibleType;
import com.zy.openchat.core.model.circle.InputBlogIdType;
import com.zy.openchat.core.model.circle.MediaInfo;
import com.zy.openchat.core.model.circle.SubmitWrapperFileInfo;
import com.zy.openchat.core.model.circle.TextEntities;
import com.zy.openchat.core.model.circle.UserTagListInfo;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.circle.VisibleTypeInfo;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.config.TabExMenuInfo;
import com.zy.openchat.core.model.contact.ChatsInfo;
import com.zy.openchat.core.model.contact.UpdateChatActionInfo;
import com.zy.openchat.core.model.discover.ChatsNearbyInfo;
import com.zy.openchat.core.model.discover.DiscoverMenuSectionInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.group.BasicGroupFullInfo;
import com.zy.openchat.core.model.group.BasicGroupInfo;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.group.ChatOnlineMemberCountInfo;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.GroupUserInfo;
import com.zy.openchat.core.model.group.RequestData;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.BurnAfterReadInfo;
import com.zy.openchat.core.model.message.BurnAfterWrappter;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatPermissions;
import com.zy.openchat.core.model.message.DeleteMessagesInfo;
import com.zy.openchat.core.model.message.FormatTextInfo;
import com.zy.openchat.core.model.message.HtmlDocumentInfo;
import com.zy.openchat.core.model.message.InlineKeyboardButton;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.MessageReaction;
import com.zy.openchat.core.model.message.MessageReactionInfo;
import com.zy.openchat.core.model.message.MessageSendUser;
import com.zy.openchat.core.model.message.PinMessage;
import com.zy.openchat.core.model.message.ReplyMarkupInfo;
import com.zy.openchat.core.model.message.SearchMessagesFilter;
import com.zy.openchat.core.model.message.SecretChatInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.photo.ProfilePhoto;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.redpacket.RedPacketPickUser;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.remittance.RemittanceInfo;
import com.zy.openchat.core.model.setting.AccountTtlInfo;
import com.zy.openchat.core.model.setting.NotificationSettingsInfo;
import com.zy.openchat.core.model.setting.UserPrivacySetting;
import com.zy.openchat.core.model.setting.UserPrivacySettingInfo;
import com.zy.openchat.core.model.setting.UserPrivacySettingRules;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.TotalSessionsInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.core.model.user.UserStatus;
import com.zy.openchat.core.model.version.AppVersionInfo;
import com.zy.openchat.core.model.wallet.ThirdRechargeChannelInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;
import com.zy.openchat.core.model.wallet.WalletOrderInfo;
import com.zy.openchat.core.model.wallet.WalletRechargeRes;
import com.zy.openchat.core.model.wallet.WalletTixianRes;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ContactUtils;
import com.zy.openchat.util.LocalNotificationHelper;
import com.zy.openchat.util.LocationHelper;
import com.zy.openchat.util.PreferenceManagerNew;
import com.zy.openchat.util.SPUtils;
import com.zy.openchat.util.SensitiveWordsUtils;
import com.zy.openchat.util.TokenGenerator;
import com.zy.openchat.util.WebSocketManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.drinkless.tdlib.JsonClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Central client wrapper. Every request send, reply parse, cancel and timeout runs on one work
 * thread, so a request's registration, reply and timeout never race each other.
 *
 * Turns JSON messages from the client into request results, cached tgData state and EventBus
 * events.
 *
 * Request methods for organisation contacts, user info and privacy rules, call control and red packets,
 * each sending a request through the task queue and handling the reply.
 */
public class TelegramManager {
    public static final String SPU_START_INDEX = "startIndex5";
    public static final String AD_PATTERN_STR = "\\[[^\\[]\\S*?(:|：)http[s]*://[^\\]]*\\]";
    public static final String URL_PATTERN_STR = "http[s]*://[^\\]]*";
    /**
     * Matches from "http" up to the first "]" or the end of the text. "http[s]*" accepts "http",
     * "https" and also "httpss".
     */
    public static final Pattern DEFAULT_URL_PATTERN = Pattern.compile(URL_PATTERN_STR);
    public static final Pattern DEFAULT_AD_PATTERN = Pattern.compile(AD_PATTERN_STR);
    private static final String TAG = "TelegramManager";
    private static final long ACK_TIME_OUT = 30000L;
    public static final long TG_USERID_SYSTEM_NOTICE = 777000L;
    private static volatile TelegramManager telegramManager = null;
    private final TgData tgData = new TgData();
    HandlerThread mWorkHandlerThread = new HandlerThread("tg_work_handlerThread");
    Handler workHandler;
    /**
     * Request results and current-user id updates are delivered through this main-looper handler.
     */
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

    /**
     * App-side mirror of the authorization states handled in dealAuthorizationUpdate.
     */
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

    /**
     * Connection states collapsed to three. Anything other than ready or updating counts as
     * connecting.
     */
    public enum GoUserConnectionState {
        GoUserConnectionState_Connecting,
        GoUserConnectionState_Updating,
        GoUserConnectionState_StateReady,
    }

	/**
	 * This is the last unread circle count seen. Only the getCircleUnreadCount callback writes it.
	 * It starts at 0, so a first reply of 0 posts no event.
	 */
	public int mCircleUnreadCount = 0;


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
    /**
     * Maps an image file path to its decoded QR text. It holds only successful decodes.
     */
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

    private void parseReceiveJson(String rvJson) {
        try {
            JsonObject jsonObj = new Gson().fromJson(rvJson, JsonObject.class);

            // Messages that are not JSON objects or have no @type are logged and ignored.
            if ( jsonObj == null || !jsonObj.has("@type")){
                Constants.Loge(TelegramManager.class.getSimpleName(), "异常报文: " + rvJson );
                return;
            }

            String type = jsonObj.get("@type").getAsString();

            // -1 means the message carries no @extra. getAsInt requires the id to fit in an int.
            int tgExtra = -1;
            if (jsonObj.has("@extra")) {
                tgExtra = jsonObj.get("@extra").getAsInt();
            }

            // Only positive @extra values are matched to pending requests. If no task is
            // registered under the id, the message falls through to the normal update dispatch
            // below.
            if (tgExtra > 0){
                final TgTask task =tgData.getTgTask(tgExtra);
                if (task != null) {
                    // The task and its timeout runnable are removed before the result is posted,
                    // so the timeout cannot fire for a request that has already been answered.
                    tgData.removeTgTask(tgExtra);

                    Runnable runnable = timeoutTask.remove(Integer.valueOf(tgExtra));
                    if (runnable != null) {
                        workHandler.removeCallbacks(runnable);
                    }

                    // Result callbacks always run on the main thread with the raw JSON and a null
                    // typed object. Any parsing is left to the callback.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            task.resultBlock.onResult(task.request, jsonObj, null);
                        }
                    });

                    if ("updateAuthorizationState".equals(type)) {
                        // 状态更新事件
                        final JsonObject authorization_state =jsonObj.getAsJsonObject("authorization_state");
                        dealAuthorizationUpdate(authorization_state);
                    }
                    // An answered request returns here, so its JSON is never also dispatched as a
                    // general update. Authorization state changes are the one exception and are
                    // applied just above.
                    return;
                }
            }

            if ("updateAuthorizationState".equals(type)) {
                // 状态更新事件
                final JsonObject authorization_state =jsonObj.getAsJsonObject("authorization_state");
                dealAuthorizationUpdate(authorization_state);
            }else if ("updateOption".equals(type)){
                String name = jsonObj.get("name").getAsString();
                if (!StringUtils.isEmpty(name) && "my_id".equals(name)){
                    final JsonObject value =jsonObj.getAsJsonObject("value");
                    if (value != null){
                        final long id = value.get("value").getAsLong();
                        // The id is written on the main thread, so parseUserInfo running on the
                        // receiving thread only sees it after this post has run.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                UserInfo.getUserInfo().id = id ;
                                AuthUserManager.getAuthUserManager().updateCurrentUserId(id);
                            }
                        });
                    }
                }
            }else if ("updateUser".equals(type)){
                JsonObject user =jsonObj.getAsJsonObject("user");
                if (user != null){
                    // A user object without @type throws here and is caught by the outer handler.
                    final String cName = user.get("@type").getAsString();
                    if (!StringUtils.isEmpty(cName)){
                        parseUserInfo(user);
                    }
                }
             }else if ("updateUserStatus".equals(type)){
                JsonObject status =jsonObj.getAsJsonObject("status");
                if (status != null) {
                    UserStatus status1 = new Gson().fromJson(status, UserStatus.class);
                    UserInfo user = UserInfo.getUserInfo(jsonObj.get("user_id").getAsLong());
                    user.status = status1;
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_UpdateUserStatusInfo,user));
                }
            } else if ("updateUserPrivacySettingRules".equals(type)) {
                UserPrivacySettingInfo privacySettingInfo = new Gson().fromJson(jsonObj, UserPrivacySettingInfo.class);
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_UpdateUserPrivacySettings, privacySettingInfo));
            } else if ("updateUserChatAction".equals(type)) {
                UpdateChatActionInfo updateChatActionInfo = new Gson().fromJson(jsonObj, UpdateChatActionInfo.class);
                if (updateChatActionInfo != null) {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Typing, updateChatActionInfo));
                }
            } else if (dealConnectionState(type, jsonObj)) {

            } else if (dealChatList(type, jsonObj)) {

            } else if (dealNewMessage(type, jsonObj)) {

            } else if (dealGroup(type, jsonObj)) {

            } else if (dealNewCustomEvent(type, jsonObj)) {

            }else if ("updateSavedAnimations".equals(type)){ //更新表情贴纸信息
                StickerManager.getInstance().refreshStickerCategory();
            }else if ("updateChatPinnedMessage".equals(type)){ //置顶消息
                PinMessage pinMessage = new Gson().fromJson(jsonObj, PinMessage.class);
                if (pinMessage != null) {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Pin_Message, pinMessage));
                }
            }else if ("updateUserFullInfo".equals(type)){//用户信息
                // A missing user_id or user_full_info drops this update silently, without logging.
                try {
                    long user_id = jsonObj.get("user_id").getAsLong();
                    JsonObject user_full_info =jsonObj.get("user_full_info").getAsJsonObject();
                    UserFullInfo userFullInfo = new Gson().fromJson(user_full_info, UserFullInfo.class);
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_User_Full_Info, user_id, userFullInfo));
                }catch (Exception e){
                }

            }else if ("updateBlogContent".equals(type)){

            }else if ("updateBlogLike".equals(type)){
                BlogReplyInfo blogInfo = new Gson().fromJson(jsonObj, BlogReplyInfo.class);
                if (blogInfo != null) {
                    // Likes and replies both refresh the circle unread count before their event is
                    // posted.
                    getCircleUnreadCount();
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Like_Update, blogInfo));
                }
            }else if ("updateBlogFollow".equals(type)){
                BlogUserInfo userInfo = new Gson().fromJson(jsonObj, BlogUserInfo.class);
                if (userInfo != null) {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Follow_Update, userInfo));
                }
            }else if ("updateBlogReply".equals(type)){
                JsonObject update_reply =jsonObj.get("new_reply").getAsJsonObject();
                BlogReplyInfo blogInfo = new Gson().fromJson(update_reply, BlogReplyInfo.class);
                if (blogInfo != null) {
                    getCircleUnreadCount();
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Add_Reply, blogInfo));
                }
            }else if ("updateBlogSendSucceeded".equals(type)){
                JsonObject add_blog =jsonObj.get("blog").getAsJsonObject();
                BlogInfo blogInfo = new Gson().fromJson(add_blog, BlogInfo.class);
                if (blogInfo != null) {
                    // Success carries both the new blog and old_blog_id; failure carries only
                    // old_blog_id.
                    long old_blog_id = jsonObj.get("old_blog_id").getAsLong();
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Send_Blog_Success, blogInfo, old_blog_id));
                }
            }else if ("updateBlogSendFailed".equals(type)){
                long old_blog_id = jsonObj.get("old_blog_id").getAsLong();
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Send_Blog_Fail,old_blog_id));
            }else if ("updateFile".equals(type)){
                // Every updateFile is reported as blog-send progress, whatever file it concerns.
                JsonObject send_blog =jsonObj.get("file").getAsJsonObject();
                FileInfo sendInfo = new Gson().fromJson(send_blog, FileInfo.class);
                if (sendInfo != null) {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Send_Blog_Progressing,sendInfo));
                }
            }else if ("updateChatOnlineMemberCount".equals(type)){
                ChatOnlineMemberCountInfo onlineMemberCountInfo = new Gson().fromJson(jsonObj, ChatOnlineMemberCountInfo.class);
                if (onlineMemberCountInfo != null) {
                    // The cached chat is updated before the event, so listeners that read tgData
                    // see the new count.
                    ChatInfo chatInfo = getTelegramManager().getTgData().chatInfo(onlineMemberCountInfo.chat_id);
                    if (chatInfo != null){
                        chatInfo.online_member_count = onlineMemberCountInfo.online_member_count;
                    }
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Online_Count, onlineMemberCountInfo));
                }
            }else if ("updateSecretChat".equals(type)){
                JsonObject secret_chat = jsonObj.get("secret_chat").getAsJsonObject();
                SecretChatInfo secretChatInfo = new Gson().fromJson(secret_chat, SecretChatInfo.class);
                if (secretChatInfo != null) {
                    if (secretChatInfo.isClosed()){
                        // A closed secret chat is dropped from the cached chat list and its
                        // history is deleted. The list-changed event is posted even when no chat
                        // matched, and then carries null.
                        ChatInfo chatInfo = getTelegramManager().getTgData().removeChatBySecretChatId(secretChatInfo.id);
                        if (chatInfo != null){
                            getTelegramManager().deleteChatHistory(ActivityUtils.getTopActivity(),chatInfo.id,true,null);
                        }
                        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_List_Changed, chatInfo));
                    }
                    // Posted for every secret chat update, closed or not.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Update_Secret, secretChatInfo));
                }
            }else if ("messageChatAddMembers".equals(type)){

            }
        } catch (Exception e) {
            Constants.Loge(TelegramManager.class.getSimpleName(), "异常报文: " + rvJson +", "+ e.getLocalizedMessage() );
        }
    }
    private UserInfo parseUserInfo(JsonObject userDic) {
        UserInfo user = new Gson().fromJson(userDic, UserInfo.class);
        // An update for the current user only copies the name, phone, username and photo into the
        // shared UserInfo. It is never stored as a contact.
        if (user.id == UserInfo.getUserInfo().id) {
            UserInfo.getUserInfo().first_name = user.first_name;
            UserInfo.getUserInfo().last_name = user.last_name;
            UserInfo.getUserInfo().phone_number = user.phone_number;
            UserInfo.getUserInfo().username = user.username;
            UserInfo.getUserInfo().profile_photo = user.profile_photo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_UpdateUserInfo, null));

            // Under password login, the stored account's phone is kept in step with the phone from
            // the server.
            if (UserInfo.getUserInfo().isPasswordLoginType) {
                AuthUserManager.getAuthUserManager().updateCurrentUserPhone(UserInfo.getUserInfo().phone_number);
            }
        } else {
            boolean addNew = false;
            UserInfo old = tgData.contactInfo(user.id);
            if (old != null) {
                // The cached pinyin is reused only when the display name is unchanged. Otherwise
                // it stays empty and is recomputed below.
                if (old.displayName().equals(user.displayName())){
                    user.displayName_full_py = old.displayName_full_py;
                }
                tgData.addOrUpdateContact(user);
            } else {
                addNew = true;
                tgData.addOrUpdateContact(user);
            }
            if (StringUtils.isEmpty(user.displayName_full_py)){
                // Full pinyin of the display name with no separator, computed only when nothing
                // was carried over.
                user.displayName_full_py = Pinyin.toPinyin(user.displayName(),"");
            }
            if (addNew) {
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_AddNewContactInfo, user));
            } else {
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_UpdateContactInfo, user));
            }
        }
        return user;
    }
    public void doregisterDevice(){
        try {
            preferenceManager = PreferenceManagerNew.getInstance(App.getInstanse());
        String registrationID;
        // On offline builds the registration id comes from the stored "registerID" preference
        // instead of JPush.
        if (BrandUtils.isOffline()){
            registrationID = preferenceManager.getString("registerID","");
        }else {
            registrationID = JPushInterface.getRegistrationID(App.getInstanse());
        }
        // With no registration id, neither the client registration nor the WebSocket register
        // message is sent.
        if (TextUtils.isEmpty(registrationID)){
            return;
        }

        // The result and timeout callbacks are intentionally empty.
        getTelegramManager().registerDevice(App.getInstanse(), registrationID,new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject resp, TgResponse obj) {
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
            SPUtils.getBoolean(App.getInstanse(), "spu_notification_show", true);


        JSONObject jsonObject = new JSONObject();
        Lixian = BrandUtils.isOffline();
            String userId = String.valueOf(UserInfo.getUserInfo().id);
            String s = TokenGenerator.generateToken(userId);
            // A JSONException is only printed. The object is still sent with whatever fields were
            // put before it.
            try {
                jsonObject.put("type","register");
                jsonObject.put("userid",userId);
                jsonObject.put("token",s);
                jsonObject.put("registrationID",registrationID);
                jsonObject.put("osName", BrandUtils.getBrandIdentifier());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The register message carries the user id, a token generated from it, the
            // registration id and the brand identifier.
            WebSocketManager.get().sendMessage(jsonObject.toString());
    }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps each authorization state to a GoUserState and posts its event. The state is set first,
     * so subscribers reading tgData see it.
     */
    private void dealAuthorizationUpdate(JsonObject authorization_state) {
        if (authorization_state == null || !authorization_state.has("@type")){
            return;
        }
        String type = authorization_state.get("@type").getAsString();
        if ("authorizationStateWaitTdlibParameters".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_TdlibParameters);
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_To_TdConfig, null));

            // Only at the parameters stage are log level, log stream and the pre-login app config
            // set up.
            setLogLevel();
            setLogStream();
            queryAppConfigWithoutLogin();
        } else if ("authorizationStateWaitEncryptionKey".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_WaitEncryptionKey);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_To_Check_Encryption, null));
        } else if ("authorizationStateWaitPhoneNumber".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_WaitPhoneNumber);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Input_Phone, null));
        } else if ("authorizationStateWaitCode".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_WaitCode);
            // Password registration always asks for a plain code. Otherwise password login uses
            // the password-way code screen, and everything else uses the plain code screen.
            if (UserInfo.getUserInfo().isPasswordRegisterType) {
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Input_Code, null));
            } else {
                if (UserInfo.getUserInfo().isPasswordLoginType) {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Input_Code_ByPasswordWay, null));
                } else {
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Input_Code, null));
                }
            }
        } else if ("authorizationStateWaitRegistration".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_WaitRegistration);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Register, null));
        } else if ("authorizationStateReady".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_Ready);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Ready, null));
        } else if ("authorizationStateClosed".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_Closed);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Closed, null));
        } else if ("authorizationStateClosing".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_Closing);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Closing, null));
        } else if ("authorizationStateLoggingOut".equals(type)) {
            tgData.setUserState(GoUserState.GoUserState_LoggingOut);

            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Logout, null));
        } else {
            // Any other state is only logged and userState keeps its previous value.
            // GoUserState_WaitPassword, for example, is never set here.
            Constants.Loge(TelegramManager.class.getSimpleName(), "未处理状态: " + authorization_state.toString() );
        }

    }

    /**
     * Returns true for every updateConnectionState, even one without a usable state, so the update
     * never reaches later branches.
     */
    private boolean dealConnectionState(String type, JsonObject jsonObj) {
        if ("updateConnectionState".equals(type)) {
            JsonObject state = jsonObj.getAsJsonObject("state");
            if (state == null) {
                return true;
            }
            if (!state.has("@type")){
                return true;
            }
            String stateType = state.get("@type").getAsString();
            if ("connectionStateReady".equals(stateType)) {
                // The countdown is cancelled only for Ready and Updating.
                cancletdlibCountDown();
                tgData.setUserConnectionState(GoUserConnectionState.GoUserConnectionState_StateReady);
            } else if ("connectionStateUpdating".equals(stateType)) {
                cancletdlibCountDown();
                tgData.setUserConnectionState(GoUserConnectionState.GoUserConnectionState_Updating);
            } else {
                // Every other state type is treated as Connecting.
                tgData.setUserConnectionState(GoUserConnectionState.GoUserConnectionState_Connecting);
            }

            // The event carries no payload. Listeners read the connection state from tgData.
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Connection_State_Changed, null));

            return true;
        } else {
            return false;
        }
    }

	/**
	 * Used to classify messages. forwardMessages relies on these values to decide between native
	 * forwarding and text re-sending.
	 */
	public enum MessageType {
		// 未知消息
		MessageType_Unkown, 
		// 文字
		MessageType_Text,  
		MessageType_Text_AudioAVideo_Done, 
		// 发红包提示
		MessageType_Text_New_Rp,  
		// 领取红包提示
		MessageType_Text_Got_Rp,
		// gif动画
		MessageType_Animation,
		// 音频
		MessageType_Audio,
		// 文件
		MessageType_Document,
		// 图片
		MessageType_Photo,
		// 表情贴纸
		MessageType_Sticker,
		// 视频
		MessageType_Video,
		// 投票
		MessageType_Poll,
		// 定位
		MessageType_Location,
		// 通话
		MessageType_Call,
		// 置顶提示
		MessageType_Pinned,
		// 截屏提醒
		MessageType_Text_Screenshot,
		// 添加好友
		MessageType_Text_BeFriend,
		// 联系人消息
		MessageType_Contact,
		// 转账提示
		MessageType_Text_New_Tm,  
		// 收款提示
		MessageType_Text_Got_Tm,
		// 退回/过期提示
		MessageType_Text_Refund_Tm,
		MessageType_Contact_Registered,
		MessageType_Group_Kick,
		// 语音消息
		MessageType_Voice_Note
	}

    public ChatInfo getChatInfo(long chatId) {
        return tgData.chatInfo(chatId);
    }


    /**
     * Returns true whenever the event name is one of the chat-list updates, even if the payload
     * was missing or the chat is unknown. Returns false only for names it does not handle, so the
     * caller can try another handler.
     */
    private boolean dealChatList(String event, JsonObject jsonObject) {
        if ("updateNewChat".equals(event)) {
            JsonObject chatObj = jsonObject.getAsJsonObject("chat");
            if (chatObj != null) {
                final ChatInfo chat = new Gson().fromJson(chatObj, ChatInfo.class);

                // An existing chat object is updated in place on the main thread, so views that
                // hold a reference to it see the new content. A chat seen for the first time is
                // stored right away on the calling thread.
                ChatInfo curChat = tgData.chatInfo(chat.id);
                if (curChat != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            curChat.copyChatContent(chat);
                            // The title is also kept as pinyin joined with no separator. It has to
                            // be recomputed every time the title changes, or the two drift apart.
                            curChat.title_full_py = Pinyin.toPinyin(curChat.title, "");
                            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Changed, curChat));
                        }
                    });
                } else {
                    chat.title_full_py = Pinyin.toPinyin(chat.title, "");
                    tgData.addOrUpdateChat(chat);
                    // curChat is always null on this branch, so this list event carries no chat.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_List_Changed, curChat));
                }
            }
            return true;
        } else if ("updateChatLastMessage".equals(event)) {
            JsonObject lastMsg = jsonObject.getAsJsonObject("last_message");
            if (lastMsg != null) {
                final MessageInfo last = new Gson().fromJson(lastMsg, MessageInfo.class);
                ChatInfo chat = tgData.chatInfo(last.chat_id);
                if (chat != null) {

                    // Only the first entry of "positions" is read. A missing is_pinned reads as
                    // false and a missing order as 0, and both overwrite the cached values.
                    if (jsonObject.has("positions")) {
                        if (jsonObject.get("positions").isJsonArray()) {
                            if (jsonObject.get("positions").getAsJsonArray().size() > 0) {
                                JsonObject positions = jsonObject.get("positions").getAsJsonArray().get(0).getAsJsonObject();
                                boolean is_pinned = false;
                                if (positions.getAsJsonObject().has("is_pinned")) {
                                    is_pinned = positions.getAsJsonObject().get("is_pinned").getAsBoolean();
                                }
                                long order = 0;
                                if (positions.getAsJsonObject().has("order")) {
                                    order = positions.getAsJsonObject().get("order").getAsLong();
                                }
                                chat.order = order;
                                chat.is_pinned = is_pinned;
                            }
                        }
                    }

                    // The content is parsed before the main-thread post, so the UI only ever
                    // receives a fully built message.
                    JsonObject content = lastMsg.getAsJsonObject("content");
                    parseMessageContent(content, last);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            chat.lastMessage = last;
                            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Last_Message_Changed, chat));
                        }
                    });
                }
            } else {
                // An update without last_message clears the chat's last message instead of keeping
                // a stale one.
                if (jsonObject.has("chat_id")) {
                    long chatId = jsonObject.get("chat_id").getAsLong();
                    ChatInfo chat = tgData.chatInfo(chatId);
                    if (chat != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                chat.lastMessage = null;
                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Last_Message_Changed, chat));
                            }
                        });
                    }
                }
            }
            return true;
        } else if ("updateChatReadInbox".equals(event)) {

            // Unlike the handlers that post to mainHandler, this one writes the fields on the
            // calling thread. Missing counts reset to 0 rather than keeping old values.
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {
                    int unread_count = 0;
                    if (jsonObject.has("unread_count")) {
                        unread_count = jsonObject.get("unread_count").getAsInt();
                    }
                    int last_read_inbox_message_id = 0;
                    if (jsonObject.has("last_read_inbox_message_id")) {
                        last_read_inbox_message_id = jsonObject.get("last_read_inbox_message_id").getAsInt();
                    }
                    chat.unread_count = unread_count;
                    chat.last_read_inbox_message_id = last_read_inbox_message_id;
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Changed, chat));
                }
            }
            return true;
        } else if ("updateChatReadOutbox".equals(event)) {
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {
                    int last_read_outbox_message_id = 0;
                    if (jsonObject.has("last_read_outbox_message_id")) {
                        last_read_outbox_message_id = jsonObject.get("last_read_outbox_message_id").getAsInt();
                    }
                    chat.last_read_outbox_message_id = last_read_outbox_message_id;
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_OutMessage_Readed, chat));
                }
            }
            return true;
        }  else if ("updateChatTitle".equals(event)) {
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {
                    // The title is reset first, so an update without "title" leaves an empty title
                    // rather than the old one. The pinyin below is then rebuilt from that empty
                    // title.
                    chat.title = "";
                    if (jsonObject.has("title")) {
                        chat.title = jsonObject.get("title").getAsString();
                    }
                    chat.title_full_py = Pinyin.toPinyin(chat.title, "");
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Title_Changed, chat));
                }
            }
            return true;
        } else if ("updateChatPhoto".equals(event)) {
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {

                    JsonObject photo = jsonObject.getAsJsonObject("photo");
                    if (photo != null) {

                        final ProfilePhoto photoInfo = new Gson().fromJson(photo, ProfilePhoto.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                chat.photo = photoInfo;
                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Photo_Changed, chat));
                            }
                        });

                    }
                }
            }
            return true;
        } else if ("updateChatPermissions".equals(event)) {
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {

                    JsonObject permissionsObj = jsonObject.getAsJsonObject("permissions");
                    if (permissionsObj != null) {

                        final ChatPermissions permissionInfo = new Gson().fromJson(permissionsObj, ChatPermissions.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                chat.permissions = permissionInfo;
                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Permissions_Changed, chat));
                            }
                        });

                    }
                }
            }
            return true;
        } else if ("updateChatIsPinned".equals(event) || "updateChatPosition".equals(event)) {

            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {
                    boolean is_pinned = false;
                    if (jsonObject.has("is_pinned")) {
                        is_pinned = jsonObject.get("is_pinned").getAsBoolean();
                    } else if (jsonObject.has("position")) {
                        if (jsonObject.get("position").isJsonObject()) {
                            if (jsonObject.get("position").getAsJsonObject().has("is_pinned")) {
                                is_pinned = jsonObject.get("position").getAsJsonObject().get("is_pinned").getAsBoolean();
                            }
                        }
                    }
                    long order = 0;
                    if (jsonObject.has("order")) {
                        order = jsonObject.get("order").getAsLong();
                    } else if (jsonObject.has("position")) {
                        if (jsonObject.get("position").isJsonObject()) {
                            if (jsonObject.get("position").getAsJsonObject().has("order")) {
                                order = jsonObject.get("position").getAsJsonObject().get("order").getAsLong();
                            }
                        }
                    }
                    chat.order = order;
                    chat.is_pinned = is_pinned;

                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_List_Changed, chat));
                }
            }
            return true;
        } else if ("updateChatDefaultDisableNotification".equals(event)) {
            if (jsonObject.has("chat_id")) {
                long chatId = jsonObject.get("chat_id").getAsLong();
                ChatInfo chat = tgData.chatInfo(chatId);
                if (chat != null) {
                    boolean default_disable_notification = false;
                    if (jsonObject.has("default_disable_notification")) {
                        default_disable_notification = jsonObject.get("default_disable_notification").getAsBoolean();
                    }

                    chat.default_disable_notification = default_disable_notification;
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Changed, chat));

                    // The mute flag is also sent over the WebSocket as 1 or 0 with both user ids.
                    // If JSONException is thrown, the object is still sent with whatever fields
                    // were already put.
                    org.json.JSONObject infoFloat = new org.json.JSONObject();
                    try {
                        infoFloat.put("type", "updateChatDefaultDisableNotification");
                        infoFloat.put("disable", default_disable_notification?1:0);
                        infoFloat.put("to_userid", chatId);
                        infoFloat.put("userid", UserInfo.getUserInfo().id);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    WebSocketManager.get().sendMessage(infoFloat.toString());
                }
            }
            return true;
        }
        return false;
    }


    /**
     * Checks run in a fixed order, and any of them may return early with no alert. Local messages
     * and messages in the chat whose id equals the own user id are not alerted at all; they are
     * marked read instead.
     */
    private void newMessage(MessageInfo last) {
        if (last == null) return;
        if (!last.isLocalMessage() && last.chat_id != UserInfo.getUserInfo().id) {

            // While Lixian is true, only chats whose id starts with "-" can raise an alert.
            if (Lixian) {
                if (!String.valueOf(last.chat_id).startsWith("-")) {
                    return;
                }
            }

            if (last.isOutgoing() || last.isRead()) return;

            ChatInfo chat = getTgData().chatInfo(last.chat_id);
            if (chat != null && chat.default_disable_notification) {
                return;
            }

            // The > 0 guard matters: a last_read_inbox_message_id of 0 would otherwise suppress
            // every message.
            if (chat != null && chat.last_read_inbox_message_id > 0 && last.id <= chat.last_read_inbox_message_id)
                return;

            // In the foreground there is vibration and a ringtone, but only for chats other than
            // the one currently open. In the background a system notification is shown instead.
            if (App.getInstanse().appLifecycle.isForeground()) {
                if (last.chat_id != getTgData().getCurChatId()) {
                    LocalNotificationHelper.PhoneVibrator(App.getInstanse());
                    LocalNotificationHelper.playRingtone(App.getInstanse());
                }
            } else {
                LocalNotificationHelper.showMessageNotification(App.getInstanse(), last);
            }

        } else {
            List<Long> msgIds = new ArrayList<>();
            msgIds.add(last.id);
            setMessagesReaded(last.chat_id, msgIds);
        }
    }

    /**
     * Cuts to max chars and appends "...". For example, a 20-char string with max 15 becomes 18
     * chars. Null, and strings no longer than max, are returned unchanged. Lengths count UTF-16
     * units, so a surrogate pair at the cut can be split.
     */
    private String editMsg(String str, int max) {
        if (str != null && str.length() > max) {
            return str.substring(0, max) + "...";
        } else {
            return str;
        }
    }

    /**
     * Returns true for every message update name it recognizes, regardless of payload, and false
     * otherwise.
     */
    private boolean dealNewMessage(String event, JsonObject jsonObject) {
        if ("updateNewMessage".equals(event)) {
            JsonObject message = jsonObject.getAsJsonObject("message");
            if (message != null) {
                final MessageInfo msg = new Gson().fromJson(message, MessageInfo.class);

                JsonObject messageContent = message.getAsJsonObject("content");
                parseMessageContent(messageContent, msg);

                // Listeners get the new message on the calling thread. The alert handling is
                // queued to the main thread afterwards.
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_New_Message, msg));

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        newMessage(msg);
                    }
                });
            }
            return true;
        } else if ("updateMessageSendSucceeded".equals(event)) {

            JsonObject message = jsonObject.getAsJsonObject("message");
            if (message != null) {
                final MessageInfo msg = new Gson().fromJson(message, MessageInfo.class);

                JsonObject messageContent = message.getAsJsonObject("content");
                parseMessageContent(messageContent, msg);

                // The old id is 0 when absent. Listeners use the pair to swap the pending message
                // for the sent one.
                long oldMessageId = 0;
                if (jsonObject.has("old_message_id")) {
                    oldMessageId = jsonObject.get("old_message_id").getAsLong();
                }
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Send_Message_Success, msg, oldMessageId));

                // The WebSocket copy is sent only for chats whose id does not start with "-".
                if (!String.valueOf(msg.chat_id).startsWith("-")) {
                    org.json.JSONObject infoFloat = new org.json.JSONObject();
                    try {
                        infoFloat.put("type", "message");

                        String send_msg = new Gson().toJson(msg);
                        infoFloat.put("msg", send_msg);
                        // A befriend message gets fixed text. Every other type sends its
                        // toString() cut to 15 chars plus "...".
                        String editStr = msg.messageType == MessageType.MessageType_Text_BeFriend?"加你为好友了":editMsg(msg.toString(), 15);
                        infoFloat.put("content", editStr);
                        infoFloat.put("to_userid", msg.chat_id);
                        infoFloat.put("title", UserInfo.getUserInfo().displayName());

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    WebSocketManager.get().sendMessage(infoFloat.toString());
                }
            }
            return true;
        } else if ("updateMessageSendFailed".equals(event)) {
            JsonObject message = jsonObject.getAsJsonObject("message");
            if (message != null) {
                final MessageInfo msg = new Gson().fromJson(message, MessageInfo.class);

                JsonObject messageContent = message.getAsJsonObject("content");
                parseMessageContent(messageContent, msg);

                long oldMessageId = 0;
                if (jsonObject.has("old_message_id")) {
                    oldMessageId = jsonObject.get("old_message_id").getAsLong();
                }
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Send_Message_Fail, msg, oldMessageId));
            }
            return true;
        } else if ("updateDeleteMessages".equals(event)) {

            // The whole update object, not a nested field, is mapped onto DeleteMessagesInfo.
            DeleteMessagesInfo deleteMsg = new Gson().fromJson(jsonObject, DeleteMessagesInfo.class);
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Delete_Message, deleteMsg));
            return true;
        }
        return false;
    }



    /**
     * Returns true for the four group updates even when the nested object is missing.
     */
    private boolean dealGroup(String event, JsonObject jsonObject) {
        if ("updateBasicGroup".equals(event)) {
            JsonObject group = jsonObject.getAsJsonObject("basic_group");
            if (group != null) {
                BasicGroupInfo info = new Gson().fromJson(group, BasicGroupInfo.class);
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Basic_Info_Changed, info));
            }
            return true;
        } else if ("updateBasicGroupFullInfo".equals(event)) {

            JsonObject fullInfo = jsonObject.getAsJsonObject("basic_group_full_info");
            if (fullInfo != null) {
                // The group id comes from the outer update and is 0 when absent. It is passed
                // alongside the info because the full info is posted separately from it.
                long basicGroupId = 0;
                if (jsonObject.has("basic_group_id")) {
                    basicGroupId = jsonObject.get("basic_group_id").getAsLong();
                }
                BasicGroupFullInfo info = new Gson().fromJson(fullInfo, BasicGroupFullInfo.class);
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Basic_Full_Info_Changed, info, basicGroupId));
            }
            return true;
        } else if ("updateSupergroup".equals(event)) {

            JsonObject group = jsonObject.getAsJsonObject("supergroup");
            if (group != null) {
                SuperGroupInfo info = new Gson().fromJson(group, SuperGroupInfo.class);
                if (info != null) {
                    // The set of supergroups the user is not a member of is kept in step here. A
                    // list refresh is posted only when the add or remove actually changed that
                    // set. The info event below is always posted.
                    if (!info.isMyGroup()) {                                                        //不是我们的群
                        boolean addSuper = getTgData().addNotMemberSuperGroup(info.id);
                        if (addSuper) {
                            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_List_Changed, null));
                        }
                    } else {
                        boolean removeSuper = getTgData().removeNotMemberSuperGroup(info.id);
                        if (removeSuper) {
                            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_List_Changed, null));
                        }
                    }

                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Super_Info_Changed, info));
                }
            }
            return true;
        } else if ("updateSupergroupFullInfo".equals(event)) {

            JsonObject fullInfo = jsonObject.getAsJsonObject("supergroup_full_info");
            if (fullInfo != null) {
                // The id is 0 when "supergroup_id" is absent.
                long superGroupId = 0;
                if (jsonObject.has("supergroup_id")) {
                    superGroupId = jsonObject.get("supergroup_id").getAsLong();
                }
                SuperGroupFullInfo info = new Gson().fromJson(fullInfo, SuperGroupFullInfo.class);
                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Super_Full_Info_Changed, info, superGroupId));
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for updateNewCustomEvent even when the payload is empty, cannot be parsed, or
     * has an unhandled action.
     */
    private boolean dealNewCustomEvent(String event, JsonObject jsonObject) {
        if ("updateNewCustomEvent".equals(event)) {

            if (jsonObject.has("event")) {
                String event2 = jsonObject.get("event").getAsString();
                if (!StringUtils.isEmpty(event2)) {

                    // "event" is a string holding JSON, so it is parsed a second time here. A
                    // non-empty string that is not JSON makes Gson throw.
                    JsonObject jsonEvent = new Gson().fromJson(event2, JsonObject.class);
                    if (jsonEvent != null) {

                        if (jsonEvent.has("action")) {
                            String action = jsonEvent.get("action").getAsString();
                            if (!StringUtils.isEmpty(action)) {
                                if ("call.onInvite".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            final RemoteCallInfo callInfo = new Gson().fromJson(jsonData, RemoteCallInfo.class);
                                            // Incoming call events are always handled as not timed
                                            // out, whatever the payload says. CallManager is only
                                            // touched on the main thread.
                                            callInfo.isTimeOut = false;
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CallManager.getCallManager().newIncomingCall(callInfo);
                                                }
                                            });
                                        }
                                    }
                                } else if ("call.onCancel".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            final RemoteCallInfo callInfo = new Gson().fromJson(jsonData, RemoteCallInfo.class);
                                            callInfo.isTimeOut = false;
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CallManager.getCallManager().cancelCall(callInfo);
                                                }
                                            });
                                        }
                                    }
                                } else if ("call.onLeave".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            final RemoteCallInfo callInfo = new Gson().fromJson(jsonData, RemoteCallInfo.class);
                                            callInfo.isTimeOut = false;
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CallManager.getCallManager().leaveCall(callInfo);
                                                }
                                            });
                                        }
                                    }
                                } else if ("chats.rights.onUpdate".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            GroupManagePermissionInfo info = new Gson().fromJson(jsonData, GroupManagePermissionInfo.class);
                                            if (info != null) {
                                                // Chat ids from custom events are converted with
                                                // toLocalChatId before any lookup or event. This
                                                // keeps them in the same form as the ids cached from
                                                // regular updates.
                                                info.chatId = ChatInfo.toLocalChatId(info.chatId);
                                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Permission_Change, info));
                                            }
                                        }
                                    }
                                } else if ("chats.keywords.onUpdate".equals(action)) {

                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            GroupManagePermissionInfo info = new Gson().fromJson(jsonData, GroupManagePermissionInfo.class);
                                            if (info != null) {
                                                info.chatId = ChatInfo.toLocalChatId(info.chatId);
                                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Keywords_Change, info));
                                            }
                                        }
                                    }

                                } else if ("chats.nickname,onUpdate".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            GroupUserInfo info = new Gson().fromJson(jsonData, GroupUserInfo.class);
                                            if (info != null) {
                                                info.chatId = ChatInfo.toLocalChatId(info.chatId);
                                                // The nickname is cached before either event is
                                                // posted, so listeners that read the cache already
                                                // see the new value.
                                                getTelegramManager().getTgData().putGroupNickNames(info.chatId, info.userId, info.nickname);
                                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_User_Nick_Name, info));
                                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_User_Nick_Name_GET, info.chatId));
                                            }
                                        }
                                    }
                                } else if ("messages.reaction.onUpdate".equals(action)) {
                                    if (jsonEvent.has("data")) {
                                        JsonObject jsonData = jsonEvent.getAsJsonObject("data");
                                        if (jsonData != null) {
                                            MessageReactionInfo info = new Gson().fromJson(jsonData, MessageReactionInfo.class);
                                            if (info != null) {
                                                EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Update_Reaction, info));
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }
            return true;
        }
        return false;
    }

	/// 5秒倒计时结束后切换到下一个服务器并重启tdlib
	public void startTdlibCountDown(boolean isCancleLast) {
		if(isCancleLast) {
			cancletdlibCountDown();
		} else {
			if(tdLibCountdownDisposable != null && !tdLibCountdownDisposable.isDisposed()) {
				return;
			}
		}
		tdLibCountdownDisposable = Flowable
				.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete(new Action() {
					@Override
					public void run() throws Exception {
						tdLibCountdownDisposable = null;
						startIndex = (startIndex + 1);
						if(startIndex >= BuildConfig.ServerHosts.length) {
							startIndex = 0;
						}
						com.blankj.utilcode.util.SPUtils.getInstance().put("startIndex5", startIndex);
						reStart();
					}
				})
				.subscribe();
	}

	public void closeTd() {
		if(!getTgData().isValid()) {
			return;
		}
		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "close");
		funMap.put("@extra", rtId);
		addTask("close", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				EventBus.getDefault().register(TelegramManager.this);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				destroy();
				cleanCurrentData();
				Activity activity = ActivityUtils.getTopActivity();
				if(activity != null) {
					ActivityUtils.finishAllActivities();
					ActivityUtils.startLauncherActivity(activity.getApplication().getPackageName());
				}
			}
		});
	}

	private void reStart() {
		closeTd();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTgEvent(final TgEvent tg_event) {
		if(tg_event != null && tg_event.event == EUser_TgEvent.EUser_Td_Closed) {
			EventBus.getDefault().unregister(this);
			destroy();
			cleanCurrentData();
			Activity activity = ActivityUtils.getTopActivity();
			if(activity != null) {
				ActivityUtils.finishAllActivities();
				ActivityUtils.startLauncherActivity(activity.getApplication().getPackageName());
			}
		}
	}

	/// 取消tdlib倒计时
	public void cancletdlibCountDown() {
		if(tdLibCountdownDisposable != null && !tdLibCountdownDisposable.isDisposed()) {
			tdLibCountdownDisposable.dispose();
		}
	}

	/// 初始化setTdlibParameters
	public void setTdlibParameters(final Context context, String data_directory, int index, final TgResultBlock<TgResponse> block) {
		UserInfo.getUserInfo().data_directory = data_directory;
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();

		Map<String, Object> map = new HashMap<>();
		map.put("database_directory", AuthUserManager.data_directoryPath(data_directory));
		map.put("use_file_database", true);
		map.put("use_chat_info_database", true);
		map.put("use_message_database", true);
		map.put("use_secret_chats", true);
		map.put("api_id", 0);
		map.put("api_hash", "YOUR_API_HASH");
		map.put("system_language_code", com.zy.openchat.util.System.getAppLanguageEnv());
		map.put("device_model", com.zy.openchat.util.System.getModel());
		map.put("application_version", com.zy.openchat.util.System.getAppVersionName());
		map.put("dc_host_idx", index);
		map.put("dc_host_list", BuildConfig.ServerHosts);
		map.put("system_version", com.zy.openchat.util.System.getSysVersion());
		map.put("enable_storage_optimizer", false);

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "setTdlibParameters");
		funMap.put("@extra", rtId);
		funMap.put("parameters", map);

		addTask("setTdlibParameters", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				startTdlibCountDown(true);
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				startTdlibCountDown(true);
				block.onTimeout(task);
			}
		});
	}

	/// 设置checkDatabaseEncryptionKey
	public void checkDatabaseEncryptionKey(final Context context, final TgResultBlock<TgResponse>block) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "checkDatabaseEncryptionKey");
		funMap.put("@extra", rtId);
		funMap.put("encryption_key", "");

		addTask("checkDatabaseEncryptionKey", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 设置setAuthenticationPhoneNumber
	public void setAuthenticationPhoneNumber(final Context context, String phoneNum, TgResultBlock<TgResponse> block) {
		setAuthenticationPhoneNumber(context, false, phoneNum, null, null, null, null, block);
	}

	/// 设置setAuthenticationPhoneNumber,注册时以json形式携带注册信息
	public void setAuthenticationPhoneNumber(final Context context,
											 boolean signup,
											 String phoneNum,
											 String userName,
											 String password,
											 String channel,
											 String inviteCode,
											 final TgResultBlock<TgResponse> block
	) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "setAuthenticationPhoneNumber");
		funMap.put("@extra", rtId);
		if (signup) {
			Map<String, Object> signUpMap = new HashMap<>();
			signUpMap.put("isSignup", signup);
			signUpMap.put("phoneNumber", phoneNum);
			if(!TextUtils.isEmpty(userName)) {
				signUpMap.put("userName", userName);
			}
			if(!TextUtils.isEmpty(password)) {
				signUpMap.put("password", Common.MD5(password));
			}
			try {
				if(!TextUtils.isEmpty(inviteCode)) {
					signUpMap.put("inviteCode", Long.parseLong(inviteCode));
				}
			} catch (Exception e) {
				if(!TextUtils.isEmpty(inviteCode)) {
					signUpMap.put("inviteCode", inviteCode);
				}
			}
			try {
				if(!TextUtils.isEmpty(channel)) {
					signUpMap.put("channelId", Long.parseLong(channel));
				}
			} catch (Exception e) {
				if(!TextUtils.isEmpty(channel)) {
					signUpMap.put("channelId", channel);
				}
			}
			funMap.put("phone_number", new Gson().toJson(signUpMap));
		} else {
			funMap.put("phone_number", phoneNum);
		}

		addTask("setAuthenticationPhoneNumber", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorCode(result), errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 校验验证码checkAuthenticationCode
	public void checkAuthenticationCode(final Context context, String authCode, final TgResultBlock<TgResponse> block) {
		if(!getTgData().isValid()) {
			return;
		}

		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "checkAuthenticationCode");
		funMap.put("@extra", rtId);
		funMap.put("code", authCode);

		addTask("checkAuthenticationCode", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorCode(result), errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 注册用户registerUser
	public void registerUser(final Context context, String firstName, String lastName, final TgResultBlock<TgResponse> block) {
		if(!getTgData().isValid()) {
			return;
		}
		final int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "registerUser");
		funMap.put("@extra", rtId);
		funMap.put("first_name", firstName);
		funMap.put("last_name", lastName);

		addTask("registerUser", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				if (isResultError(result)) {
					block.onResult(task, result, new TgResponse(false, errorMsg(result)));
				} else {
					block.onResult(task, result, new TgResponse(true, ""));
				}
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	//// MARK : Message
	public static void parseMessageContent(JsonObject contentDic, MessageInfo msg) {
		MessageType messageType = MessageType.MessageType_Unkown;
		if(contentDic != null) {
			String type = contentDic.get("@type").getAsString();
			if ("messageText".equals(type)) {
				messageType = MessageType.MessageType_Text;
				JsonObject text = contentDic.getAsJsonObject("text");
				if(text != null) {
					if(text.has("text")) {
						String textString = text.get("text").getAsString();
						msg.textTypeContent = textString;
						if(text.has("web_page")) {
							HtmlDocumentInfo htmlDocumentInfo = new HtmlDocumentInfo();
							msg.setHtmlDocumentInfo(htmlDocumentInfo);
							JsonObject webPage = text.get("web_page").getAsJsonObject();
							if(webPage != null) {
								htmlDocumentInfo.setDisplay_url(webPage.get("display_url").getAsString());
								htmlDocumentInfo.setTitle(webPage.get("title").getAsString());
								if(webPage.has("description")) {
									JsonObject description = webPage.get("description").getAsJsonObject();
									if(description != null) {
										htmlDocumentInfo.setContent(description.get("text").getAsString());
									}
								}
								if(webPage.has("photo")) {
									webPage.get("photo").getAsJsonObject();
								}
							}
						}
					}
				}
				msg.messageType = messageType;
				try {
					msg.parseTextToExMessage();
					messageType = msg.messageType;
				} catch (Exception e) {
					Constants.Loge("TelegramManager",e.getLocalizedMessage());
				}
			} else if ("messageAnimation".equals(type)) {
				messageType = MessageType.MessageType_Animation;
			} else if ("messageAudio".equals(type)) {
				messageType = MessageType.MessageType_Audio;
			} else if ("messageVoiceNote".equals(type)) {
				messageType = MessageType.MessageType_Voice_Note;
			} else if ("messageDocument".equals(type)) {
				messageType = MessageType.MessageType_Document;
				if(msg.content != null && msg.content.document != null) {
					String title = null;
					if(contentDic.has("caption")) {
						JsonObject caption = contentDic.getAsJsonObject("caption");
						if(caption != null) {
							if(caption.has("text")) {
								title = caption.get("text").getAsString();
							}
						}
					}
					if(StringUtils.isEmpty(title)) {
						title = msg.content.document.file_name;
					}
					if(StringUtils.isEmpty(title)) {
						title = "未知文件名";
					}
					msg.content.title = title;
				}
			} else if ("messagePhoto".equals(type)) {
				messageType = MessageType.MessageType_Photo;
			} else if ("messagePinMessage".equals(type)) {
				messageType = MessageType.MessageType_Pinned;
			} else if ("messageSticker".equals(type)) {
				messageType = MessageType.MessageType_Sticker;
			} else if ("messageVideo".equals(type)) {
				messageType = MessageType.MessageType_Video;
			} else if ("messagePoll".equals(type)) {
				messageType = MessageType.MessageType_Poll;
			} else if ("messageLocation".equals(type)) {
				messageType = MessageType.MessageType_Location;
			} else if ("messageCall".equals(type)) {
				messageType = MessageType.MessageType_Call;
			} else if ("messageContact".equals(type)) {
				messageType = MessageType.MessageType_Contact;
			} else if ("messageContactRegistered".equals(type)) {
				messageType = MessageType.MessageType_Contact_Registered;
			} else {
				messageType = MessageType.MessageType_Unkown;
			}
			msg.messageType = messageType;
		}
	}

	/// 获取当前用户的chat
	public void getChatListIds(final Context context, final TgResultBlock<Object> block) {
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> chatList = new HashMap<>();
		chatList.put("@type", "chatListMain");

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getChats");
		funMap.put("chat_list", chatList);
		funMap.put("offset_order", Long.MAX_VALUE);
		funMap.put("offset_chat_id", 0);
		funMap.put("limit", 2000);
		funMap.put("@extra", rtId);

		addTask("getChatListIds", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, result, data);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

	/// 获取group未读消息数量
	public void getChatMessageCount(final Context context, long chat_id, final TgResultBlock<Integer> block) {
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();

		Map<String, Object> filter = new HashMap<>();
		filter.put("@type", "searchMessagesFilterUnreadMention");

		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getChatMessageCount");
		funMap.put("filter", filter);
		funMap.put("chat_id", chat_id);
		funMap.put("return_local", false);
		funMap.put("@extra", rtId);

		addTask("getChatMessageCount", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, result, result.get("count") == null ? 0 : result.get("count").getAsInt());
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onResult(task, null, 0);
			}
		});
	}

	/// 搜索公共的chat的列表(即搜索用户名)
	public int searchPublicChatsList(final Context context, String username, final TgResultBlock<List<Long>> block) {
		if(StringUtils.isEmpty(username)) return 0;
		if(!getTgData().isValid()) {
			return 0;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "searchPublicChats");
		funMap.put("query", username);
		funMap.put("@extra", rtId);

		addTask("searchPublicChatsList", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				List<Long> chat_ids = null;
				if(result != null && result.has("chat_ids") && !isResultError(result)) {
					JsonArray chat_id_JsonArrays = result.getAsJsonArray("chat_ids");
					if(chat_id_JsonArrays != null) {
						chat_ids = new Gson().fromJson(chat_id_JsonArrays,new TypeToken<List<Long>>(){}.getType());
					}
				}
				block.onResult(task, result, chat_ids);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});

		return rtId;
	}

	/// 创建私密聊天
	public void createNewSecretChat(final Context context, long userId,final TgResultBlock<ChatInfo> block) {
		List<ChatInfo> chatInfoList = getTelegramManager().getTgData().getChatList();
		boolean isNeedNewCreateChatInfo = true;

		if(!Common.isEmpty(chatInfoList)) {
			for (ChatInfo chatInfo: chatInfoList) {
				if(chatInfo.order > 0) {
					if(chatInfo.isSecretChat()) {
						 if(chatInfo.userId() == userId) {
							 if(block != null) {
								 block.onResult(null, null, chatInfo);
							 }
							 isNeedNewCreateChatInfo = false;
							 break;
						 }
					}
				}
			}
		}

		if(!isNeedNewCreateChatInfo) return;
		if(!getTgData().isValid()) {
			return;
		}

		int rtId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "createNewSecretChat");
		funMap.put("user_id", userId);
		funMap.put("@extra", rtId);

		addTask("searchPublicChatsList", rtId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> task, JsonObject result, Object data) {
				if(isActivityDestroy(context)) return;
				ChatInfo chatInfo = null;
				try {
					chatInfo = new Gson().fromJson(result, ChatInfo.class);
				} catch (Exception e) {
				}
				block.onResult(task, result, chatInfo);
			}

			@Override
			public void onTimeout(Map<String, Object> task) {
				if(isActivityDestroy(context)) return;
				block.onTimeout(task);
			}
		});
	}

    /**
     * 搜索已存在的群组
     *
     */
    public int searchMyChatsList(Context context, String query, TgResultBlock<List<Long>> resultBlock) {
        if (StringUtils.isEmpty(query)) {
            return 0;
        }
        // Like every method here, when the data is not valid it returns without calling
        // resultBlock, so a caller waiting on the callback gets neither a result nor a timeout.
        if (!getTgData().isValid()) {
            return 0;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "searchChats");
        requestMap.put("query", query);
        // Integer.MAX_VALUE asks for every match in one response, because this call has no paging.
        requestMap.put("limit", Integer.MAX_VALUE);
        requestMap.put("@extra", requestId);
        addTask("searchPublicChatsList", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // Stays null, not empty, on an error, a missing "chat_ids" key or a null response.
                // Callers must check for null.
                List<Long> chatIds = null;
                if (jsonObject != null && jsonObject.has("chat_ids")) {
                    if (!TelegramManager.isResultError(jsonObject)) {
                        // 获取到的群ID
                        JsonArray chatIdArray = jsonObject.getAsJsonArray("chat_ids");
                        if (chatIdArray != null) {
                            chatIds = new Gson().fromJson(chatIdArray, new TypeToken<List<Long>>() {
                            }.getType());
                        }
                    }
                }
                resultBlock.onResult(localRequest, jsonObject, chatIds);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
        return requestId;
    }

    /**
     * 搜索联系人
     *
     */
    public int searchChatsList(Context context, String query, TgResultBlock<List<Long>> resultBlock) {
        if (StringUtils.isEmpty(query)) {
            return 0;
        }
        if (!getTgData().isValid()) {
            return 0;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "searchContacts");
        requestMap.put("query", query);
        requestMap.put("limit", Integer.MAX_VALUE);
        requestMap.put("@extra", requestId);
        addTask("searchContacts", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // Stays null, not empty, on an error, a missing "user_ids" key or a null response.
                List<Long> userIds = null;
                if (jsonObject != null && jsonObject.has("user_ids")) {
                    if (!TelegramManager.isResultError(jsonObject)) {
                        // 获取到的用户ID
                        JsonArray userIdArray = jsonObject.getAsJsonArray("user_ids");
                        if (userIdArray != null) {
                            userIds = new Gson().fromJson(userIdArray, new TypeToken<List<Long>>() {
                            }.getType());
                        }
                    }
                }
                resultBlock.onResult(localRequest, jsonObject, userIds);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
        return requestId;
    }

    /**
     * 切换指定聊天是否静音
     */
    public void toggleChatDisableNotification(Context context ,long chatId, boolean isNotenable, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "toggleChatDefaultDisableNotification");
        requestMap.put("chat_id", chatId);
        // Passing true sets the chat's default to send without notification. Passing false clears
        // it.
        requestMap.put("default_disable_notification", isNotenable);
        requestMap.put("@extra", requestId);
        this.addTask("toggleChatDisableNotification", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, TelegramManager.errorMsg(jsonObject)));
                    return;
                }
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 切换指定聊天是否置顶
     */
    public void toggleChatIsPinned(Context context ,long chatId, boolean isPinned, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> chatListMap = new HashMap<>();
        // The pin applies only to the main chat list, so other chat lists keep their own pin
        // state.
        chatListMap.put("@type", "chatListMain");

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "toggleChatIsPinned");
        requestMap.put("chat_id", chatId);
        requestMap.put("chat_list", chatListMap);
        requestMap.put("is_pinned", isPinned);
        requestMap.put("@extra", requestId);
        this.addTask("toggleChatIsPinned", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, TelegramManager.errorMsg(jsonObject)));
                    return;
                }
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 删除聊天记录
     *
     * @param chatId           聊天ID
     * @param removeFromChats  是否从聊天列表中移除，如果为true则从聊天列表删除该ID
     */
    public void deleteChatHistory(Context context, long chatId, boolean removeFromChats, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "deleteChatHistory");
        requestMap.put("chat_id", chatId);
        // If true, the chat is also removed from the chat list, not just its messages.
        requestMap.put("remove_from_chat_list", removeFromChats);
        requestMap.put("@extra", requestId);
        this.addTask("deleteChatHistory", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // resultBlock may be null here and in createPrivateChat. The other methods call it
                // without a null check.
                if (resultBlock == null) {
                    return;
                }
                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, TelegramManager.errorMsg(jsonObject)));
                    return;
                }
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (resultBlock == null) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 初始化与单个联系人的聊天，获取聊天ID
     */
    public void createPrivateChat(Context context, long userId, TgResultBlock<ChatInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "createPrivateChat");
        requestMap.put("user_id", userId);
        // The "force" flag is always true here.
        requestMap.put("force", true);
        requestMap.put("@extra", requestId);
        this.addTask("createPrivateChat", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (resultBlock == null) {
                    return;
                }
                if (TelegramManager.isResultError(jsonObject)) {
                    String errorMsg = TelegramManager.errorMsg(jsonObject);
                    // This one server error text is replaced with a user-facing message before the
                    // toast. Any other error text is shown as is.
                    if ("6_Chat info not found".equals(errorMsg)) {
                        errorMsg = "用户不存在";
                    }
                    // The toast is shown here, and the caller gets a null ChatInfo with the raw
                    // response.
                    ToastUtils.showShort(errorMsg);
                    resultBlock.onResult(localRequest, jsonObject, null);
                    return;
                }
                ChatInfo chatInfo = new Gson().fromJson(jsonObject, ChatInfo.class);
                resultBlock.onResult(localRequest, jsonObject, chatInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (resultBlock == null) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 创建（群）聊天
     */
    public void createSuperGroupChat(Context context, List<UserInfo> userList, TgResultBlock<TgResponse> resultBlock) {
        // This is the only path that calls resultBlock synchronously, with null request and
        // response. Fewer than two users never reaches the server.
        if (userList == null || userList.size() < 2) {
            resultBlock.onResult(null, null, new TgResponse(false, "请至少选择2位好友"));
            return;
        }
        if (!getTgData().isValid()) {
            return;
        }
        String chatTitle;
        // The title joins the first three display names. With exactly two picks, the current
        // user's name fills the third slot. For example, picks A and B give "A、B、<me>", and picks
        // A, B, C, D give "A、B、C".
        if (userList.size() > 2) {
            chatTitle = String.format("%s、%s、%s", userList.get(0).displayName(), userList.get(1).displayName(), userList.get(2).displayName());
        } else {
            chatTitle = String.format("%s、%s、%s", userList.get(0).displayName(), userList.get(1).displayName(), UserInfo.getUserInfo().displayName());
        }
        createSuperGroupChat(context, chatTitle, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, ChatInfo chatInfo) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (chatInfo != null) {
                    List<Long> userIds = new ArrayList<>();
                    for (UserInfo user : userList) {
                        userIds.add(user.id);
                    }
                    addMembers2SuperGroup(context, chatInfo.id, userIds, new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, TgResponse obj) {
                            // The member-add response is not inspected. Success, code 200 and the
                            // created chat are reported whatever addMembers2SuperGroup returns.
                            resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, 200, null, chatInfo));
                        }

                        @Override
                        public void onTimeout(Map<String, Object> localRequest) {
                            resultBlock.onTimeout(localRequest);
                        }
                    });
                    return;
                }
                // A null chatInfo means the create request returned an error, so the message comes
                // from the same response.
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, TelegramManager.errorMsg(jsonObject)));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * Passes null as the result on an error response, so the public overload can tell failure from
     * success by chatInfo alone.
     */
    private void createSuperGroupChat(Context context, String groupName, TgResultBlock<ChatInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "createNewSupergroupChat");
        requestMap.put("title", groupName);
        requestMap.put("is_channel", false);
        requestMap.put("@extra", requestId);
        this.addTask("createSuperGroupChat", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, null);
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(jsonObject, ChatInfo.class);
                    resultBlock.onResult(localRequest, jsonObject, chatInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 搜索公开群组
     *
     */
    public void searchPublicChats(Context context, int pageIndex, int pageSize, TgResultBlock<List<Long>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> queryPara = new HashMap<>();
        queryPara.put("ver", 1);
        queryPara.put("offset", pageIndex);
        queryPara.put("limit", pageSize);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "searchPublicChats");
        // The paging parameters travel as a JSON string inside "query", not as separate fields.
        // pageIndex is sent unchanged as "offset" and is not multiplied by pageSize. For example,
        // page 2 with size 20 sends ver 1, offset 2 and limit 20.
        requestMap.put("query", new Gson().toJson(queryPara));
        requestMap.put("@extra", requestId);
        this.addTask("searchPublicChats", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isActivityDestroy(context)) {
                    return;
                }

                List<Long> chatIds = null;
                if (jsonObject != null && jsonObject.has("chat_ids")) {
                    if (!TelegramManager.isResultError(jsonObject)) {
                        // 获取到的群ID
                        JsonArray chatIdArray = jsonObject.getAsJsonArray("chat_ids");
                        if (chatIdArray != null) {
                            chatIds = new Gson().fromJson(chatIdArray, new TypeToken<List<Long>>() {
                            }.getType());
                        }
                    }
                }
                resultBlock.onResult(localRequest, jsonObject, chatIds);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 获取附近群组
     */
    public void searchChatsNearby(Context context, AMapLocation aMapLocation, TgResultBlock<ChatsNearbyInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> locationMap = new HashMap<>();
        // aMapLocation must not be null. Only its latitude and longitude are sent.
        locationMap.put("latitude", aMapLocation.getLatitude());
        locationMap.put("longitude", aMapLocation.getLongitude());
        locationMap.put("horizontal_accuracy", 100000);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "searchChatsNearby");
        requestMap.put("location", locationMap);
        requestMap.put("@extra", requestId);
        this.addTask("createSuperGroupChat", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, null);
                } else {
                    ChatsNearbyInfo chatsNearbyInfo = new Gson().fromJson(jsonObject, ChatsNearbyInfo.class);
                    resultBlock.onResult(localRequest, jsonObject, chatsNearbyInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 获取收藏的表情包列表
     */
    public void getFavoriteStickers(Context context, TgResultBlock<List<StickerInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "getSavedAnimations");
        requestMap.put("@extra", requestId);
        this.addTask("getSavedAnimations", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // Starts empty, not null, so callers get an empty list on an error or a missing
                // key.
                List<StickerInfo> stickerList = new ArrayList<>();
                if (jsonObject != null && jsonObject.has("animations")) {
                    if (!TelegramManager.isResultError(jsonObject)) {
                        // 获取到的收藏表情包列表
                        JsonArray animations = jsonObject.getAsJsonArray("animations");
                        if (animations != null && animations.size() > 0) {
                            for (int i = 0; i < animations.size(); i++) {
                                JsonObject stickerJson = animations.get(i).getAsJsonObject();
                                StickerInfo stickerInfo = new Gson().fromJson(stickerJson, StickerInfo.class);
                                // Inserting at index 0 reverses the server order. For example,
                                // server order [a, b, c] becomes [c, b, a].
                                stickerList.add(0, stickerInfo);
                            }
                        }
                    }
                }
                resultBlock.onResult(localRequest, jsonObject, stickerList);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 根据ID获取表情包
     *
     * @param remoteId 表情包ID
     */
    public void getRemoteStickerById(Context context, String remoteId, TgResultBlock<StickerInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> fileTypeMap = new HashMap<>();
        fileTypeMap.put("@type", "fileTypeAnimation");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "getRemoteFile");
        requestMap.put("remote_file_id", remoteId);
        requestMap.put("file_type", fileTypeMap);
        requestMap.put("@extra", requestId);
        this.addTask("getSavedAnimations", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                StickerInfo sticker = null;
                // Any non-null response is parsed into a StickerInfo. The result is null only when
                // no response object arrived.
                if (jsonObject != null) {
                    sticker = new Gson().fromJson(jsonObject, StickerInfo.class);
                }
                resultBlock.onResult(localRequest, jsonObject, sticker);
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 收藏表情包
     *
     * @param remoteId 表情包ID
     */
    public void addFavoriteSticker(Context context, String remoteId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        Map<String, Object> inputFile = new HashMap<>();
        inputFile.put("@type", "inputFileRemote");
        inputFile.put("id", remoteId);

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "addSavedAnimation");
        requestMap.put("animation", inputFile);
        requestMap.put("@extra", requestId);
        this.addTask("addSavedAnimation", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(jsonObject)) {
                    // Only the saved-animation add and remove paths pass the error text through
                    // transferErrorMsg.
                    resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, transferErrorMsg(TelegramManager.errorMsg(jsonObject))));
                    return;
                }
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 移除收藏表情包
     *
     * @param remoteId 表情包ID
     */
    public void removeFavoriteSticker(Context context, String remoteId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> inputFile = new HashMap<>();
        inputFile.put("@type", "inputFileRemote");
        inputFile.put("id", remoteId);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("@type", "removeSavedAnimation");
        requestMap.put("animation", inputFile);
        requestMap.put("@extra", requestId);
        this.addTask("removeFavoriteSticker", requestId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(jsonObject)) {
                    resultBlock.onResult(localRequest, jsonObject, new TgResponse(false, transferErrorMsg(TelegramManager.errorMsg(jsonObject))));
                    return;
                }
                resultBlock.onResult(localRequest, jsonObject, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 获取聊天记录
     */
    public void getRealChatMessageList(Context context, long chatId, long fromMessageId, int offset, int limit, TgResultBlock<List<MessageInfo>> resultBlock) {
        getChatMessageList(context, chatId, fromMessageId, offset, limit, new TgResultBlock<List<MessageInfo>>() {
            @Override
            public void onResult(Map<String, Object> localRequest, JsonObject jsonObject, List<MessageInfo> messageInfos) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // A first page requested from message 0 triggers one extra fetch anchored at its
                // last message. The nested call passes a non-zero id, so it returns its page
                // directly and never recurses again.
                if (fromMessageId != 0 || Common.isEmpty(messageInfos)) {
                    resultBlock.onResult(localRequest, jsonObject, messageInfos);
                    return;
                }
                // The anchor is the last element of the first page. For example, if the first page
                // is [m1] with m1.id = 500, the second fetch starts from 500.
                long anchorMessageId = messageInfos.get(messageInfos.size() - 1).id;
                // The nested call does its own isActivityDestroy check before reaching this block.
                getRealChatMessageList(context, chatId, anchorMessageId, offset, limit, new TgResultBlock<List<MessageInfo>>() {
                    @Override
                    public void onResult(Map<String, Object> reRequest, JsonObject reResponse, List<MessageInfo> reMessageInfos) {
                        // The anchor message from the first page is appended to the end of the
                        // second page, which must therefore be a mutable list. Every other message
                        // of the first page is dropped. The first call's request and response are
                        // reported, not the second call's.
                        if (!Common.isEmpty(reMessageInfos)) {
                            reMessageInfos.add(messageInfos.get(messageInfos.size() - 1));
                            resultBlock.onResult(localRequest, jsonObject, reMessageInfos);
                        } else {
                            resultBlock.onResult(localRequest, jsonObject, messageInfos);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> reRequest) {
                        // If the follow-up fetch times out, the first page is still delivered as a
                        // normal result, so the caller never sees this timeout.
                        resultBlock.onResult(localRequest, jsonObject, messageInfos);
                    }
                });
            }

            @Override
            public void onTimeout(Map<String, Object> localRequest) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(localRequest);
            }
        });
    }

    /**
     * 整理登录提醒消息的文本：改写"新登录."前缀，并去掉末尾的"测试"
     */
    private void editIpLoginMsgTest(JsonObject messageObj) {
        if (messageObj == null) {
            return;
        }
        JsonObject content = messageObj.getAsJsonObject("text");
        if (content != null) {
            JsonElement textElement = content.get("text");
            String srcText = textElement.getAsString();
            if (srcText == null) {
                return;
            }
            String text = srcText;
            // For example, "新登录.abc测试" becomes "新登录：abc". The prefix swap and the suffix cut are
            // applied independently.
            if (text.startsWith("新登录.")) {
                text = "新登录：" + text.substring("新登录.".length());
            }
            if (text.endsWith("测试")) {
                // Cuts exactly two chars, the length of "测试". Text that is only "测试" becomes
                // empty.
                text = text.substring(0, text.length() - 2);
            }
            // Writes back only when something changed, so unchanged messages are not touched.
            if (!text.equals(srcText)) {
                content.addProperty("text", text);
            }
        }
    }

    /**
     * 获取聊天消息列表
     *
     * @param chat_id  会话id
     * @param callback 回调
     */
    public void getChatMessageList(Context context, long chat_id, long fromMessageId, int offset, int limit, TgResultBlock<List<MessageInfo>> callback) {
        // No request is sent and the callback is never invoked, neither onResult nor onTimeout.
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "getChatHistory");
        data.put("chat_id", chat_id);
        data.put("from_message_id", fromMessageId);
        data.put("offset", offset);
        data.put("limit", limit);
        data.put("only_local", false);
        data.put("@extra", extra);
        addTask("getChatMessageList", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                // Once the context's activity is destroyed, the reply is dropped and the caller
                // receives nothing.
                if (isActivityDestroy(context)) {
                    return;
                }
                // The callback always gets a list, never null. On an error or a missing "messages"
                // field the list is empty.
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            // Gson maps the common fields. The "content" object is then handled
                            // separately by parseMessageContent.
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            if (chat_id == TG_USERID_SYSTEM_NOTICE) {
                                editIpLoginMsgTest(messageObject.getAsJsonObject("content"));
                            }
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Inserting at index 0 reverses the server order, so messages [A, B,
                            // C] come back as [C, B, A]. searchChatMessages keeps the server order
                            // instead.
                            list.add(0, messageInfo);
                        }
                    }
                }
                callback.onResult(tgMap, responseObject, list);
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }


    /**
     * 搜索会话内的消息
     *
     * @param chat_id  会话id
     * @param callback 回调
     */
    public void searchChatMessages(Context context, long chat_id, SearchMessagesFilter filter, long fromMessageId, String query, int offset, int limit, TgResultBlock<List<MessageInfo>> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "searchChatMessages");
        data.put("chat_id", chat_id);
        data.put("from_message_id", fromMessageId);
        data.put("offset", offset);
        data.put("limit", limit);
        data.put("filter", filter);
        data.put("query", query);
        data.put("@extra", extra);
        addTask("searchChatMessages", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Appended in server order, unlike the other two message lists.
                            list.add(messageInfo);
                        }
                    }
                }
                callback.onResult(tgMap, responseObject, list);
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 在所有会话中搜索消息
     *
     * @param callback 回调
     */
    public int searchMessagesList(Context context, String searchText, TgResultBlock<List<MessageInfo>> callback) {
        // An empty query sends nothing and returns 0 in place of a request id.
        if (StringUtils.isEmpty(searchText)) {
            return 0;
        }
        if (!getTgData().isValid()) {
            return 0;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> chatlistMap = new HashMap<>();
        chatlistMap.put("@type", "chatListMain");
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "searchMessages");
        data.put("chat_list", chatlistMap);
        data.put("query", searchText);
        // Fixed at 20 results with no offset, so only the first page is ever fetched.
        data.put("limit", 20);
        data.put("@extra", extra);
        addTask("searchMessagesList", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<MessageInfo> list = new ArrayList<>();
                if (responseObject != null && responseObject.has("messages") && !isResultError(responseObject)) {
                    JsonArray jsonArr = responseObject.getAsJsonArray("messages");
                    if (jsonArr != null && jsonArr.size() > 0) {
                        for (int index = 0; index < jsonArr.size(); index++) {
                            JsonObject messageObject = jsonArr.get(index).getAsJsonObject();
                            MessageInfo messageInfo = new Gson().fromJson(messageObject, MessageInfo.class);
                            parseMessageContent(messageObject.getAsJsonObject("content"), messageInfo);
                            // Reversed in the same way as the chat history list, so [A, B, C]
                            // becomes [C, B, A].
                            list.add(0, messageInfo);
                        }
                    }
                }

                callback.onResult(tgMap, responseObject, list);

            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
        // Returns the request id so the caller can tell which search a result belongs to.
        return extra;
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, TgResultBlock<TgResponse> callback) {
        sendTextMessage(context, chat_id, msg, 0L, callback);
    }

    /**
     * 获取网页url链接的预览信息
     */
    public void getWebPagePreview(Context context, String msg, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> formatMap = new HashMap<>();
        formatMap.put("@type", "formattedText");
        formatMap.put("text", msg);
        // The entities field is always sent, as an empty array here.
        formatMap.put("entities", new ArrayList<>());
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "getWebPagePreview");
        data.put("text", formatMap);
        data.put("@extra", extra);
        addTask("getWebPagePreview", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 打开或关闭聊天
     *
     * @param isOpen true 为打开，false 为关闭
     */
    public void handleChat(Context context, long chat_id, boolean isOpen, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        // The same request shape serves both directions; only "@type" changes.
        data.put("@type", isOpen ? "openChat" : "closeChat");
        data.put("chat_id", chat_id);
        data.put("@extra", extra);
        addTask("handleChat", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }



    /**
     * 构造阅后即焚消息文本
     */
    public String sendBurnAfterReadMessage(String text, int countdown) {
        // This only builds the burn-after-read text from a serialized BurnAfterReadInfo; nothing
        // is sent.
        return MessageInfo.getTextExMessage(GsonUtils.toJson(new BurnAfterReadInfo(text, countdown)), 4, 100);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long replyMessageId, TgResultBlock<TgResponse> callback) {
        sendTextMessage(context, chat_id, msg, replyMessageId, null, callback);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, TgResultBlock<TgResponse> callback) {
        // A countdown of -1 means no "ttl_seconds" option is added.
        sendTextMessage(context, chat_id, msg, reply_message_id, txtEntities, -1, callback);
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, int countdown, TgResultBlock<TgResponse> callback) {
        // With isPermission false, ad links stay in the text as typed.
        sendTextMessage(context, chat_id, msg, reply_message_id, txtEntities, countdown, false, callback);
    }

    public Map<String, Object> buildTextMessageContent(String message, List<TextEntity> txtEntities) {
        Map<String, Object> formatMap = new HashMap<>();
        formatMap.put("@type", "formattedText");
        formatMap.put("text", message);
        // A null or empty entity list still sends an empty "entities" array.
        if(txtEntities != null && txtEntities.size() > 0) {
            formatMap.put("entities", txtEntities);
        } else {
            formatMap.put("entities", new ArrayList<>());
        }
        Map<String, Object> content = new HashMap<>();
        content.put("@type", "inputMessageText");
        content.put("text", formatMap);
        content.put("disable_web_page_preview", false);
        content.put("clear_draft", false);
        return content;
    }

    /**
     * 发送文本消息
     *
     * @param isPermission 有广告权限时，把文本中的广告链接转为按钮
     */
    public void sendTextMessage(Context context, long chat_id, String msg, long reply_message_id, List<TextEntity> txtEntities, int countdown, boolean isPermission, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        Pair<String, ReplyMarkupInfo> replyMarkupInfoPair = isPermission ? getReplyMarkupByText(msg) : null;
        if (SensitiveWordsUtils.contains(msg)) {
            // Sensitive words are masked with '*' before the request is built.
            msg = SensitiveWordsUtils.replaceSensitiveWord(msg, '*');
        }
        int extra = getTgData().getNextRequestId();
        // When ads were found, the sent text is the text with the ad spans removed, and the
        // buttons go in "reply_markup".
        Map<String, Object> content = buildTextMessageContent(replyMarkupInfoPair != null ? replyMarkupInfoPair.first : msg, txtEntities);
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "sendMessage");
        data.put("chat_id", chat_id);
        data.put("input_message_content", content);
        // Only a positive countdown adds "ttl_seconds"; 0 or -1 send an ordinary message.
        if(countdown > 0) {
            Map<String, Object> options = new HashMap<>();
            options.put("ttl_seconds", countdown);
            data.put("options", options);
        }
        if (replyMarkupInfoPair != null) {
            data.put("reply_markup", replyMarkupInfoPair.second);
        }
        data.put("@extra", extra);
        // A reply id of 0 or less leaves out "reply_to_message_id", so the message is not a reply.
        if (reply_message_id > 0) {
            data.put("reply_to_message_id", reply_message_id);
        }
        Log.e("sendTextMessageParam", new Gson().toJson(data));
        addTask("sendTextMessage", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 发送相册
     */
    public void sendMessageAlbum(Context context, long chat_id, long replyMessageId, int countdown, List<Map<String, Object>> requestContents, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "sendMessageAlbum");
        data.put("chat_id", chat_id);
        data.put("input_message_contents", requestContents);
        // Same rule as for text messages: only a positive countdown sets "ttl_seconds".
        if(countdown > 0) {
            Map<String, Object> options = new HashMap<>();
            options.put("ttl_seconds", countdown);
            data.put("options", options);
        }
        data.put("@extra", extra);
        if (replyMessageId > 0) {
            data.put("reply_to_message_id", replyMessageId);
        }
        addTask("sendMessageAlbum", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, transferErrorMsg(errorMsg(responseObject))));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 获取广告带按钮
     *
     * @return 去掉广告后的文本与按钮，没有广告时为 null
     */
    public static Pair<String, ReplyMarkupInfo> getReplyMarkupByText(String msg) {
        // Returns null for empty input, the same result as text with no ads.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        Matcher matcher = DEFAULT_AD_PATTERN.matcher(msg);
        List<List<InlineKeyboardButton>> list = null;
        int index = 0;
        while (matcher.find()) {
            String ad = matcher.group();
            Matcher matcherUrl = DEFAULT_URL_PATTERN.matcher(ad);
            if (matcherUrl.find()) {
                String url = matcherUrl.group();
                String name = ad.substring(1, matcherUrl.start() - 1);
                if (list == null) {
                    list = new ArrayList<>();
                }
                InlineKeyboardButton button = new InlineKeyboardButton(name, url);
                // 每行两个按钮
                if (index % 2 == 0) {
                    List<InlineKeyboardButton> subList = new ArrayList<>();
                    subList.add(button);
                    list.add(subList);
                } else {
                    // An odd index is only reached after an even index has already added a row, so
                    // the list is never empty here.
                    List<InlineKeyboardButton> subList = list.get(list.size() - 1);
                    if (subList != null) {
                        subList.add(button);
                    }
                }
                // Counts only matches that produced a button, so a span without a URL does not
                // shift the row layout.
                index++;
            }
        }
        // With no ad found, null tells the caller to send the text unchanged and without a reply
        // markup.
        if (list == null) {
            return null;
        }
        msg = msg.replaceAll(DEFAULT_AD_PATTERN.pattern(), "");
        return new Pair<>(msg, new ReplyMarkupInfo("replyMarkupInlineKeyboard", list));
    }

    private String transferErrorMsg(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return "";
        }
        // Only this permission error is mapped to a fixed message; any other text is returned as
        // it is.
        if (errorMsg.contains("400_Not enough rights")) {
            return "无权限发送";
        }
        return errorMsg;
    }

    public boolean haveQrCodeByFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The lookup uses the exact path string, so two different spellings of the same file are
        // cached separately.
        return qrcodeCache.containsKey(filePath);
    }

    public String getQrCodeByFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        return qrcodeCache.get(filePath);
    }

    public String putQrCodeByFilePath(String filePath, Bitmap mBitmap) {
        if(TextUtils.isEmpty(filePath) || mBitmap ==null){
            return null;
        }
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        // One ARGB int per pixel. A 1080x1920 bitmap needs 2,073,600 ints, about 8.3 MB, for each
        // decode.
        int[] data = new int[width * height];
        // Stride equals width, so the rows are packed back to back as RGBLuminanceSource expects.
        mBitmap.getPixels(data, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        Reader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap1);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
        }
        // Only non-empty decoded text is cached. A later lookup of the same exact path string can
        // then skip decoding.
        if (result != null && !TextUtils.isEmpty(result.getText())) {
            qrcodeCache.put(filePath, result.getText());
            return result.getText();
        }
        return null;
    }

    /**
     * 发送文本消息，并把结果解析为消息
     */
    public void sendPinTextMessage(Context context, long chat_id, String msg, TgResultBlock<MessageInfo> callback) {
        // The raw response is parsed into a MessageInfo here. On an error the callback receives
        // null instead of a message.
        sendTextMessage(context, chat_id, msg, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> tgMap, final JsonObject responseObject, TgResponse tgResponse) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, null);
                } else {
                    MessageInfo messageInfo = new Gson().fromJson(responseObject, MessageInfo.class);
                    parseMessageContent(responseObject.getAsJsonObject("content"), messageInfo);
                    callback.onResult(tgMap, responseObject, messageInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 重发消息
     */
    public void resendMessages(Context context, long chat_id, List<Long> message_ids, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "resendMessages");
        data.put("chat_id", chat_id);
        data.put("message_ids", message_ids);
        data.put("@extra", extra);
        addTask("resendMessages", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    // The error text is passed on raw, without the mapping done by
                    // transferErrorMsg.
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * 置顶消息
     *
     * @param chat_id       群Id
     * @param message_id    消息Id
     */
    public void setGroupNotice(Context context, long chat_id, long message_id, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        // The "notice" is a pinned message. With disable_notification false, the pin is sent with
        // a notification.
        data.put("@type", "pinChatMessage");
        data.put("chat_id", chat_id);
        data.put("message_id", message_id);
        data.put("disable_notification", false);
        data.put("@extra", extra);
        addTask("setGroupNotice", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }

    /**
     * Sets the chat description text. Errors are reported raw, as in setGroupNotice.
     */
    public void setChatDescription(Context context, long chat_id, String text, TgResultBlock<TgResponse> callback) {
        if (!getTgData().isValid()) {
            return;
        }
        int extra = getTgData().getNextRequestId();
        Map<String, Object> data = new HashMap<>();
        data.put("@type", "setChatDescription");
        data.put("chat_id", chat_id);
        data.put("description", text);
        data.put("@extra", extra);
        addTask("setGroupNotice", extra, data, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> tgMap, JsonObject responseObject, Object object) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(responseObject)) {
                    callback.onResult(tgMap, responseObject, new TgResponse(false, errorMsg(responseObject)));
                } else {
                    callback.onResult(tgMap, responseObject, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> tgMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                callback.onTimeout(tgMap);
            }
        });
    }


    /**
     * 获取群公告
     * @param context
     * @param chatId
     * @param resultBlock
     */
    public void getGroupNotice(Context context, long chatId, TgResultBlock<MessageInfo> resultBlock) {
        // When the data is not valid this returns quietly, and resultBlock never gets onResult or
        // onTimeout. Callers must not wait on a callback in that case.
        if (!getTgData().isValid()) {
            return;
        }

        // The same rid is stored as "@extra" and given to addTask, so the reply carrying this id
        // is routed back to this callback.
        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "getChatPinnedMessage");
        map.put("chat_id", chatId);
        map.put("@extra", rid);

        // The "getGroupNotice" task asks for the chat's pinned message, and that message is what
        // counts as the group notice.
        addTask("getGroupNotice", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                // If the activity behind context is destroyed, the reply is dropped and
                // resultBlock is never called, not even with an error.
                if (isActivityDestroy(context)) {
                    return;
                }

                // On error the third argument is null, so callers must null-check the message
                // before using it.
                if (TelegramManager.isResultError(result)) {
                    resultBlock.onResult(reqMap, result, null);
                } else {
                    Gson parse = new Gson();
                    MessageInfo msg = parse.fromJson(result, MessageInfo.class);
                    // The raw "content" object goes to parseMessageContent after the Gson mapping,
                    // so msg's content is filled from the JSON rather than from MessageInfo's
                    // field mapping alone.
                    parseMessageContent(result.getAsJsonObject("content"), msg);
                    resultBlock.onResult(reqMap, result, msg);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }


    /**
     * 上传图片消息
     * @param context
     * @param chatId
     * @param localFile
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        String localFile,
        int width,
        int height,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        // 构件inputMessagePhoto
        Map<String, Object> messageDic = buildLocalPhotoMessageContent(localFile, width, height, null);
        // 发送图片
        sendPhotoMessage(context, chatId, messageDic, countDown, null, resultBlock);
    }

    /**
     * 构建本地图片
     * @param localFile
     * @param width
     * @param height
     * @param caption
     * @return
     */
    public Map<String, Object> buildLocalPhotoMessageContent(String localFile, int width, int height, FormatTextInfo caption) {
        // This builds the content map only; nothing is sent here. The result is meant for the
        // map-taking sendPhotoMessage.
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFile);

        Map<String, Object> photoDic = new HashMap<>();
        photoDic.put("@type", "inputMessagePhoto");
        photoDic.put("photo", fileDic);
        photoDic.put("width", width);
        photoDic.put("height", height);
        // caption may be null; the local-photo overload always passes null here.
        photoDic.put("caption", caption);

        // A null config counts as OSS mode, so the photo is wrapped in inputMessageOss. It is sent
        // as a plain inputMessagePhoto only when the config is loaded and using_oss is false.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            return photoDic;
        }

        Map<String, Object> resultDic = new HashMap<>();
        resultDic.put("@type", "inputMessageOss");
        resultDic.put("resource", photoDic);
        return resultDic;
    }

    /**
     * 发送远程图片链接地址
     * @param context
     * @param chatId
     * @param fileId
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        String fileId,
        float width,
        float height,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> photoDic = new HashMap<>();
        photoDic.put("@type", "inputMessagePhoto");
        photoDic.put("photo", fileDic);
        // The float size is truncated, not rounded, for example 1079.9 becomes 1079.
        photoDic.put("width", (int) width);
        photoDic.put("height", (int) height);

        // A remote file id is sent as-is, with no OSS wrapper whatever the config says, and with
        // no reply markup.
        sendPhotoMessage(context, chatId, photoDic, countDown, null, resultBlock);
    }

    /**
     * This builds the same inputFileRemote map that the remote photo and video senders build
     * inline.
     */
    public static Map<String, Object> buildRemoteDic(String fileId) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);
        return fileDic;
    }

    /**
     * 发送图片消息
     * @param context
     * @param chatId
     * @param messageText
     * @param countDown
     * @param replyMarkupInfo
     * @param resultBlock
     */
    public void sendPhotoMessage(
        Context context,
        long chatId,
        Map<String, Object> messageText,
        int countDown,
        ReplyMarkupInfo replyMarkupInfo,
        TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        // A countDown of 0 or less leaves out the "options" key, so the message gets no
        // ttl_seconds. Any positive value is passed through unchanged as seconds.
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        if (replyMarkupInfo != null) {
            map.put("reply_markup", replyMarkupInfo);
        }

        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageText);
        map.put("@extra", rid);

        addTask("sendPhotoMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                // On failure the reply's error text goes through transferErrorMsg before it
                // reaches the caller. On success the message is always the empty string, so
                // callers should branch on the boolean, not the text.
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                // Timeouts are also swallowed once the activity is destroyed.
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送名片消息
     *
     * @param context
     * @param chatId
     * @param userInfo
     * @param countDown
     * @param resultBlock
     */
    public void sendContactMessage(Context context, long chatId, UserInfo userInfo, int countDown, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> userDic = new HashMap<>();
        userDic.put("userId", userInfo.id);

        Map<String, Object> contactDic = new HashMap<>();
        // The user id goes out as JSON inside the phone_number field, for example id 42 becomes
        // {"userId":42}. Whoever reads this contact has to parse phone_number as JSON, not as a
        // number.
        contactDic.put("phone_number", GsonUtils.toJson(userDic));
        contactDic.put("first_name", userInfo.raw_first_name);
        contactDic.put("last_name", userInfo.raw_last_name);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageContact");
        messageDic.put("contact", contactDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        // The success and error handling here matches the other senders: a TgResponse with the
        // translated error text, or true with an empty message.
        addTask("sendContactMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送Gif动态图
     *
     * @param context
     * @param chatId
     * @param coverUrl
     * @param width
     * @param height
     * @param resultBlock
     */
    public void sendRemoteGifMessage(Context context, long chatId,
                               String coverUrl, int width, int height,
                               TgResultBlock<TgResponse> resultBlock) {
        // This takes no countDown, so a remote GIF never carries ttl_seconds.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> coverDic = new HashMap<>();
        coverDic.put("@type", "inputFileRemote");
        coverDic.put("path", coverUrl);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", coverDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        // The task name "sendGifMessage" is shared with the local GIF and sticker senders.
        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * The local GIF is always sent as a plain inputMessageAnimation. Unlike photo, audio and file,
     * no inputMessageOss wrapper is applied here.
     */
    public void sendGifMessage(Context context, long chatId,
                               String localFile, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFile);

        // 发送Gif
        sendGifMessage(context, chatId, fileDic, width, height, countDown, resultBlock);
    }

    /**
     * photoDic is used as the animation file map exactly as given, either the local file map from
     * the overload above or one supplied by the caller.
     */
    public void sendGifMessage(Context context, long chatId,
                               Map<String, Object> photoDic, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", photoDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("@extra", rid);

        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * A sticker is sent as an animation referenced by remote file id, with the width and height
     * the caller passes.
     */
    public void sendStickerGifMessage(Context context, long chatId,
                               String fileId, int width, int height, int countDown,
                               TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAnimation");
        messageDic.put("animation", fileDic);
        messageDic.put("width", width);
        messageDic.put("height", height);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        addTask("sendGifMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送本地视频消息
     * @param context
     * @param chatId
     * @param localCoverFile
     * @param localVideoFile
     * @param width
     * @param height
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(
        Context context,
        long chatId,
        String localCoverFile,
        String localVideoFile,
        int width,
        int height,
        long duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localVideoFile);

        // 组装video消息
        Map<String, Object> videoDic = new HashMap<>();
        videoDic.put("@type", "inputMessageVideo");
        videoDic.put("video", fileDic);
        videoDic.put("width", width);
        videoDic.put("height", height);
        videoDic.put("duration", duration);

        // Plain video is sent only when the config is loaded and using_oss is false.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            sendVideoMessage(context, chatId, videoDic, countDown, resultBlock);
            return;
        }

        Map<String, Object> resultDic = new HashMap<>();
        resultDic.put("@type", "inputMessageOss");
        resultDic.put("resource", videoDic);
    }

    /**
     * 发送视频消息
     * @param context
     * @param chatId
     * @param fileId
     * @param width
     * @param height
     * @param duration
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(
            Context context,
            long chatId,
            String fileId,
            float width,
            float height,
            long duration,
            int countDown,
            TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileRemote");
        fileDic.put("id", fileId);

        Map<String, Object> videoDic = new HashMap<>();
        videoDic.put("@type", "inputMessageVideo");
        videoDic.put("video", fileDic);
        // The float size is truncated to int, for example 719.6 becomes 719.
        videoDic.put("width", (int) width);
        videoDic.put("height", (int) height);
        videoDic.put("duration", duration);

        // A remote video id bypasses the OSS check and goes straight to the map-taking overload.
        sendVideoMessage(context, chatId, videoDic, countDown, resultBlock);
    }

    /**
     * 发送消息
     * @param context
     * @param chatId
     * @param messageText
     * @param countDown
     * @param resultBlock
     */
    public void sendVideoMessage(Context context, long chatId, Map<String, Object> messageText, int countDown, TgResultBlock<TgResponse> resultBlock) {
        // messageText must already be a complete input_message_content map; it is sent without
        // further wrapping.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageText);
        map.put("@extra", rid);

        addTask("sendVideoMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 上传语音消息
     * @param localAudioFile
     * @param duration
     * @param resultBlock
     */
    public void sendAudioMessage(
        Context context,
        long chatId,
        String localAudioFile,
        int duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        Map<String, Object> audioDic = new HashMap<>();
        audioDic.put("@type", "inputFileLocal");
        audioDic.put("path", localAudioFile);

        // 组装audio消息
        sendAudioMessage(context, chatId, audioDic, duration, countDown, resultBlock);
    }

    /**
     * 语音文件上传后业务进行发送
     * @param context
     * @param chatId
     * @param audioDic
     * @param duration
     * @param countDown
     * @param resultBlock
     */
    public void sendAudioMessage(
        Context context,
        long chatId,
        Map<String, Object> audioDic,
        int duration,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        // audioDic must be an input file map, either the local one from the overload above or one
        // for a file that is already uploaded.
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageAudio");
        messageDic.put("audio", audioDic);
        messageDic.put("duration", duration);

        // 服务器上传文件
        Map<String, Object> syncMessageDic = new HashMap<>();
        syncMessageDic.put("@type", "inputMessageOss");
        syncMessageDic.put("resource", messageDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        // This follows the same rule as the photo builder: send the plain audio content only when
        // the config is loaded and using_oss is false. A null config selects the inputMessageOss
        // wrapper.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            map.put("input_message_content", messageDic);
        } else {
            map.put("input_message_content", syncMessageDic);
        }
        map.put("@extra", rid);

        addTask("sendAudioMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送文件消息
     * @param context
     * @param chatId
     * @param realFileName
     * @param localFilePath
     * @param countDown
     * @param resultBlock
     */
    public void sendFileMessage(
        Context context,
        long chatId,
        String realFileName,
        String localFilePath,
        int countDown,
        TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();
        Map<String, Object> text = new HashMap<>();
        text.put("@type", "formattedText");
        // The real file name travels as the document caption, with an empty entity list so it
        // carries no formatting.
        text.put("text", realFileName);
        text.put("entities", new ArrayList<>());

        Map<String, Object> fileDic = new HashMap<>();
        fileDic.put("@type", "inputFileLocal");
        fileDic.put("path", localFilePath);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageDocument");
        messageDic.put("document", fileDic);
        messageDic.put("caption", text);

        // 服务器上传文件
        Map<String, Object> syncMessageDic = new HashMap<>();
        syncMessageDic.put("@type", "inputMessageOss");
        syncMessageDic.put("resource", messageDic);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        // 设置定时删除
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        // This follows the same rule as audio: send the plain document only when the config is
        // loaded and using_oss is false. Otherwise the inputMessageOss wrapper is sent.
        AppConfigInfo appInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appInfo != null && !appInfo.using_oss) {
            map.put("input_message_content", messageDic);
        } else {
            map.put("input_message_content", syncMessageDic);
        }
        map.put("@extra", rid);

        addTask("sendFileMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }

                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送定位信息
     * @param context
     * @param chatId
     * @param latitude
     * @param longitude
     * @param countDown
     * @param resultBlock
     */
    public void sendLocationMessage(
            Context context,
            long chatId,
            double latitude,
            double longitude,
            int countDown,
            TgResultBlock<TgResponse> resultBlock
    ) {
        if (!getTgData().isValid()) {
            return;
        }

        int rid = getTgData().getNextRequestId();

        Map<String, Object> locationDic = new HashMap<>();
        locationDic.put("@type", "location");
        locationDic.put("latitude", latitude);
        locationDic.put("longitude", longitude);
        // Every optional field is fixed at 0, so each location sent here has no accuracy, live
        // period, heading or proximity alert.
        locationDic.put("horizontal_accuracy", 0);

        Map<String, Object> messageDic = new HashMap<>();
        messageDic.put("@type", "inputMessageLocation");
        messageDic.put("location", locationDic);
        messageDic.put("live_period", 0);
        messageDic.put("heading", 0);
        messageDic.put("proximity_alert_radius", 0);

        Map<String, Object> map = new HashMap<>();
        map.put("@type", "sendMessage");
        if (countDown > 0) {
            Map<String, Object> optionDic = new HashMap<>();
            optionDic.put("ttl_seconds", countDown);
            map.put("options", optionDic);
        }
        map.put("chat_id", chatId);
        map.put("input_message_content", messageDic);
        map.put("@extra", rid);

        addTask("sendLocationMessage", rid, map, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> reqMap, JsonObject result, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (TelegramManager.isResultError(result)) {
                    String msg = TelegramManager.errorMsg(result);
                    String newMsg = transferErrorMsg(msg);
                    resultBlock.onResult(reqMap, result, new TgResponse(false, newMsg));
                } else {
                    resultBlock.onResult(reqMap, result, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> reqMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(reqMap);
            }
        });
    }

    /**
     * 发送截屏消息
     * @param chatId
     * @param resultBlock
     */
    public void sendScreenshotMessage(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        // The payload text is an empty JSON object. This differs from sendBeFriendMessage only in
        // the last argument, 100 here and 101 there.
        final String tip ="{}";
        String exMsg = MessageInfo.getTextExMessage(tip, 3, 100);
        // This goes through sendTextMessage with no countDown, so the notice never self-deletes.
        sendTextMessage(context, chatId, exMsg, resultBlock);
    }

    /**
     * 发送成为好友消息
     * @param chatId
     * @param resultBlock
     */
    public void sendBeFriendMessage(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        // This is the same payload as the screenshot notice except for the code 101.
        final String tip ="{}";
        String exMsg = MessageInfo.getTextExMessage(tip, 3, 101);
        sendTextMessage(context, chatId, exMsg, resultBlock);
    }
	
	/**
	 * Only MessageSendState_Success qualifies a message for native forwarding in forwardMessages.
	 */
	public static enum MessageSendState {
		// 消息发送成功状态
		MessageSendState_Success,
		// 消息正在发送中状态
		MessageSendState_Pending,
		// 消息发送失败状态
		MessageSendState_Fail,
	}

	// 在本地插入一条以指定用户身份发送的文本消息
	public void sendLocalCustomMessage(final Context context, long chatId, long senderUserId, String text, final TgResultBlock<TgResponse> resultBlock) {
		// When the client data is not valid, the method returns without ever invoking resultBlock.
		// The same holds for every request method below.
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> formattedText = new HashMap<>();
		formattedText.put("@type", "formattedText");
		formattedText.put("text", text);
		formattedText.put("entities", new ArrayList<>());
		Map<String, Object> content = new HashMap<>();
		content.put("@type", "inputMessageText");
		content.put("text", formattedText);
		content.put("disable_web_page_preview", false);
		content.put("clear_draft", false);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "addLocalMessage");
		funMap.put("chat_id", chatId);
		funMap.put("input_message_content", content);
		// The message is inserted locally under the given sender, and notifications are suppressed
		// for it.
		funMap.put("disable_notification", true);
		Map<String, Object> sender = new HashMap<>();
		sender.put("@type", "messageSenderUser");
		sender.put("user_id", senderUserId);
		funMap.put("sender", sender);
		// TDLib echoes @extra back in its response, which lets addTask match the reply to this
		// request id.
		funMap.put("@extra", nextRequestId);
		addTask("sendLocalCustomMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				// Once the context's activity is destroyed, the result is dropped and resultBlock
				// is never called.
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void forwardMessage(long chatId, MessageInfo forwardMsg) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> content = new HashMap<>();
		content.put("@type", "inputMessageForwarded");
		content.put("from_chat_id", forwardMsg.chat_id);
		content.put("message_id", forwardMsg.id);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendMessage");
		funMap.put("chat_id", chatId);
		funMap.put("input_message_content", content);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void closeSecretChat(final Context context, long secret_chat_id, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "closeSecretChat");
		funMap.put("secret_chat_id", secret_chat_id);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getSecretChat(final Context context, long secret_chat_id, final TgResultBlock<SecretChatInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getSecretChat");
		funMap.put("secret_chat_id", secret_chat_id);
		funMap.put("@extra", nextRequestId);
		addTask("forwardMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// The response is parsed directly into SecretChatInfo. Apart from a destroyed
				// activity, the callback always receives a parsed object.
				SecretChatInfo info = new Gson().fromJson(result, SecretChatInfo.class);
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	// 已发送成功的媒体类消息直接转发，其余以文本形式发送
	public void forwardMessages(Context context, long chatId, List<MessageInfo> msgs) {
		// Only messages that were sent successfully and are media, or text with non-empty reply
		// markup, are forwarded natively. Everything else, including pending or failed messages,
		// is re-sent as text built from toString().
		for(MessageInfo info : msgs){
			if(info.sendState() == MessageSendState.MessageSendState_Success){
				boolean isMediaType = info.messageType == MessageType.MessageType_Photo
						|| info.messageType == MessageType.MessageType_Video
						|| info.messageType == MessageType.MessageType_Audio
						|| info.messageType == MessageType.MessageType_Voice_Note
						|| info.messageType == MessageType.MessageType_Document
						|| info.messageType == MessageType.MessageType_Location
						|| info.messageType == MessageType.MessageType_Animation
						|| info.messageType == MessageType.MessageType_Contact;
				boolean isTextWithMarkup = info.messageType == MessageType.MessageType_Text
						&& info.reply_markup != null
						&& !Common.isEmpty(info.reply_markup.getTemp());
				// Each message becomes its own request, and results are discarded in both
				// branches.
				if(isMediaType || isTextWithMarkup){
					forwardMessage(chatId, info);
					continue;
				}
			}
			sendTextMessage(context, chatId, info.toString(), new TgResultBlock<TgResponse>() {
				@Override
				public void onResult(Map<String, Object> request, JsonObject result, TgResponse obj) {
				}
				@Override
				public void onTimeout(Map<String, Object> request) {
				}
			});
		}
	}

	public void setMessagesReaded(long chatId, List<Long> ids) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "viewMessages");
		funMap.put("chat_id", chatId);
		funMap.put("message_ids", ids);
		// force_read marks the messages as read even when the chat is not open.
		funMap.put("force_read", true);
		funMap.put("@extra", nextRequestId);
		addTask("setMessagesReaded", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void deleteP2pMessages(final Context context, long chatId, List<Long> ids, boolean isRevoke, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "deleteMessages");
		funMap.put("chat_id", chatId);
		funMap.put("message_ids", ids);
		// When revoke is true, the messages are deleted for all participants, not only for this
		// user.
		funMap.put("revoke", isRevoke);
		funMap.put("@extra", nextRequestId);
		addTask("deleteP2pMessages", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				if(isResultError(result))
					resultBlock.onResult(request, result, new TgResponse(false, errorMsg(result)));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	/**
	 * A revoking delete uses the regular deleteMessages call. A non-revoking delete goes through
	 * the custom channel.cleanMessages request, which takes server ids.
	 */
	public void deleteSuperGroupMessages(Context context, long chatId, List<Long> ids, boolean isRevoke, TgResultBlock<TgResponse> resultBlock) {
		if(isRevoke)
			deleteP2pMessages(context, chatId, ids, isRevoke, resultBlock);
		else
			deleteSuperGroupMessages(context, chatId, ids, resultBlock);
	}

	public void deleteSuperGroupMessages(final Context context, long chatId, List<Long> ids, final TgResultBlock<TgResponse> resultBlock) {
		if(!getTgData().isValid())
			return;
		// 本地消息id右移20位得到服务端消息id
		List<Long> serverIds = new ArrayList<>();
		for(Long id : ids){
			// Local message ids carry the server id above the low 20 bits, so shifting right by 20
			// recovers it. For example, 3145728 (3 << 20) becomes 3. Ids that are not
			// server-backed map to 0.
			serverIds.add(Long.valueOf(id.longValue() >> 20));
		}
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("channelId", ChatInfo.toServerPeerId(chatId));
		parameters.put("messageIds", serverIds);
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "channel.cleanMessages");
		// sendCustomRequest takes its parameters as a JSON string, so the map is serialized with
		// Gson rather than nested.
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("deleteSuperGroupMessages", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// Success for this custom request is judged by the custom result code 200, not by
				// a TDLib error object.
				if(customResultCode(result) != 200)
					resultBlock.onResult(request, result, new TgResponse(false, "\u5220\u9664\u5931\u8d25"));
				else
					resultBlock.onResult(request, result, new TgResponse(true, ""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getMessage(final Context context, long chatId, long message_id, final TgResultBlock<MessageInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getMessage");
		funMap.put("chat_id", chatId);
		funMap.put("message_id", message_id);
		funMap.put("@extra", nextRequestId);
		addTask("getMessage", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A null result leaves info null, and content parsing runs only when an object was
				// parsed.
				MessageInfo info = null;
				if(result != null)
					info = new Gson().fromJson(result, MessageInfo.class);
				if(info != null)
					parseMessageContent(result.getAsJsonObject("content"), info);
				if(customResultCode(result) != 200)
					resultBlock.onResult(request, result, info);
				else
					resultBlock.onResult(request, result, null);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getSuperGroupInfo(final Context context, final long group_id, final TgResultBlock<SuperGroupInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "getSupergroup");
		funMap.put("supergroup_id", group_id);
		funMap.put("@extra", nextRequestId);
		addTask("getSuperGroupInfo", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// This is the only request here that tolerates a null resultBlock. On an error the
				// callback gets null, and no event is posted.
				if(isResultError(result)){
					if(resultBlock != null)
						resultBlock.onResult(request, result, null);
				}else{
					SuperGroupInfo info = new Gson().fromJson(result, SuperGroupInfo.class);
					// The event is posted before the callback, so listeners and the caller both
					// see the same parsed info, keyed by group id.
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Chat_Super_Group_info, info, Long.valueOf(group_id)));
					if(resultBlock != null)
						resultBlock.onResult(request, result, info);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				if(resultBlock != null)
					resultBlock.onTimeout(request);
			}
		});
	}
	
	// 刷新群权限及过滤关键字
	public void updateChatInfoChatPermession(Context context, ChatInfo chatInfo) {
		// The one-argument forms default to parallel refresh. The first passes no callback, so the
		// result is applied to chatInfo only.
		updateChatInfoChatPermession(context, chatInfo, true, null);
	}
	public void updateChatInfoChatPermession(Context context, ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		updateChatInfoChatPermession(context, chatInfo, true, resultBlock);
	}
	
	/**
	 * @param isParral 刷新群权限和关键字是否同时进行
	 */
	public void updateChatInfoChatPermession(final Context context, final ChatInfo chatInfo, boolean isParral, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		// A null chat or a non-group chat completes at once with all-null arguments, so callers
		// always get one callback in that case.
		if(chatInfo == null) {
			if(resultBlock != null)
				resultBlock.onResult(null, null, null);
			return;
		}
		if((!chatInfo.isGroup())) {
			if(resultBlock != null)
				resultBlock.onResult(null, null, null);
			return;
		}
		
		// A missing permissions object is filled with all-true defaults. Both refresh helpers skip
		// writing when permissions is null, so without this the fetched ban flags and keywords
		// would be dropped.
		if(chatInfo.permissions == null){
			ChatPermissions permission = new ChatPermissions();
			permission.can_send_messages = true;
			permission.can_send_media_messages = true;
			permission.can_send_polls = true;
			permission.can_send_other_messages = true;
			permission.can_add_web_page_previews = true;
			permission.can_change_info = true;
			permission.can_invite_users = true;
			permission.can_pin_messages = true;
			chatInfo.permissions = permission;
		}
		
		// In parallel mode resultBlock is called twice, once by each refresh, and only the
		// permissions call carries a GroupManagePermissionInfo. Callers must tolerate two
		// callbacks and a null payload.
		if(isParral){
			// 刷新群权限
			refreshGroupBannedRightEx(context, chatInfo, resultBlock);
			// 刷新过滤关键字
			refreshFilterKeywords(context, chatInfo, resultBlock);
		}else{
			// In sequential mode keywords are fetched only after the permissions callback. A
			// permissions timeout still reaches this onResult, because refreshGroupBannedRightEx
			// turns onTimeout into onResult with nulls.
			refreshGroupBannedRightEx(context, chatInfo, new TgResultBlock<GroupManagePermissionInfo>() {
				@Override
				public void onResult(Map<String, Object> request, JsonObject result,
						GroupManagePermissionInfo obj) {
					// 刷新过滤关键字
					refreshFilterKeywords(context, chatInfo, resultBlock);
				}
				@Override
				public void onTimeout(Map<String, Object> request) {
				}
			});		
		}
		
	}

	// 刷新群权限
	private void refreshGroupBannedRightEx(Context context, final ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock){
		getGroupBannedRightEx(context, chatInfo.id, new TgResultBlock<GroupManagePermissionInfo>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result,
					GroupManagePermissionInfo obj) {
				// Only the ban-related fields are copied; the can_* flags keep their current
				// values. The change is local and is not sent back to the server.
				if(obj != null && chatInfo.permissions != null){
					// 仅更改本地信息
					chatInfo.permissions.banWhisper = obj.banWhisper;
					chatInfo.permissions.banSendKeyword = obj.banSendKeyword;
					chatInfo.permissions.banSendQRcode = obj.banSendQRcode;
					chatInfo.permissions.banSendWebLink = obj.banSendWebLink;
					chatInfo.permissions.kickWhoSendKeyword = obj.kickWhoSendKeyword;
					chatInfo.permissions.showKickMessage = obj.showKickMessage;
				}
				if(resultBlock != null)
					resultBlock.onResult(request, result, obj);
			}
			// A timeout is reported as onResult with all nulls, so callers of the refresh helpers
			// never see onTimeout from this path.
			@Override
			public void onTimeout(Map<String, Object> request) {
				// 获取群权限失败
				if(resultBlock != null)
					resultBlock.onResult(null, null, null);
			}
		});
	}

	// 刷新群关键词
	private void refreshFilterKeywords(Context context, final ChatInfo chatInfo, final TgResultBlock<GroupManagePermissionInfo> resultBlock){
		getFilterKeywords(context, chatInfo.id, new TgResultBlock<List<String>>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result,
					List<String> obj) {
				if(obj != null && chatInfo.permissions != null){
					// 仅更改本地信息
					chatInfo.permissions.keywords = obj;
				}
				// The keyword refresh always reports a null payload. The updated keywords are read
				// from chatInfo.permissions, not from the callback.
				if(resultBlock != null)
					resultBlock.onResult(request, result, null);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				// 获取群关键词失败
				if(resultBlock != null)
					resultBlock.onResult(null, null, null);
			}
		});
	}

	public void getGroupBannedRightEx(final Context context, long chatId, final TgResultBlock<GroupManagePermissionInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "chats.getBannedRightex");
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("chatId", ChatInfo.toServerPeerId(chatId));
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("getBannedRightex", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A missing custom data object, whether from an error or an empty reply, is passed
				// on as a null payload, not as a timeout.
				JsonObject data = customResultData(result);
				if(data != null){
					GroupManagePermissionInfo info = new Gson().fromJson(data, GroupManagePermissionInfo.class);
					resultBlock.onResult(request, result, info);
				}else{
					resultBlock.onResult(request, result, null);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getGroupOnlineCount(final Context context, long chatId, final TgResultBlock<ChatOnlineMemberCountInfo> resultBlock) {
		if(!getTgData().isValid())
			return;
		int nextRequestId = getTgData().getNextRequestId();
		Map<String, Object> funMap = new HashMap<>();
		funMap.put("@type", "sendCustomRequest");
		funMap.put("method", "channel.countOnline");
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("channelID", ChatInfo.toServerPeerId(chatId));
		funMap.put("parameters", new Gson().toJson(parameters));
		funMap.put("@extra", nextRequestId);
		addTask("getBannedRightex", nextRequestId, funMap, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object obj) {
				if(isActivityDestroy(context))
					return;
				// A null data object yields a null ChatOnlineMemberCountInfo, so callers must
				// check for null before reading counts.
				JsonObject data = customResultData(result);
				if(data != null){
					ChatOnlineMemberCountInfo info = new Gson().fromJson(data, ChatOnlineMemberCountInfo.class);
					resultBlock.onResult(request, result, info);
				}else{
					resultBlock.onResult(request, result, null);
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if(isActivityDestroy(context))
					return;
				resultBlock.onTimeout(request);
			}
		});
	}

    /**
     * All six ban switches are sent together on every call, so callers pass the full desired
     * state, not only the changed flag.
     */
    public void modifyGroupBannedRightEx(final Context context, long chatId, boolean banWhisper, boolean banSendWebLink, boolean banSendQRcode,boolean banSendKeyword,
            boolean kickWhoSendKeyword,boolean showKickMessage,final TgResultBlock<TgResponse> resultBlock) {
        // No request is queued here and resultBlock is never called, neither onResult nor
        // onTimeout.
        if (!getTgData().isValid()) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        // Custom "sendCustomRequest" methods take the id converted by ChatInfo.toServerPeerId. The
        // built-in calls further down, such as setChatTitle, send chatId unchanged; keep the two
        // forms apart.
        requestMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        requestMap.put("banWhisper", banWhisper);
        requestMap.put("banSendWebLink", banSendWebLink);
        requestMap.put("banSendQRcode", banSendQRcode);
        requestMap.put("banSendKeyword", banSendKeyword);
        requestMap.put("kickWhoSendKeyword",kickWhoSendKeyword);
        requestMap.put("showKickMessage", showKickMessage);
        // A fresh id is taken for each call, and the same value goes into "@extra" and to addTask.
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method","chats.modifyBannedRightex");
        // Custom request parameters travel as one JSON string, not as a nested map, so requestMap
        // is serialized here.
        funMap.put("parameters", new Gson().toJson(requestMap));
        funMap.put("@extra", rtId);
        addTask("modifyBannedRightex", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                // This check comes first so a late reply does not reach a screen that is gone; the
                // result is then silently dropped.
                if (isActivityDestroy(context)) {
                    return;
                }
                // Errors arrive as a normal result, not through onTimeout. The caller gets success
                // false plus the text from errorMsg; on success the message is null.
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {

                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    public void getFilterKeywords(final Context context, long chatId,final TgResultBlock<List<String>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "chats.getFilterKeywords");
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        funMap.put("parameters", new Gson().toJson(requestMap));
        funMap.put("@extra", rtId);

        addTask("getFilterKeywords", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // When no array is extracted the callback gets null rather than an empty list, so
                // callers must handle both.
                JsonArray jsonArrayInfo = customResultListData(result, true);
                if (jsonArrayInfo != null) {
                    Gson gson = new Gson();
                    List<String> data1 = gson.fromJson(jsonArrayInfo, new TypeToken<List<String>>() {
                    }.getType());
                    resultBlock.onResult(requestFunc, result, data1);
                } else {
                    resultBlock.onResult(requestFunc, result, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    public void setFilterKeywords(final Context context, long chatId,List<String> keywords,final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        requestMap.put("keywords", keywords);
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "chats.setFilterKeywords");
        funMap.put("parameters", new Gson().toJson(requestMap));
        funMap.put("@extra", rtId);
        addTask("setFilterKeywords", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));

                }
            }

            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * This takes the supergroup id, not the chat id used by the group calls further down.
     */
    public void toggleChannelPublic(final Context context, long supergroup_id, boolean isPublic,final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "toggleChannelPublic");
        funMap.put("supergroup_id", supergroup_id);
        funMap.put("is_public", isPublic);
        funMap.put("@extra", rtId);
        addTask("toggleChannelPublic", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * group_id is a supergroup id. On error the callback gets null data; otherwise the whole
     * result object is mapped onto SuperGroupFullInfo.
     */
    public void getSuperGroupFullInfo(final Context context, long group_id, final TgResultBlock<SuperGroupFullInfo> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getSupergroupFullInfo");
        funMap.put("supergroup_id", group_id);
        funMap.put("@extra", rtId);
        addTask("getSuperGroupFullInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    resultBlock.onResult(requestFunc, result, null);
                    return;
                }
                SuperGroupFullInfo info = new Gson().fromJson(result, SuperGroupFullInfo.class);
                resultBlock.onResult(requestFunc, result, info);
            }

            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * chatId is used only as the key for the local nickname cache, and group_id is the supergroup
     * id the request is sent with. Both must refer to the same group.
     */
    public void getSuperGroupMembers(final Context context, long chatId, long group_id, String filter,String keyword ,int offset, int limit, final TgResultBlock<List<GroupMemberInfo>> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getSupergroupMembers");
        funMap.put("supergroup_id", group_id);
        // filter is a type name placed as the filter's "@type". With no filter the request has no
        // "filter" key at all, and keyword is ignored.
        if (!TextUtils.isEmpty(filter)) {
            Map<String, Object> filterMap = new HashMap<>();
            filterMap.put("@type", filter);
            // The query is attached only when non-empty, so an empty keyword lists every member
            // the filter allows.
            if (!StringUtils.isEmpty(keyword)){
                filterMap.put("query", keyword);
            }
            funMap.put("filter", filterMap);
        }
        funMap.put("offset", offset);
        funMap.put("limit", limit);
        funMap.put("@extra", rtId);
        addTask("getSuperGroupMembers", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // The list starts empty, so an error or a reply without "members" yields an empty
                // list, never null, unlike getFilterKeywords.
                List<GroupMemberInfo> list = new ArrayList<>();
                if (result != null && result.has("members") && !isResultError(result)) {
                    JsonArray memberArray = result.getAsJsonArray("members");
                    if (memberArray != null) {
                        Gson gson = new Gson();
                        list = gson.fromJson(memberArray, new TypeToken<List<GroupMemberInfo>>() {
                        }.getType());
                    }
                }
                // Side effects run before the caller is told. Each member's nickname is cached
                // under (chatId, user_id), and members who are also in my contacts are collected
                // for the org lookup.
                if (!Common.isEmpty(list)){
                    List<Long> contacts = new ArrayList<>();
                    List<UserInfo> userInfo = TelegramManager.getTelegramManager().getTgData().getMyContacts();
                    for (GroupMemberInfo item : list){
                        TelegramManager.getTelegramManager().getTgData().putGroupNickNames(chatId,item.user_id,item.nickname);
                        // This scans all contacts for each member, so the cost grows with members
                        // times contacts.
                        for (UserInfo user:userInfo) {
                            if (user.id == item.user_id) {
                                contacts.add(user.id);
                            }
                        }
                    }
                    // This runs even when contacts is empty, as long as the member list was not.
                    // Its reply only fills the real-name cache. It has no activity check, so the
                    // cache is updated even after the screen is gone, and a timeout is ignored.
                    TelegramManager.getTelegramManager().requestOrgContactInfos(context, contacts, new TgResultBlock<List<OrgUserInfo>>() {
                        @Override
                        public void onResult(Map<String, Object> requestFunc, JsonObject result, List<OrgUserInfo> data) {
                            if (data != null) {
                                for (OrgUserInfo info : data) {
                                 TelegramManager.getTelegramManager().getTgData().putUserRealyNames(info.uId, info.displayName());
                                }
                            }
                        }
                        @Override
                        public void onTimeout(Map<String, Object> originMap) {
                        }
                    });
                }
                // This is called without waiting for the org lookup, so real names may reach the
                // cache after the caller has already used the list.
                resultBlock.onResult(requestFunc, result, list);
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * This is the only method here that accepts a null resultBlock. The nickname cache and the
     * event still happen in that case.
     */
    public void getGroupMember(final Context context, long chatId,  long userId , final TgResultBlock<GroupMemberInfo> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getChatMember");
        funMap.put("chat_id", chatId);
        funMap.put("user_id", userId);
        funMap.put("@extra", rtId);
        addTask("getChatMember", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    if (resultBlock != null){
                        resultBlock.onResult(requestFunc, result, null);
                    }
                } else {
                    GroupMemberInfo info = new Gson().fromJson(result, GroupMemberInfo.class);

                    // The nickname is stored under the requested userId, not an id taken from the
                    // reply. The cache is written before the event is posted, so subscribers that
                    // read it already see the new value; keep this order.
                    TelegramManager.getTelegramManager().getTgData().putGroupNickNames(chatId,userId,info.nickname);

                    // Listeners receive the chat id as a Long, not the user id.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_User_Nick_Name_GET, Long.valueOf(chatId)));

                    if (resultBlock != null){
                        resultBlock.onResult(requestFunc, result, info);
                    }
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (resultBlock != null){
                    resultBlock.onTimeout(originMap);
                }
            }
        });
    }

    /**
     * isBan picks between the ban and unban overloads, and both receive the same resultBlock.
     */
    public void banMemberFromSuperGroup(final Context context, long chatId, long toBanUserId,boolean isBan, final TgResultBlock<TgResponse> resultBlock) {
        if (isBan){
            banMemberFromSuperGroup(context, chatId, toBanUserId,resultBlock);
        }else{
            unbanMemberFromSuperGroup(context, chatId, toBanUserId,resultBlock);
        }
    }

    /**
     * This takes the chat id, and members goes out unchanged as "user_ids".
     */
    public void addMembers2SuperGroup(final Context context, long chatId, List<Long> members,  final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "addChatMembers");
        funMap.put("chat_id", chatId);
        funMap.put("user_ids", members);
        funMap.put("@extra", rtId);
        addTask("addMembers2SuperGroup", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    public void setGroupName(final Context context, long chatId,String title, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setChatTitle");
        funMap.put("chat_id", chatId);
        funMap.put("title", title);
        funMap.put("@extra", rtId);
        addTask("setGroupName", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    public void setGroupPhoto(final Context context, long chatId, String photoPath, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        // photoPath is sent as a local file path wrapped in a static chat photo; this method does
        // not read the file itself.
        final Map<String, Object> inputFileLocal = new HashMap<>();
        inputFileLocal.put("@type", "inputFileLocal");
        inputFileLocal.put("path", photoPath);
        final Map<String, Object> inputChatPhoto = new HashMap<>();
        inputChatPhoto.put("@type", "inputChatPhotoStatic");
        inputChatPhoto.put("photo", inputFileLocal);
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setChatPhoto");
        funMap.put("chat_id", chatId);
        funMap.put("photo", inputChatPhoto);
        funMap.put("@extra", rtId);
        addTask("setGroupPhoto", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * Removal is a status change to "chatMemberStatusLeft" through setChatMemberStatus, not a
     * separate delete call.
     */
    public void removeMemberFromGroup(final Context context, long chatId, long toDelUserId, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> statusMap = new HashMap<>();
        statusMap.put("@type", "chatMemberStatusLeft");
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setChatMemberStatus");
        funMap.put("chat_id", chatId);
        funMap.put("user_id", toDelUserId);
        funMap.put("status", statusMap);
        funMap.put("@extra", rtId);
        addTask("removeMemberFromGroup", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * Grants every administrator right in one step; there is no parameter for a narrower set.
     */
    public void addManager2Group(final Context context, long chatId, long userId,final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> statusMap = new HashMap<>();
//        "can_be_edited"：是否可以编辑此管理员
//        "can_change_info"：可以修改群信息
//        "can_post_messages"：可以发布消息
//        "can_edit_messages"：可以编辑消息
//        "can_delete_messages"：可以删除消息
//        "can_invite_users"：可以邀请用户
//        "can_restrict_members"：可以限制成员加入
//        "can_pin_messages"：可以固定信息
//        "can_promote_members" ：可以提升成员级别
//        "is_anonymous"：是否为隐身管理员，不在列表显示为管理员
        statusMap.put("@type", "chatMemberStatusAdministrator");
        statusMap.put("can_be_edited", true); //默认全部为true
        statusMap.put("can_change_info", true);
        statusMap.put("can_post_messages", true);
        statusMap.put("can_edit_messages", true);
        statusMap.put("can_delete_messages", true);
        statusMap.put("can_invite_users", true);
        statusMap.put("can_restrict_members", true);
        statusMap.put("can_pin_messages", true);
        statusMap.put("can_promote_members", true);
        // With is_anonymous true the new manager is not listed as an administrator.
        // can_promote_members lets them promote others in turn.
        statusMap.put("is_anonymous", true);
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setChatMemberStatus");
        funMap.put("chat_id", chatId);
        funMap.put("user_id", userId);
        funMap.put("status", statusMap);
        funMap.put("@extra", rtId);
        addTask("addManager2Group", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }


    /**
     * Demotion sets the status back to plain "chatMemberStatusMember", which drops all
     * administrator rights at once rather than selected ones.
     */
    public void removeManagerFromGroup(final Context context, long chatId, long toDelUserId, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> statusMap = new HashMap<>();
        statusMap.put("@type", "chatMemberStatusMember");
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setChatMemberStatus");
        funMap.put("chat_id", chatId);
        funMap.put("user_id", toDelUserId);
        funMap.put("status", statusMap);
        funMap.put("@extra", rtId);
        addTask("removeManagerFromGroup", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * This takes the chat id; deleteGroup below takes the supergroup id instead.
     */
    public void leaveGroup(final Context context, long chatId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "leaveChat");
        funMap.put("chat_id", chatId);
        funMap.put("@extra", rtId);
        addTask("leaveGroup", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * groupId is a supergroup id, not a chat id, unlike leaveGroup.
     */
    public void deleteGroup(final Context context, long groupId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        final Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteSupergroup");
        funMap.put("supergroup_id", groupId);
        funMap.put("@extra", rtId);
        addTask("deleteGroup", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestFunc, JsonObject result, Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(result)) {
                    String text = errorMsg(result);
                    resultBlock.onResult(requestFunc, result, new TgResponse(false, text));
                } else {
                    resultBlock.onResult(requestFunc, result, new TgResponse(true, null));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> originMap) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(originMap);
            }
        });
    }

    /**
     * Mutes a member rather than removing them: the user stays in the group with every permission
     * turned off.
     */
    public void banMemberFromSuperGroup(Context context, long groupid, long useId, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map chatPermissions = new HashMap<>();
            chatPermissions.put("@type", "chatPermissions");
            chatPermissions.put("can_send_messages", false);
            chatPermissions.put("can_send_media_messages", false);
            chatPermissions.put("can_send_polls", false);
            chatPermissions.put("can_send_other_messages", false);
            chatPermissions.put("can_add_web_page_previews", false);
            chatPermissions.put("can_change_info", false);
            chatPermissions.put("can_invite_users", false);
            chatPermissions.put("can_pin_messages", false);
            Map chatMemberStatus = new HashMap<>();
            chatMemberStatus.put("@type", "chatMemberStatusRestricted");
            // is_member true keeps the user counted as a member while restricted.
            chatMemberStatus.put("is_member", true);
            // A restricted_until_date of 0 gives the restriction no end date, so it lasts until
            // the status is set again.
            chatMemberStatus.put("restricted_until_date", 0);
            chatMemberStatus.put("permissions", chatPermissions);
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "setChatMemberStatus");
            function.put("chat_id", groupid);
            function.put("user_id", useId);
            function.put("status", chatMemberStatus);
            // The same rtId goes into "@extra" and to addTask, which is how the reply is matched
            // back to this callback.
            function.put("@extra", rtId);
            addTask("banMemberFromSuperGroup", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    // When isActivityDestroy(context) is true, the reply is dropped here and
                    // resultBlock is not called. The timeout path below does the same, so a caller
                    // whose screen is gone hears nothing at all.
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Undoes banMemberFromSuperGroup by setting plain membership. The status map carries only its
     * type, so the group's own permissions apply to the user again.
     */
    private void unbanMemberFromSuperGroup(Context context, long groupid, long useId, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map chatPermissions = new HashMap<>();
            chatPermissions.put("@type", "chatMemberStatusMember");
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "setChatMemberStatus");
            function.put("chat_id", groupid);
            function.put("user_id", useId);
            function.put("status", chatPermissions);
            function.put("@extra", rtId);
            addTask("unbanMemberFromSuperGroup", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    public void banAllToGroup(Context context, long groupid, boolean isBanAll, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            // Expects chatInfo(groupid) to return a record for this group; only its permissions
            // may be null.
            ChatPermissions originalPrm = getTgData().chatInfo(groupid).permissions;
            // With no stored permissions, every flag counts as allowed, so the management flags
            // below are sent as true.
            if (originalPrm == null) {
                ChatPermissions chatPermissions = new ChatPermissions();
                chatPermissions.can_send_messages = true;
                chatPermissions.can_send_media_messages = true;
                chatPermissions.can_send_polls = true;
                chatPermissions.can_send_other_messages = true;
                chatPermissions.can_add_web_page_previews = true;
                chatPermissions.can_change_info = true;
                chatPermissions.can_invite_users = true;
                chatPermissions.can_pin_messages = true;
                originalPrm = chatPermissions;
            }
            final int rtId = getTgData().getNextRequestId();
            Map chatPermissions = new HashMap<>();
            chatPermissions.put("@type", "chatPermissions");
            // Only the five sending flags follow isBanAll: true turns them all off and false turns
            // them all on. change_info, invite_users and pin_messages keep their stored values, so
            // muting the group does not also reset them.
            chatPermissions.put("can_send_messages", !isBanAll);
            chatPermissions.put("can_send_media_messages", !isBanAll);
            chatPermissions.put("can_send_polls", !isBanAll);
            chatPermissions.put("can_send_other_messages", !isBanAll);
            chatPermissions.put("can_add_web_page_previews", !isBanAll);
            chatPermissions.put("can_change_info", originalPrm.can_change_info);
            chatPermissions.put("can_invite_users", originalPrm.can_invite_users);
            chatPermissions.put("can_pin_messages", originalPrm.can_pin_messages);
            Map<String, Object> function = new HashMap<>();
            // setChatPermissions sets the group's whole permission set, which is why flags that
            // are not changing are copied from the current values.
            function.put("@type", "setChatPermissions");
            function.put("chat_id", groupid);
            function.put("permissions", chatPermissions);
            function.put("@extra", rtId);
            addTask("banAllToGroup", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * 禁止发送图片
     */
    public void banMediaToGroup(Context context, ChatInfo chatInfo, final boolean isBanMedia, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            // Without a chatInfo carrying permissions there is nothing to copy from. The call then
            // does nothing, and resultBlock is never called.
            if (chatInfo != null && chatInfo.permissions != null) {
                final int rtId = getTgData().getNextRequestId();
                Map chatPermissions = new HashMap<>();
                chatPermissions.put("@type", "chatPermissions");
                // Every flag except can_send_media_messages is copied from chatInfo.permissions,
                // so only media sending changes.
                chatPermissions.put("can_send_messages", chatInfo.permissions.can_send_messages);
                chatPermissions.put("can_send_media_messages", !isBanMedia);
                chatPermissions.put("can_send_polls", chatInfo.permissions.can_send_polls);
                chatPermissions.put("can_send_other_messages", chatInfo.permissions.can_send_other_messages);
                chatPermissions.put("can_add_web_page_previews", chatInfo.permissions.can_add_web_page_previews);
                chatPermissions.put("can_change_info", chatInfo.permissions.can_change_info);
                chatPermissions.put("can_invite_users", chatInfo.permissions.can_invite_users);
                chatPermissions.put("can_pin_messages", chatInfo.permissions.can_pin_messages);
                Map<String, Object> function = new HashMap<>();
                function.put("@type", "setChatPermissions");
                function.put("chat_id", chatInfo.id);
                function.put("permissions", chatPermissions);
                function.put("@extra", rtId);
                addTask("banAllToGroup", rtId, function, new TgResultBlock<Object>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                        if (isActivityDestroy(context)) {
                            return;
                        }
                        if (isResultError(rawResult)) {
                            resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                        } else {
                            // The caller's chatInfo is updated in place, and only after the server
                            // accepts the change. A failed or timed-out request leaves the cached
                            // permissions as they were.
                            chatInfo.permissions.can_send_media_messages = !isBanMedia;
                            resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        if (isActivityDestroy(context)) {
                            return;
                        }
                        resultBlock.onTimeout(request);
                    }
                });
            }
        }
    }

    public void blockPrivateChatToGroup(Context context, long groupid, boolean isBlock, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            // Same fallback as banAllToGroup: missing stored permissions count as all allowed.
            ChatPermissions originalPrm = getTgData().chatInfo(groupid).permissions;
            if (originalPrm == null) {
                ChatPermissions chatPermissions = new ChatPermissions();
                chatPermissions.can_send_messages = true;
                chatPermissions.can_send_media_messages = true;
                chatPermissions.can_send_polls = true;
                chatPermissions.can_send_other_messages = true;
                chatPermissions.can_add_web_page_previews = true;
                chatPermissions.can_change_info = true;
                chatPermissions.can_invite_users = true;
                chatPermissions.can_pin_messages = true;
                originalPrm = chatPermissions;
            }
            final int rtId = getTgData().getNextRequestId();
            Map chatPermissions = new HashMap<>();
            chatPermissions.put("@type", "chatPermissions");
            chatPermissions.put("can_send_media_messages", originalPrm.can_send_media_messages);
            chatPermissions.put("can_send_polls", originalPrm.can_send_polls);
            chatPermissions.put("can_send_other_messages", originalPrm.can_send_other_messages);
            // isBlock alone drives can_add_web_page_previews, inverted so that true sends false.
            // Every other flag sent here is the stored value.
            chatPermissions.put("can_add_web_page_previews", !isBlock);
            chatPermissions.put("can_change_info", originalPrm.can_change_info);
            chatPermissions.put("can_invite_users", originalPrm.can_invite_users);
            chatPermissions.put("can_pin_messages", originalPrm.can_pin_messages);
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "setChatPermissions");
            function.put("chat_id", groupid);
            function.put("permissions", chatPermissions);
            function.put("@extra", rtId);
            addTask("blockPrivateChatToGroup", rtId,  function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    public void canInvideMemberToGroup(Context context, long groupid, boolean isCan, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            ChatPermissions originalPrm = getTgData().chatInfo(groupid).permissions;
            if (originalPrm == null) {
                ChatPermissions chatPermissions = new ChatPermissions();
                chatPermissions.can_send_messages = true;
                chatPermissions.can_send_media_messages = true;
                chatPermissions.can_send_polls = true;
                chatPermissions.can_send_other_messages = true;
                chatPermissions.can_add_web_page_previews = true;
                chatPermissions.can_change_info = true;
                chatPermissions.can_invite_users = true;
                chatPermissions.can_pin_messages = true;
                originalPrm = chatPermissions;
            }
            final int rtId = getTgData().getNextRequestId();
            Map chatPermissions = new HashMap<>();
            chatPermissions.put("@type", "chatPermissions");
            chatPermissions.put("can_send_media_messages", originalPrm.can_send_media_messages);
            chatPermissions.put("can_send_polls", originalPrm.can_send_polls);
            chatPermissions.put("can_send_other_messages", originalPrm.can_send_other_messages);
            chatPermissions.put("can_add_web_page_previews", originalPrm.can_add_web_page_previews);
            chatPermissions.put("can_change_info", originalPrm.can_change_info);
            // isCan is sent as is for can_invite_users, unlike the ban and block flags, which are
            // inverted.
            chatPermissions.put("can_invite_users", isCan);
            chatPermissions.put("can_pin_messages", originalPrm.can_pin_messages);
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "setChatPermissions");
            function.put("chat_id", groupid);
            function.put("permissions", chatPermissions);
            function.put("@extra", rtId);
            addTask("canInvideMemberToGroup", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Deletes every message this user has sent in the group; other members' messages are left
     * alone.
     */
    public void delAllHisMessagesFromSuperGroup(Context context, long groupid, long useId, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "deleteChatMessagesFromUser");
            function.put("chat_id", groupid);
            function.put("user_id", useId);
            function.put("@extra", rtId);
            addTask("delAllHisMessagesFromSuperGroup", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Fetches the contact list, then requests each contact through getUserSimpleInfo(uid) without
     * a block. That means one request per id, and none of the users is handed back from here.
     */
    public void syncMyContacts() {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "getContacts");
            function.put("@extra", rtId);
            addTask("syncMyContacts", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    // The reply is used only when it is a non-error object of type "users".
                    // Anything else, including null, is ignored without notice.
                    if (rawResult != null && rawResult.has("@type") && !isResultError(rawResult) && "users".equals(rawResult.get("@type").getAsString())) {
                        if (rawResult.has("user_ids")) {
                            JsonArray user_ids = rawResult.getAsJsonArray("user_ids");
                            if (user_ids != null && user_ids.size() > 0) {
                                for (int i = 0; i < user_ids.size(); ++i) {
                                    long uid = user_ids.get(i).getAsLong();
                                    getUserSimpleInfo(uid);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    // A timeout is only logged, since there is no caller to tell.
                    Constants.Logd("TelegramManager", "invoke syncMyContacts timeout");
                }
            });
        }
    }

    public void importContacts(Context context, List<MobileContactInfo> mobileContactInfos, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "importContacts");
            function.put("contacts", (List<MobileContactInfo>) mobileContactInfos);
            function.put("@extra", rtId);
            addTask("importContacts", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        // Ids in user_ids pair with mobileContactInfos by position: id i is
                        // written into element i of the caller's list. Ids beyond the end of the
                        // list are skipped. The list objects are changed in place, so the caller
                        // sees the ids once the callback runs.
                        if (rawResult.has("user_ids")) {
                            JsonArray user_ids = rawResult.getAsJsonArray("user_ids");
                            if (user_ids != null && user_ids.size() > 0) {
                                for (int i = 0; i < user_ids.size(); ++i) {
                                    long uid = user_ids.get(i).getAsLong();
                                    if (mobileContactInfos != null && mobileContactInfos.size() > i) {
                                        mobileContactInfos.get(i).user_id = uid;
                                    }
                                }
                            }
                        }
                        // Success carries an empty message here, not null as in the group calls.
                        // Callers that test the message for null will see the difference.
                        resultBlock.onResult(request, rawResult, new TgResponse(true, ""));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Same request shape as importContacts but takes no Context, so no destroy check applies.
     * resultBlock is always called on a reply or a timeout.
     */
    public void changeImportedContacts(List<MobileContactInfo> mobileContactInfos, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "changeImportedContacts");
            function.put("contacts", (List<MobileContactInfo>) mobileContactInfos);
            function.put("@extra", rtId);
            addTask("changeImportedContacts", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        // Same positional write-back of ids into mobileContactInfos as
                        // importContacts; surplus ids are skipped.
                        if (rawResult.has("user_ids")) {
                            JsonArray user_ids = rawResult.getAsJsonArray("user_ids");
                            if (user_ids != null && user_ids.size() > 0) {
                                for (int i = 0; i < user_ids.size(); ++i) {
                                    long uid = user_ids.get(i).getAsLong();
                                    if (mobileContactInfos != null && mobileContactInfos.size() > i) {
                                        mobileContactInfos.get(i).user_id = uid;
                                    }
                                }
                            }
                        }
                        resultBlock.onResult(request, rawResult, new TgResponse(true, ""));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Variant without a block: the request is sent, but no result is passed on from this method.
     */
    public void getUserSimpleInfo(long userId) {
        getUserSimpleInfo(userId, null);
    }

    /**
     * 获取用户信息
     */
    public void getUserSimpleInfo(long userId, TgResultBlock<UserInfo> block) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> function = new HashMap<>();
            function.put("@type", "getUser");
            function.put("user_id", userId);
            function.put("@extra", rtId);
            addTask("getUserSimpleInfo", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    // userInfo stays null for an error, a null reply or any type other than
                    // "user". A non-null block still receives that null, so callers must handle a
                    // missing user.
                    UserInfo userInfo = null;
                    if (rawResult != null && rawResult.has("@type") && !isResultError(rawResult) && "user".equals(rawResult.get("@type").getAsString())) {
                        userInfo = parseUserInfo(rawResult);
                    }
                    if (block != null) {
                        block.onResult(request, rawResult, userInfo);
                    }
                }

                // Timeouts are ignored, so a block passed in is never told when the request times
                // out.
                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * isBlock true blocks the user and false unblocks them; one request handles both directions.
     */
    public void blockUser(Context context, long userId, boolean isBlock, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            // The request takes a typed sender object rather than a bare user id, so the id is
            // wrapped as messageSenderUser.
            Map<String, Object> senderInfo = new HashMap<>();
            senderInfo.put("@type", "messageSenderUser");
            senderInfo.put("user_id", userId);

            Map<String, Object> function = new HashMap<>();
            function.put("@type", "toggleMessageSenderIsBlocked");
            function.put("is_blocked", isBlock);
            function.put("sender", senderInfo);
            function.put("@extra", rtId);

            addTask("blockUser", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, ""));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    public void addContact(Context context, UserInfo userInfo, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> contactParams = new HashMap<>();
            contactParams.put("@type", "contact");
            // Null names are sent as empty strings, so the contact map never carries a null name.
            contactParams.put("first_name", userInfo.first_name == null?"" : userInfo.first_name);
            contactParams.put("last_name", userInfo.last_name == null?"" : userInfo.last_name);
            contactParams.put("user_id", userInfo.id);

            Map<String, Object> function = new HashMap<>();
            function.put("@type", "addContact");
            function.put("contact", contactParams);
            // false keeps the current user's phone number hidden from the added contact.
            function.put("share_phone_number", false);
            function.put("@extra", rtId);
            addTask("addContact", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    /**
     * Renames a contact by adding it again: addContact on a user who is already a contact replaces
     * the stored name.
     */
    public void setContactNickName(Context context, long userId, String nickName, final TgResultBlock<TgResponse> resultBlock) {
        if (getTgData().isValid()) {
            final int rtId = getTgData().getNextRequestId();
            Map<String, Object> contactParams = new HashMap<>();
            contactParams.put("@type", "contact");
            // The whole nickname becomes the first name and the last name is cleared, so any
            // earlier last name is lost.
            contactParams.put("first_name", nickName);
            contactParams.put("last_name", "");
            contactParams.put("user_id", userId);

            Map<String, Object> function = new HashMap<>();
            function.put("@type", "addContact");
            function.put("contact", contactParams);
            function.put("share_phone_number", false);
            function.put("@extra", rtId);
            addTask("setContactNickName", rtId, function, new TgResultBlock<Object>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject rawResult, Object result) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    if (isResultError(rawResult)) {
                        resultBlock.onResult(request, rawResult, new TgResponse(false, errorMsg(rawResult)));
                    } else {
                        resultBlock.onResult(request, rawResult, new TgResponse(true, null));
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                    resultBlock.onTimeout(request);
                }
            });
        }
    }

    public void deleteContact(Context context, long userId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        // The request id is put in "@extra" as well as passed to addTask, so the reply can be
        // matched to this call; each request takes a fresh id.
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "removeContacts");
        List<Long> contacts = new ArrayList<>();
        contacts.add(userId);
        funMap.put("user_ids", contacts);
        funMap.put("@extra", rtId);
        // The task name is passed along with the id; errors reach the caller as TgResponse(false,
        // msg) with the server's error message.
        addTask("deleteContact", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                // Drops the reply when the calling activity is gone, so UI callbacks do not run
                // against a destroyed screen.
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    // The removal event is posted before the caller's callback and only on
                    // success, so listeners already see the contact as removed when resultBlock
                    // runs.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Remove_Contact, userId));
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void setMyUserName(Context context, String username, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setUsername");
        funMap.put("username", username);
        funMap.put("@extra", rtId);
        addTask("setMyUserName", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    // Unlike the other setters, this failure also carries the error code, so
                    // callers can tell username errors apart by code rather than by text.
                    resultBlock.onResult(queryParam, result, new TgResponse(false, errorCode(result), errorMsg(result)));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void setMyNickName(Context context, String nikeName, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setName");
        // The whole nickname goes into first_name and last_name is sent empty, so any previous
        // last name is cleared.
        funMap.put("first_name", nikeName);
        funMap.put("last_name", "");
        funMap.put("@extra", rtId);
        addTask("setMyNickName", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void setMyPhoto(Context context, String avatar, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();

        // The photo is a local file path wrapped three levels deep: inputFileLocal inside
        // inputChatPhotoStatic inside setProfilePhoto.
        HashMap<String, Object> funMap0 = new HashMap<>();
        funMap0.put("@type", "inputFileLocal");
        funMap0.put("path", avatar);

        HashMap<String, Object> funMap1 = new HashMap<>();
        funMap1.put("@type", "inputChatPhotoStatic");
        funMap1.put("photo", funMap0);

        HashMap<String, Object> funMap2 = new HashMap<>();
        funMap2.put("@type", "setProfilePhoto");
        funMap2.put("photo", funMap1);
        funMap2.put("@extra", rtId);
        addTask("setMyPhoto", rtId, funMap2, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void disableInviteLink(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();

        HashMap<String, Object> requestMap= new HashMap<>();
        // This is a server-specific method sent through sendCustomRequest, so it has no TDLib
        // parameter names of its own.
        requestMap.put("@type", "sendCustomRequest");
        requestMap.put("method", "chats.disableInviteLink");
        HashMap<String, Object> smap = new HashMap<>();
        // The local chat id is converted to the server's peer id before it is sent.
        smap.put("chatId", ChatInfo.toServerPeerId(chatId));
        // "parameters" must be a JSON string rather than a nested map, so the map is serialized
        // with Gson first.
        requestMap.put("parameters", new Gson().toJson(smap));
        requestMap.put("@extra", rtId);
        addTask("disableInviteLink", rtId, requestMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void confirmQrCodeAuthentication(Context context, String link, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "confirmQrCodeAuthentication");
        funMap.put("link", link);
        funMap.put("@extra", rtId);
        addTask("confirmQrCodeAuthentication", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    // Only these two server error strings are turned into user-facing text ("QR
                    // code expired" and "QR code invalid"); any other error message is passed
                    // through unchanged.
                    if ("400_AUTH_TOKEN_EXPIRED".equals(msg)) msg = "二维码已过期";
                    else if ("400_AUTH_TOKEN_INVALID".equals(msg)) msg = "二维码已失效";
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void setBio(Context context, String bio, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setBio");
        funMap.put("bio", bio);
        funMap.put("@extra", rtId);
        addTask("setBio", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void generateChatInviteLink(Context context, long chatId, TgResultBlock<ChatInviteLink> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "generateChatInviteLink");
        funMap.put("chat_id", chatId);
        funMap.put("@extra", rtId);
        addTask("generateChatInviteLink", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    // On error the caller gets a null link, not an error object, so it has to read
                    // result for details.
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    ChatInviteLink chatInviteLink = new Gson().fromJson(result, ChatInviteLink.class);
                    resultBlock.onResult(queryParam, result, chatInviteLink);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    /**
     * @param resultBlock     : 为空时表示该邀请链接无效
     */
    public void checkChatInviteLink(Context context, String inviteLink, boolean isTransferLink, TgResultBlock<RequestData<ChatInviteLink>> resultBlock) {
        // An empty link returns at once without calling resultBlock, before any request id is
        // used.
        if (TextUtils.isEmpty(inviteLink)) {return;}
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "checkChatInviteLink");
        // When isTransferLink is set, the link is first rewritten into the t.me/joinchat/ form by
        // tansferInviteLink.
        funMap.put("invite_link", isTransferLink ? tansferInviteLink(inviteLink) : inviteLink);
        funMap.put("@extra", rtId);
        addTask("checkChatInviteLink", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    //解析错误信息，判断是否已经该群的群成员
                    ChatInviteLink chatInviteLink = null;
                    try {
                        chatInviteLink = new Gson().fromJson(result, ChatInviteLink.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A parse failure or a zero chat_id is treated as an invalid link, which is
                    // reported as a null result.
                    if (chatInviteLink == null || chatInviteLink.chat_id == 0) {
                        resultBlock.onResult(queryParam, result, null);
                        return;
                    }
                    // The effectively final copy is needed so the nested callback can use it.
                    ChatInviteLink finalInviteLink = chatInviteLink;
                    // Looks up the current user in the target chat; a non-null member means the
                    // user has already joined.
                    getTelegramManager().getGroupMember(context, finalInviteLink.chat_id, UserInfo.getUserInfo().id, new TgResultBlock<GroupMemberInfo>() {
                        @Override
                        public void onResult(Map<String, Object> queryParam2, JsonObject result2, GroupMemberInfo onResult) {
                            if (onResult != null) {  // 已经是该群的群成员
                                // The chat object is looked up only in the locally held chat list.
                                // If it is not found there, the "already a member" result is sent
                                // with null data.
                                List<ChatInfo> chatList = getTelegramManager().getTgData().getChatList();
                                ChatInfo info = null;
                                if (chatList != null && chatList.size() > 0) {
                                    for (ChatInfo chatInfo : chatList) {
                                        if (chatInfo.id == finalInviteLink.chat_id) {
                                            info = chatInfo;
                                            break;
                                        }
                                    }
                                }
                                // The message reads "already a group member"; callers tell this
                                // case apart from a joinable link by this message.
                                RequestData<ChatInviteLink> requestData = new RequestData<>("已是群成员");
                                if (info != null) {
                                    finalInviteLink.chatInfo = info;
                                    requestData.data = finalInviteLink;
                                }
                                // The outer queryParam and result are reported rather than those
                                // of the member lookup, so the caller always sees the
                                // checkChatInviteLink reply.
                                resultBlock.onResult(queryParam, result, requestData);
                            } else {
                                resultBlock.onResult(queryParam, result, null);
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> queryParam2) {
                            // On the error path a timed-out member lookup is reported as an
                            // invalid link (null), not as a timeout.
                            resultBlock.onResult(queryParam, result, null);
                        }
                    });
                } else { // 为邀请链接
                    ChatInviteLink chatInviteLink = new Gson().fromJson(result, ChatInviteLink.class);
                    // The membership check runs only when the link lists no member user ids and
                    // names a non-zero chat. Otherwise the parsed link is returned as is.
                    if (chatInviteLink !=null && isNull(chatInviteLink.member_user_ids) && chatInviteLink.chat_id != 0) {
                        getTelegramManager().getGroupMember(context, chatInviteLink.chat_id, UserInfo.getUserInfo().id, new TgResultBlock<GroupMemberInfo>() {
                            @Override
                            public void onResult(Map<String, Object> queryParam2, JsonObject result2, GroupMemberInfo onResult) {
                                if (onResult != null) {  // 已经是该群的群成员
                                    List<ChatInfo> chatList = getTelegramManager().getTgData().getChatList();
                                    ChatInfo info = null;
                                    if (chatList != null && chatList.size() > 0) {
                                        for (ChatInfo chatInfo : chatList) {
                                            if (chatInfo.id == chatInviteLink.chat_id) {
                                                info = chatInfo;
                                                break;
                                            }
                                        }
                                    }
                                    RequestData<ChatInviteLink> requestData = new RequestData<>("已是群成员");
                                    if (info != null) {
                                        chatInviteLink.chatInfo = info;
                                        requestData.data = chatInviteLink;
                                    }
                                    resultBlock.onResult(queryParam, result, requestData);
                                } else {
                                    // The user is not a member, so the link is returned as
                                    // joinable.
                                    RequestData<ChatInviteLink> requestData = new RequestData<>(chatInviteLink);
                                    resultBlock.onResult(queryParam, result, requestData);
                                }
                            }

                            @Override
                            public void onTimeout(Map<String, Object> queryParam2) {
                                // On the success path a timed-out member lookup is treated as "not
                                // a member", and the link is returned as joinable.
                                RequestData<ChatInviteLink> requestData = new RequestData<>(chatInviteLink);
                                resultBlock.onResult(queryParam, result, requestData);
                            }
                        });
                    } else {
                        RequestData<ChatInviteLink> requestData = new RequestData<>(chatInviteLink);
                        resultBlock.onResult(queryParam, result, requestData);
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    /**
     * True for both null and empty lists, so a missing member_user_ids field counts the same as an
     * empty one.
     */
    private static boolean isNull(List<Long> member_user_ids) {
        return member_user_ids == null || member_user_ids.size() == 0;
    }

    private String tansferInviteLink(String inviteLink) {
        // Returns "" for null or empty input instead of throwing.
        if (TextUtils.isEmpty(inviteLink)) {return "";}
        // Links already in joinchat form are returned unchanged.
        if (inviteLink.contains("t.me/joinchat/")) return inviteLink;
        try {
            Uri uri = Uri.parse(inviteLink);
            return "t.me/joinchat/" + uri.getQueryParameter("link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inviteLink;
    }

    public void joinChatByInviteLink(Context context, String inviteLink, boolean isTransferLink, TgResultBlock<ChatInfo> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "joinChatByInviteLink");
        funMap.put("invite_link", isTransferLink ? tansferInviteLink(inviteLink) : inviteLink);
        funMap.put("@extra", rtId);
        addTask("joinChatByInviteLink", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    // On error the caller gets a null ChatInfo; there is no error text.
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    ChatInfo chatInfo = new Gson().fromJson(result, ChatInfo.class);
                    resultBlock.onResult(queryParam, result, chatInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void joinChat(Context context, long chatId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "joinChat");
        funMap.put("chat_id", chatId);
        funMap.put("@extra", rtId);
        addTask("joinChat", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    String msg = errorMsg(result);
                    resultBlock.onResult(queryParam, result, new TgResponse(false, msg));
                } else {
                    resultBlock.onResult(queryParam, result, new TgResponse(true, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void requestContactInfo(Context context, long userId, TgResultBlock<UserInfo> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getUser");
        funMap.put("user_id", userId);
        funMap.put("@extra", rtId);
        addTask("requestContactInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    // parseUserInfo is given the raw result before it is mapped to UserInfo.
                    parseUserInfo(result);
                    UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                    resultBlock.onResult(queryParam, result, userInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void getUserFullInfo(Context context, long userId, TgResultBlock<UserFullInfo> resultBlock) {
        if (!getTgData().isValid()) {return;}
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getUserFullInfo");
        funMap.put("user_id", userId);
        funMap.put("@extra", rtId);
        addTask("getUserFullInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    UserFullInfo userFullInfo = new Gson().fromJson(result, UserFullInfo.class);
                    resultBlock.onResult(queryParam, result, userFullInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void requestContactFullInfo(Context context, long userId, TgResultBlock<UserFullInfo> resultBlock) {
        if (!getTgData().isValid()) { return; }
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getChat");
        // Sends getChat with the user id as chat_id and maps the chat reply onto UserFullInfo.
        // This differs from getUserFullInfo, which sends getUserFullInfo.
        funMap.put("chat_id", userId);
        funMap.put("@extra", rtId);
        addTask("requestContactFullInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    UserFullInfo userFullInfo = new Gson().fromJson(result, UserFullInfo.class);
                    resultBlock.onResult(queryParam, result, userFullInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    public void requestChatInfoByChatId(Context context, long chatId, TgResultBlock<ChatInfo> resultBlock) {
        if (!getTgData().isValid()) { return; }
        int rtId = getTgData().getNextRequestId();
        HashMap<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getChat");
        funMap.put("chat_id", chatId);
        funMap.put("@extra", rtId);
        // The reply is mapped to ChatInfo, so any chat id that getChat accepts can be passed.
        addTask("requestContactFullInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> queryParam, JsonObject result, Object responseData) {
                if (isActivityDestroy(context)) { return; }
                if (isResultError(result)) {
                    resultBlock.onResult(queryParam, result, null);
                } else {
                    ChatInfo info = new Gson().fromJson(result, ChatInfo.class);
                    resultBlock.onResult(queryParam, result, info);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> queryParam) {
                if (isActivityDestroy(context)) { return; }
                resultBlock.onTimeout(queryParam);
            }
        });
    }

    /**
     * Fetches organisation info for one user through users.info and delivers the first match, or
     * null.
     */
    public void requestOrgContactInfo(Context context, long uId, TgResultBlock<OrgUserInfo> block) {
        // When the session data is not valid, the method returns before anything is queued. The
        // block then gets neither a result nor a timeout, so callers must not wait on it. Every
        // method here follows the same rule.
        if (!getTgData().isValid()) {
            return;
        }
        // The same request id goes out as "@extra" and is handed to addTask, so the reply can be
        // paired with this task.
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        // users.info takes a list under "uIds", so the single id is wrapped in one.
        List<Long> list = new ArrayList<>(Arrays.asList(uId));
        subMap.put("uIds", list);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "users.info");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);
        addTask("requestOrgContactInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                // Once the activity behind the context is destroyed, the reply is dropped and the
                // block is never called. A late reply therefore cannot reach a screen that is
                // gone.
                if(isActivityDestroy(context)) return;
                JsonArray dataArr = customResultListData(dataObj, true);

                List<OrgUserInfo> oList = null;
                if (dataArr != null) {
                    oList = new Gson().fromJson(dataArr, new TypeToken<List<OrgUserInfo>>() {
                    }.getType());
                }
                // The reply is a list even for one id. Only the first entry is passed on, and an
                // empty or missing list gives null.
                if (oList != null && oList.size() > 0) {
                    block.onResult(request, dataObj, oList.get(0));
                } else {
                    block.onResult(request, dataObj, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    public void getUserInfoEx(Context context, TgResultBlock<UserMyInfo> block) {
        // Passes id 0, so the request carries no userId.
        getUserInfoEx(context,0L, block);
    }

    /**
     * Fetches extended user info, either for a given user or, with id 0, without a userId.
     */
    public void getUserInfoEx(Context context, long id, TgResultBlock<UserMyInfo> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        // With id 0 no "parameters" key is sent at all. The overload without an id relies on this.
        if (id != 0) {
            Map subMap = new HashMap();
            subMap.put("userId", id);
            funMap.put("parameters", new Gson().toJson(subMap));
        }
        funMap.put("method", "users.getUserInfoExt");
        funMap.put("@extra", rtId);
        addTask("users.getUserInfoExt", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonObject dataJobj = customResultData(dataObj);
                // Gson returns null for a null element, so a reply without data ends in a null
                // result rather than an exception.
                UserMyInfo uInfo = new Gson().fromJson(dataJobj, UserMyInfo.class);
                if (uInfo != null) {
                    // A missing country is filled in only when the country code is "CN". Any other
                    // code leaves it empty.
                    if(TextUtils.isEmpty(uInfo.country)){
                        if ("CN".equals(uInfo.countryCode)) {
                            uInfo.country = App.getInstanse().getString(R.string.china_text);
                        }
                    }
                    block.onResult(request, dataObj, uInfo);
                    return;
                }
                block.onResult(request, dataObj, null);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }


    /**
     * Saves the given extended user info. The block learns only whether the reply was an error.
     */
    public void setUserInfoExt(Context context, UserMyInfo uInfo, TgResultBlock<TgResponse> block) {
        // A null uInfo is dropped without a callback, the same as an invalid session.
        if (!getTgData().isValid() || uInfo == null) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "users.setUserInfoExt");
        // The whole UserMyInfo is serialised as the parameters, so every non-null field it holds
        // is sent.
        funMap.put("parameters", new Gson().toJson(uInfo));
        funMap.put("@extra", rtId);
        addTask("users.setUserInfoExt", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                if (isResultError(dataObj)) {
                    // Both outcomes carry an empty message, so callers can only read the flag or
                    // inspect dataObj.
                    block.onResult(request, dataObj, new TgResponse(false, ""));
                    return;
                }
                block.onResult(request, dataObj, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Fetches organisation info for several users in one users.info request, and delivers the
     * whole list or null.
     */
    public void requestOrgContactInfos(Context context, List<Long> uiIds, TgResultBlock<List<OrgUserInfo>> block) {
        // An empty id list returns with no request and no callback. uiIds must not be null, or
        // isEmpty throws a NullPointerException.
        if (!getTgData().isValid() || uiIds.isEmpty()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("uIds", uiIds);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "users.info");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);
        // This shares its task name with the single-user method, but each call still has its own
        // request id.
        addTask("requestOrgContactInfo", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonArray dataArr = customResultListData(dataObj, true);

                List<OrgUserInfo> oList = null;
                if (dataArr != null) {
                    oList = new Gson().fromJson(dataArr, new TypeToken<List<OrgUserInfo>>() {
                    }.getType());
                }
                // An empty list is reported as null, so callers need only a null check.
                if (oList != null && oList.size() > 0) {
                    block.onResult(request, dataObj, oList);
                } else {
                    block.onResult(request, dataObj, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Reads the privacy rules for one setting and maps the reply onto UserPrivacySettingRules.
     */
    public void getUserPrivacySettingRules(Context context, UserPrivacySetting setting, TgResultBlock<UserPrivacySettingRules> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getUserPrivacySettingRules");
        // This standard request type takes the setting as a nested value, while custom requests
        // pass their parameters as a JSON string.
        funMap.put("setting", setting);
        funMap.put("@extra", rtId);
        addTask("getUserPrivacySettingRules", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                UserPrivacySettingRules rules = new Gson().fromJson(dataObj, UserPrivacySettingRules.class);
                block.onResult(request, dataObj, rules);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Replaces the privacy rules for one setting with the given rules.
     */
    public void setUserPrivacySettingRules(Context context, UserPrivacySetting setting, UserPrivacySettingRules rules, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "setUserPrivacySettingRules");
        funMap.put("setting", setting);
        funMap.put("rules", rules);
        funMap.put("@extra", rtId);
        addTask("setUserPrivacySettingRules", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                if (isResultError(dataObj)) {
                    // A failure carries the server's error text, and success carries a null
                    // message.
                    block.onResult(request, dataObj, new TgResponse(false, errorMsg(dataObj)));
                    return;
                }
                block.onResult(request, dataObj, new TgResponse(true, null));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Lists blocked message senders and delivers them as MessageSendUser entries.
     */
    public void requestblockedUserList(Context context, TgResultBlock<List<MessageSendUser>> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getBlockedMessageSenders");
        // Only the first 100 blocked senders are fetched, and no further pages are requested.
        funMap.put("offset", 0);
        funMap.put("limit", 100);
        funMap.put("@extra", rtId);
        addTask("requestblockedUserList", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                List<MessageSendUser> uList = null;
                // An error reply, or one without "senders", gives a null list rather than an empty
                // one.
                if (dataObj != null && dataObj.has("senders") && !isResultError(dataObj)) {
                    JsonArray dataArray = dataObj.getAsJsonArray("senders");
                    if (dataArray != null) {
                        uList = new Gson().fromJson(dataArray, new TypeToken<List<MessageSendUser>>() {
                        }.getType());
                    }
                }
                block.onResult(request, dataObj, uList);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Asks for a call token for a channel name and uid, and delivers the token string or null.
     */
    public void createRtcToken(Context context, String cid, long uid, TgResultBlock<String> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map subMap = new HashMap();
        subMap.put("channelName", cid);
        subMap.put("uid", uid);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.token.create");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);
        addTask("createRtcToken", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonObject dataJobj = customResultData(dataObj);

                // Without a "token" field the block gets null, so callers must treat null as
                // failure.
                if (dataJobj != null && dataJobj.has("token")) {
                    String token = dataJobj.get("token").getAsString();
                    block.onResult(request, dataObj, token);
                } else {
                    block.onResult(request, dataObj, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Creates a call from the given info and returns its id on success.
     */
    public void createCall(Context context, CallBaseInfo baseInfo, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.create");
        funMap.put("parameters", new Gson().toJson(baseInfo));
        funMap.put("@extra", rtId);
        addTask("createCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonObject sendJsonObj = customResultData(dataObj);
                int code = customResultCode(dataObj);

                // Success is decided by a "callId" in the data, not by the code. The code is still
                // passed along either way, so callers can see why creation failed.
                if (sendJsonObj != null && sendJsonObj.has("callId")) {
                    long callId = sendJsonObj.get("callId").getAsLong();
                    // The callId travels in the response as a Long, for the caller to use in the
                    // later call steps.
                    block.onResult(request, dataObj, new TgResponse(true, code, "创建成功", Long.valueOf(callId)));
                } else {
                    block.onResult(request, dataObj, new TgResponse(false, code, "创建失败"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Acknowledges a call invite by callId, showing a toast first. Success requires code 200.
     */
    public void callInviteAsk(Context context, long callId, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map subMap = new HashMap();
        subMap.put("callId", callId);
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.ack.invite");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);
        String cText = context.getResources().getText(com.wang.avi.R.string.app_name) + "";
        // The toast is shown as soon as the request is built, before it is queued. It appears even
        // if the acknowledgement later fails or times out.
        Toast.makeText(context, "您有一个新的" + cText + "通话邀请", Toast.LENGTH_SHORT).show();

        addTask("callInviteAsk", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                int code = customResultCode(dataObj);
                // Only code 200 counts as success. Every other code, including other 2xx values,
                // is reported as a failure carrying that code.
                if (code == 200) {
                    block.onResult(request, dataObj, new TgResponse(true, code, "请求成功"));
                } else {
                    block.onResult(request, dataObj, new TgResponse(false, code, "请求失败"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Cancels a call by callId. Only code 200 counts as success.
     */
    public void cancelCall(Context context, long callId, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("callId", callId);
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.cancel");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);

        addTask("cancelCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                int code = customResultCode(dataObj);
                if (code == 200) {
                    block.onResult(request, dataObj, new TgResponse(true, code, "请求成功"));
                } else {
                    block.onResult(request, dataObj, new TgResponse(false, code, "请求失败"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Starts a call by callId. Only code 200 counts as success.
     */
    public void startCall(Context context, long callId, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("callId", callId);
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.start");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);

        addTask("startCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                int code = customResultCode(dataObj);
                if (code == 200) {
                    block.onResult(request, dataObj, new TgResponse(true, code, "请求成功"));
                } else {
                    block.onResult(request, dataObj, new TgResponse(false, code, "请求失败"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Stops a call by callId. Only code 200 counts as success.
     */
    public void stopCall(Context context, long callId, TgResultBlock<TgResponse> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("callId", callId);
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.stop");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);

        addTask("stopCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                int code = customResultCode(dataObj);
                if (code == 200) {
                    block.onResult(request, dataObj, new TgResponse(true, code, "请求成功"));
                } else {
                    block.onResult(request, dataObj, new TgResponse(false, code, "请求失败"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Queries offline calls, sending "timeOut" as 30, and delivers the records or null.
     */
    public void queryOfflineCall(Context context, TgResultBlock<List<RemoteCallInfo>> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("timeOut", 30);
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.queryOffline");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);
        addTask("queryOfflineCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonObject sendJsonObj = customResultData(dataObj);
                List<RemoteCallInfo> rList = null;

                // Offline calls arrive as a "records" array inside the data object. The call
                // history, by contrast, is read as list data directly.
                if (sendJsonObj != null && sendJsonObj.has("records")) {
                    JsonArray sendJsonArr = sendJsonObj.getAsJsonArray("records");
                    if (sendJsonArr != null) {
                        rList = new Gson().fromJson(sendJsonArr, new TypeToken<List<RemoteCallInfo>>() {
                        }.getType());
                    }
                }
                block.onResult(request, dataObj, rList);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Requests one page of call history for the given type, page and count, and delivers the
     * entries or null.
     */
    public void queryHistoryCall(Context context, int type, int page, int count, TgResultBlock<List<RemoteCallInfo>> block) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map subMap = new HashMap();
        subMap.put("type", type);
        subMap.put("page", page);
        subMap.put("count", count);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "call.queryRecord");
        funMap.put("parameters", new Gson().toJson(subMap));
        funMap.put("@extra", rtId);

        addTask("queryHistoryCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                JsonArray sendJsonArr = customResultListData(dataObj, false);
                List<RemoteCallInfo> rList = null;

                if (sendJsonArr != null) {
                    rList = new Gson().fromJson(sendJsonArr, new TypeToken<List<RemoteCallInfo>>() {
                    }.getType());
                }
                block.onResult(request, dataObj, rList);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                block.onTimeout(request);
            }
        });
    }

    /**
     * Creates a red packet. localCallback gets a TgResponse whose flag is true only for code 200.
     */
    public void createRp(Context context, RedPacketInfo rpInfo, TgResultBlock<TgResponse> localCallback) {
        // The null check runs before the session check. Either way no callback is made.
        if (rpInfo == null) {
            return;
        }
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "redpacket.create");
        funMap.put("parameters", new Gson().toJson(rpInfo));
        funMap.put("@extra", rtId);
        addTask("createRp", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject dataObj, Object result) {
                if(isActivityDestroy(context)) return;
                int code = customResultCode(dataObj);
                if (code == 200) {
                    localCallback.onResult(request, dataObj, new TgResponse(true, code, "创建成功"));
                } else {
                    // The failure text asks the user to retry later. The code is kept so callers
                    // can act on it.
                    localCallback.onResult(request, dataObj, new TgResponse(false, code, "红包创建失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if(isActivityDestroy(context)) return;
                localCallback.onTimeout(request);
            }
        });
    }

    /* 获取红包详情 */
    public void queryRp(final Context context, long redPacketId, final TgResultBlock<RedPacketInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("redPacketId", redPacketId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.detail");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    RedPacketInfo queryRp = new Gson().fromJson(resultData, RedPacketInfo.class);
                    resultBlock.onResult(request, result, queryRp);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 领取红包 */
    public void gotRp(final Context context, long redPacketId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("redPacketId", redPacketId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.get");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("gotRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                List<RedPacketPickUser> redPacketPickUsers = null;

                int statusCode = customResultCode(result);
                JsonArray resultListData = customResultListData(result, true);
                if (resultListData != null) {
                    redPacketPickUsers = new Gson().fromJson(resultListData, new TypeToken<List<RedPacketPickUser>>(){}.getType());
                }

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "领取成功", redPacketPickUsers));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "领取失败", redPacketPickUsers));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 创建转账 */
    public void createTransferMoney(final Context context, RemittanceInfo remittanceInfo, final TgResultBlock<TgResponse> resultBlock) {
        if (remittanceInfo == null) return;
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.remit");
        options.put("parameters", new Gson().toJson(remittanceInfo));
        options.put("@extra", requestId);

        addTask("remittanceRemit", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 接受转账 */
    public void reciveTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.receive");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("remittanceReceive", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "接收转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "接收转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 提醒接受转账 */
    public void hintTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        // 准备参数
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.remind");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("remittanceRemind", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "提醒接收转账成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "提醒接收转账失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 退款*/
    public void refundTransferMoney(final Context context, long cId, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        // 准备参数
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.refund");

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("createRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "退款成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "退款失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 获取转账详情 */
    public void queryTransferMoney(final Context context, long cId, final TgResultBlock<RemittanceDetailInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("remittanceId", cId);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "remittance.getRecord");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRp", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    RemittanceDetailInfo transferMoneyDetail = new Gson().fromJson(resultData, RemittanceDetailInfo.class);
                    resultBlock.onResult(request, result, transferMoneyDetail);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 查询钱包信息*/
    public void queryWalletInfo(final Context context, final TgResultBlock<WalletInfo> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.info");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("queryWalletInfo", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    WalletInfo walletInfo = new Gson().fromJson(resultData, WalletInfo.class);
                    resultBlock.onResult(request, result, walletInfo);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 设置钱包密码*/
    public void setWalletPayPassword(final Context context,String oldPassword, String newPassword, final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();

        if (!TextUtils.isEmpty(oldPassword)) param.put("old_password", Common.MD5(oldPassword));
        param.put("new_password",Common.MD5(newPassword));

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.account.setWalletPassword");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("setWalletPayPassword", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) return;
                int statusCode = customResultCode(result);

                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "钱包密码设置成功"));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, "钱包密码设置失败，请稍后重试("+statusCode+")"));
                }
            }
            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 校验钱包密码*/
    public void checkWalletPayPassword(final Context context,String password,final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();
        param.put("password", Common.MD5(password));

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.account.checkWalletPassword");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("checkWalletPassword", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) return;
                int statusCode = customResultCode(result);
                if (statusCode == 200) {
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "密码校验成功"));
                } else {
                    String msg = "密码校验失败";
                    if(statusCode == 400) msg="密码无效";
                    if(statusCode == 401) msg="密码错误";
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, msg));
                }
            }
            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }


    /* 获取钱包流水列表 */
    public void queryWalletOrderListCall(final Context context, int count, int page, final TgResultBlock<List<WalletOrderInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("count", (int) count);
        param.put("page", (int) page);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.records");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryWalletOrderListCall", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }

                List<WalletOrderInfo> walletOrderList = null;
                JsonArray resultListData = customResultListData(result, false);
                if (resultListData != null) {
                    walletOrderList = new Gson().fromJson(resultListData, new TypeToken<List<WalletOrderInfo>>(){}.getType());
                }
                resultBlock.onResult(request, result, walletOrderList);
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 获取红包流水列表 */
    public void queryRedHistoryCall(final Context context, int status, int count, int page, final TgResultBlock<List<RedPacketInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        // 准备参数
        int requestId = getTgData().getNextRequestId();

        Map<String, Object> param = new HashMap<>();
        param.put("type", (int) status);
        param.put("count", (int) count);
        param.put("page", (int) page);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "redpacket.record");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);

        addTask("queryRedHistoryCall", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(final Map<String, Object> request, final JsonObject result, final Object data) {
                if (isActivityDestroy(context)) {
                    return;
                }

                List<RedPacketInfo> redPacketList = null;
                JsonArray resultListData = customResultListData(result, false);
                if (resultListData != null) {
                    redPacketList = new Gson().fromJson(resultListData, new TypeToken<List<RedPacketInfo>>(){}.getType());
                }
                resultBlock.onResult(request, result, redPacketList);
            }

            @Override
            public void onTimeout(final Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 钱包充值*/
    public void WalletRechargeRequest(final Context context,final TgResultBlock<WalletRechargeRes> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.recharge");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("WalletRechargeRequest", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    WalletRechargeRes walletRechargeRes = new Gson().fromJson(resultData, WalletRechargeRes.class);
                    resultBlock.onResult(request, result, walletRechargeRes);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    /* 提现*/
    public void WalletTixianRequest(final Context context,float money,String password,final TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> param = new HashMap<>();
        param.put("amount", (float) money);
        param.put("password", password);

        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "web.withdraw");
        options.put("parameters", new Gson().toJson(param));
        options.put("@extra", requestId);
        addTask("WalletTixianRequest", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                int statusCode = customResultCode(result);

                if (statusCode == 200 && resultData != null) {
                    WalletTixianRes walletTixianRes = new Gson().fromJson(resultData, WalletTixianRes.class);
                    resultBlock.onResult(request, result, new TgResponse(true, statusCode, "", walletTixianRes));
                } else {
                    resultBlock.onResult(request, result, new TgResponse(false, statusCode, ""));
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }
    /* 查询第三方充值渠道*/
    public void queryThirdRechargeChannels(final Context context,final TgResultBlock<ThirdRechargeChannelInfo> resultBlock){
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> options = new HashMap<>();
        options.put("@type", "sendCustomRequest");
        options.put("method", "wallet.getThirdChannels");
        options.put("parameters", "{}");
        options.put("@extra", requestId);
        addTask("queryThirdRechargeChannels", requestId, options, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object data) {
                if (isActivityDestroy(context)) return;
                JsonObject resultData = customResultData(result);
                if (resultData != null) {
                    ThirdRechargeChannelInfo thirdRechargeChannelInfo = new Gson().fromJson(resultData, ThirdRechargeChannelInfo.class);
                    resultBlock.onResult(request, result, thirdRechargeChannelInfo);
                } else {
                    resultBlock.onResult(request, result, null);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                resultBlock.onTimeout(request);
            }
        });
    }

    public void queryDiscoverSections(Context context, TgResultBlock<List<DiscoverMenuSectionInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.discover");
        w.put("parameters", "{}");
        w.put("@extra", reqId);
        addTask("queryDiscoverSections", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonArray jsonArray = customResultListData(resultData, false);
                List<DiscoverMenuSectionInfo> sectionList = null;
                if (jsonArray != null) {
                    sectionList = new Gson().fromJson(jsonArray, new TypeToken<List<DiscoverMenuSectionInfo>>() {
                    }.getType());
                }
                resultBlock.onResult(task, resultData, sectionList);
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void queryTabExMenu(Context context, TgResultBlock<TabExMenuInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.system.getCustomMenus");
        w.put("parameters", "{}");
        w.put("@extra", reqId);
        addTask("queryTabExMenu", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int code = customResultCode(resultData);
                if (code == 200) {
                    TabExMenuInfo menuInfo = new TabExMenuInfo();
                    JsonObject jsonObject = customResultData(resultData);
                    if (jsonObject != null) {
                        menuInfo = new Gson().fromJson(jsonObject, TabExMenuInfo.class);
                    }
                    resultBlock.onResult(task, resultData, menuInfo);
                } else {
                    resultBlock.onResult(task, resultData, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void registerDevice(Context context, String registrationId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        Map<String, Object> deviceTokenItfm = new HashMap<>();
        deviceTokenItfm.put("@type", "deviceTokenSimplePush");
        deviceTokenItfm.put("endpoint", registrationId);


        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "registerDevice");
        w.put("device_token", deviceTokenItfm);
        w.put("@extra", reqId);
        addTask("registerDevice", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                //暂不处理结果
                resultBlock.onResult(task, resultData, null);
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void queryAppConfig(Context context, TgResultBlock<AppConfigInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.system.getAppConfig");
        w.put("parameters", "{}");
        w.put("@extra", reqId);
        addTask("queryAppConfig", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                AppConfigInfo configInfo = null;
                JsonObject jsonObject = customResultData(resultData);
                if (jsonObject != null) {
                    configInfo = new Gson().fromJson(jsonObject, AppConfigInfo.class);
                }
                resultBlock.onResult(task, resultData, configInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void queryUserMyInfo(Context context, TgResultBlock<UserMyInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.account.myInfo");
        w.put("parameters", "{}");
        w.put("@extra", reqId);
        addTask("queryAppConfig", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                UserMyInfo userMyInfo = null;
                JsonObject jsonObject = customResultData(resultData);
                if (jsonObject != null) {
                    userMyInfo = new Gson().fromJson(jsonObject, UserMyInfo.class);
                }
                resultBlock.onResult(task, resultData, userMyInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }


    public void alterLoginPassword(Context context, String oldPassword, String newPassword, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(oldPassword)) {
            parameters.put("old_password", Common.MD5(oldPassword));
        }
        parameters.put("new_password", newPassword);


        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.account.setPassword");
        w.put("parameters", new Gson().toJson(parameters));
        w.put("@extra", reqId);
        addTask("queryAppConfig", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int code = customResultCode(resultData);
                if (code == 200) {
                    resultBlock.onResult(task, resultData, new TgResponse(true, "设置密码成功"));
                } else {
                    String message = "设置密码失败，请稍后重试";
                    if (code == 400) {
                        message = "无效新密码";
                    } else if (code == 401) {
                        message = "旧密码错误";
                    }
                    resultBlock.onResult(task, resultData, new TgResponse(false, message));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void queryAppConfigWithoutLogin() {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "getApplicationConfig");
        w.put("@extra", reqId);
        addTask("getApplicationConfig", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                AppConfigInfo configInfo = null;
                if (!isResultError(resultData)) {
                    JsonArray jsonArray = null;
                    try {
                        jsonArray = resultData.getAsJsonArray("members");
                    } catch (Exception e) {
                        jsonArray = null;
                    }
                    if (jsonArray != null && jsonArray.size() > 0) {
                        configInfo = new AppConfigInfo();
                        // A failure while parsing keeps the values read so far
                        try {
                            for (JsonElement jsonElement : jsonArray) {
                                if (jsonElement.isJsonObject()) {
                                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                                    String key = jsonObject.get("key").getAsString();
                                    if (!TextUtils.isEmpty(key) && jsonObject.get("value").isJsonObject()) {
                                        if ("password_flood_interval".equals(key)) {
                                            configInfo.password_flood_interval = jsonObject.getAsJsonObject("value").get("value").getAsInt();
                                        } else {
                                            boolean value = jsonObject.getAsJsonObject("value").get("value").getAsBoolean();
                                            if ("phone_code_login".equals(key)) {
                                                configInfo.phone_code_login = value;
                                            } else if ("register_need_phone_code".equals(key)) {
                                                configInfo.register_need_phone_code = value;
                                            } else if ("register_need_inviter".equals(key)) {
                                                configInfo.register_need_inviter = value;
                                            } else if ("using_oss".equals(key)) {
                                                configInfo.using_oss = value;
                                            } else if ("can_send_file".equals(key)) {
                                                configInfo.can_send_file = value;
                                            } else if ("shown_everyone_member_changes".equals(key)) {
                                                configInfo.shown_everyone_member_changes = value;
                                            } else if ("enabled_screenshot_notification".equals(key)) {
                                                configInfo.enabled_screenshot_notification = value;
                                            } else if ("shown_online_members".equals(key)) {
                                                configInfo.shown_online_members = value;
                                            } else if ("enabled_destroy_after_reading".equals(key)) {
                                                configInfo.enabled_destroy_after_reading = value;
                                            } else if ("can_send_location".equals(key)) {
                                                configInfo.can_send_location = value;
                                            } else if ("can_send_redpacket".equals(key)) {
                                                configInfo.can_send_redpacket = value;
                                            } else if ("can_remit".equals(key)) {
                                                configInfo.can_remit = value;
                                            } else if ("can_see_address_book".equals(key)) {
                                                configInfo.can_see_address_book = value;
                                            } else if ("can_see_blog".equals(key)) {
                                                configInfo.can_see_blog = value;
                                            } else if ("can_invite_friend".equals(key)) {
                                                configInfo.can_invite_friend = value;
                                            } else if ("can_see_nearby".equals(key)) {
                                                configInfo.can_see_nearby = value;
                                            } else if ("can_see_public_group".equals(key)) {
                                                configInfo.can_see_public_group = value;
                                            } else if ("can_see_qr_code".equals(key)) {
                                                configInfo.can_see_qr_code = value;
                                            } else if ("can_see_wallet".equals(key)) {
                                                configInfo.can_see_wallet = value;
                                            } else if ("can_see_wallet_records".equals(key)) {
                                                configInfo.can_see_wallet_records = value;
                                            } else if ("can_see_emoji_shop".equals(key)) {
                                                configInfo.can_see_emoji_shop = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                if (configInfo != null) {
                    AppConfigInfo.saveAppWithoutLoginConfigInfo(configInfo);
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_App_All_Config_Changed, null));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
            }
        });
    }

    /**
     * Purpose of an SMS verification code.
     */
    public enum SmsCodeType {
        SmsCodeType_SetWalletPassword, //设置钱包时的手机验证码
        SmsCodeType_DeleteAccount, //删除账号时验证码
    }

    public void verifySmsCode(Context context, SmsCodeType codeType, String smsCode, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int type = 0;
        if (codeType == SmsCodeType.SmsCodeType_SetWalletPassword) {
            type = 1;
        } else if (codeType == SmsCodeType.SmsCodeType_DeleteAccount) {
            type = 3;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", type);
        parameters.put("code", smsCode);

        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "system.verifySmsCode");
        w.put("parameters", new Gson().toJson(parameters));
        w.put("@extra", reqId);
        addTask("verifySmsCode", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int code = customResultCode(resultData);
                if (code == 200) {
                    resultBlock.onResult(task, resultData, new TgResponse(true, "验证验证码成功"));
                } else {
                    resultBlock.onResult(task, resultData, new TgResponse(false, "验证验证码失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void verifyPassword(Context context, String password, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "checkPassword");
        w.put("password", password);
        w.put("@extra", reqId);
        addTask("verifyPassword", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (!isResultError(resultData)) {
                    resultBlock.onResult(task, resultData, new TgResponse(true, "验证密码成功"));
                } else {
                    resultBlock.onResult(task, resultData, new TgResponse(false, "验证密码失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void gotSmsCode(Context context, SmsCodeType codeType, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int type = 0;
        if (codeType == SmsCodeType.SmsCodeType_SetWalletPassword) {
            type = 1;
        } else if (codeType == SmsCodeType.SmsCodeType_DeleteAccount) {
            type = 3;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type", type);

        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "system.sendSmsCode");
        w.put("parameters", new Gson().toJson(parameters));
        w.put("@extra", reqId);
        addTask("gotSmsCode", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                int code = customResultCode(resultData);
                if (code == 200) {
                    resultBlock.onResult(task, resultData, new TgResponse(true, "获取验证码成功"));
                } else {
                    resultBlock.onResult(task, resultData, new TgResponse(false, "获取验证码失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void sendChatAction(long chatId) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();

        Map<String, Object> action = new HashMap<>();
        action.put("@type", "chatActionTyping");

        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendChatAction");
        w.put("chat_id", chatId);
        w.put("message_thread_id", 0);
        w.put("action", action);
        w.put("@extra", reqId);
        addTask("sendChatAction", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
            }

            @Override
            public void onTimeout(Map<String, Object> task) {

            }
        });
    }

    public void getGroupsInCommon(Context context, long userId, long offsetChatId, int limit, TgResultBlock<ChatsInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "getGroupsInCommon");
        w.put("user_id", userId);
        w.put("offset_chat_id", offsetChatId);
        w.put("limit", limit);
        w.put("@extra", reqId);
        addTask("getGroupsInCommon", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isResultError(resultData)) {
                    resultBlock.onResult(task, resultData, null);
                } else {
                    //解析数据
                    Gson gson = new Gson();
                    ChatsInfo chatsInfo = gson.fromJson(resultData, ChatsInfo.class);
                    resultBlock.onResult(task, resultData, chatsInfo);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void getAppVersion(Context context, int versionCode, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int reqId = getTgData().getNextRequestId();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("platform", "android");
        parameters.put("versionCode", versionCode);

        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.app.getVersion");
        w.put("parameters", new Gson().toJson(parameters));
        w.put("@extra", reqId);
        addTask("getAppVersion", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonObject json = customResultData(resultData);
                if (json != null) {
                    AppVersionInfo versionInfo = new Gson().fromJson(json, AppVersionInfo.class);
                    resultBlock.onResult(task, resultData, new TgResponse(true, 200, "有新版本", versionInfo));
                } else {
                    resultBlock.onResult(task, resultData, new TgResponse(false, customResultCode(resultData), ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }

    public void getOnlineUserService(Context context, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int reqId = getTgData().getNextRequestId();
        Map<String, Object> w = new HashMap<>();
        w.put("@type", "sendCustomRequest");
        w.put("method", "web.system.getCSNumbers");
        w.put("parameters", "{}");
        w.put("@extra", reqId);
        addTask("getOnlineUserService", reqId, w, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> task, JsonObject resultData, Object result) {
                if (isActivityDestroy(context)) {
                    return;
                }
                JsonArray array = customResultListData(resultData, false);
                if (array != null && array.size() > 0) {
                    resultBlock.onResult(task, resultData, new TgResponse(true, 200, "存在客服", Long.valueOf(array.get(0).getAsLong())));
                } else {
                    resultBlock.onResult(task, resultData, new TgResponse(false, "无在线客服"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> task) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(task);
            }
        });
    }


    /**
     * Selects which completion handler runs in downloadFileComplete, and is passed with file_id to
     * FileTaskInfo.fileTaskKey to build the task key.
     */
    public enum FileType {
        FileType_Photo,                 // 用户头像
        FileType_Group_Photo,           // 群组头像
        FileType_Message_Photo,         // 消息图片
        FileType_Message_Preview_Photo, // 消息预览图片
        FileType_Message_Video,         // 消息视频
        FileType_Message_Audio,         // 消息音频(音乐)
        FileType_Message_Voice,         // 消息语音
        FileType_Message_Document,      // 消息文档
        FileType_Message_Animation      // 消息动画
    }

    public boolean isFileDownloading(long file_id, FileType fileType) {

        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = getTgData().fileTaskInfo(key);
        // A task older than 3 seconds counts as stale. The client is told to cancel that file's
        // download and the entry is dropped, so this returns true only for tasks registered less
        // than 3 seconds ago. Calling it can therefore send a request, not just look something up.
        if (task != null && System.currentTimeMillis() - task.timestamp > 3 * 1000) {
            cancelDownloadFile(file_id);

            getTgData().removeFileTask(key);
            task = null;
        }

        return task != null;
    }

    public void downloadFile(String id, long file_id, long download_offset, FileType fileType) {
        // Only video gets a 1024 limit here. All other types pass 0, which TDLib's downloadFile
        // treats as from offset to the end of the file.
        downloadFile(id, file_id, download_offset, fileType == FileType.FileType_Message_Video ? 1024 : 0, fileType);
    }

    public void downloadVoice(String id, long file_id, long download_offset, FileType fileType) {
        // Only voice gets a 1024 limit here; any other type passes 0.
        downloadFile(id, file_id, download_offset, fileType == FileType.FileType_Message_Voice ? 1024 : 0, fileType);
    }

    public void downloadFile(String id, long file_id, long download_offset, long limit, FileType fileType) {

        // The guards run in this order: user download setting, non-empty id, valid client, then
        // the in-flight check. A failing guard drops the request with no callback.
        if (!SettingManager.getInstance().canDownload(fileType)) {
            return;
        }

        if (StringUtils.isEmpty(id)) {
            return;
        }

        if (!getTgData().isValid()) {
            return;
        }

        if (isFileDownloading(file_id, fileType)) {
            return;
        }

        // The task is registered before the request is sent, so a second call within 3 seconds is
        // turned away by isFileDownloading.
        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = new FileTaskInfo();
        task.id = id;
        task.file_id = file_id;
        task.fileType = fileType;
        getTgData().addFileTask(key, task);

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "downloadFile");
        funMap.put("file_id", file_id);
        funMap.put("priority", task.priority());
        funMap.put("offset", download_offset);
        funMap.put("limit", limit);
        // With synchronous set, TDLib replies only after the requested range is downloaded, so the
        // result carries the file state for that range.
        funMap.put("synchronous", true);
        funMap.put("@extra", rId);

        // Video gets 3000 in this argument and every other type gets 30000.
        addTask("DownloadFile", rId, false, fileType == FileType.FileType_Message_Video ? 3000 : 30000, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                if (fileType == FileType.FileType_Message_Voice) {
                    LogUtils.e("测试下载，下载完成");
                }
                downloadFileComplete(id, file_id, download_offset, fileType, task, result);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (fileType == FileType.FileType_Message_Voice) {
                    LogUtils.e("测试下载，下载超时");
                }
                // The task must be removed before retrying, or the retry's isFileDownloading check
                // would find it and return early. The retry goes through the four-argument
                // overload, so its limit is worked out again from the type: a voice download
                // started through downloadVoice with limit 1024 retries with limit 0. Each timeout
                // starts another attempt, and nothing counts the attempts.
                getTgData().removeFileTask(task.fileTaskKey());
                downloadFile(id, file_id, download_offset, fileType);
            }
        });
    }

    /**
     * Fetches one range of a video and hands its bytes to tgResultBlock. Returns with no callback
     * when the client is invalid or the file already has a fresh task.
     */
    public void downloadVideoFile(long file_id, long download_offset, int limit, TgResultBlock<byte[]> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        FileType fileType = FileType.FileType_Message_Video;
        if (isFileDownloading(file_id, fileType)) {
            return;
        }

        String key = FileTaskInfo.fileTaskKey(fileType, file_id);
        FileTaskInfo task = new FileTaskInfo();
        task.id = String.valueOf(file_id);
        task.file_id = file_id;
        task.fileType = fileType;
        getTgData().addFileTask(key, task);

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "downloadFile");
        funMap.put("file_id", file_id);
        funMap.put("priority", task.priority());
        funMap.put("offset", download_offset);
        funMap.put("limit", limit);
        funMap.put("synchronous", true);
        funMap.put("@extra", rId);

        // The task registered above is not removed when this completes. It stays until a later
        // isFileDownloading call finds it older than 3 seconds and cancels it.
        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // The download only fills the local file; the bytes are then read back with the
                // same offset and limit.
                readFilePart(file_id, download_offset, limit, tgResultBlock);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void readFilePart(long file_id, long download_offset, int limit, TgResultBlock<byte[]> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();


        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "readFilePart");
        funMap.put("file_id", file_id);
        funMap.put("offset", download_offset);
        funMap.put("count", limit);
        funMap.put("@extra", rId);

        addTask("readFilePart", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // An error object or an empty reply has no "data", so the caller gets null bytes.
                // Otherwise "data" is Base64 text that is decoded into the raw bytes.
                if (result == null || result.get("data") == null) {
                    tgResultBlock.onResult(request, result, null);
                } else {
                    tgResultBlock.onResult(request, result, Base64.decode(result.get("data").getAsString(), Base64.DEFAULT));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void cancelDownloadFile(long file_id) {
        cancelDownloadFile(file_id, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    public void cancelDownloadFile(long file_id, TgResultBlock<Object> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "cancelDownloadFile");
        // false cancels the download even when it is already in progress, not only when it is
        // queued.
        funMap.put("only_if_pending", false);
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);
        addTask("cancelDownloadFile", rId, true, funMap, tgResultBlock);
    }

    /**
     * 获取文件信息
     *
     * @param file_id
     * @param tgResultBlock
     */
    public void getFile(long file_id, TgResultBlock<FileInfo> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);
        addTask("readFilePart", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // Any non-null result is parsed, including an error object, so a FileInfo is built
                // from whatever fields match.
                if (result != null) {
                    FileInfo fileInfo = new Gson().fromJson(result, FileInfo.class);
                    tgResultBlock.onResult(request, result, fileInfo);
                } else {
                    tgResultBlock.onResult(request, result, null);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void deleteFile(String id, long file_id, long download_offset, FileType fileType) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);

        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {
                // Runs on any result, so the file is downloaded again from offset 0 whatever the
                // delete returned.
                downloadFile(id, file_id, 0, fileType);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    public void deleteFile(long file_id) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteFile");
        funMap.put("file_id", file_id);
        funMap.put("@extra", rId);

        addTask("DownloadFile", rId, true, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    private void downloadFileComplete(String id, long file_id, long download_offset, FileType fileType, FileTaskInfo task, JsonObject result) {

        // Removed first so that the follow-up downloadFile calls below are not blocked by their
        // own in-flight check. A null result, or one without "@type", ends here with no event
        // posted.
        getTgData().removeFileTask(task.fileTaskKey());

        if (result != null && result.has("@type")) {

            String type = result.get("@type").getAsString();
            if ("file".equals(type)) {
                FileInfo fileInfo = new Gson().fromJson(result, FileInfo.class);

                switch (task.fileType) {
                    case FileType_Photo:
                        contactPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Group_Photo:
                        groupPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Photo:
                        messagePhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Preview_Photo:
                        messagePreviewPhotoDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Video:
                        messageVideoDownloadComplete(task, fileInfo);
                        // Video is fetched in pieces of limit 1024 from the shorter overloads.
                        // Each incomplete result chains the next request from
                        // fileInfo.downloadedStart() until isCompleted() is true. The Video_Ok
                        // event is posted for every piece, not only the last.
                        if (fileInfo != null && !fileInfo.isCompleted()) {
                            // 下载未完成
                            downloadFile(id, file_id, fileInfo.downloadedStart(), fileType);
                        }
                        break;
                    case FileType_Message_Audio:
                        messageAudioDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Voice:
                        messageVoiceDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Document:
                        messageDocumentDownloadComplete(task, fileInfo);
                        break;
                    case FileType_Message_Animation:
                        messageAnimationDownloadComplete(task, fileInfo);
                        break;
                }
            } else {
                // A result that is not "file", such as an error object, is retried at the same
                // offset only for video. Every other type is dropped without an event.
                switch (task.fileType) {
                    case FileType_Message_Video:
                        downloadFile(id, file_id, download_offset, fileType);
                        break;
                }
            }
        }
    }

    private void contactPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {

        if (task == null || fileInfo == null || task.id == null) {
            return;
        }

        // task.id holds the user id as decimal text; a non-numeric id throws NumberFormatException
        // here.
        long user_id = Long.parseLong(task.id);
        // The signed-in user comes from UserInfo.getUserInfo(); any other user comes from the
        // contact cache.
        UserInfo userInfo = UserInfo.getUserInfo().id == user_id ? UserInfo.getUserInfo() : getTgData().contactInfo(user_id);
        if (userInfo == null || userInfo.profile_photo == null) {
            return;
        }

        // The FileInfo is replaced in place on the cached object. If big and small share the file
        // id, both are replaced and the event is posted twice.
        if (userInfo.profile_photo.big != null && userInfo.profile_photo.big.id == task.file_id) {
            userInfo.profile_photo.big = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Contact_Photo_Ok, userInfo));
        }

        if (userInfo.profile_photo.small != null && userInfo.profile_photo.small.id == task.file_id) {
            userInfo.profile_photo.small = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Contact_Photo_Ok, userInfo));
        }
    }

    private void groupPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {

        if (task == null || fileInfo == null || task.id == null) {
            return;
        }

        // task.id holds the chat id as decimal text; non-numeric text throws here.
        long chat_id = Long.parseLong(task.id);
        ChatInfo chatInfo = getTgData().chatInfo(chat_id);
        if (chatInfo == null || chatInfo.photo == null) {
            return;
        }

        if (chatInfo.photo.big != null && chatInfo.photo.big.id == task.file_id) {
            chatInfo.photo.big = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Photo_Ok, chatInfo));
        }

        if (chatInfo.photo.small != null && chatInfo.photo.small.id == task.file_id) {
            chatInfo.photo.small = fileInfo;
            EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Group_Photo_Ok, chatInfo));
        }
    }

    private void messagePhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Photo_Ok, task, fileInfo));
    }

    private void messagePreviewPhotoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Preview_Photo_Ok, task, fileInfo));
    }

    private void messageVideoDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Video_Ok, task, fileInfo));
    }

    private void messageAnimationDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Animation_Ok, task, fileInfo));
    }

    private void messageAudioDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Audio_Ok, task, fileInfo));
    }

    private void messageVoiceDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Voice_Ok, task, fileInfo));
    }

    private void messageDocumentDownloadComplete(FileTaskInfo task, FileInfo fileInfo) {
        if (task == null || fileInfo == null) {
            return;
        }

        EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Message_Document_Ok, task, fileInfo));
    }

    // ---------------------------- Utility
    public static boolean isResultOk(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                return "ok".equals(type);
            }
        }
        return false;
    }

    /**
     * "result" is itself a JSON string that is parsed a second time, and the code comes from that
     * inner object. Returns -1 when any layer is missing. Malformed inner JSON makes Gson throw
     * instead of returning -1.
     */
    private static int customResultCode(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            return object.get("code").getAsInt();
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the inner "data" only when the inner code is exactly 200 and "data" is an object. An
     * array or missing data gives null.
     */
    private static JsonObject customResultData(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            if (object.get("code").getAsInt() == 200) {
                                if (object.get("data") != null && object.get("data").isJsonObject()) {
                                    return object.getAsJsonObject("data");
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * ignoreCode skips the 200 check, but the inner object must still have a "code" key, and
     * "data" must be an array.
     */
    private static JsonArray customResultListData(JsonObject result, boolean ignoreCode) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("customRequestResult".equals(type) && result.has("result")) {
                    String msg = result.get("result").getAsString();
                    if (!StringUtils.isEmpty(msg)) {
                        JsonObject object = new Gson().fromJson(msg, JsonObject.class);
                        if (object != null && object.has("code")) {
                            if (ignoreCode || object.get("code").getAsInt() == 200) {
                                if (object.get("data") != null && object.get("data").isJsonArray()) {
                                    return object.getAsJsonArray("data");
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean isResultError(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                return "error".equals(type);
            }
        }
        return false;
    }

    /**
     * Joins code and message with an underscore, e.g. code 400 and message "BAD" give "400_BAD". A
     * missing field leaves its side empty, so an error with neither gives "_". Non-error results
     * give an empty string.
     */
    public static String errorMsg(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("error".equals(type)) {
                    String code = result.has("code") ? result.get("code").getAsString() : "";
                    String message = result.has("message") ? result.get("message").getAsString() : "";
                    return String.format("%s_%s", code, message);
                }
            }
        }
        return "";
    }

    /**
     * Returns -1 for non-error results and for errors without a code.
     */
    public static int errorCode(JsonObject result) {
        if (result != null && result instanceof JsonObject && result.has("@type")) {
            String type = result.get("@type").getAsString();
            if (!StringUtils.isEmpty(type)) {
                if ("error".equals(type) && result.has("code")) {
                    return result.get("code").getAsInt();
                }
            }
        }
        return -1;
    }

    // -------------------------- 网络信号
    public void setUserState(boolean isOnline) {

        // Nothing is sent until OuterShareActivity.isStartMain is set.
        if (!OuterShareActivity.isStartMain) {
            return;
        }

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        // TDLib's setOption takes its value wrapped in a typed option object, here
        // optionValueBoolean for the "online" option.
        funMap.put("@type", "optionValueBoolean");
        funMap.put("value", isOnline);

        Map<String, Object> msgMap = new HashMap<>();
        msgMap.put("@type", "setOption");
        msgMap.put("name", "online");
        msgMap.put("value", funMap);
        msgMap.put("@extra", rId);

        // The result and the timeout are both ignored.
        addTask("setUserOption", rId, msgMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject result, Object extra) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

    }

    // -------------------------- circle
    public void getCircleHistory(Context context, CircleVisibleType visible, long from_blog_id, int limit, TgResultBlock<BlogListInfo> tgResultBlock) {

        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getHistory");
        funMap.put("visible", visible);
        funMap.put("from_blog_id", from_blog_id);
        funMap.put("limit", limit);
        // The offset is always 0 here; only from_blog_id and limit vary between calls.
        funMap.put("offset", 0);
        funMap.put("@extra", rId);
        addTask("getCircleHistory", rId, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object extra) {
                // Once the context's activity is destroyed, both callbacks return without
                // notifying the caller.
                if (isActivityDestroy(context)) return;

                BlogListInfo blogListInfo = null;
                // A response that does not fit BlogListInfo is passed on as null instead of
                // throwing.
                try {
                    blogListInfo = new Gson().fromJson(response, BlogListInfo.class);
                } catch (Exception e) {
                    blogListInfo = null;
                }

                tgResultBlock.onResult(request, response, blogListInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                tgResultBlock.onTimeout(request);
            }
        });
    }

    public void modifyPrivacyUsers(Context context, int key, boolean isAdding, List<Long> users, TgResultBlock<TgResponse> tgResultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        int rId = getTgData().getNextRequestId();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("key", key);
        paramsMap.put("isAdding", isAdding);
        paramsMap.put("users", users);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "blogs.modifyPrivacyUsers");
        // The custom request takes its parameters as one JSON string, not a nested object.
        funMap.put("parameters", new Gson().toJson(paramsMap));
        funMap.put("@extra", rId);

        addTask("getCircleAllPrivacy", rId, funMap, new TgResultBlock<Object>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object extra) {
                if (isActivityDestroy(context)) return;
                int code = customResultCode(response);
                // Any code other than 200, including -1 when the reply has no inner code, is
                // reported as a failure.
                if (code != 200) {
                    tgResultBlock.onResult(request, response, new TgResponse(false, "设置失败"));
                } else {
                    tgResultBlock.onResult(request, response, new TgResponse(true, ""));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) return;
                tgResultBlock.onTimeout(request);
            }
        });
    }

    //获取动态隐私设置
    public void getCircleAllPrivacy(Context context, TgResultBlock<List<BlogPrivacyInfo>> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendCustomRequest");
        query.put("method", "blogs.getAllPrivacy");
        // The empty params map serializes as "{}", because the request expects a JSON string
        // rather than a nested object.
        query.put("parameters", new Gson().toJson(params));
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                // If the context reports destroyed, neither onResult nor onTimeout of resultBlock
                // runs. The reply is dropped.
                if (isActivityDestroy(context)) {
                    return;
                }
                List<BlogPrivacyInfo> resultInfo = null;
                try {
                    if (response.has("result")) {
                        String result = response.get("result").getAsString();
                        JsonObject jsonObject = new Gson().fromJson(result, JsonObject.class);
                        // The reply carries a second JSON document as a string under "result". The
                        // list is read only when code is 200 and data.privacyList is an array.
                        // Otherwise null reaches onResult, which also happens when parsing throws.
                        if (jsonObject.has("code") && jsonObject.get("code").getAsInt()==200 && jsonObject.has("data") && jsonObject.get("data").isJsonObject()
                                && jsonObject.get("data").getAsJsonObject().has("privacyList") && jsonObject.get("data").getAsJsonObject().get("privacyList").isJsonArray()){
                            resultInfo = new Gson().fromJson(jsonObject.get("data").getAsJsonObject().get("privacyList").getAsJsonArray(), new TypeToken<List<BlogPrivacyInfo>>() {
                            }.getType());
                        }
                    }
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // Timeouts are also dropped once the context is destroyed, so a caller cannot rely
                // on receiving exactly one callback.
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getCircleAllPrivacy", requestId, query, mResultBlock);
    }

    //设置动态隐私
    public void setCircleAllPrivacy(Context context, BlogPrivacyInfo blogPrivacyInfo, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> params = new HashMap<>();
        params.put("privacy", blogPrivacyInfo);
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendCustomRequest");
        query.put("method", "blogs.setPrivacy");
        query.put("parameters", new Gson().toJson(params));
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // Any code other than 200, including a missing code, is reported as a failed
                // TgResponse. It does not go to onTimeout.
                if (customResultCode(response) != 200) {
                    resultBlock.onResult(request, response, new TgResponse(false, "设置失败"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(true, ""));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getCircleAllPrivacy", requestId, query, mResultBlock);
    }

    //获取发布中的动态
    public void getSendingBlogs(Context context, TgResultBlock<BlogListInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getSendingBlogs");
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogListInfo resultInfo = null;
                try {
                    // Conversion errors are swallowed. The callback then receives null together
                    // with the raw response, and the caller must handle that null.
                    resultInfo = new Gson().fromJson(response, BlogListInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getSendingBlogs", requestId, query, mResultBlock);
    }

    //重新发布动态
    public void resendBlog(Context context, long blogId, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "resendBlog");
        query.put("blog_id", blogId);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // Success is decided by isCircleReponseOk. On failure the caller gets code 201 and
                // a retry message.
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"重新发布动态成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"重新发布动态失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("resendBlog", requestId, query, mResultBlock);
    }

    //发布动态
    public void sendBlog(Context context, String message, List<TextEntity> textEntities, List<MediaInfo> medias, List<Long> mentionIds, List<String> topicList,
                         PoiItem choosePoiItem, VisibleTypeInfo visibleTypeInfo, TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }

        Map<String, Object> contents = new HashMap<>();
        // Only the sensitive-word check reads st. The text that is sent is the masked message,
        // with each sensitive word replaced by '*'.
        String st = message;
        if (SensitiveWordsUtils.contains(st)) {
            message = SensitiveWordsUtils.replaceSensitiveWord(st, '*');
        }

        // When medias is null or empty, contents stays an empty map and is still sent under
        // "contents".
        if (!Common.isEmpty(medias)) {
            // A video is sent as video content only when it is the sole media item. In every other
            // case only photos are kept and any videos are dropped, so a list of several videos
            // yields an empty photos list.
            if (medias.size() == 1 && medias.get(0).isVideo()) {
                Map<String, Object> fileVideo = new HashMap<>();
                MediaInfo mediaInfo = medias.get(0);
                fileVideo.put("@type", "inputFileLocal");
                fileVideo.put("path", mediaInfo.getMediaPath());

                Map<String, Object> inputVideo = new HashMap<>();
                inputVideo.put("@type", "inputBlogVideo");
                inputVideo.put("file", fileVideo);
                inputVideo.put("duration", mediaInfo.getDuration());
                inputVideo.put("width", mediaInfo.getWidth());
                inputVideo.put("height",mediaInfo.getHeight());
                // The thumbnail block is attached only when a thumbnail path exists. It reuses the
                // video's width and height.
                if (!TextUtils.isEmpty(mediaInfo.getThumbnail())) {
                    Map<String, Object> fileThumbnail = new HashMap<>();
                    fileThumbnail.put("@type", "inputFileLocal");
                    fileThumbnail.put("path", mediaInfo.getThumbnail());

                    Map<String, Object> thumbnail = new HashMap<>();
                    thumbnail.put("@type", "inputThumbnail");
                    thumbnail.put("width",mediaInfo.getWidth());
                    thumbnail.put("height",mediaInfo.getHeight());
                    thumbnail.put("thumbnail", fileThumbnail);

                    inputVideo.put("thumbnail", thumbnail);
                }

                contents.put("@type", "inputBlogContentVideo");
                contents.put("video", inputVideo);
            } else {
                List<SubmitWrapperFileInfo> inputPhotos = new ArrayList<>();
                for (MediaInfo mediaInfo : medias) {
                    if (!mediaInfo.isVideo()) {
                        inputPhotos.add(new SubmitWrapperFileInfo("inputBlogPhoto", mediaInfo.getWidth(), mediaInfo.getHeight(), "inputFileLocal", mediaInfo.getMediaPath()));
                    }
                }
                contents.put("@type", "inputBlogContentPhoto");
                contents.put("photos", inputPhotos);
            }
        }

        Map<String,Object> location=new HashMap<>();
        // A NotShowPoiItem means the user chose to hide the location. In that case, as with a null
        // POI, an empty location map is sent.
        if (choosePoiItem != null && !(choosePoiItem instanceof NotShowPoiItem)) {
            Map<String,Object> latLon=new HashMap<>();
            latLon.put("latitude",choosePoiItem.getLatLonPoint().getLatitude());
            latLon.put("longitude",choosePoiItem.getLatLonPoint().getLongitude());
            location.put("location",latLon);
            location.put("address",choosePoiItem.getTitle());
        }

        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "sendBlog");
        // Null mention and topic lists become empty lists, so these keys are always present in the
        // request.
        query.put("mention_ids",mentionIds==null?new ArrayList<>():mentionIds);
        query.put("topics",topicList==null?new ArrayList<>():topicList);
        query.put("entities", new TextEntities(textEntities));
        // A null or empty message is sent as "".
        query.put("text", TextUtils.isEmpty(message) ? "" : message);
        query.put("location",location);
        query.put("contents",contents);
        query.put("visible",visibleTypeInfo);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogInfo blogInfo = null;
                try {
                    // Success is decided only by whether the reply converts to a BlogInfo. A
                    // conversion exception counts as failure.
                    blogInfo = new Gson().fromJson(response, BlogInfo.class);
                } catch (Exception e) {
                }
                if (blogInfo != null) {
                    // The start event is posted before the caller's callback runs, so subscribers
                    // see the new blog first.
                    EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.ECircle_Send_Blog_Start, blogInfo));
                    resultBlock.onResult(request, response, new TgResponse(true, 200, "发布动态成功"));
                } else {
                    resultBlock.onResult(request, response, new TgResponse(false, 201, "发布动态失败，请稍后重试"));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("sendBlog", requestId, query, mResultBlock);
    }

    //创建分组
    public void createBlogUserGroup(Context context, String name, List<UserInfo> userInfos, TgResultBlock<UserTags> resultBlock) {
        // An empty or null user list returns without calling resultBlock. Only each user's id is
        // sent.
        if (!getTgData().isValid() || Common.isEmpty(userInfos)) {
            return;
        }
        List<Long> users = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            users.add(userInfo.id);
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "createBlogUserGroup");
        query.put("title", name);
        query.put("users",users);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                UserTags resultInfo = null;
                try {
                    // A failed conversion passes null rather than calling onTimeout.
                    resultInfo = new Gson().fromJson(response, UserTags.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("createBlogUserGroup", requestId, query, mResultBlock);
    }

    //编辑分组
    public boolean editBlogUserGroup(Context context,UserTags preUserTags,UserTags userTags,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid() || userTags == null  || preUserTags == null || Common.isEmpty(userTags.users) || Common.isEmpty(preUserTags.users)){
            return false;
        }
        // Returns false when nothing was sent: invalid state, a null group, an empty member list
        // on either side, or no change at all. Returns true once a rename or member request has
        // been issued. Because empty member lists are rejected, this method cannot empty a group.
        if (userTags.isEqualUsers(preUserTags)){
            //分组成员没有变化，修改分组名
            if (userTags.isEqualName(preUserTags)){
                //分组名不变
                return false;
            }
            editBlogUserName(context,userTags.id,userTags.name,resultBlock);
            return true;
        }
        //分组内成员有变化
        List<Long> preUser=preUserTags.users;
        List<Long> user=userTags.users;
        List<Long> deleteUser=new ArrayList<>();
        List<Long> addUser=new ArrayList<>();
        // Computes the two set differences with nested loops, so the cost is size(preUser) *
        // size(user). For example, pre [1,2,3] and new [2,3,4] give deleteUser [1] and addUser
        // [4]. Elements are unboxed to long, so a null id in either list throws
        // NullPointerException.
        for (long temp:preUser){
            boolean isContains = false;
            for (long deleteTemp:user){
                if (temp==deleteTemp){
                    isContains=true;
                    break;
                }
            }
            // A repeated id in preUser that is absent from user is added to deleteUser once per
            // repeat.
            if (!isContains){
                deleteUser.add(temp);
            }
        }
        for (long temp:user){
            boolean isContains = false;
            for (long addTemp:preUser){
                if (temp==addTemp){
                    isContains=true;
                    break;
                }
            }
            if (!isContains){
                addUser.add(temp);
            }
        }

        //先添加新成员
        if (!Common.isEmpty(addUser)){
            editBlogUserGroupMember(context,userTags.id,true,addUser,resultBlock);
        }else {
            //没有新成员时删除原成员
            if (!Common.isEmpty(deleteUser)){
                editBlogUserGroupMember(context,userTags.id,false,deleteUser,resultBlock);
            }else {
                //级联修改成员
                editBlogUserGroupMember(context, userTags.id, true, addUser, new TgResultBlock<TgResponse>() {
                    // The delete request is sent only when the add request reports ok. Any other
                    // result, or a timeout, is passed straight to the caller's resultBlock. There
                    // is no destroyed-context check here because both inner calls already do that
                    // check.
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                        if (result != null && result.ok){
                            editBlogUserGroupMember(context,userTags.id,false,deleteUser,resultBlock);
                        }else {
                            resultBlock.onResult(request,response,result);
                        }
                    }
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        resultBlock.onTimeout(request);
                    }
                });
            }
        }
        return true;
    }

    //编辑分组名
    public void editBlogUserName(Context context,long groupId,String name,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        // An empty or null name returns without calling resultBlock. A caller waiting on the
        // callback gets no reply.
        if(TextUtils.isEmpty(name)){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        query.put("group_id",groupId);
        query.put("@type","editBlogUserGroup");
        query.put("title",name);
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"编辑用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"编辑用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserName", requestId, query, mResultBlock);
    }

    //删除分组
    public void deleteBlogUserGroup(Context context,long groupId,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        // The request takes a list of group ids, so this single id is wrapped in a one-element
        // list.
        List<Long> groups=new ArrayList<>();
        groups.add(groupId);
        query.put("groups",groups);
        query.put("@type","deleteBlogUserGroup");
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"删除用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"删除用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserName", requestId, query, mResultBlock);
    }

    //添加或删除分组成员
    public void editBlogUserGroupMember(Context context,long groupId,boolean isAdd,List<Long> users,TgResultBlock<TgResponse> resultBlock){
        if (!getTgData().isValid()){
            return;
        }
        // An empty or null user list returns without calling resultBlock. This is why a chained
        // call with an empty list never reaches its callback.
        if (Common.isEmpty(users)){
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String,Object> query=new HashMap<>();
        query.put("group_id",groupId);
        // Add and delete differ only in "@type". Both send the ids under "users".
        if (isAdd){
            query.put("@type","addBlogUserGroupMember");
            query.put("users",users);
        }else {
            query.put("@type","deleteBlogUserGroupMember");
            query.put("users",users);
        }
        query.put("@extra",requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (isCircleReponseOk(response)) {
                    resultBlock.onResult(request, response, new TgResponse(true,200,"编辑用户分组成功"));
                    return;
                }
                resultBlock.onResult(request, response, new TgResponse(false,201,"编辑用户分组失败，请稍后重试"));
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("editBlogUserGroupMember", requestId, query, mResultBlock);
    }

    //获取所有用户分组
    public void getBlogUserGroups(Context context, TgResultBlock<UserTagListInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();
        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getBlogUserGroups");
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                UserTagListInfo resultInfo = null;
                try {
                    // A conversion failure gives null to onResult.
                    resultInfo = new Gson().fromJson(response, UserTagListInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("createBlogUserGroup", requestId, query, mResultBlock);
    }

    //获取评论
    public void getBlogReplys(Context context, long blog_id, int limit, int offset,TgResultBlock<BlogReplysInfo> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        int requestId = getTgData().getNextRequestId();

        // The blog id goes inside a typed id object rather than at the top level of the request.
        Map<String, Object> id = new HashMap<>();
        id.put("@type", "inputBlogIdBlog");
        id.put("blog_id", blog_id);

        Map<String, Object> query = new HashMap<>();
        query.put("@type", "getBlogReplys");
        query.put("id", id);
        // offset and limit are passed through unchanged, with no range check here.
        query.put("offset", offset);
        query.put("limit", limit);
        query.put("@extra", requestId);
        TgResultBlock<Object> mResultBlock = new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, Object obj) {
                if (isActivityDestroy(context)) {
                    return;
                }
                BlogReplysInfo resultInfo = null;
                try {
                    resultInfo = new Gson().fromJson(response, BlogReplysInfo.class);
                } catch (Exception e) {
                }
                resultBlock.onResult(request, response, resultInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(request);
            }
        };
        addTask("getBlogReplys", requestId, query, mResultBlock);
    }


	/**
	 * 获取评论的回复
	 */
	public void getReplyReplys(Context context,long comment_id, int limit, int offset, TgResultBlock<BlogReplysInfo> resultBlock) {
		// When the TgData is not valid, the method returns without calling resultBlock. The caller
		// gets neither onResult nor onTimeout. Every request method here follows this rule.
		if (!this.getTgData().isValid()) {
			return;
		}
		// The same id is used as "@extra" in the request map and as the addTask key.
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> blogMap = new HashMap<>();
		// A comment's replies are addressed as an inputBlogIdReply whose reply_id is the
		// comment_id argument.
		blogMap.put("@type", "inputBlogIdReply");
		blogMap.put("reply_id", comment_id);

		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogReplys");
		map.put("id", blogMap);
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getBlogReplys", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				// Once the activity behind context is destroyed, the reply is dropped, and
				// onTimeout below does the same. The caller hears nothing in either case.
				if (isActivityDestroy(context)) {
					return;
				}
				// If parsing fails, info stays null but the raw result is still passed on, so
				// callers must handle a null value alongside a non-null result.
				BlogReplysInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogReplysInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});


	}

	/**
	 * The request type sent is "getBlogMessages", while the task is registered under the name
	 * "getBlogUnreads".
	 */
	public void getBlogUnreads(Context context, int limit, int offset,
							   TgResultBlock<BlogUnreadsInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogMessages");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getBlogUnreads", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogUnreadsInfo unreadsInfo = null;
				try {
					Gson gson = new Gson();
					unreadsInfo = gson.fromJson(result, BlogUnreadsInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, unreadsInfo);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void clearBlogMessages(Context context,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "clearBlogMessages");
		map.put("@extra", mRequestId);
		addTask("clearBlogMessages", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// 200 and 201 are codes built here, not server codes. 201 covers every reply whose
				// "@type" is not "ok", including ones that cannot be read.
				if (isCircleReponseOk(result)) {
					resultBlock.onResult(request, result, new TgResponse(true,200, "清除成功"));
				} else {
					resultBlock.onResult(request, result, new TgResponse(false,201, "清除失败，请稍后重试"));
				}
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogInfo(Context context,long blog_id, TgResultBlock<BlogInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		// getBlogs takes a list. Only one id is sent here and only the first returned blog is
		// used.
		List<Long> ids = new ArrayList<>();
		ids.add(blog_id);
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogs");
		map.put("blog_ids", ids);
		map.put("@extra", mRequestId);
		addTask("getBlogs", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogInfo info = null;
				BlogListInfo blogListInfo = null;
				try {
					Gson gson = new Gson();
					blogListInfo = gson.fromJson(result, BlogListInfo.class);
				} catch (Exception e) {

				}
				// info stays null when parsing fails or the returned blog list is empty.
				if (blogListInfo != null && !Common.isEmpty(blogListInfo.blogs)) {
					info = blogListInfo.blogs.get(0);
				}
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void commentBlog(Context context,InputBlogIdType id,String text,  TgResultBlock<TgResponse> resultBlock) {
		// A null id or empty text returns before the validity check, again without calling
		// resultBlock.
		if (id == null||TextUtils.isEmpty(text)){
			return;
		}
		if (!this.getTgData().isValid()) {
			return;
		}
		// Sensitive words are replaced with '*' before sending, so the server receives the masked
		// text, not the original.
		if (SensitiveWordsUtils.contains(text)){
			text=SensitiveWordsUtils.replaceSensitiveWord(text,'*');
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "commentBlog");
		map.put("id", id);
		// The offset is always 0 for a new comment.
		map.put("offset", 0);
		map.put("text", text);
		map.put("@extra", mRequestId);
		addTask("commentBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"评论成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"评论失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void likeBlog(Context context, InputBlogIdType id, boolean liked, TgResultBlock<TgResponse> resultBlock) {
		if (id == null){
			return;
		}
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "likeBlog");
		map.put("id", id);
		map.put("liked", liked);
		map.put("@extra", mRequestId);
		addTask("likeBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"点赞成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"点赞失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void followBlog(Context context,long user_id,boolean followed,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "followBlog");
		map.put("user_id", user_id);
		map.put("followed", followed);
		map.put("@extra", mRequestId);
		addTask("followBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result))
					resultBlock.onResult(request, result, new TgResponse(true,200,"关注成功"));
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"关注失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogUser(Context context,long user_id,  TgResultBlock<BlogUserInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogUser");
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogUser", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogUserInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogUserInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void deleteBlog(Context context, long blog_id,  TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		// deleteBlog also sends a single-element list under "blog_ids".
		List<Long> ids = new ArrayList<>();
		ids.add(blog_id);
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "deleteBlog");
		map.put("blog_ids", ids);
		map.put("@extra", mRequestId);
		addTask("deleteBlog", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isCircleReponseOk(result)) {
					resultBlock.onResult(request, result, new TgResponse(true, 200, "屏蔽动态成功"));
					// The delete event carries blog_id so other listeners can drop that blog. It
					// is posted only on success and after the caller's callback has run.
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_Delete_Blog,blog_id));
				}
				else
					resultBlock.onResult(request, result, new TgResponse(false,201,"屏蔽动态失败，请稍后重试"));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getCircleUnreadCount() {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getUnreadCount");
		map.put("@extra", mRequestId);
		// There is no context check and no caller callback here. The reply is applied even when no
		// screen is waiting for it.
		addTask("getUnreadCount", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				// If "count" is absent or not a number, the value falls back to 0.
				int count = 0;
				try {
					count = result.get("count").getAsInt();
				}catch (Exception e){

				}
				// The event is posted only when the count changes, so repeated polls with the same
				// value stay silent. A reply without a readable "count" is treated as 0. For
				// example, with 3 cached, a reply missing "count" sets the field to 0 and posts 0.
				if (mCircleUnreadCount != count){
					mCircleUnreadCount = count;
					EventBus.getDefault().post(TgEvent.event(EUser_TgEvent.EUser_Td_update_Circle_Unread_count, mCircleUnreadCount));
				}
			}
			// A timeout is ignored, so the cached count keeps its previous value and no event is
			// posted.
			@Override
			public void onTimeout(Map<String, Object> request) {
			}
		});
	}

	public void getBlogFollows(Context context, long user_id, int limit, int offset,
							   TgResultBlock<BlogLikeInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogFollows");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogFollows", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// Follows and fans share the BlogLikeInfo shape. A parse failure passes null.
				BlogLikeInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogLikeInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getBlogFans(Context context, long user_id, int limit, int offset,
							TgResultBlock<BlogLikeInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getBlogFans");
		map.put("offset", offset);
		map.put("limit", limit);
		map.put("user_id", user_id);
		map.put("@extra", mRequestId);
		addTask("getBlogFans", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogLikeInfo info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogLikeInfo.class);
				} catch (Exception e) {

				}
				resultBlock.onResult(request, result, info);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void getHotTopic(Context context, int limit,
							TgResultBlock<List<CircleTopicInfo>> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getHotTopic");
		map.put("limit", limit);
		map.put("@extra", mRequestId);
		addTask("getHotTopic", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogTopics info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogTopics.class);
				} catch (Exception e) {

				}
				// Only the topics list is handed on. It is null when parsing fails, and whatever
				// the parsed object holds otherwise.
				resultBlock.onResult(request, result, info != null ? info.topics : null);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void searchTopic(Context context, String keyword,
							TgResultBlock<List<CircleTopicInfo>> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "searchTopic");
		map.put("keyword", keyword);
		map.put("@extra", mRequestId);
		addTask("searchTopic", mRequestId, map, new TgResultBlock<Object>() {

			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				BlogTopics info = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(result, BlogTopics.class);
				} catch (Exception e) {

				}
				// Same unwrapping as getHotTopic: a parse failure gives null.
				resultBlock.onResult(request, result, info != null ? info.topics : null);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	private boolean isCircleReponseOk(JsonObject result){
		boolean isOk = false;
		try {
			String type = result.get("@type").getAsString();
			isOk = "ok".equals(type);
		}catch (Exception e){
		}
		return isOk;
	}

	public void getActiveSessions(Context context, TgResultBlock<TotalSessionsInfo> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "getActiveSessions");
		map.put("@extra", mRequestId);
		addTask("getActiveSessions", mRequestId, map, new TgResultBlock<Object>() {

			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				Gson gson = new Gson();
				TotalSessionsInfo totalSessions = gson.fromJson(result, TotalSessionsInfo.class);
				resultBlock.onResult(request, result, totalSessions);
			}

			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void terminateAllOtherSessions(Context context, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "terminateAllOtherSessions");
		map.put("@extra", mRequestId);
		addTask("terminateAllOtherSessions", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				// Session and account calls judge the reply with isResultError and errorMsg, not
				// isCircleReponseOk. An error reply is reported as failure with its message, and
				// any other reply counts as success.
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				// On success the message is an empty string.
				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void terminateSession(Context context, long session_id, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "terminateSession");
		map.put("session_id", session_id);
		map.put("@extra", mRequestId);
		addTask("terminateSession", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

	public void setAccountTtl(Context context, AccountTtlInfo ttlInfo, TgResultBlock<TgResponse> resultBlock) {
		if (!this.getTgData().isValid()) {
			return;
		}
		int mRequestId = this.getTgData().getNextRequestId();
		Map<String, Object> map = new HashMap<>();
		map.put("@type", "setAccountTtl");
		map.put("ttl", ttlInfo);
		map.put("@extra", mRequestId);
		addTask("setAccountTtl", mRequestId, map, new TgResultBlock<Object>() {
			@Override
			public void onResult(Map<String, Object> request, JsonObject result, Object event) {
				if (isActivityDestroy(context)) {
					return;
				}
				if (isResultError(result)) {
					resultBlock.onResult(request, result, new TgResponse(false,errorMsg(result)));
					return;
				}

				resultBlock.onResult(request, result, new TgResponse(true,""));
			}
			@Override
			public void onTimeout(Map<String, Object> request) {
				if (isActivityDestroy(context)) {
					return;
				}
				resultBlock.onTimeout(request);
			}
		});
	}

    public enum GroupMemberState {
        GroupMemberState_Administrator,
        GroupMemberState_Creator,
        GroupMemberState_Left,
        GroupMemberState_Member,
        GroupMemberState_Banned,
        GroupMemberState_Restricted
    }

    /**
     * Event kinds sent to listeners.
     */
    public enum EUser_TgEvent {
            EUser_To_TdConfig,
            EUser_To_Check_Encryption,
            EUser_Td_Input_Phone,
            EUser_Td_Input_Code,
            EUser_Td_Input_Code_ByPasswordWay,
            EUser_Td_Register,
            EUser_Td_Ready,
            EUser_Td_Closed,
            EUser_Td_Closing,
            EUser_Td_Logout,
            EUser_Td_Connection_State_Changed,

            EUser_Td_UpdateUserInfo,
            EUser_Td_UpdateUserPrivacySettings,
            EUser_Td_UpdateContactInfo, //联系人信息
            EUser_Td_UpdateUserStatusInfo, //联系人在线状态
            EUser_Td_AddNewContactInfo,

            EUser_Td_Message_Total_Unread_Changed,
            EUser_Td_Chat_List_Changed,
            EUser_Td_Chat_Changed,
            EUser_Td_Chat_OutMessage_Readed,
            EUser_Td_Chat_Last_Message_Changed,
            EUser_Td_Chat_New_Message,
            EUser_Td_Chat_Pin_Message,
            EUser_Td_Chat_Send_Message_Success,
            EUser_Td_Chat_Send_Message_Fail,
            EUser_Td_Chat_Delete_Message,
            EUser_Td_Chat_Title_Changed,
            EUser_Td_Chat_Photo_Changed,
            EUser_Td_Chat_Permissions_Changed,
            EUser_Td_Chat_At_Someone,
            EUser_Td_Chat_Dm_At_Someone, //私聊中的@消息
            EUser_Td_Chat_Bg_Changed,
            EUser_Td_Chat_Super_Group_info,//群信息
            EUser_Td_Chat_Typing,
            EUser_Td_Chat_User_Full_Info,
            EUser_Td_Chat_Online_Count,//群在线人数
            EUser_Td_Chat_Update_Secret,//更新密聊
            EUser_Td_Remove_Contact,//删除联系人
            EUser_Td_Chat_Update_Reaction,
            EUser_Td_Chat_Send_Reaction,

            EUser_Td_update_Blog_Follow,

            EUser_Td_update_Blog_Content,

            EUser_Td_update_Circle_Unread_count,

            EUser_Td_Delete_Blog,
            //以下为go层返回事件
            EUser_Td_Contact_Photo_Ok,
            EUser_Td_Group_Photo_Ok,
            EUser_Td_Message_Photo_Ok,
            EUser_Td_Message_Preview_Photo_Ok,
            EUser_Td_Message_Video_Ok,
            EUser_Td_Message_Audio_Ok,
            EUser_Td_Message_Voice_Ok,
            EUser_Td_Message_Document_Ok,
            EUser_Td_Message_Animation_Ok,


            //以下为群管动作事件
            EUser_Td_Group_Basic_Info_Changed,
            EUser_Td_Group_Basic_Full_Info_Changed,
            EUser_Td_Group_Super_Info_Changed,
            EUser_Td_Group_Super_Full_Info_Changed,
            EUser_Td_Group_Permission_Change,
            EUser_Td_Group_Keywords_Change,
            EUser_Td_Group_User_Nick_Name,
            EUser_Td_Group_User_Nick_Name_GET,//获取用户在群中的昵称

            //以下为通话相关事件
            EUser_Call_State_Changed,
            EUser_Headset_State_Changed,
            EUser_Refresh_Call_Time,
            EUser_Incoming_New_Call,

            // 本地静音
            EUser_Call_Local_Voice_Mute_Changed,

            //标签信息变化
            EUser_Tab_Ex_Menu_Changed,

            //运营数据变化了
            EUser_App_Config_Changed,
            EUser_App_All_Config_Changed,


            //朋友圈相关
            ECircle_Like_Update,
            ECircle_Follow_Update,
            ECircle_Add_Reply,

            ECircle_Get_Blog,
            ECircle_Send_Blog_Start,
            ECircle_Send_Blog_Success,
            ECircle_Send_Blog_Fail,
            ECircle_Send_Blog_Progressing

    }

    public enum RpState {
        RpState_Expire,
        RpState_To_Get,
        RpState_Got,
        RpState_GotADone,
        RpState_Done,
    }


    /**
     * 查询账号保存时间
     */
    public void getAccountTtl(final android.content.Context context, final TgResultBlock<AccountTtlInfo> resultBlock) {

        // When the data from getTgData() is not valid, nothing is sent and resultBlock is never
        // called, not even onTimeout. The same early return opens every request method below.
        if (!getTgData().isValid()) {
            return;
        }
        // The request id is sent as "@extra" and also given to addTask, so each reply can be
        // matched to its own callback. A fresh id is taken for every call.
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "getAccountTtl");
        funMap.put("@extra", rtId);

        addTask("getAccountTtl", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                // If isActivityDestroy(context) is true, the reply is dropped and resultBlock is
                // not called.
                if (isActivityDestroy(context)) {
                    return;
                }
                // The whole reply object is mapped by Gson onto AccountTtlInfo.
                AccountTtlInfo accountTtlInfo = new Gson().fromJson(originData,AccountTtlInfo.class);

                resultBlock.onResult(requestData,originData,accountTtlInfo);
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }


    /**
     * 切换多端登录
     * @param isOn 是否多端登陆
     */
    public void toggleMultiOnline(final Context context, boolean isOn, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("isOn", isOn);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "accounts.toggleMultiOnline");
        // "parameters" holds the Gson JSON text of paramMap, so it is a string, not a nested
        // object. Every sendCustomRequest below builds it the same way.
        funMap.put("parameters", new Gson().toJson(paramMap));
        funMap.put("@extra", rtId);

        addTask("accounts.toggleMultiOnline", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    // The reply tells only success or failure, judged by isResultError. No data
                    // from the reply is read.
                    response  = new TgResponse(false,"");
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });

    }


    /**
     * 当前多端登陆状态
     */
    public void getMultiOnline(Context context, final TgResultBlock<Boolean> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "accounts.getMultiOnline");
        funMap.put("@extra", rtId);

        // The task is registered under this name while the method sent is accounts.getMultiOnline.
        addTask("queryRedHistoryCall", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                // Here context may be null, and the activity check is skipped in that case. The
                // setter methods pass context straight to isActivityDestroy.
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                JsonObject data = TelegramManager.customResultData(originData);
                // If the reply has no data or no "isOn" field, the result defaults to true,
                // meaning multi-device login is on.
                boolean isOn = true;//多端登录
                if (data != null && data.has("isOn")) {
                    isOn = data.get("isOn").getAsBoolean();
                }
                resultBlock.onResult(requestData, originData, isOn);
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

    /**
     * 注销账号接口
     */
    public void deleteAccount(final Context context, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "deleteAccount");
        funMap.put("@extra", rtId);

        addTask("deleteAccount", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    // Only this request passes the error text from errorMsg on failure. The other
                    // TgResponse failures here carry an empty message.
                    response  = new TgResponse(false, errorMsg(originData));
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

    /**
     * 踢出发送了关键词的群成员
     */
    public void kickWhoSendKeyword(final Context context, long chatId, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String,Object> paramMap = new HashMap<>();
        // The local chat id is converted with ChatInfo.toServerPeerId before sending. Every chatId
        // parameter in this file goes through this conversion.
        paramMap.put("chatId", ChatInfo.toServerPeerId(chatId));

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "chats.kickWhoSendKeyword");
        funMap.put("parameters", new Gson().toJson(paramMap));
        funMap.put("@extra", rtId);

        addTask("chats.kickWhoSendKeyword", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    response  = new TgResponse(false,"");
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });

    }


    /**
     * 修改消息、通话、会话通知接口
     */
    public void modifyNotificationSettings(final Context context,NotificationSettingsInfo settings, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "accounts.modifyNotificationSettings");
        // The whole settings object goes through Gson. Its field names become the request keys, so
        // renaming a field in NotificationSettingsInfo changes what is sent.
        funMap.put("parameters", new Gson().toJson(settings));
        funMap.put("@extra", rtId);

        addTask("accounts.modifyNotificationSettings", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    response  = new TgResponse(false,"");
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

    /**
     * 获取消息、通话、会话通知接口
     */
    public void getNotificationSettings(Context context, final TgResultBlock<NotificationSettingsInfo> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();
        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "accounts.getNotificationSettings");
        funMap.put("@extra", rtId);

        addTask("accounts.getNotificationSettings", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                JsonObject data = TelegramManager.customResultData(originData);
                // The custom result body is parsed as a NotificationSettingsInfo.
                NotificationSettingsInfo response = GsonUtils.fromJson(data.toString(), NotificationSettingsInfo.class);
                resultBlock.onResult(requestData, originData, response);
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

    /**
     * Sets the caller's nickname in one group through chats.setNickname and reports success or
     * failure.
     */
    public void setGroupNickName(final Context context, final long chatId, String nickName, final TgResultBlock<TgResponse> resultBlock) {
        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type","sendCustomRequest");
        funMap.put("method", "chats.setNickname");

        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        paramMap.put("nickname", nickName);
        funMap.put("parameters",new Gson().toJson(paramMap));
        funMap.put("@extra", rtId);

        addTask("chats.setNickname", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    response  = new TgResponse(false,"");
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

    /**
     * Sends one reaction, given by reactionId, on one message. The result is success or failure
     * only.
     */
    public void sendReaction(final Context context, long chatId, int type, long messageId, int reactionId, final TgResultBlock<TgResponse> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type", "sendCustomRequest");
        funMap.put("method", "messages.sendReaction");

        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("messageId", messageId);
        paramMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        paramMap.put("type", type);
        paramMap.put("reactionId", reactionId);

        funMap.put("parameters", new Gson().toJson(paramMap));
        funMap.put("@extra", rtId);

        addTask("messages.sendReaction", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (isActivityDestroy(context)) {
                    return;
                }
                // Unlike the other requests, this one allows a null resultBlock. The reply is then
                // handled and ignored, but the null check runs only after the activity check.
                if (resultBlock == null){
                    return;
                }
                TgResponse response;
                if (isResultError(originData)) {
                    response  = new TgResponse(false,"");
                    resultBlock.onResult(requestData, originData,response);
                } else {
                    response  = new TgResponse(true,"");
                    resultBlock.onResult(requestData, originData,response);
                }
            }
            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (isActivityDestroy(context)) {
                    return;
                }
                if (resultBlock == null){
                    return;
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }


    /**
     * 获取消息列表表情
     *
     * @param chatId         会话id
     * @param type           会话类型
     * @param messageIds     消息列表id
     */
    public void getMessagesReactions(final Context context, long chatId, int type, List<Long> messageIds, final TgResultBlock<List<MessageReactionInfo>> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type","sendCustomRequest");


        Map<String,Object> paramMap = new HashMap<>();
        // The list is serialized as a JSON array inside parameters. Its order is the order the
        // caller gave.
        paramMap.put("messageIds", messageIds);
        paramMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        paramMap.put("type", type);

        funMap.put("parameters",new Gson().toJson(paramMap));
        funMap.put("method", "messages.getMessagesReactions");
        funMap.put("@extra", rtId);

        addTask("messages.getMessagesReactions", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }

                JsonArray data = TelegramManager.customResultListData(originData,true );
                // Stays null when customResultListData returns no array, and null is passed on to
                // resultBlock.
                List<MessageReactionInfo> response = null;
                if (data != null) {
                    response = GsonUtils.fromJson(data.toString(), new TypeToken<List<MessageReactionInfo>>(){}.getType());
                }
                resultBlock.onResult(requestData, originData,response);
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }


    /**
     * 获取单条消息表情
     *
     * @param chatId         会话id
     * @param type           会话类型
     * @param messageId      消息id
     */
    public void getMessagesReaction(final Context context, long chatId, int type, Long messageId, final TgResultBlock<List<MessageReaction>> resultBlock) {

        if (!getTgData().isValid()) {
            return;
        }
        final int rtId = getTgData().getNextRequestId();

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("@type","sendCustomRequest");

        Map<String,Object> paramMap = new HashMap<>();
        // The single id is wrapped in a one-item list so this call can use the same
        // messages.getMessagesReactions method as the list variant.
        List<Long> list = new ArrayList<>();
        list.add(messageId);
        paramMap.put("messageIds", list);
        paramMap.put("chatId", ChatInfo.toServerPeerId(chatId));
        paramMap.put("type", type);

        funMap.put("parameters",new Gson().toJson(paramMap));
        funMap.put("method", "messages.getMessagesReactions");
        funMap.put("@extra", rtId);

        addTask("messages.getMessagesReactions", rtId, funMap, new TgResultBlock<Object>() {
            @Override
            public void onResult(Map<String, Object> requestData, JsonObject originData, Object formatResult) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }

                JsonArray data = TelegramManager.customResultListData(originData,true );
                List<MessageReactionInfo> response = null;
                if (data != null) {
                    response = GsonUtils.fromJson(data.toString(), new TypeToken<List<MessageReactionInfo>>(){}.getType());
                }

                // 合并同一表情的多个用户
                List<MessageReaction> messageReactionList = null;
                if (!Common.isEmpty(response)){
                    // Only the first MessageReactionInfo is read, because this request sends a
                    // single message id. The result stays null when the reply has no list, an
                    // empty list, or an empty reactionList, so callers must handle null.
                    List<MessageReaction> reactionList = response.get(0).reactionList;
                    if (!Common.isEmpty(reactionList)){
                        messageReactionList = new ArrayList<>();
                        for (MessageReaction messageReaction : reactionList){
                            // indexOf depends on MessageReaction's equals to find an earlier entry
                            // for the same reaction. The first entry of each kind is kept and
                            // passes its own userId to its own appendUserId. Later equal entries
                            // only pass their userId to that kept entry and are then dropped.
                            // Example: entries X from user 5, Y from user 6 and X from user 7 give
                            // a two-item list: the X entry has received 5 and 7 through
                            // appendUserId, and the Y entry has received 6.
                            int i = messageReactionList.indexOf(messageReaction);
                            if (i != -1){
                                MessageReaction mr = messageReactionList.get(i);
                                mr.appendUserId(messageReaction.userId);
                            }else {
                                messageReaction.appendUserId(messageReaction.userId);
                                messageReactionList.add(messageReaction);
                            }
                        }
                    }

                }

                resultBlock.onResult(requestData, originData,messageReactionList);
            }

            @Override
            public void onTimeout(Map<String, Object> requestData) {
                if (context != null) {
                    if (isActivityDestroy(context)) {
                        return;
                    }
                }
                resultBlock.onTimeout(requestData);
            }
        });
    }

}
