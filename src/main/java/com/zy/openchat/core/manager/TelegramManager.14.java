package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.config.TabExMenuInfo;
import com.zy.openchat.core.model.contact.ChatsInfo;
import com.zy.openchat.core.model.discover.DiscoverMenuSectionInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.core.model.version.AppVersionInfo;
import com.zy.openchat.util.Common;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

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

    public enum SmsCodeType {
        SmsCodeType_SetWalletPassword,//交易密码
        SmsCodeType_DeleteAccount,//注销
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
}
