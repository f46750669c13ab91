/*
 * Binds the parts shared by every ordinary chat message row: sender avatar and name, send and read
 * status, the burn-after-reading countdown, reply-markup buttons, time and reactions. It then
 * hands the row to a subclass's onBind(UiMessage) for its own content. The full onBind(message,
 * position) stores the message and position in fields that the click handlers and context menu
 * actions read later. Partial rebinds keyed by a type code refresh only the name or the reactions.
 * Context menu actions are marked with MessageContextMenuItem tags; contextMenuTitle maps each tag
 * to a label and icon, and contextMenuItemFilter gives a per-message, per-tag boolean.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.ForwardActivity;
import com.ja.openchat.ui.chat.adapter.ConversationMessageAdapter;
import com.ja.openchat.ui.chat.adapter.GroupAdAdapter;
import com.ja.openchat.ui.chat.annotation.MessageContextMenuItem;
import com.ja.openchat.ui.chat.listener.OnDeleteDialogListener;
import com.ja.openchat.views.MessageReactionView;
import com.ja.openchat.views.SpaceItemDecoration;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.progressview.CircleProgressView;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the content layout and onBind(UiMessage). Fields marked Nullable are views
 * that only some layouts contain, so each use checks them for null first.
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    @BindView(R.id.portraitView)
    UserAvatarView portraitView;
    @BindView(R.id.errorLinearLayout)
    LinearLayout errorLinearLayout;
    @BindView(R.id.nameTextView)
    TextView nameTextView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.waveProgress)
    @Nullable
    CircleProgressView waveProgress;

    @BindView(R.id.progressLayout)
    @Nullable
    View progressLayout;

    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.groupReceiptFrameLayout)
    @Nullable
    FrameLayout groupReceiptFrameLayout;
    @BindView(R.id.deliveryProgressBar)
    @Nullable
    ProgressBar deliveryProgressBar;
    @BindView(R.id.readProgressBar)
    @Nullable
    ProgressBar readProgressBar;
    @BindView(R.id.message_time)
    @Nullable
    TextView messageTime;//可能位left或right
    @BindView(R.id.message_status)
    @Nullable
    ImageView messageStatus;//可能位left或right
    @BindView(R.id.notificationErrorTextView)
    @Nullable
    TextView notificationErrorTextView;//可能位left或right

    @BindView(R.id.chatReadTag)
    @Nullable
    View chatReadTag;//可能位left或right
    @BindView(R.id.chatReadNum)
    @Nullable
    TextView chatReadNum;//可能位left或right
    @BindView(R.id.adRecyclerView)
    @Nullable
    RecyclerView adRecyclerView;
    @BindView(R.id.messageReactionView)
    @Nullable
    MessageReactionView messageReactionView;

    @BindView(R.id.ivError)
    @Nullable
    ImageView ivError;


    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    /**
     * Runs after the shared views are set. Any exception it throws is caught and printed, so the
     * timestamp and reactions below still get bound.
     */
    protected abstract void onBind(UiMessage message);

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // The fields must be assigned before the helpers run, because setSenderName compares
        // against the stored message field rather than only its argument.
        this.message = message;
        this.position = position;
        setSenderAvatar(this.message);
        setSenderName(this.message.message);
        setSendStatus(this.message.message);
        doBurnAfterReading(this.message.message);
        doGroupAd(this.message.message);
        try {
            onBind(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A message the user jumped to arrives with isFocus set; highlightItem clears it, so later
        // rebinds of the same message do not blink again.
        if (this.message.isFocus) {
            highlightItem(itemView, this.message);
        }
        if (messageTime != null) {
            // date is in seconds. Multiplying by 1000L makes the product a long, so 1700000000
            // becomes 1700000000000 ms instead of overflowing an int.
            messageTime.setText(TimeUtils.getMsgFormatHMTime(message.message.date * 1000L));
        }
        if (messageReactionView != null) {
            messageReactionView.setMessage(message);
        }
    }

    @Override
    public void onBind(UiMessage message, int position, int type) {
        // 666 refreshes only the sender name and 667 only the reaction view; every other code goes
        // to the superclass.
        switch (type) {
            case 666:
                setSenderName(message.message);
                break;
            case 667:
                if (messageReactionView != null) {
                    messageReactionView.setMessage(message);
                }
                break;
            default:
                super.onBind(message, position, type);
        }
    }

    /**
     * Lays out the message's reply-markup buttons in a two-column grid, or hides the list when
     * there is no markup or it has no rows. With an odd count, the last button spans both columns:
     * for 5 buttons, positions 0 to 3 take one column each and position 4 takes two.
     */
    private void doGroupAd(MessageInfo messageInfo) {
        if (adRecyclerView == null) {
            return;
        }
        if (messageInfo == null || messageInfo.reply_markup == null || Common.isEmpty(messageInfo.reply_markup.rows)) {
            adRecyclerView.setVisibility(View.GONE);
            return;
        }
        List buttons = messageInfo.reply_markup.getTemp();

        GridLayoutManager manager = new GridLayoutManager(fragment.getContext(), 2);
        if ((buttons.size() % 2) != 0) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == buttons.size() - 1) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
        adRecyclerView.setLayoutManager(manager);
        // A recycled row keeps its GroupAdAdapter, so only its data is replaced.
        if (adRecyclerView.getAdapter() != null && adRecyclerView.getAdapter() instanceof GroupAdAdapter) {
            ((GroupAdAdapter) adRecyclerView.getAdapter()).setNewData(buttons);
        } else {
            GroupAdAdapter adapter = new GroupAdAdapter(buttons);
            adRecyclerView.setAdapter(adapter);
        }
        // The spacing decoration from an earlier bind is removed first; otherwise each rebind of a
        // recycled row would add another 5dp gap.
        if (adRecyclerView.getItemDecorationCount() > 0) {
            adRecyclerView.removeItemDecorationAt(0);

        }
        adRecyclerView.addItemDecoration(new SpaceItemDecoration(XPopupUtils.dp2px(fragment.getContext(), 5), false, 1));
        adRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a countdown in chatReadNum when the message has a ttl or barInfo, with barInfo's
     * countDown taking precedence over ttl. Outgoing messages show the value as seconds, for
     * example ttl 10 shows "10s". Incoming ones register a burn task with TelegramManager, show
     * the text it returns at once, and update from its callback.
     */
    private void doBurnAfterReading(MessageInfo messageInfo) {
        if (messageInfo != null && (messageInfo.ttl > 0 || messageInfo.barInfo != null)) {
            int val = messageInfo.barInfo != null ? messageInfo.barInfo.countDown : messageInfo.ttl;
            if (chatReadNum != null) {
                chatReadNum.setVisibility(View.VISIBLE);
            }
            if (messageInfo.isOutgoing()) {

                if (chatReadNum != null) {
                    chatReadNum.setText(String.format("%ds", val));
                }
            } else {
                String txt = TelegramManager.getTelegramManager().apppendBurnTask(messageInfo, new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (chatReadNum != null) {
                            chatReadNum.setText(s);
                        }
                    }
                });
                if (chatReadNum != null) {
                    chatReadNum.setText(txt);
                }

            }
        } else {
            if (chatReadNum != null) {
                chatReadNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears isFocus before animating, so a rebind during the animation does not start another
     * one. The primary-color background is faded from 0.35 to 0.15 alpha, and onAnimationEnd
     * removes it so the row returns to its normal look.
     */
    protected void highlightItem(View view, UiMessage message) {
        if (message.isFocus) {
            message.isFocus = false;
        }
        AlphaAnimation blinkAnimation = new AlphaAnimation(0.35f, 0.15f);
        view.setBackgroundColor(view.getResources().getColor(R.color.colorPrimary));
        //跳转至消息时，闪烁两次
        blinkAnimation.setRepeatCount(1);
        //闪烁时间为500毫秒
        blinkAnimation.setDuration(500);
        //监听开始和结束
        blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setBackground(null);
                message.isFocus = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(blinkAnimation);
    }

    /**
     * Bound only when the layout has errorLinearLayout. It asks for confirmation and then resends
     * the message stored at bind time.
     */
    @OnClick({R.id.errorLinearLayout})
    @Optional
    public void onRetryClick(View itemView) {
        new MaterialDialog.Builder(fragment.getContext())
                .content(fragment.getString(R.string.resend_question_text))
                .negativeText(fragment.getString(R.string.cancle_text))
                .positiveText(fragment.getString(R.string.resend_text))
                .onPositive((dialog, which) -> fragment.resendMessage(message.message))
                .build()
                .show();
    }

    /**
     * Delegates to the adapter; the cast requires this holder to be used with a
     * ConversationMessageAdapter.
     */
    @OnClick({R.id.groupReceiptFrameLayout})
    @Optional
    public void OnGroupMessageReceiptClick(View itemView) {
        ((ConversationMessageAdapter) adapter).onGroupMessageReceiptClick(message.message);
    }

    /**
     * Each menu method is linked by its tag to contextMenuTitle and contextMenuItemFilter. Recall
     * passes the message to the view model.
     */
    @MessageContextMenuItem(
            tag = "recall",
            priority = 5
    )
    public void recall(View itemView, UiMessage message) {
        messageViewModel.recallMessage(message.message);
    }

    /**
     * confirm = false, so the fragment's own delete dialog does the confirming. removeOnly true
     * calls deleteMessage; otherwise deleteOrRevoke is called with true.
     */
    @MessageContextMenuItem(
            tag = "delete",
            confirm = false,
            priority = 4
    )
    public void removeMessage(View itemView, UiMessage message) {

        fragment.deleteMessages(new OnDeleteDialogListener() {
            @Override
            public void onDeleteRevoke(boolean removeOnly) {
                if (removeOnly) {
                    messageViewModel.deleteMessage(message.message);
                } else {
                    messageViewModel.deleteOrRevoke(message.message, true);
                }
            }
        });

    }

    @MessageContextMenuItem(
            tag = "multiCheck",
            priority = 7
    )
    public void checkMessage(View itemView, UiMessage message) {

        fragment.toggleMultiMessageMode(message);
    }

    /**
     * The single message is wrapped in a list because favMessageMode takes a list.
     */
    @MessageContextMenuItem(
            tag = "fav",
            priority = 6
    )
    public void favMessage(View itemView, UiMessage message) {
        List<UiMessage> list = new ArrayList<>();
        list.add(message);
        fragment.favMessageMode(list);
    }

    /**
     * When the message carries reply-markup buttons, the intent also gets only_chat_id set to the
     * message's own chat id. The message itself always goes in the "message" extra.
     */
    @MessageContextMenuItem(
            tag = "forward",
            priority = 3
    )
    public void forwardMessage(View itemView, UiMessage message) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        if (message.message.reply_markup != null && !Common.isEmpty(message.message.reply_markup.getTemp())) {
            intent.putExtra("only_chat_id", message.message.chat_id);
        }
        intent.putExtra("message", message.message);
        fragment.startActivity(intent);
    }

    @MessageContextMenuItem(
            tag = "quote",
            priority = 1
    )
    public void quoteMessage(View itemView, UiMessage message) {
        fragment.getConversationInputPanel().quoteMessage(message.message);
    }

    @Override
    public Pair<String, Integer> contextMenuTitle(Context context, String tag) {
        // Unknown tags fall back to the not_set string and an image id of -1, meaning no icon is
        // mapped.
        int imageResId = -1;
        String title = context.getString(R.string.not_set);
        switch (tag) {
            case "quote":
                title = context.getString(R.string.quote_text);
                imageResId = R.mipmap.menu_quote;
                break;

            case "fav":
                title = context.getString(R.string.collect_text);
                imageResId = R.mipmap.menu_shoucang1;
                break;
            case "forward":
                title = context.getString(R.string.forward_text);
                imageResId = R.mipmap.menu_zhuanfa;
                break;
            case "delete":
                title = context.getString(R.string.delete_text);
                imageResId = R.mipmap.menu_shanchu1;
                break;
            case "recall":
                title = context.getString(R.string.revoke_text);
                imageResId = R.mipmap.menu_chexiao;
                break;
            case "multiCheck":
                title = context.getString(R.string.multiple_choice);
                imageResId = R.mipmap.menu_duoxuankuang;
                break;
            case "voice_translation":
                title = context.getString(R.string.translate_text);
                imageResId = R.mipmap.menu_translation;
                break;
            case "voice_transfer_text":
                title = context.getString(R.string.convert_text);
                imageResId = R.mipmap.menu_turn_text;
                break;
            default:

                break;
        }

        return new Pair<>(title, imageResId);
    }

    /**
     * Messages with a ttl, or with a burn countdown above zero, return true for every tag before
     * any other rule. Otherwise recall returns true unless the message can be revoked, and in a
     * group also unless it is outgoing. For example, an incoming revocable group message gives
     * true. fav returns true when isFromMyFovChat holds or the message is an animation, forward
     * returns true in secret chats, and any other tag returns false.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        MessageInfo msg = uiMessage.message;

        if (msg != null && (msg.ttl > 0 || (msg.barInfo != null && msg.barInfo.countDown > 0))) {
            return true;
        }
        // chatInfo may be null; recall then takes the non-group rule, and forward returns false.
        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(msg.chat_id);
        if ("recall".equals(tag)) {
            if (chatInfo != null && chatInfo.isGroup()) {
                return !(msg.isOutgoing() && msg.isMessageCanRevoke());
            } else {
                return !msg.isMessageCanRevoke();
            }
        } else if ("fav".equals(tag)) {
            return msg.isFromMyFovChat() || msg.messageType == TelegramManager.MessageType.MessageType_Animation;

        } else if ("forward".equals(tag)) {
            return chatInfo != null && chatInfo.isSecretChat();
        }
        return false;
    }

    /**
     * Returns true for every message; subclasses can override it.
     */
    public boolean checkable(UiMessage message) {
        return true;
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        // Only delete gets a specific prompt; every other tag gets not_set.
        String str = context.getString(R.string.not_set);

        switch (tag) {
            case "delete":
                str = context.getString(R.string.confirm_delete_this_message);
            default:
                break;
        }
        return str;
    }

    /**
     * The avatar is visible only in group chats and when direction is non-zero. When no UserInfo
     * is found, isAvaterDownloaded is set false and nothing else changes.
     */
    private void setSenderAvatar(UiMessage message) {
        if (message == null) {
            return;
        }
        MessageInfo msg = message.message;
        UserInfo userInfo = UserInfo.getUserInfo(msg.sender_user_id());
        if (userInfo == null) {
            //没有头像下载
            message.isAvaterDownloaded = false;
            return;
        }

        portraitView.showUser(userInfo);

        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(msg.chat_id);
        if (chatInfo == null || !chatInfo.isGroup() || direction == 0) {
            portraitView.setVisibility(View.GONE);
        } else {
            portraitView.setVisibility(View.VISIBLE);
        }

        // A user with no profile photo counts as downloaded. Only a photo whose small file is
        // missing sets the flag false and starts downloadFile, keyed by the user id.
        if (userInfo.profile_photo != null && !userInfo.profile_photo.isSmallPhotoDownloaded()) {
            //没有头像下载
            message.isAvaterDownloaded = false;
            TelegramManager.getTelegramManager().downloadFile(String.valueOf(userInfo.id), userInfo.profile_photo.fileSmallId(), 0, TelegramManager.FileType.FileType_Photo);
        } else {
            message.isAvaterDownloaded = true;
        }
    }

    /**
     * The name is hidden when the sender id equals the id from UserInfo.getUserInfo(); in group
     * chats it shows the member's alias.
     */
    private void setSenderName(MessageInfo item) {
        if (UserInfo.getUserInfo().id == message.message.sender_user_id()) {
            nameTextView.setVisibility(View.GONE);
            return;
        }
        ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(item.chat_id);
        if (chatInfo != null && chatInfo.isGroup()) {
            showGroupMemberAlias(message.message.sender_user_id());
        }
    }

    /**
     * Prefers the group nickname from the view model. It falls back to userDisplayName when the
     * nickname is empty or the view model is null, and stores the sender id as the view's tag.
     */
    private void showGroupMemberAlias(long senderId) {
        nameTextView.setVisibility(View.VISIBLE);
        String alias = messageViewModel != null ? messageViewModel.getGroupNickNameByUserId(senderId) : null;
        nameTextView.setText(TextUtils.isEmpty(alias) ? UserInfo.userDisplayName(senderId) : alias);
        nameTextView.setTag(senderId);
    }

    /**
     * Starts by hiding messageStatus and showing the read tag only for timed messages. Incoming
     * messages stop early, with the progress layout hidden and the tag activated.
     */
    protected void setSendStatus(MessageInfo item) {
        TelegramManager.MessageSendState state = item.sendState();
        if (messageStatus != null) {
            messageStatus.setVisibility(View.GONE);
        }

        if (chatReadTag != null) {
            if (item.barInfo != null || item.ttl > 0) {
                chatReadTag.setVisibility(View.VISIBLE);
            } else {
                chatReadTag.setVisibility(View.GONE);
            }
        }

        if (!item.isOutgoing()) {
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (chatReadTag != null) {
                chatReadTag.setActivated(true);
            }
            return;
        }
        // Read is checked before success, so a read message gets the read icon and an activated
        // tag. A sent but unread one gets the default icon and a deactivated tag.
        if (item.isRead()) {
            if (chatReadTag != null) {
                chatReadTag.setActivated(true);
            }
            messageStatus.setImageResource(R.drawable.icon_message_read_status_pre);
            messageStatus.setVisibility(View.VISIBLE);
        } else if (item.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
            if (chatReadTag != null) {
                chatReadTag.setActivated(false);
            }
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            messageStatus.setImageResource(R.drawable.icon_message_read_status_def);
            messageStatus.setVisibility(View.VISIBLE);
        }

        if (notificationErrorTextView != null) {
            notificationErrorTextView.setVisibility(View.GONE);
        }
        // Pending shows the spinner and, when the layout has one, the circular upload progress
        // from getUploadingProgress.
        if (state == TelegramManager.MessageSendState.MessageSendState_Pending) {
            if (progressLayout != null) {

                progressLayout.setVisibility(View.VISIBLE);
            }

            if (waveProgress != null) {
                waveProgress.setVisibility(View.VISIBLE);

                waveProgress.setProgress(item.getUploadingProgress());
            }
            progressBar.setVisibility(View.VISIBLE);
            errorLinearLayout.setVisibility(View.GONE);
        } else if (state == TelegramManager.MessageSendState.MessageSendState_Fail) {
            if (progressLayout != null) {

                progressLayout.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.VISIBLE);
            if (notificationErrorTextView != null && item.getSending_state() != null && !TextUtils.isEmpty(item.getSending_state().error_message)) {
                notificationErrorTextView.setVisibility(View.VISIBLE);
                String errorText = item.getSending_state().error_message;
                if ("YOU_BLOCKED_USER".equals(errorText)) {
                    notificationErrorTextView.setText(R.string.has_been_blacklisted);
                } else if ("USER_PRIVACY_RESTRICTED".equals(errorText)) {
                    notificationErrorTextView.setText(R.string.refuses_to_talk_to_strangers);
                } else {
                    notificationErrorTextView.setText(errorText);
                }
            }
        } else if (state == TelegramManager.MessageSendState.MessageSendState_Success) {
            if (progressLayout != null) {

                progressLayout.setVisibility(View.GONE);
            }
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
        }

    }

}
