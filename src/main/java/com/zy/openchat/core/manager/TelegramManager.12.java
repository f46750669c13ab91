package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ja.openchat.R;
import com.zy.openchat.App;
import com.zy.openchat.core.model.call.CallBaseInfo;
import com.zy.openchat.core.model.call.RemoteCallInfo;
import com.zy.openchat.core.model.message.MessageSendUser;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.setting.UserPrivacySetting;
import com.zy.openchat.core.model.setting.UserPrivacySettingRules;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request methods for organisation contacts, user info and privacy rules, call control and red packets,
 * each sending a request through the task queue and handling the reply.
 */
public class TelegramManager {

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
}
