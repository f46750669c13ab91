package com.zy.openchat.core.manager;
import android.os.Handler;
import android.os.Looper;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.App;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.call.RemoteCallInfo;
import com.zy.openchat.core.model.group.BasicGroupFullInfo;
import com.zy.openchat.core.model.group.BasicGroupInfo;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.GroupUserInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatPermissions;
import com.zy.openchat.core.model.message.DeleteMessagesInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.MessageReactionInfo;
import com.zy.openchat.core.model.photo.ProfilePhoto;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.LocalNotificationHelper;
import com.zy.openchat.util.WebSocketManager;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TelegramManager {

    private static Boolean Lixian = false;

    private final TgData tgData = new TgData();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum MessageType {
        MessageType_Unkown,                        //未知类型

        MessageType_Text,                        //文本
        MessageType_Text_AudioAVideo_Done,        //音视频话聊完成
        MessageType_Text_New_Rp,
        MessageType_Text_Got_Rp,

        MessageType_Animation,
        MessageType_Audio,
        MessageType_Document,
        MessageType_Photo,
        MessageType_Sticker,

        MessageType_Video,
        MessageType_Poll,
        MessageType_Location,
        MessageType_Call,                        //话聊
        MessageType_Pinned,                        //置顶

        MessageType_Text_Screenshot,                //屏幕截图
        MessageType_Text_BeFriend,                //加为好友了

        MessageType_Contact,                        //通讯录

        MessageType_Text_New_Tm,
        MessageType_Text_Got_Tm,
        MessageType_Text_Refund_Tm,

        MessageType_Contact_Registered,

        MessageType_Group_Kick,

        MessageType_Voice_Note,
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



}
