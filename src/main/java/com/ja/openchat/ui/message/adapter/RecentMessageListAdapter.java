package com.ja.openchat.ui.message.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.ChatDraftManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ComplexSpannableStringUtils;
import com.zy.openchat.util.DateHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat list rows. Super group info is cached by chat id, and a row is refreshed when its info
 * arrives.
 */
public class RecentMessageListAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {

    private HashMap<Long,SuperGroupInfo> superGoupInfos = new HashMap<>();

    public RecentMessageListAdapter(int layoutResId, List<ChatInfo> data) {
        super(layoutResId, data);
    }

    /**
     * This returns null on a cache miss and starts a request, so callers must handle null. Each
     * further miss sends another request until a response arrives.
     */
    public SuperGroupInfo getSuperGroupByChatId(final ChatInfo chatInfo) {
        if(chatInfo == null || !chatInfo.isSuperGroup()) {
            return null;
        }

        SuperGroupInfo info = superGoupInfos.get(chatInfo.id);

        if(info != null) {
            return info;
        } else {
            TelegramManager.getTelegramManager().getSuperGroupInfo(getContext(), chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                    putSuperGroupInfo(chatInfo.id,obj);
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
            return null;
        }
    }

    /**
     * A null result is ignored. A row is refreshed only through a SwipeRecyclerView's origin
     * adapter; with any other RecyclerView only the cache changes.
     */
    public void putSuperGroupInfo(long chatId,SuperGroupInfo obj) {
        if (obj == null) {
            return;
        }
        superGoupInfos.put(chatId,obj);
        // Only the first row with a matching id is refreshed.
        for(int i = 0,size = getData().size();i < size;i++) {
            ChatInfo item = getItem(i);
            if (item.id == chatId) {
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null && recyclerView instanceof SwipeRecyclerView) {
                    ((SwipeRecyclerView)recyclerView).getOriginAdapter().notifyItemChanged(i);
                }
                break;
            }
        }
    }

    public void notifyChat(ChatInfo chatInfo) {
        if (chatInfo == null || Common.isEmpty(getData())) {
            return;
        }
        for(int i = 0,size = getData().size(); i < size; i++) {
            ChatInfo item = getItem(i);
            if (item.chatId() == chatInfo.id) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo chat) {

        UserAvatarView userAvaterView = helper.getView(R.id.iv_icon);
        userAvaterView.setTextSize(20);
        if(chat.isGroup()) {
            helper.setTextColor(R.id.iv_title, ContextCompat.getColor(getContext(),R.color.black));
            helper.setGone(R.id.secret_icon, true);
            helper.setText(R.id.iv_title, chat.title);
            userAvaterView.showGroup(chat);
        } else {
            helper.setTextColor(R.id.iv_title, ContextCompat.getColor(getContext(),chat.isSecretChat() ? R.color.colorAccent:R.color.black));
            helper.setGone(R.id.secret_icon, !chat.isSecretChat());
            helper.setText(R.id.iv_title, UserInfo.userDisplayName(chat.userId()));

            UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chat.userId());
            if (userInfo != null) {
                userAvaterView.showUser(userInfo);
            } else {
                String name = UserInfo.userDisplayName(chat.userId());
                userAvaterView.showName(name);
            }
        }

        TextView time = helper.getView(R.id.tv_time);

        if(chat.lastMessage != null) {
            if(chat.isSecretChat()) {
                // Secret chats never show preview text.
                helper.setText(R.id.tv_content, "*********");
            } else {

                // A saved draft takes precedence over the last message.
                String content = ChatDraftManager.getInstance().getChatDraftContent(chat.id);

                if(!TextUtils.isEmpty(content)) {
                    helper.setText(R.id.tv_content, ComplexSpannableStringUtils.getBuilder(String.format("[%s]",getContext().getString(R.string.draft_text)))
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.CG2))
                            .append(content)
                            .create());
                } else {
                    if (chat.isGroup()) {
                        String displayText = chat.lastMessage.toString();

                        UserInfo senderUserInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(chat.lastMessage.sender_user_id());
                        // The sender prefix is added only to incoming, non-tip messages from a
                        // known contact. The group nickname is preferred over the display name.
                        if (senderUserInfo != null && !chat.lastMessage.isOutgoing() && !chat.lastMessage.isTipMessage()) {
                            String groupNickName = TelegramManager.getTelegramManager().getTgData().getGroupNickName(chat.chatId(),chat.lastMessage.sender_user_id());
                            groupNickName = TextUtils.isEmpty(groupNickName) ? senderUserInfo.displayName() : groupNickName;
                            displayText = String.format("%s:%s", groupNickName, displayText);
                            // The mention tag is shown only when the sender prefix applies.
                            if (chat.unread_mention_count > 0) {
                                helper.setText(R.id.tv_content,ComplexSpannableStringUtils.getBuilder(String.format("[%s]",getContext().getString(R.string.someone_at_me)))
                                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.CG2))
                                        .append(displayText)
                                        .create());
                            } else {
                                helper.setText(R.id.tv_content,displayText);
                            }
                        } else {
                            helper.setText(R.id.tv_content, displayText);
                        }
                    } else {
                        helper.setText(R.id.tv_content, chat.lastMessage.toString());
                    }
                }
            }
            // Seconds are turned into milliseconds. The long literal keeps the product from
            // overflowing int, for example 3,000,000 s becomes 3,000,000,000 ms.
            time.setText(DateHelper.getMessageFullDisplayTime(chat.modifyDate() * 1000L,false));
            ImageView unreadView = helper.getView(R.id.iv_unread);
            // Read marks are shown only for outgoing messages that allow a read flag.
            if(chat.lastMessage.isOutgoing() && chat.lastMessage.canShowReadFlag()) {
                unreadView.setVisibility(View.VISIBLE);
                unreadView.setImageResource(chat.lastMessage.isRead() ? R.mipmap.image_message_read : R.mipmap.image_message_unread);
            } else {
                unreadView.setVisibility(View.GONE);
            }

            // Success hides both views, failure shows the fail view, and any other state shows the
            // sending indicator.
            if(chat.lastMessage.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                helper.setGone(R.id.indicatorView, true);
                helper.setGone(R.id.failView, true);
            } else if(chat.lastMessage.sendState() == TelegramManager.MessageSendState.MessageSendState_Fail) {
                helper.setGone(R.id.indicatorView, true);
                helper.setGone(R.id.failView, false);
            } else {
                helper.setGone(R.id.indicatorView, false);
                helper.setGone(R.id.failView, true);
            }
        } else {
            // Rows are recycled, so values that the branch above sets are reset here.
            helper.setText(R.id.tv_content, " ");
            time.setText(" ");
            time.setCompoundDrawables(null, null, null, null);
            helper.setGone(R.id.indicatorView, true);
            helper.setGone(R.id.failView, true);
        }

        // The badge is hidden at zero. Counts above 99 show "99+", for example 150 shows "99+" and
        // 7 shows "7".
        helper.setGone(R.id.tv_unread, !(chat.unread_count > 0));
        helper.setText(R.id.tv_unread, chat.unread_count > 99 ? "99+":"" + chat.unread_count);

        if (chat.default_disable_notification) {
            helper.setGone(R.id.muteView, false);
        } else {
            helper.setGone(R.id.muteView, true);
        }

        if(chat.is_pinned) {
            // Both branches set a color because recycled rows would otherwise keep the old
            // background.
            helper.setBackgroundColor(R.id.rootView, Color.parseColor("#f5f5f5"));
        } else {
            helper.setBackgroundColor(R.id.rootView,Color.WHITE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo chat, List<?> payloads) {
        // A partial refresh: only a first payload equal to the Integer 666 rewrites the group
        // preview. Any other payload leaves the row unchanged.
        if (!Common.isEmpty(payloads) && payloads.get(0) instanceof Integer && (Integer) payloads.get(0) == 666) {
            if (chat.lastMessage != null && chat.isGroup()) {
                String groupNickName = TelegramManager.getTelegramManager().getTgData().getGroupNickName(chat.chatId(),chat.lastMessage.sender_user_id());
                // An empty nickname leaves the text from the last full bind.
                if (!TextUtils.isEmpty(groupNickName)) {
                    helper.setText(R.id.tv_content, String.format("%s:%s",groupNickName,chat.lastMessage.toString()));
                }
            }
        }
    }
}
