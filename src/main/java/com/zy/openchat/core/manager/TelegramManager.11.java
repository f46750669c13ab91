package com.zy.openchat.core.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.RequestData;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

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
}
