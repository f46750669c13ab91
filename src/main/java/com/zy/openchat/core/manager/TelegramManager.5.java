package com.zy.openchat.core.manager;
import android.content.Context;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zy.openchat.core.model.discover.ChatsNearbyInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class TelegramManager {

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
}
