package com.zy.openchat.core.manager;
import android.content.Context;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageReaction;
import com.zy.openchat.core.model.message.MessageReactionInfo;
import com.zy.openchat.core.model.setting.AccountTtlInfo;
import com.zy.openchat.core.model.setting.NotificationSettingsInfo;
import com.zy.openchat.util.Common;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelegramManager {

    /**
     * Purpose of an SMS verification code.
     */
    public enum SmsCodeType {
        SmsCodeType_SetWalletPassword, //设置钱包时的手机验证码
        SmsCodeType_DeleteAccount, //删除账号时验证码
    }


    public enum GoUserConnectionState {
        GoUserConnectionState_Connecting,   // sync
        GoUserConnectionState_Updating,     // snyc
        GoUserConnectionState_StateReady    // sync OK
    }


    /**
     * Login and session states.
     */
    public enum GoUserState {
        GoUserState_Unkown,
        GoUserState_TdlibParameters,
        GoUserState_WaitEncryptionKey,
        GoUserState_WaitPhoneNumber,
        GoUserState_WaitCode,
        GoUserState_WaitRegistration,
        GoUserState_WaitPassword,
        GoUserState_Ready, //已经回复了登陆后的各种属性后
        GoUserState_Ready_Background, //已经回复了登陆后的各种属性后
        GoUserState_Closed,
        GoUserState_Closing,
        GoUserState_LoggingOut,
        GoUserState_WaitOtherDeviceConfirmation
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

    //消息发送成功失败
    public enum MessageSendState {
        MessageSendState_Success, //消息发送成功
        MessageSendState_Pending, //消息发送中...
        MessageSendState_Fail, //消息发送失败
    }

    public enum RpState {
        RpState_Expire,
        RpState_To_Get,
        RpState_Got,
        RpState_GotADone,
        RpState_Done,
    }

    //消息类型，用于消息列表快速识别消息类型
    public enum MessageType {
        MessageType_Unkown,
        MessageType_Text,
        MessageType_Text_AudioAVideo_Done, //获得了音视频通话结果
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
        MessageType_Call,
        MessageType_Pinned,//pin 置顶一条消息
        MessageType_Text_Screenshot, //"我截屏了"
        MessageType_Text_BeFriend, //"已经是朋友重新发起对话"
        MessageType_Contact, //名片
        MessageType_Text_New_Tm,
        MessageType_Text_Got_Tm,
        MessageType_Text_Refund_Tm,
        MessageType_Contact_Registered,//新朋友注册了TG
        MessageType_Group_Kick, //踢群
        MessageType_Voice_Note
    }

    public enum FileType {
        FileType_Photo,                   //联系人头像
        FileType_Group_Photo,             //群图标
        FileType_Message_Photo,           //聊天消息图片
        FileType_Message_Preview_Photo,   //聊天消息-视频缩略图
        FileType_Message_Video,           //聊天消息-视频
        FileType_Message_Audio,           //聊天消息-音频
        FileType_Message_Voice,          //聊天消息-语音
        FileType_Message_Document,        //聊天消息-文件
        FileType_Message_Animation,       //聊天消息-动画图片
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
