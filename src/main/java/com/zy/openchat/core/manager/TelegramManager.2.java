package com.zy.openchat.core.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lqr.emoji.StickerManager;
import com.zy.openchat.App;
import com.zy.openchat.BrandUtils;
import com.zy.openchat.Constants;
import com.zy.openchat.core.model.circle.BlogInfo;
import com.zy.openchat.core.model.circle.BlogReplyInfo;
import com.zy.openchat.core.model.circle.BlogUserInfo;
import com.zy.openchat.core.model.contact.UpdateChatActionInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.group.ChatOnlineMemberCountInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.PinMessage;
import com.zy.openchat.core.model.message.SecretChatInfo;
import com.zy.openchat.core.model.setting.UserPrivacySettingInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserStatus;
import com.zy.openchat.util.PreferenceManagerNew;
import com.zy.openchat.util.SPUtils;
import com.zy.openchat.util.TokenGenerator;
import com.zy.openchat.util.WebSocketManager;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Turns JSON messages from the client into request results, cached tgData state and EventBus
 * events.
 */
public class TelegramManager {

    private final TgData tgData = new TgData();
    Handler workHandler;
    /**
     * Request results and current-user id updates are delivered through this main-looper handler.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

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

    private Map<Integer, Runnable> timeoutTask =new HashMap<>();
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

    private PreferenceManagerNew preferenceManager;
    private static Boolean Lixian = false;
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

}
