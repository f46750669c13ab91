/*
 * Shows one chat: its message list, an input panel that is shown or hidden by the chat's rules,
 * and bars for announcements, unread counts, typing status and multi-select actions. After
 * onCreateView binds the views, initView builds the adapter and MessageViewModel, and then
 * setupConversation fills everything for the chat held in the arguments. History is fetched in
 * pages from TelegramManager by walking back from the oldest loaded message id, and new messages
 * arrive through the view model's LiveData and through onTgEvent. Most handlers first check the
 * chat id against the shared conversation field, and they update the shared adapter in place. The
 * LiveData observers are registered with observeForever, so onDestroy must remove them.
 */
package com.ja.openchat.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.ConversationMessageAdapter;
import com.ja.openchat.ui.chat.adapter.viewholder.MessageContentViewHolder;
import com.ja.openchat.ui.chat.adapter.viewholder.VideoMessageContentViewHolder;
import com.ja.openchat.ui.chat.group.ModifyFieldActivity;
import com.ja.openchat.ui.chat.listener.OnDeleteDialogListener;
import com.ja.openchat.ui.chat.multimsg.MultiMessageAction;
import com.ja.openchat.ui.chat.multimsg.MultiMessageActionManager;
import com.ja.openchat.ui.chat.remittance.TransferMoneyDetailActivity;
import com.ja.openchat.views.AvatarDiffCallBack;
import com.ja.openchat.views.ChatUserDialog;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.ConversationInputPanel;
import com.ja.openchat.views.ExLinearLayoutManager;
import com.ja.openchat.views.GroupPostDialog;
import com.ja.openchat.views.InputAwareLayout;
import com.ja.openchat.views.KeyboardAwareLinearLayout;
import com.ja.openchat.views.OnChooseListListener;
import com.ja.openchat.views.RecyclerHeaderView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.ChatExCacheManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TelegramManager.GroupMemberState;
import com.zy.openchat.core.manager.TelegramManager.MessageType;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.contact.UpdateChatActionInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.group.ChatOnlineMemberCountInfo;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.GroupSendInfo;
import com.zy.openchat.core.model.group.GroupUserInfo;
import com.zy.openchat.core.model.group.Group_ChatMemberStatus;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ChatPermissions;
import com.zy.openchat.core.model.message.DeleteMessagesInfo;
import com.zy.openchat.core.model.message.MentionSpan;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.MessageReaction;
import com.zy.openchat.core.model.message.MessageReactionInfo;
import com.zy.openchat.core.model.message.PinMessage;
import com.zy.openchat.core.model.message.SecretChatInfo;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.user.OrgUserInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.DensityUtil;
import com.zy.openchat.util.UIUtils;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The message adapter and the input panel call back into this fragment through the listener
 * interfaces it implements, so this class is the single place where list, input and activity title
 * state come together.
 */
public class ConversationFragment extends Fragment
    implements KeyboardAwareLinearLayout.OnKeyboardShownListener,
        KeyboardAwareLinearLayout.OnKeyboardHiddenListener,
        ConversationMessageAdapter.OnPortraitClickListener,
        ConversationMessageAdapter.OnPortraitLongClickListener,
        ConversationInputPanel.OnConversationInputPanelStateChangeListener,
        ConversationMessageAdapter.OnMessageCheckListener,
        ConversationMessageAdapter.OnMessageReceiptClickListener {
  private static final String TAG = "convFragment";
  public static final int REQUEST_PICK_MENTION_CONTACT = 100;
  public static final int REQUEST_CODE_GROUP_VIDEO_CHAT=101;
  public static final int REQUEST_CODE_GROUP_AUDIO_CHAT=102;
  /**
   * Default page size for history requests, and the smallest step used when walking back toward a
   * target message.
   */
  private static final int MESSAGE_LOAD_AROUND = 20;
  /**
   * Upper limit on one history request while walking back toward a far target message; larger gaps
   * are covered by repeated requests.
   */
  private static final int MAX_MESSAGE_LOAD_AROUND = 100;
  /**
   * Bound by ButterKnife in onCreateView, so this and the other bound views are null until then.
   */
  @BindView(R.id.rootLinearLayout)
  InputAwareLayout rootLinearLayout;
  @BindView(R.id.msgRecyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.recycler_header)
  RecyclerHeaderView recycler_header;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.unreadCountTextView)
  TextView unreadCountTextView;
  @BindView(R.id.unreadCountView)
  View unreadCountView;
  @BindView(R.id.unreadCountLinearLayout)
  LinearLayout unreadCountLinearLayout;
  @BindView(R.id.unreadMentionCountTextView)
  TextView unreadMentionCountTextView;
  @BindView(R.id.unreadMentionCountView)
  View unreadMentionCountView;
  /**
   * Hidden by ban_SendMessage and while multi-select mode is on; shown again by canSendMessage and
   * toggleConversationMode.
   */
  @BindView(R.id.inputPanelFrameLayout)
  ConversationInputPanel inputPanel;
  /**
   * Its label follows userFullInfo.is_blocked and is rewritten after every fetch or block toggle.
   */
  @BindView(R.id.pingbiUserBtn)
  TextView pingbiUserBtn;
  /**
   * Visibility is decided only by setAddUserView and doAddContact.
   */
  @BindView(R.id.moshengLayout)
  View moshengLayout;
  /**
   * Being VISIBLE is what marks multi-select mode: onBackPressed and checkMultiEnable test this
   * visibility.
   */
  @BindView(R.id.multiMessageActionContainerLinearLayout)
  LinearLayout multiMessageActionContainerLinearLayout;

  /**
   * Shown only when the arguments carry a non-empty GroupSendInfo under "userInfos".
   */
  @BindView(R.id.group_send_layout)
  LinearLayout groupSendLayout;
  @BindView(R.id.recive_users_name)
  TextView reciveUsersName;
  @BindView(R.id.title_users)
  TextView titleUsers;
  @BindView(R.id.iv_close)
  ImageView imgClose;
  @BindView(R.id.layout_announcement)
  ConstraintLayout layoutAnnouncement;
  @BindView(R.id.tv_notification)
  TextView tvNotification;
  /**
   * Holds the reason text while sending is blocked; empty when ban_SendMessage gets no hint.
   */
  @BindView(R.id.group_hint_text)
  TextView groupHintText;
  /**
   * Last non-empty announcement text; passed to the notice editor when the announcement bar is
   * tapped.
   */
  private String annContentStr;
  @BindView(R.id.chat_secret_tip_text)
  TextView chat_secret_tip_text;
  /**
   * Shown for a secret chat while the adapter has no items, kept current by secretChatObserver.
   */
  @BindView(R.id.secretView)
  View secretView;
  @BindView(R.id.secret_title_text)
  TextView secret_title_text;
  /**
   * Shown only while a secret chat is neither ready nor closed.
   */
  @BindView(R.id.secret_status_view)
  View secretStatusView;
  @BindView(R.id.secret_status_text)
  TextView secretStatusText;

  /**
   * Created in initView; all view model LiveData here is observed with observeForever, so it is
   * not bound to the view lifecycle.
   */
  private MessageViewModel messageViewModel;
  private ConversationMessageAdapter adapter;
  private LinearLayoutManager layoutManager;
  /**
   * When true, the next displayable incoming message calls reloadMessage instead of being
   * appended, and the flag is cleared; it also gates loadMoreNewMessages in the scroll listener.
   */
  private boolean shouldContinueLoadNewMessage = false;
  /**
   * True while the list cannot scroll further down; appendNewMessage then keeps the newest message
   * in view.
   */
  private boolean moveToBottom = true;
  /**
   * Must be non-zero before reaching the list's end can start loadMoreNewMessages.
   */
  private long firstUnreadMessageId = 0;
  /**
   * Set by loadMoreNewMessages so that repeated idle scroll states do not start it again.
   */
  private boolean loadingNewMessage;
  /**
   * Filled by reloadCenterTitle; setAddUserView compares it to the system role string, and
   * resetConversationTitle restores it.
   */
  private String conversationTitle = "";
  /**
   * Recipient set for a broadcast send, read from the arguments under "userInfos".
   */
  private GroupSendInfo groupSendInfo;

  public GroupSendInfo getGroupSendInfo() {
    return groupSendInfo;
  }

  /**
   * Ignores updates for other supergroups and updates with no member status. setTitle runs before
   * the switch, so the state chosen here decides last whether the input panel shows.
   */
  private Observer<SuperGroupInfo> groupInfoObserver = new Observer<SuperGroupInfo>() {
    @Override
    public void onChanged(SuperGroupInfo groupInfo) {
      if (groupInfo == null ||
              ConversationFragment.this.conversation == null ||
              groupInfo.id != ConversationFragment.this.conversation.superGroupId() ||
              groupInfo.status == null) {
        return;
      }
      setRightTitle(conversation.isGroup() ? conversation.getGroupCount(messageViewModel.getSuperGroupInfo()) : "");
      messageViewModel.syncGroupNotice(conversation);
      setTitle();
      // Read later when the announcement bar opens the notice editor.
      canEditGroupSetting = messageViewModel.canEditGroupSetting(groupInfo);
      Group_ChatMemberStatus status = groupInfo.status;
      GroupMemberState groupMemberState = status.getMemberState();
      // Creator may send only while still a member, Administrator always may, Member depends on
      // the chat's can_send_messages, and Left, Banned and Restricted are blocked with different
      // hints. Any other state leaves the panel as it was.
      switch (groupMemberState) {
        case GroupMemberState_Creator:
          if (status.is_member){
            canSendMessage();
          }else {
            ban_SendMessage(getString(R.string.you_not_in_the_group));
          }
          break;
        case GroupMemberState_Administrator:
          canSendMessage();
          break;
        case GroupMemberState_Member:
          if (conversation != null && conversation.permissions != null && conversation.permissions.can_send_messages){
            canSendMessage();
          }else {
            ban_SendMessage(getString(R.string.all_ban_send_word));
          }
          break;
        case GroupMemberState_Left:
        case GroupMemberState_Banned:
          ban_SendMessage(getString(R.string.you_not_in_the_group));
          break;
        case GroupMemberState_Restricted:
          ban_SendMessage(getString(R.string.you_ban_send_word));
          break;
      }
    }
  };
  private boolean canEditGroupSetting;
  /**
   * A non-empty text shows the bar, but the final check hides it again in chats that are not
   * groups, so only groups can show an announcement.
   */
  private Observer<String> announcementTitleObserver = new Observer<String>() {
    @Override
    public void onChanged(String s) {
      if (!TextUtils.isEmpty(s)){
        annContentStr = s;
        layoutAnnouncement.setVisibility(View.VISIBLE);
        tvNotification.setText(s);
      }else {
        layoutAnnouncement.setVisibility(View.GONE);
      }
      if (!conversation.isGroup()) {
        layoutAnnouncement.setVisibility(View.GONE);
      }
    }
  };

  /**
   * Counterpart of ban_SendMessage: shows the input panel and removes the block hint.
   */
  private void canSendMessage() {
    groupHintText.setVisibility(View.GONE);
    inputPanel.setVisibility(View.VISIBLE);
  }

  /**
   * A null or empty hint hides the hint view as well, so the secret chat waiting state hides the
   * input without any text.
   */
  private void ban_SendMessage(String hintStr) {
    if (!TextUtils.isEmpty(hintStr)) {
      groupHintText.setText(hintStr);
      groupHintText.setVisibility(View.VISIBLE);
    } else {
      groupHintText.setVisibility(View.GONE);
    }
    inputPanel.setVisibility(View.GONE);
  }

  private UserFullInfo userFullInfo;
  private OrgUserInfo orgUserInfo;

  /**
   * Created once, on the first secret chat state seen, and registered again for each secret chat.
   * setupConversation unregisters it first. RecyclerView throws IllegalStateException when an
   * observer is registered twice or unregistered when absent, hence the try blocks.
   */
  private RecyclerView.AdapterDataObserver secretChatObserver  = null;

  /**
   * appendNewMessage does the chat and display filtering, so this only forwards.
   */
  private Observer<UiMessage> messageLiveDataObserver = new Observer<UiMessage>() {
    @Override
    public void onChanged(UiMessage uiMessage) {
      appendNewMessage(uiMessage);
    }
  };

  /**
   * Any playing video is stopped before an update, because rebinding can reuse the playing holder.
   * Messages with id 0 are not pushed to the adapter.
   */
  private Observer<UiMessage> messageUpdateLiveDatObserver = new Observer<UiMessage>() {
    @Override
    public void onChanged(UiMessage uiMessage) {

      if (!isMessageInCurrentConversation(uiMessage)) {
        return;
      }

      resetVideoView();
      if (isDisplayableMessage(uiMessage)) {
        adapter.updateMessage(uiMessage);
      }
    }
  };

  /**
   * Also called directly by the online-count event with a pair built for this chat's supergroup.
   * Pairs for other supergroups, or a missing host activity, are ignored.
   */
  private Observer<Pair<Long, String>> groupSubTitleObserver = new Observer<Pair<Long, String>>() {
    @Override
    public void onChanged(Pair<Long, String> subTitles) {
      if (subTitles == null || conversation == null) {
        return;
      }
      if (subTitles.first != conversation.superGroupId()) {
        return;
      }
      if (getActivity() == null) {
        return;
      }
      if (getActivity() instanceof ChatActivity) {
        ChatActivity chatActivity = (ChatActivity) getActivity();
        chatActivity.setSubTitle(subTitles.second);
      }
    }
  };
  /**
   * Each entry is written to the "sticker" preferences file (mode 0, private) with its own apply.
   * getActivity() must be non-null when this fires.
   */
  private Observer<Map<String, String>> mediaUploadedLiveDataObserver = new Observer<Map<String, String>>() {
    @Override
    public void onChanged(Map<String, String> stringStringMap) {
      SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sticker", 0);
      for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
        sharedPreferences.edit().putString(entry.getKey(), entry.getValue()).apply();
      }
    }
  };
  /**
   * Set true in onPause and false at the start of setAddUserView, so onResume re-runs that check
   * once after each pause. While true it also keeps the pinned message dialog from showing.
   */
  private boolean isNeedRefrshData = true;
  /**
   * The chat on screen. Some events replace the whole object and copy the old permissions into the
   * new one, so in-place permission edits are kept.
   */
  private ChatInfo conversation;
  /**
   * Created in initView; used only to cancel resetConversationTitleRunnable.
   */
  private Handler handler;

  /**
   * Null-safe: a missing wrapper or inner message never counts as part of this chat.
   */
  private boolean isMessageInCurrentConversation(UiMessage uiMessage) {
    if (uiMessage == null || uiMessage.message == null) {
      return false;
    }
    return isMessageInCurrentConversation(uiMessage.message.chat_id);
  }

  /**
   * Returns false while no conversation is set, so every event is ignored before
   * setupConversation.
   */
  private boolean isMessageInCurrentConversation(long chatId) {
    if (conversation == null)
      return false;
    return conversation.id == chatId;
  }

  /**
   * A message id of 0 is not displayable. Callers check chat membership first, which also ensures
   * message is non-null here.
   */
  private boolean isDisplayableMessage(UiMessage uiMessage) {
    return uiMessage.message.id != 0;
  }

  public ConversationInputPanel getConversationInputPanel() {
    return inputPanel;
  }

  private void reloadMessage() {

  }

  /**
   * Requires initView to have run (adapter and messageViewModel exist) and a non-null chat, since
   * reloadCenterTitle dereferences it. The title is computed before setTitle uses it, and the
   * right title is cleared until group info arrives through groupInfoObserver. The header view is
   * attached only for one-to-one chats. The old secret chat observer is detached and the cached
   * user data dropped, so setAddUserView(true) fetches fresh data.
   */
  public void setupConversation(ChatInfo conversation) {
    this.conversation = conversation;
    reloadCenterTitle();
    setChatBg();
    inputPanel.setupConversation(conversation);
    loadMessage();
    setRightTitle("");
    setTitle();
    messageViewModel.loadGroupInfo(getContext(), conversation);
    messageViewModel.loadGroupMembers(getContext(), conversation);
    if (conversation.isGroup() || conversation.isMyFovChat() || conversation.isGroupSendChat()) {
      recycler_header.setVisibility(View.GONE);
      recycler_header.detach();
    } else {
      recycler_header.setVisibility(View.VISIBLE);
      recycler_header.attachTo(recyclerView);
    }
    if (secretChatObserver != null){
      try {
        adapter.unregisterAdapterDataObserver(secretChatObserver);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    orgUserInfo = null;
    userFullInfo = null;
    setAddUserView(true);
    showGroupNotice();
    handleUnReadView();
    handleSecretChat();
  }

  /**
   * Scans every loaded item from the end and collects each id newer than the last read id.
   * Example: last read 50 and loaded ids 48 to 53 mark 51, 52 and 53 as read; then the list jumps
   * to the last item.
   */
  @OnClick(R.id.unreadCountTextView)
  void onUnreadCountTextViewClick() {
    if (conversation == null) {
      return;
    }
    List list = new ArrayList();
    for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
      UiMessage message = adapter.getItem(i);
      MessageInfo messageInfo = message.message;
      if (messageInfo != null && messageInfo.id > conversation.last_read_inbox_message_id) {
        list.add(messageInfo.id);
      }
    }
    TelegramManager.getTelegramManager().setMessagesReaded(conversation.id, list);
    recyclerView.scrollToPosition(adapter.getItemCount()-1);
  }

  /**
   * Groups only. The last read id is captured before the async request, and the notice dialog
   * shows only when the notice message is newer. Example: notice 120 with last read 100 is shown,
   * notice 90 is not.
   */
  private void showGroupNotice(){
    if (conversation == null || !conversation.isGroup()) {
      return;
    }
    final long last_read_inbox_message_id = conversation.last_read_inbox_message_id;
    TelegramManager.getTelegramManager().getGroupNotice(getContext(), conversation.id, new TgResultBlock<MessageInfo>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, MessageInfo result) {
        if (result == null) {
          return;
        }
        if (result.id > last_read_inbox_message_id){
          GroupPostDialog.show(getContext(), result.textTypeContent);
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {

      }
    });
  }

  /**
   * Three sources are tried in order: a bundled resource id (0 leaves the current background), a
   * local image loaded asynchronously by Glide, or no background at all.
   */
  private void setChatBg() {
    if (conversation == null) {
      return;
    }
    ChatExCacheManager chatExCacheManager = ChatExCacheManager.getChatExCacheManager();
    boolean isFormMipmap = chatExCacheManager.chatBgIsFromMipmap(conversation.id);
    if (isFormMipmap) {
      int mipmapId = chatExCacheManager.chatMipmapBg(conversation.id);
      if (mipmapId != 0) {
        swipeRefreshLayout.setBackgroundResource(mipmapId);
      }
    } else if (chatExCacheManager.chatBgIsFromLocalFile(conversation.id)) {
      String filePath = chatExCacheManager.chatLocalFileBg(conversation.id);
      if (!TextUtils.isEmpty(filePath)) {
        GlideApp.with(this)
                .asDrawable()
                .load(filePath)
                .into(new SimpleTarget<Drawable>() {
                  @Override
                  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    swipeRefreshLayout.setBackground(resource);
                  }
                });
      }
    } else {
      swipeRefreshLayout.setBackground(null);
    }
  }

  /**
   * Requires a non-null conversation. One-to-one chats use the cached user's display name, or an
   * empty title when the user is not cached yet.
   */
  private void reloadCenterTitle(){
    //设置中心标题
    if (conversation.isMyFovChat()){
      conversationTitle = getString(R.string.my_collection_text);
    }else if (!conversation.isGroup() && !conversation.isGroupSendChat()) {
      conversationTitle = UserInfo.getUserInfo(conversation.userId()) == null ? "" : UserInfo.getUserInfo(conversation.userId()).displayName();
    } else {
      conversationTitle = conversation.title;
    }
  }

  /**
   * Each badge is shown with its count when positive and hidden otherwise. The container itself is
   * never hidden here.
   */
  private void handleUnReadView(){
    if (conversation != null) {
      if (conversation.unread_count > 0){
        showUnreadMessageCountLabel(conversation.unread_count);
      }else {
        hideUnreadMessageCountLabel();
      }
      if (conversation.unread_mention_count > 0){
        showUnreadMentionCountLabel(conversation.unread_mention_count);
      }else {
        hideUnreadMentionCountLabel();
      }
    }
  }

  /**
   * Secret chats only: the state is fetched asynchronously and applied by updateSecretChatInfo,
   * which the secret chat update event also calls.
   */
  private void handleSecretChat(){
    if (conversation == null || !conversation.isSecretChat()) {
      secretStatusView.setVisibility(View.GONE);
      secretView.setVisibility(View.GONE);
    }else {
      TelegramManager.getTelegramManager().getSecretChat(getContext(), conversation.secretChatId(), new TgResultBlock<SecretChatInfo>() {
        @Override
        public void onResult(Map<String, Object> request, JsonObject response, SecretChatInfo result) {
          updateSecretChatInfo(result);
        }

        @Override
        public void onTimeout(Map<String, Object> request) {

        }
      });
    }
  }

  /**
   * Keeps the intro view visible only while the list is empty, and builds its title from the
   * outbound flag. A closed chat shows a toast and finishes the host activity. A ready chat allows
   * sending. Any other state is waiting: it forces the intro and status views on, clears the
   * status click listener and hides the input.
   */
  private void updateSecretChatInfo(SecretChatInfo secretChatInfo){
    if (secretChatInfo == null || conversation == null) {
      secretStatusView.setVisibility(View.GONE);
      secretView.setVisibility(View.GONE);
    }else {
      if (secretChatObserver == null){
        secretChatObserver = new RecyclerView.AdapterDataObserver() {
          @Override
          public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            secretView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
          }

          @Override
          public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            secretView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
          }

          @Override
          public void onChanged() {
            super.onChanged();
            secretView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
          }
        };
      }
      try {
        adapter.registerAdapterDataObserver(secretChatObserver);
      } catch (Exception e) {
        e.printStackTrace();
      }
      UserInfo userInfo = UserInfo.getUserInfo(conversation.userId());
      String title = String.format(getString(secretChatInfo.is_outbound ? R.string.invite_somebody_in_private_chat : R.string.somebody_invite_you_in_private_chat),
              userInfo == null ? getString(R.string.user_text) : userInfo.displayName());
      secret_title_text.setText(title);
      // Set once now, because the observer reacts only to later adapter changes.
      secretView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
      if (secretChatInfo.isClosed()){
        ToastUtils.showShort(getString(R.string.private_chat_closed));
        getActivity().finish();
      }else if (secretChatInfo.isReady()){
        secretStatusView.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
        canSendMessage();
      }else {
        secretView.setVisibility(View.VISIBLE);
        secretStatusView.setVisibility(View.VISIBLE);
        secretStatusView.setOnClickListener(null);
        secretStatusText.setText(String.format(getString(R.string.wait_somebody_online), userInfo == null ? getString(R.string.user_text) : userInfo.displayName()));
        ban_SendMessage(null);
      }

    }
  }

  /**
   * Clears isNeedRefrshData first. The layout is hidden for no chat, groups, the Fov chat, a chat
   * titled with the system role string, banned direct messages, deleted accounts and existing
   * contacts, and also when canAddFriend says no. With isUpdate it also refetches userFullInfo and
   * orgUserInfo; the org response calls back with false so it does not request again.
   */
  private void setAddUserView(boolean isUpdate) {
    isNeedRefrshData = false;
    if (conversation == null) {
      moshengLayout.setVisibility(View.GONE);
      return;
    }
    TelegramManager.getTelegramManager().updateChatInfoChatPermession(getContext(), conversation);
    if (conversation.isGroup() || conversation.isMyFovChat() || getString(R.string.system_role_text).equals(conversationTitle)){
      moshengLayout.setVisibility(View.GONE);
      return;
    }
    UserInfo userInfo = UserInfo.getUserInfo(conversation.userId());
    if (isUpdate){
      syncUserFullInfo();
      requestOrgUserInfo(userInfo);
    }
    // Missing permissions count the same as banned direct messages, so the add strip stays hidden
    // until permissions are loaded.
    boolean permission = conversation.permissions == null || conversation.permissions.banWhisper;
    if (permission || (userInfo != null && userInfo.isDeleteAccount())){
      moshengLayout.setVisibility(View.GONE);
      return;
    }

    moshengLayout.setVisibility(View.VISIBLE);
    if (userInfo != null && userInfo.is_contact) {
      moshengLayout.setVisibility(View.GONE);
    }

    if (!canAddFriend()){
      moshengLayout.setVisibility(View.GONE);
      return;
    }
  }

  /**
   * No config means adding is allowed. With onlyWhiteAddFriend it is allowed only once orgUserInfo
   * has arrived and is internal, so the answer is false until requestOrgUserInfo's response
   * re-runs setAddUserView.
   */
  private boolean canAddFriend(){
    AppConfigInfo appConfigInfo = AppConfigInfo.getAppConfigInfo();
    if (appConfigInfo == null) {
      return  true;
    }
    if (appConfigInfo.onlyWhiteAddFriend) {
      if (orgUserInfo != null) {
        return orgUserInfo.isInternal;
      }
      return false;
    }else {
      return true;
    }
  }

  /**
   * The result is stored only when non-null; timeouts leave the previous orgUserInfo in place.
   */
  private void requestOrgUserInfo(UserInfo userInfo){
    if (userInfo == null){
      return;
    }
    TelegramManager.getTelegramManager().requestOrgContactInfo(getContext(), userInfo.id, new TgResultBlock<OrgUserInfo>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, OrgUserInfo result) {
        if (result != null){
          orgUserInfo = result;
          setAddUserView(false);
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {

      }
    });
  }

  private void loadMoreOldMessages(){
    loadMoreOldMessages(-1L);
  }

  private void loadMoreOldMessages(Long anchor){
    loadMoreOldMessages(anchor, false);
  }

  /**
   * Pages back from the oldest loaded id, or from Long.MAX_VALUE when the list is empty. An anchor
   * newer than that id sets the count to the id gap, capped at 100 with another pass after it.
   * Example: oldest 1000 and anchor 1050 load 50; anchor 1250 loads 100 and repeats. An anchor at
   * or below the oldest id loads 20 and then hands over to scrollToMessagePositionById, which
   * loads again if the target is still missing.
   */
  private void loadMoreOldMessages(Long anchor, final boolean isClickQuote){
    List<UiMessage> messageInfoList = adapter.getMessages();
    // 老消息查询
    long fromMessageId = Long.MAX_VALUE;
    if (messageInfoList != null && !adapter.getMessages().isEmpty()) {
      fromMessageId = adapter.getItem(0).message.id;
    }
    final int loadCount;
    long anchorRes = anchor;
    final boolean isContinueLoad;
    if (anchorRes > 0 && anchorRes - fromMessageId > 0) {
      if (anchorRes - fromMessageId > MAX_MESSAGE_LOAD_AROUND) {
        loadCount = MAX_MESSAGE_LOAD_AROUND;
        isContinueLoad = true;
      } else {
        loadCount = (int) (anchorRes - fromMessageId);
        isContinueLoad = false;
      }
    } else {
      loadCount = MESSAGE_LOAD_AROUND;
      isContinueLoad = false;
    }

    TelegramManager.getTelegramManager().getRealChatMessageList(getContext(), conversation.id, fromMessageId, 0, loadCount, new TgResultBlock<List<MessageInfo>>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, List<MessageInfo> obj) {
        if (obj!= null && obj.size() > 0) {
          List<UiMessage> uiMessages = new ArrayList<>();
          for (MessageInfo messageInfo : obj) {
            uiMessages.add(new UiMessage(messageInfo));
          }

          // After prepending, the item at index uiMessages.size() is the former first item; it is
          // refreshed so that it binds against its new neighbour.
          adapter.addMessagesAtHead(uiMessages);
          adapter.notifyItemChanged(uiMessages.size());
          if (anchor > 0){
            if (isContinueLoad) {
              loadMoreOldMessages(anchor, isClickQuote);
            }else {
              recyclerView.post(new Runnable() {
                @Override
                public void run() {
                  scrollToMessagePositionById(anchor, isClickQuote);
                }
              });
            }
          }else {
            recyclerView.post(new Runnable() {
              @Override
              public void run() {
                // With no anchor, the list scrolls up 80dp so that part of the new page is shown.
                recyclerView.smoothScrollBy(0, -DensityUtil.dp2px(80));
              }
            });
          }

        }
        // The spinner stops for both empty and non-empty pages, so pulling at the top of history
        // does not leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
      }

      @Override
      public void onTimeout(Map<String, Object> request) {
        swipeRefreshLayout.setRefreshing(false);
      }
    });
  }

  /**
   * Focuses on the last read message only when there are unread messages and that id is known;
   * otherwise focus 0 means the newest messages.
   */
  private void loadMessage() {
    if (conversation.unread_count > 0 && conversation.last_read_inbox_message_id > 0) {
      loadMessage(conversation.last_read_inbox_message_id);
    } else {
      loadMessage(0);
    }
  }

  /**
   * Collects pages through innerRequestMessages and receives the final list on a LiveData tied to
   * the view lifecycle. Screenshot notices and member-removal notices are filtered by app config
   * (no config shows all), and removals also show to admins and the creator. The adapter contents
   * are replaced. The list then scrolls to the message after the focus, to the first unread
   * message counted from the bottom, or to the bottom.
   */
  private void loadMessage(long focusMessageId) {
    MutableLiveData<List<UiMessage>> result = new MutableLiveData<>();
    innerRequestMessages(MESSAGE_LOAD_AROUND, new ArrayList<>(), focusMessageId, result);
    result.observe(getViewLifecycleOwner(), uiMessages -> {
      swipeRefreshLayout.setRefreshing(false);
      AppConfigInfo currentConInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
      GroupMemberState currentUserMemberState = null;
      SuperGroupInfo superGroupInfo = messageViewModel.getSuperGroupInfo();
      if (superGroupInfo != null && superGroupInfo.status != null) {
        currentUserMemberState = superGroupInfo.status.getMemberState();
      }
      List<UiMessage> showMessages = new ArrayList<>();
      for (UiMessage message : uiMessages) {
        if (message.message.messageType == MessageType.MessageType_Text_Screenshot) {
          if (currentConInfo == null || currentConInfo.enabled_screenshot_notification) {
            showMessages.add(message);
          }
        } else if (message.message.content.type.equals("messageChatDeleteMember")) {
          if (currentConInfo == null || currentConInfo.shown_everyone_member_changes) {
            showMessages.add(message);
          } else if (currentUserMemberState == GroupMemberState.GroupMemberState_Administrator ||
                  currentUserMemberState == GroupMemberState.GroupMemberState_Creator) {
            showMessages.add(message);
          }
        } else {
          showMessages.add(message);
        }
      }
      adapter.setMessages(showMessages);
      adapter.notifyDataSetChanged();
      if (adapter.getItemCount() > 1) {
        if (focusMessageId != 0) {
          // One past the focus, i.e. the first message after the last read one; a miss gives -1 +
          // 1 = 0.
          int position = adapter.getMessagePosition(focusMessageId) + 1;
          if (position != -1 && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
          }
        } else if (conversation.unread_count > 0 && conversation.last_read_inbox_message_id > 0) {
          // Example: 30 loaded items with 5 unread scroll to position 25; with only 3 items loaded
          // it falls back to the top.
          if (adapter.getItemCount() >= conversation.unread_count) {
            recyclerView.scrollToPosition(adapter.getItemCount() - conversation.unread_count);
          } else {
            recyclerView.scrollToPosition(0);
          }
        } else {
          moveToBottom = true;
          recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
      }
    });
  }

  // keeps loading older messages until the focus message is reached
  private void innerRequestMessages(final int loadAroundNumber, final List<UiMessage> totalMessages,
                                    final long focusMessageId, final MutableLiveData<List<UiMessage>> result) {
    // The first request uses 0 as its start id; later ones start from the oldest message gathered
    // so far.
    long fromMessageId = Common.isEmpty(totalMessages) ? 0 : totalMessages.get(0).message.id;
    TelegramManager.getTelegramManager().getRealChatMessageList(getContext(), conversation.id, fromMessageId, 0, loadAroundNumber, new TgResultBlock<List<MessageInfo>>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, List<MessageInfo> obj) {
        if (obj != null && obj.size() > 0) {
          List<UiMessage> uiMessages = new ArrayList<>();
          for (MessageInfo messageInfo : obj) {
            uiMessages.add(new UiMessage(messageInfo));
          }
          // Each older page goes in front, so totalMessages stays ordered oldest first.
          totalMessages.addAll(0, uiMessages);
          if (focusMessageId > 0 && !Common.isEmpty(totalMessages) && totalMessages.get(0).message.id > focusMessageId) {
            long firstMessageId = totalMessages.get(0).message.id;
            // Small gaps take a 20-message step, larger ones 100. Example: focus 500 with oldest
            // 510 asks for 20; oldest 900 asks for 100.
            int nextLoadCount = firstMessageId - focusMessageId < MESSAGE_LOAD_AROUND ? MESSAGE_LOAD_AROUND : MAX_MESSAGE_LOAD_AROUND;
            innerRequestMessages(nextLoadCount, totalMessages, focusMessageId, result);
          } else {
            // Posted with postValue because the callback thread is not assumed to be the main
            // thread.
            result.postValue(totalMessages);
          }
        } else {
          result.postValue(totalMessages);
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {
        // A timeout at any page posts an empty list, dropping pages already gathered, and
        // loadMessage then sets the adapter to that empty list.
        result.postValue(new ArrayList<>());
      }
    });
  }

  /**
   * Uses the same screenshot and member-removal rules as loadMessage, so live and loaded history
   * show the same messages. A message is followed to the bottom when the list was already there or
   * when the current user sent it.
   */
  private void appendNewMessage(UiMessage uiMessage) {
    if (!isMessageInCurrentConversation(uiMessage)) {
      return;
    }
    if (isDisplayableMessage(uiMessage)) {
      if (shouldContinueLoadNewMessage) {
        shouldContinueLoadNewMessage = false;
        reloadMessage();
      } else {
        AppConfigInfo currentConInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        GroupMemberState currentUserMemberState = null;
        SuperGroupInfo superGroupInfo = messageViewModel.getSuperGroupInfo();
        if (superGroupInfo != null && superGroupInfo.status != null) {
          currentUserMemberState = superGroupInfo.status.getMemberState();
        }
        if (uiMessage.message.messageType == MessageType.MessageType_Text_Screenshot) {
          if (currentConInfo != null && !currentConInfo.enabled_screenshot_notification) {
            return;
          }
          adapter.addNewMessage(uiMessage);
        } else if (uiMessage.message.content.type.equals("messageChatDeleteMember")) {
          if (currentConInfo == null || currentConInfo.shown_everyone_member_changes) {
            adapter.addNewMessage(uiMessage);
          } else if (currentUserMemberState == GroupMemberState.GroupMemberState_Administrator ||
                  currentUserMemberState == GroupMemberState.GroupMemberState_Creator) {
            adapter.addNewMessage(uiMessage);
          } else {
            return;
          }
        } else {
          adapter.addNewMessage(uiMessage);
        }

        if (moveToBottom || uiMessage.message.sender_user_id() == UserInfo.getUserInfo().id) {
          // Delayed 100 ms so the inserted item is laid out before scrolling; an empty adapter
          // skips the scroll.
          UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
              int itemCount = adapter.getItemCount() - 1;
              if (itemCount < 0) {
                return;
              }
              recyclerView.scrollToPosition(itemCount);
            }
          }, 100);
        }
      }
    }
  }

  /**
   * Only sets the guard flag and shows the adapter's progress row.
   */
  private void loadMoreNewMessages() {
    loadingNewMessage = true;
    adapter.showLoadingNewMessageProgressBar();
  }

  /**
   * Reused by every visibility check to avoid allocating in the scroll and event paths.
   */
  private Rect rect = new Rect();
  /**
   * The holder now playing video, or null; startPlay and resetVideoView keep it current.
   */
  private VideoMessageContentViewHolder lastPlayHolder = null;
  /**
   * Clears one user's typing state after a delay. It holds the fragment weakly, so the callback
   * posted on inputPanel does not keep a closed fragment alive, and it does nothing once the
   * activity is gone or destroyed.
   */
  private static class HideRunable implements Runnable{

    public HideRunable(ConversationFragment conversationFragment, UpdateChatActionInfo actionInfo) {
      fragmentWeakReference = new WeakReference<>(conversationFragment);
      mChatActionInfo = actionInfo;
    }

    private WeakReference<ConversationFragment> fragmentWeakReference;
    private UpdateChatActionInfo mChatActionInfo;

    @Override
    public void run() {
      if (fragmentWeakReference == null || fragmentWeakReference.get() == null ||  fragmentWeakReference.get().getActivity() == null || fragmentWeakReference.get().getActivity().isDestroyed()) {
        return;
      }
      fragmentWeakReference.get().hideChangeTitle(mChatActionInfo);
    }
  }
  /**
   * One pending HideRunable per typing user id; the key set is the list of users shown as typing.
   */
  private HashMap<Long, HideRunable> mHideRunables = new HashMap<>();
  private Runnable resetConversationTitleRunnable;

  /**
   * The runnable is built once here so that handler.removeCallbacks can match the same instance
   * later.
   */
  public ConversationFragment() {
    resetConversationTitleRunnable = () -> resetConversationTitle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * initView must run before setupConversation because it creates the adapter and view model. The
   * chat comes from the Parcelable "conversation" argument, and the broadcast recipients from the
   * Serializable "userInfos".
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_conversation, container, false);
    ButterKnife.bind(this, view);
    initView();
    Bundle bundle = getArguments();
    if (bundle != null) {
      ChatInfo chatInfo = getArguments().getParcelable("conversation");
      this.conversation = chatInfo;
      if (bundle.getSerializable("userInfos") !=null){
        groupSendInfo = (GroupSendInfo) bundle.getSerializable("userInfos");
      }
      if (conversation != null){
        setupConversation(conversation);
      }
      if (groupSendInfo != null && !groupSendInfo.isEmpty()) {
        groupSendLayout.setVisibility(View.VISIBLE);
        // The header text is the recipient count, and the line below it lists their names.
        titleUsers.setText(String.format(getString(R.string.send_msg_to_amount_user), groupSendInfo.userIds.size()));
        reciveUsersName.setText(groupSendInfo.userNames());
      }else {
        groupSendLayout.setVisibility(View.GONE);
      }
    }
    return view;
  }

  /**
   * Re-runs the add-contact check after a pause and refreshes the group notice. The last check
   * hides the announcement bar in non-group chats even if a notice arrives.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (isNeedRefrshData){
      setAddUserView(true);
    }
    if (conversation != null)
    messageViewModel.syncGroupNotice(conversation);
    if (conversation != null && !conversation.isGroup()) {
      layoutAnnouncement.setVisibility(View.GONE);
    }
  }

  /**
   * Swipe-to-refresh loads older messages only when something is already loaded. When scrolling
   * stops, visible videos are auto-played and moveToBottom is updated. The six LiveData observers
   * are registered forever, not per lifecycle.
   */
  public void initView() {
    canSendMessage();
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        layoutAnnouncement.setVisibility(View.GONE);
      }
    });
    layoutAnnouncement.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ModifyFieldActivity.start_setGroupNotice(getActivity(), conversation.id, annContentStr, canEditGroupSetting);
      }
    });
    chat_secret_tip_text.setText(String.format(getString(R.string.chat_secret_tip), getString(R.string.app_name)));
    handler = new Handler();
    rootLinearLayout.addOnKeyboardShownListener(this);
    // do refresh
    swipeRefreshLayout.setOnRefreshListener(() -> {
      // 判断是否没数据了
      if (adapter.getMessages() == null || adapter.getMessages().isEmpty()) {
        swipeRefreshLayout.setRefreshing(false);
        return;
      }
      loadMoreOldMessages();
    });

    adapter = new ConversationMessageAdapter(this);
    adapter.setOnPortraitClickListener(this);
    adapter.setOnMessageReceiptClickListener(this);
    adapter.setOnPortraitLongClickListener(this);
    adapter.setOnMessageCheckListener(this);
    layoutManager = new ExLinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    ((SimpleItemAnimator) (recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            autoPlayVideo(recyclerView);
            if (recyclerView.canScrollVertically(1)) {
              moveToBottom = false;
            } else {
              moveToBottom = true;
              // The end-of-list load starts when the last fully visible position is within the
              // final two items. Example: with 50 items, position 48 or 49 must be fully visible.
              if (firstUnreadMessageId != 0 && !loadingNewMessage && shouldContinueLoadNewMessage && layoutManager.findLastCompletelyVisibleItemPosition() > adapter.getItemCount() - 3) {
                loadMoreNewMessages();
              }
            }
            break;
        }
      }
    });

    inputPanel.init(this, rootLinearLayout);
    inputPanel.setOnConversationInputPanelStateChangeListener(this);
    messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
    messageViewModel.messageLiveData().observeForever(messageLiveDataObserver);
    messageViewModel.messageUpdateLiveData().observeForever(messageUpdateLiveDatObserver);
    messageViewModel.groupSubTitleLiveData().observeForever(groupSubTitleObserver);
    messageViewModel.mediaUpdateLiveData().observeForever(mediaUploadedLiveDataObserver);
    messageViewModel.groupInfoLiveData().observeForever(groupInfoObserver);
    messageViewModel.getAnnouncementTitle().observeForever(announcementTitleObserver);
  }

  /**
   * Scrolls to the message; older messages are loaded first when it is not in the list yet.
   *
   * @param focusMessageId
   * @param isClickQuote
   */
  public void scrollToMessagePositionById(long focusMessageId, boolean isClickQuote) {
    // Does nothing with one item or fewer, or with id 0. A target that is not loaded starts
    // loadMoreOldMessages with it as anchor, and that load calls back here, so the search repeats
    // until the message is found or no more history comes back.
    if (adapter.getItemCount() <= 1 || focusMessageId == 0) {
      return;
    }

    int pos = adapter.getMessagePosition(focusMessageId);
    if (pos != -1) {
      recyclerView.scrollToPosition(pos);

      if (isClickQuote) {
        adapter.highlightFocusMessage(pos);
      }
    } else {
      loadMoreOldMessages(focusMessageId, isClickQuote);
    }
  }

  /**
   * Always clears lastPlayHolder, even when it was already null.
   */
  private void resetVideoView() {
    if (lastPlayHolder != null) {
      lastPlayHolder.resetVideoView();
    }
    lastPlayHolder = null;
  }

  /**
   * Each child's view holder is read from the child's tag. The first video whose image is fully
   * visible (local rect top 0 and bottom equal to its height) is started, and the loop stops.
   * Videos before it that are only partly visible get their cover back and are reset; ones after
   * it are not touched.
   */
  private void autoPlayVideo(RecyclerView view) {
    if (view == null) return;
    int childCount = view.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = view.getChildAt(i);
      if (child == null) continue;
      MessageContentViewHolder holder = (MessageContentViewHolder) child.getTag();
      if (holder == null || !(holder instanceof VideoMessageContentViewHolder)) continue;
      VideoMessageContentViewHolder videoHolder = (VideoMessageContentViewHolder) holder;
      videoHolder.imageView.getLocalVisibleRect(rect);
      int height = videoHolder.imageView.getHeight();
      if (rect.top == 0 && rect.bottom == height) {
        videoHolder.loadVideoCover();
        startPlay(videoHolder);
        break;
      } else {
        videoHolder.loadVideoCover();
        videoHolder.resetVideoView();
      }
    }
  }
  /**
   * Compares by identity, so a recycled holder bound to another message still counts as current.
   */
  public boolean isCurrentPlayingPosition(VideoMessageContentViewHolder videoHolder) {
    return lastPlayHolder == videoHolder;
  }
  /**
   * Plays only downloaded videos. Calling it again for the playing holder pauses it; any other
   * holder first stops the previous one and then becomes lastPlayHolder.
   */
  private void startPlay(VideoMessageContentViewHolder videoHolder) {
    if (videoHolder == null) {
      return;
    }
    if (videoHolder.getMessageInfo() == null) {
      return;
    }
    if (!videoHolder.getMessageInfo().isVideoFileDownloaded()) {
      return;
    }

    if (lastPlayHolder == videoHolder) {
      videoHolder.pausePlayVideo();
      return;
    }
    resetVideoView();

    lastPlayHolder = videoHolder;
    videoHolder.playVideo();
  }

  /**
   * Applied only when hosted by ChatActivity; other hosts are ignored.
   */
  private void setRightTitle(String detail) {
    if (getActivity() == null) {
      return;
    }
    if (getActivity() instanceof ChatActivity) {
      ChatActivity chatActivity = (ChatActivity) getActivity();
      chatActivity.setRightTitle(detail);
    }
  }

  /**
   * An empty title leaves the activity title unchanged. In one-to-one chats with a cached user,
   * the subtitle comes from the user's status and sending is gated on a deleted account or
   * canSendMsg. Otherwise the subtitle is null, which clears it.
   */
  private void setTitle(){
    String subtitle = null;
    if (!TextUtils.isEmpty(conversationTitle)) {
      setActivityTitle(conversationTitle);
    }
    if (conversation != null && !conversation.isGroup()) {
      UserInfo userInfo = UserInfo.getUserInfo(conversation.userId());
      if (userInfo != null) {
        subtitle = userInfo.getUserStatusLable();
        if (userInfo.isDeleteAccount()) {
          ban_SendMessage(getString(R.string.already_clean_account));
        } else if (!userInfo.canSendMsg()) {
          ban_SendMessage(getString(R.string.restrict_stranger_chat));
        } else {
          canSendMessage();
        }
      }
    }
    setActivitySubTitle(subtitle);
  }

  @OnClick(R.id.pingbiUserBtn)
  void onPingbiUserBtnClick(){
    blockSwitchClick();
  }

  /**
   * When the full user info is not loaded yet, this only requests it, so the user must tap again.
   * The dialog text follows the current block state.
   */
  private void blockSwitchClick(){
    if (userFullInfo == null){
      syncUserFullInfo();
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.dialog_title_tip).setMessage(getString(userFullInfo.is_blocked ?
            R.string.want_to_unblock_this_person :
            R.string.want_to_block_this_person)).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        blockUser();
      }
    }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  /**
   * Sends the opposite of the current block state, and the local flag and label flip only when the
   * response is ok. userFullInfo is non-null here because blockSwitchClick checks it.
   */
  private void blockUser(){
    showProgress();
    TelegramManager.getTelegramManager().blockUser(getContext(), conversation.id, !userFullInfo.is_blocked, new TgResultBlock<TgResponse>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, TgResponse ret) {
        ConversationFragment.this.hideProgress();
        if (!ret.ok) {
          showErrorTip(getString(R.string.request_error) + ret.errString);
        } else {
          userFullInfo.is_blocked = !userFullInfo.is_blocked;
          pingbiUserBtn.setText(userFullInfo.is_blocked ? getString(R.string.person_has_been_blocked) : getString(R.string.block_this_person));
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {
        ConversationFragment.this.hideProgress();
        ConversationFragment.this.showErrorTip(ConversationFragment.this.getString(R.string.request_error));
      }
    });
  }

  /**
   * This and the following tip helpers act only when the host activity is a BaseActivity.
   */
  private void showProgress(){
    if (getActivity() == null){
      return;
    }
    if (getActivity() instanceof BaseActivity) {
      BaseActivity chatActivity = (BaseActivity) getActivity();
      chatActivity.showProgress();
    }
  }

  private void hideProgress(){
    if (getActivity() == null){
      return;
    }
    if (getActivity() instanceof BaseActivity) {
      BaseActivity chatActivity = (BaseActivity) getActivity();
      chatActivity.hideProgress();
    }
  }

  private void showErrorTip(String errorTip){
    if (getActivity() == null){
      return;
    }
    if (getActivity() instanceof BaseActivity) {
      BaseActivity chatActivity = (BaseActivity) getActivity();
      chatActivity.showErrorTip(errorTip);
    }
  }

  private void showWarnTip(String warnTip){
    if (getActivity() == null){
      return;
    }
    if (getActivity() instanceof BaseActivity) {
      // no warning tip is shown
      BaseActivity chatActivity = (BaseActivity) getActivity();
    }
  }

  /**
   * One-to-one chats only; clickAdd needs a non-null cached user for its dialog text.
   */
  @OnClick(R.id.addUserBtn)
  void onAddUserBtnClick(){
    if (conversation != null && !isGroupChat()) {
      UserInfo userInfo = UserInfo.getUserInfo(conversation.userId());
      clickAdd(userInfo);
    }
  }

  /**
   * Requests by chat id, and updates the block label only when a result comes back.
   */
  private void syncUserFullInfo(){
    if (conversation == null){
      return;
    }
    TelegramManager.getTelegramManager().requestContactFullInfo(getContext(), conversation.id, new TgResultBlock<UserFullInfo>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, UserFullInfo result) {
        if (result != null){
          userFullInfo = result;
          pingbiUserBtn.setText(userFullInfo.is_blocked ? getString(R.string.person_has_been_blocked) : getString(R.string.block_this_person));
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {

      }
    });
  }

  /**
   * Setting isNeedRefrshData makes onResume re-check the add-contact strip, and audio playback
   * stops while the screen is not visible.
   */
  @Override
  public void onPause() {
    super.onPause();
    isNeedRefrshData = true;
    inputPanel.onActivityPause();
    messageViewModel.stopPlayAudio();
  }

  public boolean isGroupChat(){
    if (conversation == null){
      return false;
    }
    return conversation.isGroup();
  }

  /**
   * Cleanup runs only when a chat was set; the input panel is destroyed last.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (conversation == null) {
      return;
    }

    if (conversation.isGroup()) {
      quitChatRoom();
    }
    messageViewModel.messageLiveData().removeObserver(messageLiveDataObserver);
    messageViewModel.messageUpdateLiveData().removeObserver(messageUpdateLiveDatObserver);
    messageViewModel.mediaUpdateLiveData().removeObserver(mediaUploadedLiveDataObserver);
    messageViewModel.groupInfoLiveData().removeObserver(groupInfoObserver);
    messageViewModel.groupSubTitleLiveData().removeObserver(groupSubTitleObserver);
    inputPanel.onDestroy();
  }

  private void quitChatRoom() {
  }

  /**
   * The diff is computed on the computation scheduler and applied to the adapter on the main
   * thread. The callback gets the same message list as old and new, so which items are refreshed
   * depends on AvatarDiffCallBack.
   */
  private void updateUser(UserInfo userInfo){

    Observable.create(new ObservableOnSubscribe<DiffUtil.DiffResult>() {
      @Override
      public void subscribe(ObservableEmitter<DiffUtil.DiffResult> emitter) {

        emitter.onNext(
                DiffUtil.calculateDiff(new AvatarDiffCallBack(
                        adapter.getMessages(), adapter.getMessages()), false));
      }
    })
            .subscribeOn(Schedulers.computation()) // 指定 subscribe() 发生在计算线程
            .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
            .subscribe(new Consumer<DiffUtil.DiffResult>() {
              @Override
              public void accept(DiffUtil.DiffResult diffResult) {
                diffResult.dispatchUpdatesTo(adapter);

              }
            });
  }

  /**
   * Central event switch. Events for other chats are mostly dropped by comparing chat ids. Contact
   * changes refresh the title before the switch runs.
   */
  public void onTgEvent(final TgEvent tg_event) {
    if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_UpdateContactInfo
            || tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_AddNewContactInfo) {
      setTitle();
    }
    switch (tg_event.event) {

      case EUser_Td_Message_Photo_Ok:
      case EUser_Td_Message_Preview_Photo_Ok:
      case EUser_Td_Message_Video_Ok:
      case EUser_Td_Message_Document_Ok:
      case EUser_Td_Message_Animation_Ok:
      case EUser_Td_Message_Voice_Ok:
      case EUser_Td_Message_Audio_Ok:

        // The task id must look like "chatId_messageId". Example: "123_456" updates message 456
        // when this chat's id is 123. Every item scanned up to the match has isDownloading
        // cleared.
        if (!(tg_event.data instanceof FileTaskInfo) || !(tg_event.dataEx instanceof FileInfo)) {
          return;
        }
        FileInfo updateFileInfo = (FileInfo) tg_event.dataEx;
        FileTaskInfo fileTaskInfo = (FileTaskInfo) tg_event.data;
        String file_id_obj = fileTaskInfo.id;

        if (TextUtils.isEmpty(file_id_obj) || !file_id_obj.contains("_")) {
          return;
        }
        String[] idarray = file_id_obj.split("_");
        if (idarray.length >= 2 && idarray[0].equals(String.valueOf(conversation.id))) {
          // 更新 adapter 对应的 file info 刷新视图
          for (int i = 0; i < adapter.getItemCount(); i++) {
            MessageInfo messageInfo = adapter.getItem(i).message;
            adapter.getItem(i).isDownloading = false;
            if (messageInfo.id == Long.parseLong(idarray[1])) {
              // 更新文件信息 刷新相应视图
              switch (tg_event.event) {
                case EUser_Td_Message_Photo_Ok:
                  messageInfo.updateMessagePhotoFile(updateFileInfo);
                  break;
                case EUser_Td_Message_Preview_Photo_Ok:
                  messageInfo.updatePreviewPhotoFile(updateFileInfo);
                  break;
                case EUser_Td_Message_Video_Ok:
                  messageInfo.updateVideoFile(updateFileInfo);
                  break;
                case EUser_Td_Message_Document_Ok:
                  messageInfo.updateDocumentFile(updateFileInfo);
                  break;
                case EUser_Td_Message_Animation_Ok:
                  messageInfo.updateAnimationFile(updateFileInfo);
                  break;
                case EUser_Td_Message_Voice_Ok:
                  messageInfo.updateVoiceFile(updateFileInfo);
                  break;
                default:
                  messageInfo.updateAudioFile(updateFileInfo);
                  break;
              }
              // A finished video does not rebind its row while another video is playing, so the
              // playing view is not disturbed.
              if (tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Message_Video_Ok) {
                if (lastPlayHolder == null) {
                  adapter.notifyItemChanged(i, 0x64);
                }
              } else {
                adapter.notifyItemChanged(i, 0x64);
              }
              break;
            }
          }
        }
        // After any file event, the current video holder goes through startPlay again when its
        // container is fully visible.
        if (lastPlayHolder != null) {
          lastPlayHolder.playerContaniner.getLocalVisibleRect(rect);
          int height = lastPlayHolder.playerContaniner.getHeight();
          if (rect.top == 0 && rect.bottom == height) {
            startPlay(lastPlayHolder);
          }
        }
        break;

      case EUser_Td_Contact_Photo_Ok: // 头像下载成功
      case EUser_Td_UpdateContactInfo: // 用户信息改变了
        if (tg_event.data instanceof UserInfo) {
          UserInfo userInfo = (UserInfo) tg_event.data;
          updateUser(userInfo);
        }
        break;
      case EUser_Td_Chat_New_Message:
        if (tg_event.data == null || !(tg_event.data instanceof MessageInfo)) {
          return;
        }
        MessageInfo messageInfo = (MessageInfo) tg_event.data;
        if (!isMessageInCurrentConversation(messageInfo.chat_id)) {
          return;
        }
        // Refund and received transfer messages also refresh the original transfer message, found
        // by remittance id, before the new message is appended.
        if (messageInfo.messageType == MessageType.MessageType_Text_Refund_Tm || messageInfo.messageType == MessageType.MessageType_Text_Got_Tm) {
          if (messageInfo.tmInfo != null) {
            adapter.notifyMesssageByRemittedId(messageInfo.tmInfo.remittanceId);
          }
        }
        appendNewMessage(new UiMessage(messageInfo));
        break;
      case EUser_Td_Chat_Pin_Message:
        if (tg_event.data == null || !(tg_event.data instanceof PinMessage)) {
          return;
        }
        PinMessage pinMessage = (PinMessage) tg_event.data;
        if (!isMessageInCurrentConversation(pinMessage.chat_id)) {
          return;
        }
        // The pinned text is found only among loaded messages, and a fixed prefix string is
        // removed. The dialog shows only while isNeedRefrshData is false.
        String postStr = null;
        if (pinMessage.pinned_message_id > 0) {
          UiMessage message = adapter.findMsgById(pinMessage.pinned_message_id);
          if (message != null) {
            postStr = message.message.textTypeContent;
          }
          if (!TextUtils.isEmpty(postStr)){
            postStr = postStr.replace("@所有人 ", "");
          }
        }
        if (!TextUtils.isEmpty(postStr)) {
          if (!isNeedRefrshData){
            GroupPostDialog.show(getContext(), postStr);
          }
        }
        break;
      case EUser_Td_Chat_Send_Message_Success:
      case EUser_Td_Chat_Send_Message_Fail:
        if (tg_event.data == null || !(tg_event.data instanceof MessageInfo) || !(tg_event.dataEx instanceof Long)) {
          return;
        }
        MessageInfo messageInfo1 = (MessageInfo) tg_event.data;
        if (!isMessageInCurrentConversation(messageInfo1.chat_id)) {
          return;
        }
        // dataEx is the local id the message was shown under; the matched item takes the server id
        // and is updated.
        UiMessage message = adapter.findMsgById((long) tg_event.dataEx);
        if (message == null) {
          // The sent message may not be in the adapter yet. One retry after 600 ms fixes its id
          // and re-posts it through messageLiveData; a second miss is dropped.
          recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
              UiMessage message1 = adapter.findMsgById((long) tg_event.dataEx);
              if (message1 != null) {
                message1.message.id = messageInfo1.id;
                messageViewModel.messageLiveData().postValue(new UiMessage(messageInfo1));
              }
            }
          }, 600);
          return;
        }
        message.message.id = messageInfo1.id;
        adapter.updateMessage(new UiMessage(messageInfo1));
        break;
      case ECircle_Send_Blog_Progressing:
        if (tg_event.data == null || !(tg_event.data instanceof FileInfo)) {
          return;
        }
        FileInfo fileInfo = (FileInfo) tg_event.data;
        // Only uploads still in progress are handled. The scan runs from the newest item, and the
        // first message that accepts the file info is refreshed.
        if (fileInfo.remote.is_uploading_completed) {
          return;
        }
        for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
          if (adapter.getItem(i).message.updateFileInfo(fileInfo)) {
            adapter.notifyItemChanged(i, 0x64);
            break;
          }
        }
        break;
      case EUser_Td_Chat_Delete_Message:
        if (tg_event.data == null || !(tg_event.data instanceof DeleteMessagesInfo)) {
          return;
        }
        DeleteMessagesInfo deleteMessagesInfo = (DeleteMessagesInfo) tg_event.data;
        if (isMessageInCurrentConversation(deleteMessagesInfo.chat_id)){
          // Only real deletions with a non-empty id list remove rows.
          if (deleteMessagesInfo.isRealDelete() && deleteMessagesInfo.message_ids !=null && deleteMessagesInfo.message_ids.size() >0) {
            for (Long messageid : deleteMessagesInfo.message_ids) {
              adapter.removeMessageById(messageid);
            }
          }
        }
        break;
      case EUser_Td_Message_Total_Unread_Changed:
        if (tg_event.data != null && tg_event.data instanceof Integer) {
          if (getActivity() == null) {
            return;
          }
          if (getActivity() instanceof ChatActivity) {
            ChatActivity chatActivity = (ChatActivity) getActivity();
            // Updates the activity's unread badge, then copies the three unread counters from the
            // cached chat so the labels here match.
            chatActivity.setChatUnReadNum((int)tg_event.data);
            if (conversation != null) {
              ChatInfo chatInfo = TelegramManager.getTelegramManager().getTgData().chatInfo(conversation.id);
              if (chatInfo != null) {
                conversation.unread_count = chatInfo.unread_count;
                conversation.unread_mention_count = chatInfo.unread_mention_count;
                conversation.last_read_inbox_message_id = chatInfo.last_read_inbox_message_id;
                handleUnReadView();
              }
            }

          }
        }
        break;
      case EUser_Td_Chat_OutMessage_Readed:
        if (tg_event.data != null && tg_event.data instanceof ChatInfo) {
          ChatInfo chatInfo = (ChatInfo) tg_event.data;
          if (isMessageInCurrentConversation(chatInfo.id)) {
            // The incoming chat takes over the current permissions object before replacing the
            // conversation, and every row is rebound.
            chatInfo.permissions  = conversation.permissions;
            conversation  = chatInfo;
            adapter.notifyDataSetChanged();
            handleUnReadView();
          }
        }
        break;
      case EUser_Td_Chat_Title_Changed:
        if (tg_event.data != null && tg_event.data instanceof ChatInfo) {
          ChatInfo chatInfo = (ChatInfo) tg_event.data;
          if (isMessageInCurrentConversation(chatInfo.id)) {
            // Same permission carry-over as above; the title, subtitle and member count are then
            // rebuilt from the new chat.
            chatInfo.permissions  = conversation.permissions;
            conversation  = chatInfo;
            reloadCenterTitle();
            setTitle();
            setRightTitle(conversation.isGroup() ? conversation.getGroupCount(messageViewModel.getSuperGroupInfo()) : "");
          }
        }
        break;
      case EUser_Td_Group_Super_Info_Changed:
        if (tg_event.data != null && tg_event.data instanceof SuperGroupInfo) {
          SuperGroupInfo superGroupInfo = (SuperGroupInfo) tg_event.data;
          if (conversation != null &&  conversation.superGroupId() == superGroupInfo.id) {
            messageViewModel.setSuperGroupInfo(superGroupInfo);
            messageViewModel.loadGroupMembers(getContext(), conversation);
          }
        }
        break;
      // Copies each flag into the existing permissions object, then re-posts the cached group info
      // so groupInfoObserver applies the new can_send_messages to the input panel.
      case EUser_Td_Chat_Permissions_Changed://群组禁言状态
        if (tg_event.data != null && tg_event.data instanceof ChatInfo) {
          ChatInfo uiChatInfo = (ChatInfo) tg_event.data;
          if (conversation != null && conversation.id == uiChatInfo.id){
            ChatPermissions permissions = conversation.permissions;
            if (permissions != null && uiChatInfo.permissions != null){
              permissions.can_send_messages = uiChatInfo.permissions.can_send_messages;
              permissions.can_send_media_messages = uiChatInfo.permissions.can_send_media_messages;
              permissions.can_send_polls = uiChatInfo.permissions.can_send_polls;
              permissions.can_send_other_messages = uiChatInfo.permissions.can_send_other_messages;
              permissions.can_add_web_page_previews = uiChatInfo.permissions.can_add_web_page_previews;
              permissions.can_change_info = uiChatInfo.permissions.can_change_info;
              permissions.can_invite_users = uiChatInfo.permissions.can_invite_users;
              permissions.can_pin_messages = uiChatInfo.permissions.can_pin_messages;
            }
            if (messageViewModel.getSuperGroupInfo() != null) {
              messageViewModel.groupInfoLiveData().postValue(messageViewModel.getSuperGroupInfo());
            }

          }
        }
        break;
      // These flags are written in place; banWhisper is read by setAddUserView, canDm and
      // onPortraitClick.
      case EUser_Td_Group_Permission_Change:
        if (tg_event.data != null && tg_event.data instanceof GroupManagePermissionInfo) {
          GroupManagePermissionInfo permissionInfo = (GroupManagePermissionInfo) tg_event.data;
          if (conversation != null && conversation.id == permissionInfo.chatId){
            ChatPermissions permissions = conversation.permissions;
            if (permissions != null) {
              permissions.banSendKeyword = permissionInfo.banSendKeyword;
              permissions.banSendQRcode = permissionInfo.banSendQRcode;
              permissions.banSendWebLink = permissionInfo.banSendWebLink;
              permissions.banWhisper = permissionInfo.banWhisper;
            }
          }
        }
        break;
      // Updates only the keywords, and only when permissions already exist.
      case EUser_Td_Group_Keywords_Change:
        if (tg_event.data != null && tg_event.data instanceof GroupManagePermissionInfo) {
          GroupManagePermissionInfo permissionInfo = (GroupManagePermissionInfo) tg_event.data;
          if (conversation != null && conversation.id == permissionInfo.chatId){
            ChatPermissions permissions = conversation.permissions;
            if (permissions != null) {
              permissions.keywords = permissionInfo.keywords;
            }
          }
        }
        break;
      // dataEx carries the supergroup id; a match reloads the member list.
      case EUser_Td_Group_Super_Full_Info_Changed:
        if (tg_event.dataEx != null && tg_event.dataEx instanceof Long) {
          Long groupID = (Long) tg_event.dataEx;
          if (conversation != null &&  conversation.superGroupId() == groupID) {
            if (messageViewModel != null) {
              messageViewModel.loadGroupMembers(getContext(), conversation);
            }
          }
        }
        break;
      case EUser_Td_Chat_Typing:
        if (tg_event.data != null && tg_event.data instanceof UpdateChatActionInfo) {
          UpdateChatActionInfo chatActionInfo = (UpdateChatActionInfo) tg_event.data;
          if (isMessageInCurrentConversation(chatActionInfo.chat_id)) {
            startShowSubTitle(chatActionInfo);
          }
        }
        break;
      // The pair uses this chat's supergroup id so that groupSubTitleObserver's filter accepts it.
      case EUser_Td_Chat_Online_Count:
        if (tg_event.data != null && tg_event.data instanceof ChatOnlineMemberCountInfo) {
          ChatOnlineMemberCountInfo onlineMemberCountInfo = (ChatOnlineMemberCountInfo) tg_event.data;
          if (isMessageInCurrentConversation(onlineMemberCountInfo.chat_id)) {
            groupSubTitleObserver.onChanged(new Pair<Long, String>(conversation.superGroupId(), String.format(getString(R.string.number_person_online), onlineMemberCountInfo.online_member_count)));
          }
        }
        break;
      case EUser_Td_Chat_Send_Reaction:
        if (tg_event.data != null && tg_event.data instanceof UiMessage && tg_event.dataEx != null && tg_event.dataEx instanceof Integer) {
          UiMessage uiMessage = (UiMessage) tg_event.data;
          int reactionId = (int) tg_event.dataEx;
          sendReaction(uiMessage, reactionId);
        }
        break;
      case EUser_Td_Chat_Update_Reaction:
        if (tg_event.data != null && tg_event.data instanceof MessageReactionInfo) {
          MessageReactionInfo messageReactionInfo = (MessageReactionInfo) tg_event.data;
          if (Common.isEmpty(messageReactionInfo.reactionList)) {
            return;
          }
          // Only the first reaction in the update is applied.
          MessageReaction messageReaction = messageReactionInfo.reactionList.get(0);
          if (isMessageInCurrentConversation(messageReactionInfo.getChatId())) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
              UiMessage item = adapter.getItem(i);
              if (item.message.id == messageReactionInfo.messageId) {
                // Marks reactions as already fetched for this message, so they are not requested
                // again.
                item.isRequestMessageReactions  = true; // 代表已经请求过 下次不请求了
                // Reaction id 0 removes the user's reaction and drops a group whose user list
                // becomes empty. Any other id first removes the user's old reaction, then adds the
                // user to an equal reaction or appends a new one. Example: moving from reaction 3
                // to 5 takes the user off 3 (dropped if empty) and onto 5.
                if (messageReaction.reactionId == 0) { // 删除
                  if (!Common.isEmpty(item.reactions)){
                    List<MessageReaction> reList = item.reactions;
                    MessageReaction existReactionByUserId = item.haveReactionByUserId(messageReaction.userId);
                    if (existReactionByUserId != null) {
                      existReactionByUserId.removeUserId(messageReaction.userId);
                      if (Common.isEmpty(existReactionByUserId.userIds)){
                        reList.remove(existReactionByUserId);
                      }
                    }
                  }
                }else {
                  if (!Common.isEmpty(item.reactions)){
                    List<MessageReaction> reList = item.reactions;
                    MessageReaction existReactionByUserId = item.haveReactionByUserId(messageReaction.userId);
                    if (existReactionByUserId != null) {
                      existReactionByUserId.removeUserId(messageReaction.userId);
                      if (Common.isEmpty(existReactionByUserId.userIds)){
                        reList.remove(existReactionByUserId);
                      }
                    }
                    int exisIndex = reList.indexOf(messageReaction);
                    if (exisIndex >= 0) {
                      reList.get(exisIndex).appendUserId(messageReaction.userId);
                    }else {
                      messageReaction.appendUserId(messageReaction.userId);
                      reList.add(messageReaction);
                    }
                  }else {
                    List<MessageReaction> messageReactions = new ArrayList<>();
                    messageReaction.appendUserId(messageReaction.userId);
                    messageReactions.add(messageReaction);
                    item.reactions = messageReactions;
                  }
                }
                adapter.notifyItemChanged(i, 667);
                break;
              }
            }
          }
        }
        break;
      case EUser_Td_Group_User_Nick_Name:
        if (tg_event.data != null && tg_event.data instanceof GroupUserInfo) {
          GroupUserInfo uiGroupUserInfo = (GroupUserInfo) tg_event.data;
          if (isMessageInCurrentConversation(uiGroupUserInfo.chatId)) {
            // The nickname is stored first, so rows refreshed with the payload read the new name.
            messageViewModel.putGroupNickName(uiGroupUserInfo.userId, uiGroupUserInfo.nickname);
            for (int i = 0; i < adapter.getItemCount(); i++) {
              long sender_user_id = adapter.getItem(i).message.sender_user_id();
              if (sender_user_id == uiGroupUserInfo.userId) {
                adapter.notifyItemChanged(i, 666);
              }
            }
          }
        }
        break;
      case EUser_Td_Chat_At_Someone:
      case EUser_Td_Chat_Dm_At_Someone:
        // Only for a UserInfo target and a Long chat id that matches this chat.
        if (tg_event.data != null && tg_event.data instanceof UserInfo && tg_event.dataEx != null && tg_event.dataEx instanceof Long && isMessageInCurrentConversation((long) tg_event.dataEx)) {
          UserInfo targetInfo = (UserInfo) tg_event.data;
          int loction = inputPanel.editText.getSelectionEnd();
          boolean isDmMen = tg_event.event == TelegramManager.EUser_TgEvent.EUser_Td_Chat_Dm_At_Someone;
          SpannableString spannableString = null;
          String dm = "dm";
          if (isDmMen) {
            String text = inputPanel.editText.getText().toString();
            // The DM prefix is taken from the last DM_TEXT_LENGTH characters of the whole text,
            // not from the cursor position.
            if (!TextUtils.isEmpty(text) && text.length() >= Constants.DM_TEXT_LENGTH) {
              dm = text.substring(text.length() - Constants.DM_TEXT_LENGTH, text.length());
            }
            spannableString = mentionSpannable(targetInfo, dm);
            // Replaces the DM_TEXT_LENGTH characters just before the cursor with the mention, or
            // the first ones when the cursor is at 0.
            inputPanel.editText.getEditableText().replace(loction > 0 ? loction - Constants.DM_TEXT_LENGTH : 0, Constants.DM_TEXT_LENGTH + (loction > 0 ? loction - Constants.DM_TEXT_LENGTH : 0), spannableString);
          } else {
            spannableString = mentionSpannable(targetInfo);
            // Replaces the single character before the cursor. Example: in "hi @" with the cursor
            // at 4, range [3, 4) becomes the mention.
            inputPanel.editText.getEditableText().replace(loction > 0 ? loction - 1 : 0, 1 + (loction > 0 ? loction - 1 : 0), spannableString);
          }
        }

        break;
      case EUser_Td_Chat_Bg_Changed:

        if(tg_event.data != null && (tg_event.data instanceof Long) && isMessageInCurrentConversation((Long) tg_event.data)){
          setChatBg();
        }

        break;
      // Applies only when this chat is a secret chat with the same secret chat id.
      case EUser_Td_Chat_Update_Secret:
        if (tg_event.data != null && (tg_event.data instanceof SecretChatInfo) && conversation!= null && conversation.isSecretChat() && conversation.secretChatId() == ((SecretChatInfo) tg_event.data).id){
          SecretChatInfo secretChatInfo = (SecretChatInfo) tg_event.data;
          updateSecretChatInfo(secretChatInfo);
        }

        break;
    }
  }
  /**
   * A repeat event for the same user cancels that user's pending hide and posts it again, so
   * typing stays shown until 5 s after the last event. In supergroups the subtitle is "..." plus
   * the names of known typing users, with the trailing comma removed; other chats show a generic
   * typing text.
   */
  private void startShowSubTitle(UpdateChatActionInfo actionInfo){
    HideRunable hideRunable = mHideRunables.get(actionInfo.user_id);
    if (hideRunable== null){
      hideRunable = new HideRunable(this, actionInfo);
      mHideRunables.put(actionInfo.user_id, hideRunable);
    }else {
      inputPanel.removeCallbacks(hideRunable);
    }
    if (mHideRunables != null && mHideRunables.size() > 0) {
      if (conversation != null && conversation.isSuperGroup()) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("...");
        for (Long aLong : mHideRunables.keySet()) {
          UserInfo userInfo = UserInfo.getUserInfo(aLong);
          if (userInfo != null) {
            stringBuilder.append(userInfo.displayName());
            stringBuilder.append(",");
          }
        }
        // The length is above 3 only when at least one name was added, so a lone "..." keeps its
        // last character.
        if (stringBuilder.length() > 3) {
          stringBuilder.deleteCharAt(stringBuilder.length() -1);
        }
        setActivityInputSubTitle(stringBuilder.toString());
      }else {
        setActivityInputSubTitle(getString(R.string.typing_text));
      }
    }else {
      setActivityInputSubTitle(null);
    }

    inputPanel.postDelayed(hideRunable, 5000);
  }

  /**
   * Drops the user and rebuilds the same text from the rest; in chats that are not supergroups the
   * subtitle is cleared on any hide.
   */
  private void hideChangeTitle(UpdateChatActionInfo actionInfo){
    if (mHideRunables.containsKey(actionInfo.user_id)) {
      mHideRunables.remove(actionInfo.user_id);
    }
    if (mHideRunables != null && mHideRunables.size() != 0) {
      if (conversation != null && conversation.isSuperGroup()) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("...");
        for (Long aLong : mHideRunables.keySet()) {
          UserInfo userInfo = UserInfo.getUserInfo(aLong);
          if (userInfo != null) {
            stringBuilder.append(userInfo.displayName());
            stringBuilder.append(",");
          }
        }
        if (stringBuilder.length() > 3) {
          stringBuilder.deleteCharAt(stringBuilder.length() -1);
        }
        setActivityInputSubTitle(stringBuilder.toString());
      }else {
        setActivityInputSubTitle(null);
      }
    }else {
      setActivityInputSubTitle(null);
    }
  }

  /**
   * The query result does not carry the id it was asked for, so the id is set on it before the
   * detail screen opens.
   */
  public void onRemiitedClick(final long remittanceId) {
    showProgress();
    TelegramManager.getTelegramManager().queryTransferMoney(getContext(), remittanceId, new TgResultBlock<RemittanceDetailInfo>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, RemittanceDetailInfo result) {
        ConversationFragment.this.hideProgress();
        if (result != null) {
          result.remittanceId = remittanceId;
          TransferMoneyDetailActivity.start(getContext(), result);
        } else {
          ToastUtils.showShort(getString(R.string.request_error));
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {
        ConversationFragment.this.hideProgress();
        ToastUtils.showShort(getString(R.string.request_error));
      }
    });
  }

  /**
   * Does nothing while the activity is finishing. When the title differs, it restores the chat
   * title and cancels any pending run of this runnable.
   */
  private void resetConversationTitle() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    if (!TextUtils.equals(conversationTitle, getActivity().getTitle())) {
      setActivityTitle(conversationTitle);
      handler.removeCallbacks(resetConversationTitleRunnable);
    }
  }

  /**
   * A space is inserted at the cursor and then replaced by the mention. With the
   * cursor at the end of "abcd", the inserted space at [4, 5) becomes the mention.
   */
  private void sendmentionSpannable(UserInfo userInfo) {
    SpannableString spannableString = mentionSpannable(userInfo);
    int loction = inputPanel.editText.getSelectionEnd();
    inputPanel.editText.getEditableText().insert(loction, " ");
    inputPanel.editText.getEditableText().replace(loction + 0, loction + 1, spannableString);
  }

  private SpannableString mentionSpannable(UserInfo targetInfo) {
    return mentionSpannable(targetInfo, null);
  }

  private SpannableString mentionSpannable(UserInfo targetInfo, String dm) {
    String groupName = null;
    if (conversation != null && conversation.isSuperGroup()) {
      groupName = TelegramManager.getTelegramManager().getTgData().getUserRealyName(targetInfo.id);
    } else {
      groupName = targetInfo.displayName();
    }
    String realName = TextUtils.isEmpty(groupName) ? targetInfo.displayName() : groupName;
    String unparsedtrim = (!TextUtils.isEmpty(dm) ? String.format("%s@", dm) : "@") + realName + " ";
    SpannableString spannableString = new SpannableString(unparsedtrim);
    MentionSpan span = new MentionSpan(String.valueOf(targetInfo.id), !TextUtils.isEmpty(dm));
    // The span covers the trailing space too. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
    // out of the span.
    spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  /**
   * This and the two helpers below do nothing without a host activity; the subtitle ones also need
   * ChatActivity.
   */
  private void setActivityTitle(String title) {
    Activity activity = getActivity();
    if (activity != null) {
      activity.setTitle(title);
    }
  }

  private void setActivitySubTitle(String subTitle) {
    if (getActivity() == null) {
      return;
    }
    if (getActivity() instanceof ChatActivity) {
      ChatActivity chatActivity = (ChatActivity) getActivity();
      chatActivity.setSubTitle(subTitle);
    }
  }

  private void setActivityInputSubTitle(String subTitle) {
    if (getActivity() == null) {
      return;
    }
    if (getActivity() instanceof ChatActivity) {
      ChatActivity chatActivity = (ChatActivity) getActivity();
      chatActivity.setInputSubTitle(subTitle);
    }
  }


  /**
   * With no unread mentions, this hides the badge and jumps to the bottom. Otherwise it collects
   * ids at or above the last read id from the top and stops at the first such message with text
   * entities, scrolling to it. Only ids up to that message are marked read.
   */
  @OnClick(R.id.unreadMentionCountTextView)
  void onUnreadMentionCountTextViewClick() {
    if (conversation == null) {
      return;
    }
    if (conversation.unread_mention_count <=0){
      hideUnreadMentionCountLabel();
      recyclerView.scrollToPosition(adapter.getItemCount()-1);
      return;
    }
    List list = new ArrayList();
    int lastPos = adapter.getItemCount();
    for (int i = 0; i < lastPos; i++) {
      UiMessage message = adapter.getItem(i);
      if (message != null && message.message != null && message.message.id >= conversation.last_read_inbox_message_id) {
        list.add(message.message.id);
      }
      if (message != null && message.message != null && message.message.id >= conversation.last_read_inbox_message_id && message.message.content != null && message.message.content.text != null
              && !Common.isEmpty(message.message.content.text.entities)) {
        recyclerView.scrollToPosition(i);
        break;
      }
    }
    TelegramManager.getTelegramManager().setMessagesReaded(conversation.id, list);
    hideUnreadMentionCountLabel();
  }

  /**
   * Marks one message read, using the message's own chat id, when it is newer than the last read
   * id or when no chat is set.
   */
  public void setReciveRead(MessageInfo messageInfo) {
    if (messageInfo == null) {
      return;
    }
    if (conversation == null || (messageInfo != null && messageInfo.id > conversation.last_read_inbox_message_id)) {
      List list = new ArrayList();
      list.add(messageInfo.id);
      TelegramManager.getTelegramManager().setMessagesReaded(messageInfo.chat_id, list);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent data) {

    // Codes from 1 << 15 (32768) up belong to the input panel's extensions; other codes are not
    // handled here.
    if (requestCode >= 1 << 15) {
      if (inputPanel.extension.onActivityResult(requestCode, resultCode, data)) {
        return;
      }
      Log.d(TAG, "extension can not handle " + requestCode);
    }
  }

  /**
   * Returns false so the list still gets the touch and can scroll after the panel closes.
   */
  @OnTouch({R.id.recyclerView, R.id.msgRecyclerView})
  boolean onTouch(View v, MotionEvent e) {
    inputPanel.closeConversationInputPanel();
    return false;
  }

  /**
   * Order matters: an open attached input closes first, then multi-select ends. false lets the
   * host handle back.
   */
  boolean onBackPressed() {
    if (rootLinearLayout.getCurrentInput() != null) {
      rootLinearLayout.hideAttachedInput(true);
      inputPanel.closeConversationInputPanel();
      return true;
    }
    if (multiMessageActionContainerLinearLayout.getVisibility() == View.VISIBLE) {
      toggleConversationMode();
      return true;
    }
    return false;
  }

  /**
   * Keeps the newest message visible above the keyboard.
   */
  @Override
  public void onKeyboardShown() {
    inputPanel.onKeyboardShown();
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
  }

  @Override
  public void onKeyboardHidden() {
    inputPanel.onKeyboardHidden();
  }

  @Override
  public void onInputPanelExpanded() {
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
  }

  @Override
  public void onInputPanelCollapsed() {
    // do nothing
  }

  /**
   * The first member whose display name equals the tapped name is used. The search stops there
   * even when TgData has no contact for that member.
   */
  public void onUserNameClick(String userName) {
    if (TextUtils.isEmpty(userName)) {
      return;
    }
    List<GroupMemberInfo> groupMembers = messageViewModel.getGroupMembers();
    if (groupMembers == null || groupMembers.size() == 0) {
      return;
    }
    for (GroupMemberInfo memberInfo : groupMembers) {
      if (userName.equals(UserInfo.userDisplayName(memberInfo.user_id))) {
        UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(memberInfo.user_id);
        if (userInfo != null) {
          onPortraitClick(userInfo);
        }
        return;
      }
    }
  }

  /**
   * Tapping yourself opens the profile through ChatActivity. Anyone else gets a popup with a
   * direct-message ban flag; missing permissions count as banned.
   */
  @Override
  public void onPortraitClick(final UserInfo userInfo) {
    if (userInfo == null){
      return;
    }
    UserInfo self = UserInfo.getUserInfo();
    if (userInfo.id == self.id) {
      ((ChatActivity) getActivity()).goProfileActivity();
    } else {
      boolean banWhisper = conversation.permissions == null || conversation.permissions.banWhisper ;
      new XPopup.Builder(getActivity())
              .hasShadowBg(true)
              .isDestroyOnDismiss(true)
              .dismissOnTouchOutside(true)
              .borderRadius(10)
              .atView(recyclerView)
              .asCustom(new ChatUserDialog(getContext(), userInfo, banWhisper, new ChatUserDialog.OnItemClickListner() {

                @Override
                public void clickPostion(int postion, ChatInfo chatInfo) {
                }
              }))
              .show();
    }
  }

  /**
   * Supergroups only. Admins and the creator always may; other members depend on banWhisper, and
   * missing permissions mean no.
   */
  public boolean canDm(){
    if (conversation == null || !conversation.isSuperGroup()) {
      return false;
    }
    SuperGroupInfo superGroupInfo = messageViewModel.getSuperGroupInfo();
    if (superGroupInfo != null && superGroupInfo.status != null) {
      GroupMemberState memberState = superGroupInfo.status.getMemberState();
      if (memberState == GroupMemberState.GroupMemberState_Administrator || memberState == GroupMemberState.GroupMemberState_Creator) {
        return true;
      }
    }
    ChatPermissions permissions = conversation.permissions;
    if (permissions != null) {
      return !permissions.banWhisper;
    }
    return false;
  }


  /**
   * Ignores yourself and does nothing until supergroup info is loaded. A non-admin, or an admin
   * tapping another admin while not the creator, only inserts a mention. Otherwise a menu offers
   * mention, mute toggle and deleting all of that member's messages.
   */
  @Override
  public void onPortraitLongClick(View view, final UserInfo userInfo) {
    if (userInfo == null || userInfo.id == UserInfo.getUserInfo().id) {
      return;
    }
    if (messageViewModel == null ||  messageViewModel.getSuperGroupInfo() == null) {
      return;
    }
    SuperGroupInfo superGroupInfo = messageViewModel.getSuperGroupInfo();
    boolean isSelfAdmin = messageViewModel.isGroupAdministrator(UserInfo.getUserInfo().id);

    if (isSelfAdmin) {
      if (messageViewModel.isGroupAdministrator(userInfo.id) && (!messageViewModel.isGroupCreator(UserInfo.getUserInfo().id))) {
        // 如果点击的是群管理员 且操作人不是 群主的情况下 直接在输入框插入@被点击人
        sendmentionSpannable(userInfo);
      } else { // 可以进行后续一系列操作
        final boolean heIsSilence = messageViewModel.isSilenceMember(userInfo.id);
        new XPopup.Builder(getContext())
                .hasShadowBg(false) // 去掉半透明背景
                .atView(view)
                .asAttachList(new String[]{getString(R.string.at_him_text),
                                heIsSilence ? getString(R.string.unmute_this_person) : getString(R.string.mute_this_person),

                                getString(R.string.delete_all_messages_from_this_person)},
                        new int[]{R.mipmap.group_handle_at,
                                R.mipmap.group_handle_sil,
                                R.mipmap.group_handle_delete},
                        new OnSelectListener() {
                          @Override
                          public void onSelect(int position, String text) {
                            switch (position) {
                              case 0:
                                sendmentionSpannable(userInfo);
                                break;
                              case 1:
                                // true ^ heIsSilence is !heIsSilence, so a muted member is unmuted
                                // and an unmuted one muted.
                                messageViewModel.banMemberFromSuperGroup(getContext(), conversation, userInfo, true ^ heIsSilence);
                                break;
                              case 2:
                                messageViewModel.delAllHisMessagesFromSuperGroup(getContext(), conversation, userInfo);
                                break;
                            }
                          }
                        })
                .show();
      }
    } else {
      sendmentionSpannable(userInfo);
    }
  }

  public void sendReaction(UiMessage uiMessage, int reactionId) {
    if (uiMessage == null || uiMessage.message == null || conversation == null) {
      return;
    }
    MessageReaction currentReaction = uiMessage.haveReactionByCurrentUserId();
    // sending the same reaction again removes it
    int sendReactionId = currentReaction != null && currentReaction.reactionId == reactionId ? 0 : reactionId;
    // Passes 2 as the chat kind for groups and 1 otherwise. The result is ignored; local reactions
    // change when the update reaction event arrives.
    TelegramManager.getTelegramManager().sendReaction(getContext(), conversation.id, conversation.isGroup() ? 2 : 1, uiMessage.message.id, sendReactionId, new TgResultBlock<TgResponse>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {

      }

      @Override
      public void onTimeout(Map<String, Object> request) {

      }
    });
  }


  @Override
  public void onMessageReceiptCLick(MessageInfo message) {
  }

  /**
   * Any checked message enables every clickable action, and checkMultiEnable then narrows each
   * action by its own rule.
   */
  @Override
  public void onMessageCheck(UiMessage message, boolean checked) {
    List<UiMessage> messages = adapter.getCheckedMessages();
    setAllClickableChildViewState(multiMessageActionContainerLinearLayout, messages.size() > 0);
    checkMultiEnable(messages);
  }
  /**
   * Runs only while the action bar is visible, and finds each action through its view's tag.
   */
  private void checkMultiEnable(List<UiMessage> messages){
    int childCount = multiMessageActionContainerLinearLayout.getChildCount();
    if (multiMessageActionContainerLinearLayout.getVisibility() == View.VISIBLE && childCount > 0){
      for (int i = 0; i < childCount; i++) {
        View view = multiMessageActionContainerLinearLayout.getChildAt(i);
        Object tag = view.getTag();
        if (tag != null && tag instanceof MultiMessageAction) {
          MultiMessageAction action = (MultiMessageAction) tag;
          view.setEnabled(action.checkActionEnable(messages));
        }
      }
    }
  }
  /**
   * Walks the whole view tree and changes only clickable views.
   */
  private void setAllClickableChildViewState(View view, boolean enable) {
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        setAllClickableChildViewState(((ViewGroup) view).getChildAt(i), enable);
      }
    }
    if (view.isClickable()) {
      view.setEnabled(enable);
    }
  }

  /**
   * Leaves multi-select mode: clears every check mark, rebinds the list and hides the activity's
   * cancel button.
   */
  public void toggleConversationMode() {
    inputPanel.setVisibility(View.VISIBLE);

    multiMessageActionContainerLinearLayout.setVisibility(View.GONE);
    adapter.setMode(ConversationMessageAdapter.MODE_NORMAL);
    adapter.clearMessageCheckStatus();
    adapter.notifyDataSetChanged();
    if (getActivity() == null) {
      return;
    }
    if (getActivity() instanceof ChatActivity) {
      ChatActivity chatActivity = (ChatActivity) getActivity();
      chatActivity.changeCancleBtnVisiable(false);
    }
  }

  /**
   * One-to-one chats with a cached peer only.
   */
  public void toggleToCall() {
    if (conversation  == null || conversation.isGroup()){
      return;
    }
    UserInfo toUserInfo = UserInfo.getUserInfo(conversation.userId());
    if (toUserInfo != null) {
      CallManager.startC2CNewCall(getActivity(), toUserInfo);
    }
  }

  public void sendScreenshot(){
    if (conversation == null) {
      return;
    }
    TelegramManager.getTelegramManager().sendScreenshotMessage(getContext(), conversation.id, new TgResultBlock<TgResponse>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {

      }

      @Override
      public void onTimeout(Map<String, Object> request) {

      }
    });
  }

  public void setInputText(String text){
    inputPanel.setInputText(text);
  }

  public void resendMessage(final MessageInfo messageInfo){
    messageViewModel.resendMessage(conversation,messageInfo);
  }

  /**
   * The first message is checked before the mode change so the rebind already shows it. The bar is
   * made visible before setupMultiMessageAction, because checkMultiEnable skips a hidden bar.
   */
  public void toggleMultiMessageMode(UiMessage initialSelectedMessage) {
    inputPanel.setVisibility(View.GONE);

    initialSelectedMessage.isChecked  = true;
    adapter.setMode(ConversationMessageAdapter.MODE_CHECKABLE);
    adapter.notifyDataSetChanged();


    multiMessageActionContainerLinearLayout.setVisibility(View.VISIBLE);
    setupMultiMessageAction();
    if (getActivity() == null) {
      return;
    }
    if (getActivity() instanceof ChatActivity) {
      ChatActivity chatActivity = (ChatActivity) getActivity();
      chatActivity.changeCancleBtnVisiable(true);
    }
  }


  /**
   * Gets the private chat with the current user and forwards the messages there. The success toast
   * follows the chat lookup, not the forward.
   */
  public void favMessageMode(final List<UiMessage> messages) {
    if (messages != null && messages.size() > 0) {
      final List<MessageInfo> messageInfos = new ArrayList<>();
      for (UiMessage message : messages) {
        messageInfos.add(message.message);
      }
      TelegramManager.getTelegramManager().createPrivateChat(getContext(), UserInfo.getUserInfo().id, new TgResultBlock<ChatInfo>() {
        @Override
        public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
          if (obj != null) {
            TelegramManager.getTelegramManager().forwardMessages(getContext(), obj.id, messageInfos);
            ToastUtils.showShort(getString(R.string.collected_text));
          }else {
            ToastUtils.showShort(getString(R.string.request_error));
          }
        }

        @Override
        public void onTimeout(Map<String, Object> request) {
          ToastUtils.showShort(getString(R.string.request_error));
        }
      });
    }
  }

  /**
   * Rebuilds the bar for this chat each time. Each button is the screen width divided by the
   * action count, and its height is then set to 60 px. Example: 1080 px and 4 actions give 270 px
   * wide buttons. A confirmed or direct action always returns to normal mode afterwards.
   */
  private void setupMultiMessageAction() {
    multiMessageActionContainerLinearLayout.removeAllViews();
    List<MultiMessageAction> actions = MultiMessageActionManager.getInstance().getConversationActions(conversation);
    int width = getResources().getDisplayMetrics().widthPixels;
    for (MultiMessageAction action : actions) {
      action.onBind(this, conversation);
      ImageView actionImageView = new ImageView(getActivity());

      actionImageView.setTag(action);
      actionImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      actionImageView.setImageResource(action.iconResId());

      // The height given here (width / 2 / count) is replaced by the fixed 60 right after the view
      // is added.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / actions.size(), width/2/actions.size());
      multiMessageActionContainerLinearLayout.addView(actionImageView, layoutParams);
      actionImageView.getLayoutParams().height = 60;
      actionImageView.requestLayout();
      actionImageView.setOnClickListener(v -> {
        List<UiMessage> messages = adapter.getCheckedMessages();
        if (messages == null || messages.size() == 0) {
          ToastUtils.showShort(getString(R.string.select_message));
          return;
        }
        if (action.confirm()) {
          MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
              .content(action.confirmPrompt(getActivity()))
              .negativeText(getString(R.string.cancel))
              .positiveText(getString(R.string.ok_text))
              .onPositive((dialog1, which) -> {
                action.onClick(messages);
                toggleConversationMode();
              })
              .build();
          dialog.show();
        } else {
          action.onClick(messages);
          toggleConversationMode();
        }
      });
    }
    checkMultiEnable(adapter.getCheckedMessages());
  }

  /**
   * The dialog text needs a non-null user, and adding happens only after confirmation.
   */
  private void clickAdd(final UserInfo userInfo){
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(R.string.dialog_title_tip).setMessage(String.format(getString(R.string.want_to_add_somebody_friend), userInfo.displayName())).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        doAddContact(userInfo);
      }
    }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }
  /**
   * On success the add strip is hidden and a befriend message is sent; its result is ignored.
   */
  private void doAddContact(final UserInfo contact){
    showProgress();
    TelegramManager.getTelegramManager().addContact(getContext(), contact, new TgResultBlock<TgResponse>() {
      @Override
      public void onResult(Map<String, Object> request, JsonObject response, TgResponse ret) {
        ConversationFragment.this.hideProgress();
        if (!ret.ok) {
          showErrorTip(getString(R.string.request_error) + ret.errString);
        } else {
          moshengLayout.setVisibility(View.GONE);
          ConversationFragment.this.showWarnTip(String.format(getString(R.string.somebody_added_friends), contact.displayName()));
          TelegramManager.getTelegramManager().sendBeFriendMessage(getContext(), contact.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {

            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
          });
        }
      }

      @Override
      public void onTimeout(Map<String, Object> request) {
        ConversationFragment.this.hideProgress();
        showErrorTip(getString(R.string.request_error));
      }
    });
  }

  /**
   * Shows the shared container as well, since the hide helpers hide only their own badge.
   */
  private void showUnreadMessageCountLabel(int unreadCount) {
    unreadCountLinearLayout.setVisibility(View.VISIBLE);
    unreadCountView.setVisibility(View.VISIBLE);
    unreadCountTextView.setText(unreadCount+"");
  }

  private void hideUnreadMessageCountLabel() {
    unreadCountView.setVisibility(View.GONE);
  }

  private void showUnreadMentionCountLabel(int unreadCount) {
    unreadCountLinearLayout.setVisibility(View.VISIBLE);
    unreadMentionCountView.setVisibility(View.VISIBLE);
    unreadMentionCountTextView.setText(unreadCount+"");
  }

  private void hideUnreadMentionCountLabel() {
    unreadMentionCountView.setVisibility(View.GONE);
  }

  /**
   * Needs a chat and a listener. Both branches offer the same single choice, and no item is
   * preselected (-1).
   */
  public void deleteMessages(final OnDeleteDialogListener listener){
    if (conversation == null ||listener == null ){
      return;
    }
    List<String> strings = new ArrayList<>();
    if(!conversation.isGroup() && conversation.userId() != UserInfo.getUserInfo().id){
      strings.add(getString(R.string.only_for_me_to_delete));
    }else {
      strings.add(getString(R.string.only_for_me_to_delete));
    }

    ChooseListDialog.showChooseListDialog(getContext(), strings, -1, new OnChooseListListener() {
      @Override
      public void onChoose(int which, String name) {
        // Groups and the self chat always get true. Other chats get which == 0, the only choice
        // "only for me" (recall deletes for both).
        if (conversation.isGroup() || conversation.userId() == UserInfo.getUserInfo().id){
          listener.onDeleteRevoke(true);
        }else {
          listener.onDeleteRevoke(which == 0);
        }

      }
    });
  }

}
