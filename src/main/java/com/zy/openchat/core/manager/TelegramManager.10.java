package com.zy.openchat.core.manager;
import android.content.Context;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatPermissions;
import com.zy.openchat.core.model.user.MobileContactInfo;
import com.zy.openchat.core.model.user.UserInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelegramManager {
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

}
