package com.zy.openchat.core.manager;
import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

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

}
