package com.ja.openchat.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.audio.AudioPlayManager;
import com.ja.openchat.ui.chat.audio.IAudioPlayListener;
import com.ja.openchat.ui.chat.listener.OnClearMessageListener;
import com.ja.openchat.ui.chat.listener.OnDeleteMessageListener;
import com.ja.openchat.ui.chat.listener.OnMessageDeliverListener;
import com.ja.openchat.ui.chat.listener.OnMessageUpdateListener;
import com.ja.openchat.ui.chat.listener.OnRecallMessageListener;
import com.ja.openchat.ui.chat.listener.OnReceiveMessageListener;
import com.ja.openchat.ui.chat.listener.OnSendMessageListener;
import com.ja.openchat.ui.chat.listener.OperateResult;
import com.zy.openchat.App;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.FormatTextInfo;
import com.zy.openchat.core.model.message.LocationData;
import com.zy.openchat.core.model.message.MessageContent;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.ReplyMarkupInfo;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.sticker.StickerInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Receive, send, delete, recall, update, deliver and clear events all arrive through these
 * listener interfaces. New and updated messages are wrapped in UiMessage and forwarded to
 * messageLiveData or messageUpdateLiveData, and delivery maps go to messageDeliverLiveData.
 */
public class MessageViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnDeleteMessageListener, OnRecallMessageListener, OnMessageUpdateListener, OnMessageDeliverListener,
        OnClearMessageListener {
    /**
     * syncGroupNotice posts to this field directly, not through the accessor, so
     * getAnnouncementTitle must have been called before a notice result arrives.
     */
    private MutableLiveData<String> announcementTitle;

    public MutableLiveData<String> getAnnouncementTitle() {
        if (announcementTitle == null) {
            announcementTitle = new MutableLiveData<>();
        }
        return announcementTitle;
    }

    @Override
    public void onReceiveMessage(List<MessageInfo> messages, boolean hasMore) {
        // Incoming batches are dropped until an observer has created messageLiveData through its
        // accessor. Each message is then posted on its own, so observers see one UiMessage per
        // value.
        if (messageLiveData == null || messages == null) {
            return;
        }
        for (MessageInfo info : messages) {
            postNewMessage(new UiMessage(info));
        }
    }

    private MutableLiveData<SuperGroupInfo> groupInfoLiveData;
    /**
     * Carries messages that should be added to the list: prepared outgoing messages, received
     * messages and edited messages.
     */
    private MutableLiveData<UiMessage> messageLiveData;
    /**
     * Carries changes to messages already shown: send success or failure, upload progress, recalls
     * and playback state.
     */
    private MutableLiveData<UiMessage> messageUpdateLiveData;
    private MutableLiveData<Map<String, String>> mediaUploadedLiveData;


    /**
     * Pair of super group id and the formatted online-count text, filled by loadGroupMembers.
     */
    private MutableLiveData<Pair<Long, String>> groupSubTitleLiveData;
    /**
     * Delivery maps from onMessageDelivered are passed through unchanged, and only once this
     * stream has been created.
     */
    private MutableLiveData<Map<String, Long>> messageDeliverLiveData;

    public MutableLiveData<SuperGroupInfo> groupInfoLiveData() {
        if (groupInfoLiveData == null) {
            groupInfoLiveData = new MutableLiveData<>();
        }
        return groupInfoLiveData;
    }

    public MutableLiveData<UiMessage> messageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        if (messageUpdateLiveData == null) {
            messageUpdateLiveData = new MutableLiveData<>();
        }
        return messageUpdateLiveData;
    }

    public MutableLiveData<Map<String, String>> mediaUpdateLiveData() {
        if (mediaUploadedLiveData == null) {
            mediaUploadedLiveData = new MutableLiveData<>();
        }
        return mediaUploadedLiveData;
    }

    public MutableLiveData<Pair<Long, String>> groupSubTitleLiveData() {
        if (groupSubTitleLiveData == null) {
            groupSubTitleLiveData = new MutableLiveData<>();
        }
        return groupSubTitleLiveData;
    }

    public MutableLiveData<Map<String, Long>> messageDeliverLiveData() {
        if (messageDeliverLiveData == null) {
            messageDeliverLiveData = new MutableLiveData<>();
        }
        return messageDeliverLiveData;
    }


    /**
     * 获取群主有权限
     */
    public boolean canEditGroupSetting(SuperGroupInfo super_groupInfo) {
        // A creator counts only while still a member (is_member). An administrator always counts,
        // and any other state, a null group or a null status gives false.
        if (super_groupInfo != null&& super_groupInfo.status != null) {
            switch (super_groupInfo.status.getMemberState()) {
                case GroupMemberState_Creator:
                    if (super_groupInfo.status.is_member) {
                        return true;
                    }
                    return false;
                case GroupMemberState_Administrator:
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onRecallMessage(MessageInfo message) {
        // A recalled message is reposted as an update so its row redraws in the recalled state.
        if (message != null) {
            UiMessage uiMessage = new UiMessage(message);
            // Matching is by message id. If the recalled message is the one playing, playback
            // stops before the update is posted.
            if (toPlayAudioMessage != null && toPlayAudioMessage.id == message.id) {
                stopPlayAudio();
            }
            postMessageUpdate(uiMessage);
        }
    }

    @SuppressLint("CheckResult")
    public void resendMessage(ChatInfo conversation, MessageInfo message) {
        // The resend request takes a list of ids, so the single message id is wrapped in one.
        List<Long> ids = new ArrayList<>();
        ids.add(message.id);
        TelegramManager.getTelegramManager().resendMessages(ActivityUtils.getTopActivity(), conversation.id, ids, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // Only an explicit failure (ok false) shows its error text. A null response object
                // shows nothing.
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        });
    }

    @Override
    public void onSendSuccess(MessageInfo message) {
        // Success and failure both repost the message as an update, so the existing row changes
        // its send state instead of a new row being added.
        postMessageUpdate(new UiMessage(message));
    }

    @Override
    public void onSendFail(MessageInfo message, int errorCode) {
        postMessageUpdate(new UiMessage(message));

    }

    public void recallMessage(MessageInfo message) {
        // Revoke flag true: the time limit in deleteOrRevoke applies, and the flag is forwarded to
        // the delete request.
        deleteOrRevoke(message, true);
    }

    @Override
    public void onDeleteMessage(MessageInfo message) {
        // A delete event is handled by the same path as a user delete, so it issues a delete
        // request with the revoke flag off.
        deleteMessage(message);
    }

    public void deleteMessage(MessageInfo message) {
        // Revoke flag false skips the recall time check entirely.
        deleteOrRevoke(message, false);
    }

    @Override
    public void onSendPrepare(MessageInfo message, long savedTime) {
        // The prepared outgoing message goes onto the new-message stream, so it appears in the
        // list before its upload or send completes.
        postNewMessage(new UiMessage(message));
    }

    @Override
    public void onProgress(MessageInfo message, long uploaded, long total) {
        UiMessage msg = new UiMessage(message);
        // Integer percentage. For example, 512 of 2048 bytes uploaded gives 512 * 100 / 2048 = 25.
        // The product is computed in long before the cast to int.
        msg.progress = (int) (uploaded * 100 / total);
        postMessageUpdate(msg);
    }

    @Override
    public void onMediaUpload(MessageInfo message, String remoteUrl) {

    }

    @Override
    public void onMessageUpdate(MessageInfo message) {
        // Edited messages are sent through the new-message stream, not messageUpdateLiveData, so
        // observers of messageLiveData receive edits too.
        postNewMessage(new UiMessage(message));
    }

    @Override
    public void onMessageDelivered(Map<String, Long> deliveries) {
        if (messageDeliverLiveData != null) {
            messageDeliverLiveData.postValue(deliveries);
        }
    }

    @Override
    public void onClearMessage(ChatInfo conversation) {

    }

    @Override
    protected void onCleared() {

    }

    public void showProgress() {
        // The dialog only appears when the top activity is a BaseActivity; otherwise the call does
        // nothing. hideProgress follows the same rule.
        if (ActivityUtils.getTopActivity() != null &&  ActivityUtils.getTopActivity() instanceof BaseActivity) {
            ((BaseActivity)ActivityUtils.getTopActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (ActivityUtils.getTopActivity() != null &&  ActivityUtils.getTopActivity() instanceof BaseActivity) {
            ((BaseActivity)ActivityUtils.getTopActivity()).hideProgress();
        }
    }

    @SuppressLint("CheckResult")
    public void addSticker(String remoteFildId) {
        // The progress dialog opened here is closed in both the timeout and the result callbacks,
        // so it never stays open after either outcome.
        showProgress();
        TelegramManager.getTelegramManager().addFavoriteSticker(ActivityUtils.getTopActivity(), remoteFildId, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                } else if (obj != null && obj.ok) {
                    // A successful add shows the emoji_added toast. A null response only closes
                    // the progress dialog.
                    ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.emoji_added));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void removeSticker(StickerInfo stickerInfo) {
        showProgress();
        // The sticker is identified by its remote animation file id, turned into a string for the
        // request.
        TelegramManager.getTelegramManager().removeFavoriteSticker(ActivityUtils.getTopActivity(), String.valueOf(stickerInfo.getRemoteAnimationFileId()), new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                } else if (obj != null && obj.ok) {
                    ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.emote_canceled));
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void deleteOrRevoke(MessageInfo message, boolean isRevoke) {
        // Dates are in seconds, so the current time in milliseconds is divided by 1000. A recall
        // is refused once now is past message.date plus RECALL_TIME_LIMIT; for example, with a
        // limit of 120, a message dated 1000 can be recalled until second 1120. Plain deletes skip
        // this check.
        if (System.currentTimeMillis() / 1000 > message.date + Constants.RECALL_TIME_LIMIT && isRevoke) {
            showErrorTip("超出可撤回时间");
            return;
        }
        // The progress dialog is opened only after the time check, so a refused recall never shows
        // one.
        showProgress();
        List<Long> ids = new ArrayList<>();
        ids.add(message.id);
        // The request kind is chosen by isGroup on the cached chat info: group chats use the super
        // group delete call, all others the one-to-one call. Both pass the same single-id list and
        // revoke flag.
        boolean isSuperGroup = TelegramManager.getTelegramManager().getTgData().chatInfo(message.chat_id).isGroup();
        if (isSuperGroup) {
            TelegramManager.getTelegramManager().deleteSuperGroupMessages(ActivityUtils.getTopActivity(), message.chat_id, ids, isRevoke, new TgResultBlock<TgResponse>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    showErrorTip(getString(R.string.request_error));
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj != null && !obj.ok) {
                        showErrorTip(obj.errString);
                    }
                }
            });
        } else {
            TelegramManager.getTelegramManager().deleteP2pMessages(ActivityUtils.getTopActivity(), message.chat_id, ids, isRevoke, new TgResultBlock<TgResponse>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                    hideProgress();
                    showErrorTip(getString(R.string.request_error));
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    if (obj != null && !obj.ok) {
                        showErrorTip(obj.errString);
                    }
                }
            });
        }

    }

    /**
     * Resolves strings through the top activity, so it needs an activity to be present when a
     * callback fires.
     */
    private String getString(int resourceId) {
        return ActivityUtils.getTopActivity().getString(resourceId);
    }

    private void showErrorTip(String errString) {
        ToastUtils.showShort(errString);
    }

    /**
     * 获得一次性阅后即焚的倒计时时间
     */
    public int getBurnAfterCountDown() {
        // Returns the seconds set through setBurnAfterAfterReadSeconds, or -1 if none was set.
        // Every media send passes this value as its countdown.
        return burnAfterAfterReadSeconds;
    }

    //记录阅后即焚
    private int burnAfterAfterReadPosition = -1;
    /**
     * -1 means no burn-after-read countdown has been chosen. The value stays in effect for every
     * later media send until it is changed.
     */
    private int burnAfterAfterReadSeconds = -1;
    /**
     * Only stored and returned here, for the screen to keep its own progress value.
     */
    private int currentProgress = -1;
    /**
     * Drives both canEditGroupSetting() and the permission checks that call it. It stays null
     * until loadGroupInfo or setSuperGroupInfo supplies a value.
     */
    private SuperGroupInfo superGroupInfo = null;
    /**
     * Administrators, including the creator, loaded by loadGroupMembers and searched by
     * isGroupCreator and isGroupAdministrator.
     */
    private List<GroupMemberInfo> adminMemberInfos = null;
    /**
     * Restricted members from the restricted-member filter, searched by isSilenceMember.
     */
    private List<GroupMemberInfo> silenceMemberInfos = null;
    /**
     * Up to 1000 members from the unfiltered request, also used to fill groupNickNames and count
     * online users.
     */
    private List<GroupMemberInfo> groupMemberInfos = null;
    /**
     * Maps user id to group nickname. loadGroupMembers clears it first and then fills it;
     * putGroupNickName can also write entries.
     */
    private Map<Long, String> groupNickNames = new HashMap<>();

    public void setBurnAfterAfterReadSeconds(int burnAfterAfterReadSeconds) {
        this.burnAfterAfterReadSeconds = burnAfterAfterReadSeconds;
    }


    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setBurnAfterReadPosition(int burnAfterReadPosition) {
        this.burnAfterAfterReadPosition = burnAfterReadPosition;
    }

    //当前正在播放的语音消息
    private MessageInfo toPlayAudioMessage;

    /**
     * Works as a toggle. Tapping the message that is already playing stops it and clears the
     * tracked message; any other audio message becomes the tracked one and plays from its local
     * file.
     */
    public void playAudioMessage(UiMessage message) {
        if (message == null) {
            return;
        }
        if (message.message.messageType != TelegramManager.MessageType.MessageType_Audio) {
            return;
        }
        // equals on MessageInfo decides whether the tapped message is the one now playing.
        boolean isPlaying = toPlayAudioMessage != null && toPlayAudioMessage.equals(message.message);
        if (isPlaying) {
            AudioPlayManager.getInstance().stopPlay();
            this.toPlayAudioMessage = null;
            return;
        }
        // The message is recorded before the file check. The playback listener clears it again on
        // stop or completion.
        this.toPlayAudioMessage = message.message;
        final String path = this.toPlayAudioMessage.audioLocalPath();
        File audioFile = new File(path);
        if (audioFile.exists()) {
            playAudio(message, audioFile);
        } else {
            Log.e("ChatInfoViewHolder", "audio not exist");
        }
    }

    /**
     * Same toggle as playAudioMessage, but only for voice notes, with the file taken from
     * voiceLocalPath.
     */
    public void playVoiceMessage(UiMessage message) {
        if (message == null) {
            return;
        }
        if (message.message.messageType != TelegramManager.MessageType.MessageType_Voice_Note) {
            return;
        }
        boolean isPlaying = toPlayAudioMessage != null && toPlayAudioMessage.equals(message.message);
        if (isPlaying) {
            AudioPlayManager.getInstance().stopPlay();
            this.toPlayAudioMessage = null;
            return;
        }
        this.toPlayAudioMessage = message.message;
        final String path = this.toPlayAudioMessage.voiceLocalPath();
        File audioFile = new File(path);
        if (audioFile.exists()) {
            playAudio(message, audioFile);
        } else {
            Log.e("ChatInfoViewHolder", "voice not exist");
        }
    }

    /**
     * Only asks the player to stop. toPlayAudioMessage is cleared by the onStop callback in
     * playAudio when the stopped URI matches.
     */
    public void stopPlayAudio() {
        AudioPlayManager.getInstance().stopPlay();
    }

    public void sendTextMsg(ChatInfo conversation, String txtContent) {
        // Defaults: no entities, then no reply (id 0), then a countdown of -1, through the chained
        // overloads below.
        sendTextMsg(conversation, txtContent, null);
    }

    public void sendTextMsg(ChatInfo conversation, String txtContent, List<TextEntity> entities) {
        sendTextMsg(conversation, txtContent, 0, entities);
    }

    public void sendTextMsg(ChatInfo conversation, String txtContent, long replyMessageId, List<TextEntity> entities) {
        sendTextMsg(conversation, txtContent, replyMessageId, entities, -1);
    }

    @SuppressLint("CheckResult")
    public void sendTextMsg(ChatInfo conversation, String txtContent, long replyMessageId, List<TextEntity> entities, int secondsCountDown) {
        // When the permission check fails it has already shown its own toast, so this returns
        // silently.
        if (!canSendTextMsg(conversation, txtContent)) {
            return;
        }
        // The two branches differ only in the reply id passed: the given id when positive,
        // otherwise 0.
        if (replyMessageId > 0) {
            // The flag before the callback is the result of canEditGroupSetting() for super groups
            // and false for every other chat. Unlike media sends, the countdown here is the
            // secondsCountDown argument, not getBurnAfterCountDown.
            TelegramManager.getTelegramManager().sendTextMessage(ActivityUtils.getTopActivity(), conversation.id, txtContent, replyMessageId, entities, secondsCountDown, conversation.isSuperGroup() ? canEditGroupSetting() : false, new TgResultBlock<TgResponse>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                    showErrorTip(getString(R.string.request_error));
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    if (obj != null && !obj.ok) {
                        showErrorTip(obj.errString);
                    }
                }
            });
        } else {
            TelegramManager.getTelegramManager().sendTextMessage(ActivityUtils.getTopActivity(), conversation.id, txtContent, 0, entities, secondsCountDown, conversation.isSuperGroup() ? canEditGroupSetting() : false, new TgResultBlock<TgResponse>() {
                @Override
                public void onTimeout(Map<String, Object> request) {
                    showErrorTip(getString(R.string.request_error));
                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    if (obj != null && !obj.ok) {
                        showErrorTip(obj.errString);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order: a null or non-group chat passes; a creator or administrator passes;
     * then the link ban; then the keyword list. The first rule that blocks shows a toast and
     * returns false.
     */
    public boolean canSendTextMsg(ChatInfo chatInfo, String txtContent) {
        if (chatInfo == null || !chatInfo.isGroup()) {
            return true;
        }
        if (canEditGroupSetting()) {
            return true;
        }
        // When the link ban is on, the whole message is tested against the link pattern. A match
        // shows forbidden_send_link and blocks the send.
        if (chatInfo != null && chatInfo.permissions != null) {
            if (chatInfo.permissions.banSendWebLink) {
                linkString(txtContent);
                if (isLinkString(txtContent)) {
                    showErrorTip(ActivityUtils.getTopActivity().getString(R.string.forbidden_send_link));
                    return false;
                }
            }
        }
        // Keywords are matched as plain substrings, and only the first keyword found matters. For
        // example, with keywords ["abc"], the text "xabcx" is blocked.
        if (chatInfo != null && chatInfo.permissions != null && chatInfo.permissions.keywords != null && chatInfo.permissions.keywords.size() > 0) {
            for (String txt : chatInfo.permissions.keywords) {
                if(txtContent.contains(txt)) {
                    if (chatInfo.permissions.kickWhoSendKeyword) {
                        // The kick request ignores its outcome, and the send is blocked whether or
                        // not the request succeeds.
                        TelegramManager.getTelegramManager()
                                .kickWhoSendKeyword(ActivityUtils.getTopActivity(), chatInfo.id, new TgResultBlock<TgResponse>() {
                                    @Override
                                    public void onTimeout(Map<String, Object> request) {

                                    }

                                    @Override
                                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {

                                    }
                                });
                    }

                    // The toast names the matched keyword after the group_prohibits_words text.
                    showErrorTip(String.format("%s：%s", App.getInstanse().getString(R.string.group_prohibits_words), txt));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses matches, so the whole trimmed text must fit the pattern, while linkString scans for
     * matches inside longer text.
     */
    public static boolean isLinkString(String urls) {
        boolean isurl = false;
        // The same pattern as in linkString, compiled again on each call.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(urls.trim());
        if (m.matches()) {
            isurl = true;
        }
        return isurl;
    }

    /**
     * Collects up to length/5 pattern matches found anywhere in the text, in the order they occur,
     * and returns null for null or empty input.
     */
    public static String[] linkString(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(url);
        // The array size is fixed at length / 5. A 23-character string gives 4 slots, unfilled
        // slots stay null, and input shorter than 5 characters gives an empty array.
        String[] list = new String[url.length() / 5];
        int i = 0;
        while (i < list.length && matcher.find()) {
            list[i] = matcher.group();
            i++;
        }
        return list;
    }

    /**
     * A null or non-group chat and a privileged member pass at once. Otherwise the chat's
     * can_send_media_messages flag decides, and it passes when no permissions object is present.
     */
    public boolean canSendMediaMsg(ChatInfo chatInfo) {
        if (chatInfo == null || !chatInfo.isGroup()) {
            return true;
        }
        if (canEditGroupSetting()) {
            return true;
        }
        if (chatInfo != null && chatInfo.permissions != null) {
            // The forbidden_send_media toast is shown here, so callers only need to return when
            // the result is false.
            if (!chatInfo.permissions.can_send_media_messages) {
                showErrorTip(ActivityUtils.getTopActivity().getString(R.string.forbidden_send_media));
            }
            return chatInfo.permissions.can_send_media_messages;
        }
        return true;
    }

    /**
     * QR scanning happens only for group chats, for non-privileged users, and only when
     * banSendQRcode is set. In all other cases the image passes.
     */
    public boolean canSendQrImg(ChatInfo chatInfo, Bitmap bitmap) {
        if (chatInfo == null || !chatInfo.isGroup()) {
            return true;
        }
        if (canEditGroupSetting()) {
            return true;
        }
        if (chatInfo != null && chatInfo.permissions != null) {
            if (chatInfo.permissions.banSendQRcode) {
                int width =bitmap.getWidth();
                int height = bitmap.getHeight();
                // Reads every ARGB pixel into one array so ZXing can build a luminance source from
                // it. This needs a non-null bitmap.
                int[] data = new int[width * height];
                bitmap.getPixels(data, 0, width, 0, 0,width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                Reader reader = new QRCodeReader();
                Result result = null;
                // No QR code, or a damaged one, ends in an exception that is only printed. result
                // stays null and the image is allowed.
                try {
                    result = reader.decode(bitmap1);
                } catch (NotFoundException | ChecksumException | FormatException e) {
                    e.printStackTrace();
                }
                // Any decoded QR code with non-empty text blocks the send.
                if (result != null && !TextUtils.isEmpty(result.getText())) {
                    showErrorTip(getString(R.string.group_ban_qr));
                    return false;
                }
            }
        }
        return true;
    }

    public void sendImgMsg(ChatInfo conversation, final String localPath, Bitmap bitmap, int width, int height) {
        sendImgMsg(conversation, null, localPath, bitmap, width, height);
    }

    @SuppressLint("CheckResult")
    public void sendImgMsg(ChatInfo conversation, final String remark, final String localPath, Bitmap bitmap, int width, int height) {
        // An empty path stops here before any permission check runs.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        if (!canSendMediaMsg(conversation)) {
            return;
        }
        // The QR check comes after the media permission check, so an image is scanned only when
        // media sending is allowed.
        if (!canSendQrImg(conversation, bitmap)) {
            return;
        }

        // One callback object is shared by every send below, so a multi-recipient send can toast
        // once per failed request.
        TgResultBlock resultBlock = new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        };

        // GIFs are detected only by the lowercase or uppercase extension. They are sent once to
        // conversation.id and ignore both the remark and group_uers.
        if (localPath.endsWith(".gif") || localPath.endsWith(".GIF")) {
            TelegramManager.getTelegramManager().sendGifMessage(ActivityUtils.getTopActivity(),
                    conversation.id,
                    localPath,
                    width,
                    height,
                    getBurnAfterCountDown(),
                    resultBlock
            );


        } else {

            // When this list is non-empty, the photo goes to each listed id in turn instead of to
            // conversation.id.
            ArrayList<Long> arrayList = conversation.group_uers;

            if (!TextUtils.isEmpty(remark)) {
                // The remark is first parsed as reply markup text.
                Pair<String, ReplyMarkupInfo> info = TelegramManager.getReplyMarkupByText(remark);
                // A parse result with an empty first part means the remark is treated as markup:
                // the photo is sent with info.second and without a caption. Otherwise the remark
                // becomes the caption.
                if (info != null && TextUtils.isEmpty(info.first)) {
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                                    arrayList.get(i),
                                    TelegramManager.getTelegramManager().buildLocalPhotoMessageContent(localPath, width, height, null),
                                    getBurnAfterCountDown(), info.second, resultBlock);
                        }
                    } else {
                        TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                                conversation.id,
                                TelegramManager.getTelegramManager().buildLocalPhotoMessageContent(localPath, width, height, null),
                                getBurnAfterCountDown(), info.second, resultBlock);
                    }
                } else {
                    if (arrayList != null && arrayList.size() > 0) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                                    arrayList.get(i),
                                    TelegramManager.getTelegramManager().buildLocalPhotoMessageContent(localPath, width, height, new FormatTextInfo(remark)),
                                    getBurnAfterCountDown(), null, resultBlock);
                        }
                    } else {
                        TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                                conversation.id,
                                TelegramManager.getTelegramManager().buildLocalPhotoMessageContent(localPath, width, height, new FormatTextInfo(remark)),
                                getBurnAfterCountDown(), null, resultBlock);
                    }
                }

            } else {
                // Without a remark, the path-based sendPhotoMessage overload is used, with no
                // caption or markup.
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                                arrayList.get(i),
                                localPath, width, height,
                                getBurnAfterCountDown(), resultBlock);
                    }
                } else {
                    TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                            conversation.id,
                            localPath, width, height,
                            getBurnAfterCountDown(), resultBlock);
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    public void sendContactMsg(ChatInfo conversation, UserInfo mFriendInfo) {
        // Sending a contact takes two steps. The org contact record is fetched first, and only its
        // result callback sends the message; a timeout shows a toast and sends nothing.
        TelegramManager.getTelegramManager().requestOrgContactInfo(ActivityUtils.getTopActivity().getApplication(), mFriendInfo.id, new TgResultBlock<OrgUserInfo>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo obj) {
                // The caller's UserInfo is overwritten with the org first and last names before it
                // is sent.
                mFriendInfo.raw_first_name = obj.firstName;
                mFriendInfo.raw_last_name = obj.lastName;
                sendContactMsgSecond(conversation, mFriendInfo);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void sendContactMsgSecond(ChatInfo conversation, UserInfo mFriendInfo) {
        // Sends the contact as given, with the current burn-after-read countdown.
        TelegramManager.getTelegramManager().sendContactMessage(ActivityUtils.getTopActivity(),
                conversation.id,
                mFriendInfo,
                getBurnAfterCountDown(),
                new TgResultBlock<TgResponse>() {
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        showErrorTip(getString(R.string.request_error));
                    }

                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        if (obj != null && !obj.ok) {
                            showErrorTip(obj.errString);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void sendVideoMsg(ChatInfo conversation, String localPath, long duration, int width, int height) {
        if (!canSendMediaMsg(conversation)) {
            return;
        }
        // The null remote file id means the video is uploaded from localPath instead of being
        // forwarded by id.
        TelegramManager.getTelegramManager().sendVideoMessage(ActivityUtils.getTopActivity(),
                conversation.id,
                null,
                localPath, width, height, duration, getBurnAfterCountDown(), new TgResultBlock<TgResponse>() {
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        showErrorTip(getString(R.string.request_error));
                    }

                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        if (obj != null && !obj.ok) {
                            showErrorTip(obj.errString);
                        }
                    }
                });
    }

    /**
     * Stickers skip the media permission check and are sent by remote animation file id with the
     * sticker's own size.
     */
    public void sendStickerMsg(ChatInfo conversation, StickerInfo stickerInfo) {
        TelegramManager.getTelegramManager().sendStickerGifMessage(ActivityUtils.getTopActivity(),
                conversation.id,
                stickerInfo.getRemoteAnimationFileId(),
                stickerInfo.width,
                stickerInfo.height,
                getBurnAfterCountDown(), new TgResultBlock<TgResponse>() {
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        showErrorTip(getString(R.string.request_error));
                    }

                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        if (obj != null && !obj.ok) {
                            showErrorTip(obj.errString);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void sendAudioFile(ChatInfo conversation, Uri uriVoice, int duration) {
        if (!canSendMediaMsg(conversation)) {
            return;
        }
        if (uriVoice != null) {
            // The Uri's path is used as a plain file path.
            File file = new File(uriVoice.getPath());
            // A missing or zero-length recording is not sent and shows failed_send_voice. A null
            // Uri does nothing.
            if (file.exists() && file.length() != 0) {
                TelegramManager.getTelegramManager().sendAudioMessage(ActivityUtils.getTopActivity(),
                        conversation.id,
                        file.getAbsolutePath(),
                        duration,
                        getBurnAfterCountDown(),
                        new TgResultBlock<TgResponse>() {
                            @Override
                            public void onTimeout(Map<String, Object> request) {
                                showErrorTip(getString(R.string.request_error));
                            }

                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                                if (obj != null && !obj.ok) {
                                    showErrorTip(obj.errString);
                                }
                            }
                        });
            } else {
                ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.failed_send_voice));
            }
        }

    }

    @SuppressLint("CheckResult")
    public void sendFileMessage(ChatInfo conversation, File file) {
        if (!canSendMediaMsg(conversation)) {
            return;
        }
        // A null or missing file is skipped without any message, after the permission check.
        if (file != null && file.exists()) {
            TelegramManager.getTelegramManager().sendFileMessage(ActivityUtils.getTopActivity(),
                    conversation.id,
                    file.getName(),
                    file.getAbsolutePath(),
                    getBurnAfterCountDown(),
                    new TgResultBlock<TgResponse>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            showErrorTip(getString(R.string.request_error));
                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            if (obj != null && !obj.ok) {
                                showErrorTip(obj.errString);
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void sendLocationMessage(ChatInfo conversation, LocationData locationData) {
        // A null location sends nothing, and no permission check applies to locations.
        if (locationData != null) {
            TelegramManager.getTelegramManager().sendLocationMessage(ActivityUtils.getTopActivity(),
                    conversation.id,
                    locationData.getLat(),
                    locationData.getLng(),
                    getBurnAfterCountDown(),
                    new TgResultBlock<TgResponse>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            showErrorTip(getString(R.string.request_error));
                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                            if (obj != null && !obj.ok) {
                                showErrorTip(obj.errString);
                            }
                        }
                    });
        }
    }

    /**
     * 以上是发送消息
     */

    private void playAudio(UiMessage message, File audioFile) {
        // The Uri is captured for the listener below, which compares each callback's Uri with it
        // to ignore events for other files.
        Uri uri = Uri.fromFile(audioFile);
        AudioPlayManager.getInstance().startPlay(App.getInstanse(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playingUri, int lenght) {
                Log.d("uriisPlaying", "onStart===" + playingUri.toString());
                // The same UiMessage instance is changed and reposted as an update, so observers
                // get its playing flag and positions.
                if (uri.equals(playingUri)) {
                    message.isPlaying = true;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onStop(Uri playingUri) {
                Log.d("uriisPlaying", "onStop===" + playingUri.toString());
                if (uri.equals(playingUri)) {
                    message.isPlaying = false;
                    // Stop and completion both clear the tracked message, so the next tap on any
                    // message starts playback again.
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onProgress(Uri playingUri, int currentPosition, int secendProssed, int totalLenght) {
                if (uri.equals(playingUri)) {
                    // Each progress tick copies the player's position, progress and length into
                    // the message and posts it, keeping the row in step.
                    message.isPlaying = true;
                    message.currentPosition = currentPosition;
                    message.secendProssed = secendProssed;
                    message.totalLenght = totalLenght;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onComplete(Uri playingUri) {
                Log.d("uriisPlaying", "onComplete===" + playingUri.toString());
                if (uri.equals(playingUri)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }
        });
    }


    /**
     * Returns the local file of an audio, voice note, video or photo message when it has been
     * downloaded (for a photo, its preview). Otherwise it returns a new timestamped target file
     * for audio or video, and null for everything else.
     */
    public File mediaMessageContentFile(MessageInfo message) {
        if (message.messageType == TelegramManager.MessageType.MessageType_Audio
                || message.messageType == TelegramManager.MessageType.MessageType_Voice_Note
                || message.messageType == TelegramManager.MessageType.MessageType_Video
                || message.messageType == TelegramManager.MessageType.MessageType_Photo) {
            MessageContent content = message.content;
            String path = null;
            if (message.messageType == TelegramManager.MessageType.MessageType_Audio) {
                if (message.content.audio.isAudioDownloaded()) {
                    path = message.content.audio.localAudioPath();
                }
            } else if (message.messageType == TelegramManager.MessageType.MessageType_Voice_Note) {
                if (message.content.voice_note.isAudioDownloaded()) {
                    path = message.content.voice_note.localAudioPath();
                }
            } else if (message.messageType == TelegramManager.MessageType.MessageType_Video) {
                if (message.content.video.isVideoDownloaded()) {
                    path = message.content.video.localVideoPath();
                }
            } else if (message.messageType == TelegramManager.MessageType.MessageType_Photo) {
                if (message.content.photo.previewPhoto().isPhotoDownloaded()) {
                    path = message.content.photo.previewPhoto().photo.local.path;
                }
            }

            // A downloaded path wins. If the download checks fail, path stays null and the code
            // falls through to the target file.
            if (!TextUtils.isEmpty(path)) {
                return new File(path);
            }

            String fileName = null;
            String outPath = null;
            // Target names come from the current millisecond time, such as <millis>.mp3 in the
            // user audio directory or <millis>.mp4 in the user video directory. The file is only
            // named here, not created.
            if (message.messageType == TelegramManager.MessageType.MessageType_Audio) {
                fileName = System.currentTimeMillis() + ".mp3";
                outPath = Constants.userAudioPath();
            } else if (message.messageType == TelegramManager.MessageType.MessageType_Video) {
                fileName = System.currentTimeMillis() + ".mp4";
                outPath = Constants.userVideoPath();
            }
            // Voice notes and photos get no target file, so for them the method returns null when
            // nothing has been downloaded.
            if (!TextUtils.isEmpty(outPath) && !TextUtils.isEmpty(fileName)) {
                return new File(outPath, fileName);
            }

        }
        return null;
    }
    //////////////////////////////辅助方法///////////////////////////////////


    private void postMessageUpdate(UiMessage message) {
        // Updates are dropped while messageUpdateLiveData has not been created or the wrapper
        // holds no message.
        if (message == null || message.message == null || messageUpdateLiveData == null) {
            return;
        }
        // setValue runs inside a posted task because LiveData.setValue must be called on the main
        // thread, and these updates often come from request or player callbacks.
        UIUtils.postTaskSafely(() -> messageUpdateLiveData.setValue(message));
    }

    private void postNewMessage(UiMessage message) {
        // Same rules as postMessageUpdate, but for messageLiveData.
        if (message == null || message.message == null || messageLiveData == null) {
            return;
        }
        UIUtils.postTaskSafely(() -> messageLiveData.setValue(message));
    }

    public MutableLiveData<OperateResult<Boolean>> sendMessageEx(MessageInfo messageInfo) {
        return null;
    }

    public void sendMessage(MessageInfo messageInfo) {
    }

    public void sendMessage(ChatInfo conv, List<String> to, MessageContent messageContent) {
    }

    /**
     * Uses a default callback that toasts on timeout or an explicit failure.
     */
    public void sendRemotePhoto(ChatInfo conversation, PhotoInfo photoInfo) {
        sendRemotePhoto(conversation, photoInfo, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void sendRemotePhoto(ChatInfo conversation, PhotoInfo photoInfo, TgResultBlock<TgResponse> callback) {
        // Photos without message photo data are skipped silently. The send reuses the remote file
        // id, so nothing is uploaded.
        if (photoInfo == null || photoInfo.messagePhoto() == null || photoInfo.messagePhoto().photo == null) {
            return;
        }
        TelegramManager.getTelegramManager().sendPhotoMessage(ActivityUtils.getTopActivity(),
                conversation.id,
                photoInfo.getRemotePhotoFileId(),
                photoInfo.messagePhoto().width,
                photoInfo.messagePhoto().height,
                getBurnAfterCountDown(),
                callback);
    }

    @SuppressLint("CheckResult")
    public void sendVideoMsg(ChatInfo conversation, VideoInfo videoInfo) {
        // Uses a default callback that toasts on timeout or an explicit failure.
        sendVideoMsg(conversation, videoInfo,  new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    public void sendVideoMsg(ChatInfo conversation, VideoInfo videoInfo, TgResultBlock<TgResponse> callback) {
        // A null VideoInfo returns before the permission check, so no toast is shown for it.
        if (videoInfo == null) {
            return;
        }
        if (!canSendMediaMsg(conversation)) {
            return;
        }
        // The video is forwarded by its remote file id with its stored size and duration.
        TelegramManager.getTelegramManager().sendVideoMessage(ActivityUtils.getTopActivity(),
                conversation.id,
                videoInfo.getRemoteVideoFileId(),
                videoInfo.width,
                videoInfo.height,
                videoInfo.duration,
                getBurnAfterCountDown(),
                callback);

    }


    /**
     * Searches only the admin list, so this gives false until loadGroupMembers has filled it. The
     * first entry with the user id decides, and a creator counts only while still a member.
     */
    public boolean isGroupCreator(long userId) {
        if (adminMemberInfos != null && adminMemberInfos.size() > 0) {
            for (GroupMemberInfo memberInfo : adminMemberInfos) {
                if (memberInfo.user_id == userId) {
                    return memberInfo.status.getMemberState() == TelegramManager.GroupMemberState.GroupMemberState_Creator && memberInfo.status.is_member;
                }
            }
        }
        return false;
    }

    public List<GroupMemberInfo> getGroupAdminMembers() {
        return adminMemberInfos;
    }

    public List<GroupMemberInfo> getGroupMembers() {
        return groupMemberInfos;
    }

    /**
     * Any entry in the admin list counts, the creator included.
     */
    public boolean isGroupAdministrator(long userId) {
        if (adminMemberInfos != null && adminMemberInfos.size() > 0) {
            for (GroupMemberInfo memberInfo : adminMemberInfos) {
                if (memberInfo.user_id == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the user appears in the restricted list loaded with the restricted-member filter.
     */
    public boolean isSilenceMember(long userId) {
        if (silenceMemberInfos != null && silenceMemberInfos.size() > 0) {
            for (GroupMemberInfo memberInfo : silenceMemberInfos) {
                if (memberInfo.user_id == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void banMemberFromSuperGroup(Context context, ChatInfo chatInfo, UserInfo contact, boolean isSilence) {
        // isSilence is passed through to the request to choose the kind of ban. The progress
        // dialog closes on either outcome.
        this.showProgress();
        TelegramManager.getTelegramManager().banMemberFromSuperGroup(context, chatInfo.id, contact.id, isSilence, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        });
    }


    /**
     * 删除某人在当前群组的所有消息
     */
    @SuppressLint("CheckResult")
    public void delAllHisMessagesFromSuperGroup(Context context, ChatInfo chatInfo, UserInfo contact) {
        this.showProgress();
        // Asks the server to delete this user's messages in the group, with the same progress and
        // toast handling as the ban.
        TelegramManager.getTelegramManager().delAllHisMessagesFromSuperGroup(context, chatInfo.id, contact.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getString(R.string.request_error));
            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj != null && !obj.ok) {
                    showErrorTip(obj.errString);
                }
            }
        });
    }

    public void loadGroupInfo(Context context, ChatInfo chatInfo) {
        // Only super groups are loaded. The result goes through setSuperGroupInfo, and a timeout
        // leaves the cached group unchanged.
        if (chatInfo != null && chatInfo.isSuperGroup() ) {
            TelegramManager.getTelegramManager().getSuperGroupInfo(context, chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                @Override
                public void onTimeout(Map<String, Object> request) {

                }

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                    setSuperGroupInfo(obj);
                }
            });
        }
    }

    /**
     * Returns null when no nickname is stored. A stored null value also returns null.
     */
    public String getGroupNickNameByUserId(long userId) {
        if (groupNickNames.containsKey(userId)) {
            return groupNickNames.get(userId);
        }
        return null;
    }

    /**
     * Writes over any existing entry, and loadGroupMembers can overwrite it again.
     */
    public void putGroupNickName(long userId, String nickName) {
        groupNickNames.put(userId, nickName);
    }


    public void loadGroupMembers(Context context, ChatInfo chatInfo) {
        // Old nicknames are cleared at once, before the three requests below are sent, so lookups
        // return null until the full member list arrives.
        groupNickNames.clear();
        if (chatInfo != null && chatInfo.isSuperGroup() ) {
            // Three separate requests each fill their own field: administrators (up to 200),
            // restricted members (up to 200) and all members (up to 1000), all from offset 0. A
            // timeout leaves that field as it was.
            TelegramManager.getTelegramManager().getSuperGroupMembers(context, chatInfo.id, chatInfo.superGroupId(),
                    "supergroupMembersFilterAdministrators", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                            adminMemberInfos = obj;

                        }
                    });

            TelegramManager.getTelegramManager().getSuperGroupMembers(context, chatInfo.id, chatInfo.superGroupId(),
                    "supergroupMembersFilterRestricted", null, 0, 200, new TgResultBlock<List<GroupMemberInfo>>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                            silenceMemberInfos = obj;
                        }
                    });

            TelegramManager.getTelegramManager().getSuperGroupMembers(context, chatInfo.id, chatInfo.superGroupId(),
                    null, null, 0, 1000, new TgResultBlock<List<GroupMemberInfo>>() {
                        @Override
                        public void onTimeout(Map<String, Object> request) {

                        }

                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, List<GroupMemberInfo> obj) {
                            // Members with a non-empty nickname go into groupNickNames, and online
                            // status comes from the cached UserInfo for each member id.
                            groupMemberInfos = obj;
                            int onlineCount = 0;
                            if (groupMemberInfos != null && groupMemberInfos.size() > 0) {
                                for (GroupMemberInfo memberInfo : groupMemberInfos) {
                                    if (!TextUtils.isEmpty(memberInfo.nickname)
                                    ) {
                                        groupNickNames.put(memberInfo.user_id, memberInfo.nickname);
                                    }
                                    UserInfo userInfo = UserInfo.getUserInfo(memberInfo.user_id);
                                    if (userInfo != null && userInfo.isOnline()) {
                                        onlineCount++;
                                    }
                                }
                            }
                            // The subtitle pair is posted even when the list is null or empty, so
                            // the screen then shows a count of 0.
                            groupSubTitleLiveData().postValue(new Pair<Long, String>(chatInfo.superGroupId(),
                                    String.format(App.getInstanse().getString(R.string.number_person_online), onlineCount)));
                        }
                    });
        }
    }

    /**
     * Stores the group for the permission checks and also posts it to groupInfoLiveData for the
     * screen.
     */
    public void setSuperGroupInfo(SuperGroupInfo _superGroupInfo) {
        this.superGroupInfo = _superGroupInfo;
        this.groupInfoLiveData().postValue(_superGroupInfo);
    }

    public SuperGroupInfo getSuperGroupInfo() {
        return superGroupInfo;
    }

    /**
     * 获取群主有权限
     */
    public boolean canEditGroupSetting() {
        // Same rule as the overload that takes a group, but applied to the cached superGroupInfo.
        // Before that cache is set it gives false, so no bypass applies.
        if (superGroupInfo != null && superGroupInfo.status != null) {
            switch (superGroupInfo.status.getMemberState()) {
                case GroupMemberState_Creator:
                    if (superGroupInfo.status.is_member) {
                        return true;
                    }
                    return false;
                case GroupMemberState_Administrator:
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 同步群公告
     */
    public void syncGroupNotice(ChatInfo groupInfo) {
        // The notice message is fetched for this chat and its text becomes the announcement title.
        // A timeout leaves the title unchanged.
        TelegramManager.getTelegramManager().getGroupNotice(ActivityUtils.getTopActivity(), groupInfo.id, new TgResultBlock<MessageInfo>() {
            @Override
            public void onTimeout(Map<String, Object> request) {

            }

            @Override
            public void onResult(Map<String, Object> request, JsonObject response, MessageInfo obj) {
                if (obj != null) {
                    String title;
                    if(obj != null) {
                        String str = obj.toString();
                        // Removes a leading @所有人 mention: with its trailing space, that is 4
                        // characters plus 1, so substring(5); without the space, substring(4).
                        if(str.startsWith("@所有人 ")) {
                            str = str.substring(5);
                        } else if(str.startsWith("@所有人")) {
                            str = str.substring(4);
                        }
                        title = str;
                    }else {
                        title = "";
                    }
                    announcementTitle.postValue(title);
                }
            }
        });
    }

}
