/*
 * Lets the user pick one or more chats or contacts and sends them whatever the launching Intent
 * carried: existing messages to forward, a remote photo or video, a local file path or plain text.
 * onDidCreate reads the payload from the Intent, builds the list from the cached chat list through
 * initList, and wires up search and the toolbar actions. A tap, or the multi-send button, goes
 * through sendPosition. For a supergroup it first fetches the group's info and permissions, and
 * for a contact it first creates a private chat; then it calls forward. forward picks the send
 * path by payload and chat type, and in multi-select mode it opens ChatActivity only once the last
 * target is reached, which it counts through totalNum and tempNum. messageViewModel is one
 * activity-scoped MessageViewModel shared by all targets, so supergroup info is stored in it per
 * chat right before each forward.
 */
package com.ja.openchat.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityForwardBinding;
import com.ja.openchat.ui.chat.listener.OnContactSendListener;
import com.ja.openchat.viewmodels.ForwardViewModel;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.PostContactDialog;
import com.ja.openchat.views.UserAvatarView;
import com.nanchen.compresshelper.CompressHelper;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.group.GroupManagePermissionInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.ForwardInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.VideoParam;
import com.zy.openchat.core.model.photo.PhotoInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.video.VideoInfo;
import com.zy.openchat.util.AndroidBug5497Workaround;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.FileUtils;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The intent extras named by the BUNDLE_ constants, plus "messages", "message" and "only_chat_id",
 * decide the payload and the list filter that onDidCreate reads.
 */
public class ForwardActivity extends BaseActivity<ActivityForwardBinding, ForwardViewModel> {
    /**
     * Extra holding a local file path. When it or BUNDLE_OUTER_TEXT is non-empty, the message
     * extras are not read at all. If both are set, forward sends the file and ignores the text.
     */
    public static final String BUNDLE_OUTER_PATH = "bundle_outer_path";
    public static final String BUNDLE_OUTER_TEXT = "bundle_outer_text";
    /**
     * Parcelable PhotoInfo and VideoInfo extras, read only when no file path, text or messages
     * were passed. forward checks the photo first, so it wins if both are present.
     */
    public static final String BUNDLE_REMOTE_PHOTO = "bundle_remote_photo";
    public static final String BUNDLE_REMOTE_VIDEO = "bundle_remote_video";

    /**
     * True while multi-select mode is on. It controls the check views in convert and what an item
     * click does. It also decides whether forward navigates after every target or only after the
     * last one.
     */
    private boolean isMore = false;

    /**
     * A non-zero value restricts the list to the chat with this id and suppresses contact results
     * in search. 0, the default when the extra is missing, shows every chat that has a last
     * message.
     */
    private long onlyChatId = 0;
    /**
     * Backing list given to the adapter while a search is active, with local matches first and
     * then contacts. It is cleared and refilled in place on each search.
     */
    public List<ForwardInfo> searchTotalList = new ArrayList<>();
    /**
     * Contacts matching the search that have no private or secret chat among the local matches. It
     * is rebuilt on every search.
     */
    private List<ForwardInfo> publicChatsList = new ArrayList<>();
    /**
     * Entries of mTotalList whose ChatInfo matches the current search text.
     */
    private List<ForwardInfo> localList = new ArrayList<>();
    /**
     * Messages to forward. It is null or empty when the payload is a file, text or remote media.
     */
    private List<MessageInfo> messages;
    /**
     * Created lazily from this activity's ViewModelProvider, so every target shares one instance
     * and the supergroup info stored in it.
     */
    private MessageViewModel messageViewModel;
    /**
     * Full chat list built by initList and shown whenever the search text is empty. Its
     * ForwardInfo objects keep their isSelect flags across searches.
     */
    private List<ForwardInfo> mTotalList = new ArrayList<>();
    private BaseQuickAdapter<ForwardInfo, BaseViewHolder> mAdapter;

    private PhotoInfo remotePhotoInfo;
    private VideoInfo remoteVideoInfo;
    private String outerFilePath;
    private String outerText;
    /**
     * totalNum is the number of targets chosen in one multi-send, and tempNum counts forward
     * calls. forward treats the call that makes them equal as the last one. For example, three
     * targets set totalNum to 3, and only the third forward call sees isEnd, in whichever order
     * the callbacks arrive.
     */
    private int totalNum;
    private int tempNum;
    /**
     * Supergroup info fetched in sendPosition, keyed by chat id, so that goGroupForward can put
     * the right chat's info back into the shared view model.
     */
    private final Map<Long, SuperGroupInfo> superGroupInfoMap = new HashMap<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forward;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public ForwardViewModel initViewModel() {
        // Built through the app's factory, unlike MessageViewModel, which comes from the default
        // provider.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ForwardViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        onDidCreate();
    }

    protected void onDidCreate() {
        AndroidBug5497Workaround.assistActivity(this);
        Intent intent = getIntent();
        if (intent == null) { finish(); }
        // Payload priority is a file path or text first. Only when both are empty are the message
        // extras read, and only when those are also empty are the remote photo and video read.
        outerFilePath = intent.getStringExtra(BUNDLE_OUTER_PATH);
        outerText = intent.getStringExtra(BUNDLE_OUTER_TEXT);
        onlyChatId = intent.getLongExtra("only_chat_id", 0);
        if (TextUtils.isEmpty(outerFilePath) && TextUtils.isEmpty(outerText)) {
            //message
            messages =  intent.getParcelableArrayListExtra("messages");
            if (messages == null || messages.isEmpty()) {
                MessageInfo message = intent.getParcelableExtra("message");
                if (message != null) {
                    messages = new ArrayList<>();
                    messages.add(message);
                }
            }
            if (Common.isEmpty(messages)) {
                remotePhotoInfo = getIntent().getParcelableExtra(BUNDLE_REMOTE_PHOTO);
                remoteVideoInfo = getIntent().getParcelableExtra(BUNDLE_REMOTE_VIDEO);
                // Nothing to send at all, so the screen closes.
                if (remotePhotoInfo == null && remoteVideoInfo == null) {
                    finish();
                }
            }
        }
        // Each row shows either a chat or, for search results, a contact. A group chat shows its
        // title, and a private chat shows the peer user's avatar and name. When both chatInfo and
        // userInfo are set, chatInfo wins.
        mAdapter = new BaseQuickAdapter<ForwardInfo, BaseViewHolder>(R.layout.adapter_contact_list) {
            @Override
            protected void convert(BaseViewHolder helper, ForwardInfo item) {
                UserAvatarView userAvatarView = helper.getView(R.id.iv_icon);
                if (item.chatInfo != null) {
                    if (item.chatInfo.isGroup()) {
                        userAvatarView.showGroup(item.chatInfo);
                        helper.setText(R.id.iv_title, item.chatInfo.title);
                    } else {
                        userAvatarView.showUser(UserInfo.getUserInfo(item.chatInfo.userId()));
                        helper.setText(R.id.iv_title, UserInfo.userDisplayName(item.chatInfo.userId()));
                    }
                } else if (item.userInfo != null) {
                    userAvatarView.showUser(item.userInfo);
                    helper.setText(R.id.iv_title, item.userInfo.displayName());
                }
                // The check mark is visible only in multi-select mode, but its selected state
                // always mirrors isSelect, so selections survive switching between modes.
                View view = helper.getView(R.id.checkView);
                if (isMore) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                view.setSelected(item.isSelect);
            }
        };
        viewModel.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //选择转发的聊天框
                if(isMore){
                    ForwardInfo entity = (ForwardInfo) adapter.getData().get(position);
                    entity.isSelect = !entity.isSelect;
                    mAdapter.notifyDataSetChanged();
                    int count = 0;
                    for(int i = 0; i < mAdapter.getData().size(); i ++){
                        ForwardInfo entityTemp = (ForwardInfo) adapter.getData().get(i);
                        if(entityTemp.isSelect){
                            count++;
                        }
                    }
                    if(count > 0){
                        binding.toolbar.tvOkRight1.setVisibility(View.GONE);
                        binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                        binding.toolbar.tvOkRight.setText("发送("+count+")");
                    } else {
                        binding.toolbar.tvOkRight1.setVisibility(View.VISIBLE);
                        binding.toolbar.tvOkRight.setVisibility(View.GONE);
                        binding.toolbar.tvOkRight.setText("发送");
                    }
                }else {
                    // In single mode the tapped target is sent at once. Because isMore is false,
                    // forward navigates to that chat right after sending.
                    ForwardInfo item = (ForwardInfo) mAdapter.getItem(position);
                    sendPosition(item,true);
                }

            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        // Every text change re-runs the search against the cached chat list and contacts. Clearing
        // the text restores the full list.
        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                doSearch(s.toString());
            }
        });

        //返回
        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list is built before the toolbar is set up. initList only needs onlyChatId, which is
        // already read above.
        initList();

        // hideChoose ends true only when messages are being forwarded and none of them is a
        // contact, and only then is the multi-select toggle offered. Any contact message, or a
        // file, text or remote-media payload, leaves both toolbar buttons hidden, so only
        // single-tap sending is possible.
        boolean hideChoose = true;
        if (messages != null && messages.size() == 1) {
            if (messages.get(0).messageType ==  TelegramManager.MessageType.MessageType_Contact) {
                hideChoose = false;
            }
        }
        else if (messages != null && messages.size() > 1) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).messageType ==  TelegramManager.MessageType.MessageType_Contact) {
                    hideChoose = false;
                }
            }
        }
        else {
            hideChoose = false;
        }
        binding.toolbar.tvBarTitle.setText(getString(R.string.choose_chat));
        // Every screen starts in single-select mode.
        isMore = false;
        if (hideChoose) {
            binding.toolbar.tvOkRight1.setText("多选");
            binding.toolbar.tvOkRight1.setVisibility(View.VISIBLE);
            binding.toolbar.tvOkRight.setText(getString(R.string.send_text));
            binding.toolbar.tvOkRight.setBackgroundResource(R.drawable.login_btn_bg_green_90);
        }
        else {
            binding.toolbar.tvOkRight1.setVisibility(View.GONE);//单选
            binding.toolbar.tvOkRight.setVisibility(View.GONE);
        }

        //多发
        binding.toolbar.tvOkRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the selected rows of the list currently shown, so selections hidden by
                // an active search are not sent. Supergroups go into their own list and are sent
                // first, because each one waits on two asynchronous lookups before forward runs.
                List<ForwardInfo> datas = mAdapter.getData();
                List<ForwardInfo> arr = new ArrayList<>();
                List<ForwardInfo> arrSupg = new ArrayList<>();
                for(int i = 0; i < datas.size(); i ++){
                    ForwardInfo item = datas.get(i);
                    if(item.isSelect){
                        if (item.chatInfo != null && item.chatInfo.isSuperGroup()) {
                            arrSupg.add(item);
                        }else {
                            arr.add(item);
                        }
                    }
                }
                // Set before any send so that forward can spot the last target. The counter
                // restarts on each press.
                totalNum = arr.size() + arrSupg.size();
                tempNum = 0;
                //超级群组优先处理
                for(int i = 0; i < arrSupg.size(); i ++){
                    ForwardInfo item = arrSupg.get(i);
                    sendPosition(item,false);
                }
                for(int i = 0; i < arr.size(); i ++){
                    ForwardInfo item = arr.get(i);
                    // Only the last non-supergroup item gets isLast true. Whether forward
                    // navigates is decided by tempNum reaching totalNum.
                    if(i == arr.size() - 1){
                        sendPosition(item,true);
                    }else {
                        sendPosition(item,false);
                    }
                }
            }
        });
        binding.toolbar.tvOkRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering multi-select recounts selections left over from an earlier round, so
                // the send button shows the right count. Leaving it only restores the label and
                // title and keeps the isSelect flags.
                if (!isMore){
                    isMore = true;
                    binding.toolbar.tvOkRight1.setText("单选");
                    binding.toolbar.tvBarTitle.setText("选择多个聊天");
                    if (mAdapter != null) {
                        int count = 0;
                        for(int i = 0; i < mAdapter.getData().size(); i ++){
                            ForwardInfo entityTemp = mAdapter.getData().get(i);
                            if(entityTemp.isSelect){
                                count++;
                            }
                        }
                        if(count > 0){
                            binding.toolbar.tvOkRight1.setVisibility(View.GONE);
                            binding.toolbar.tvOkRight.setVisibility(View.VISIBLE);
                            binding.toolbar.tvOkRight.setText("发送("+count+")");
                        } else {
                            binding.toolbar.tvOkRight1.setVisibility(View.VISIBLE);
                            binding.toolbar.tvOkRight.setVisibility(View.GONE);
                            binding.toolbar.tvOkRight.setText("发送");
                        }
                    }
                } else {
                    isMore = false;
                    binding.toolbar.tvOkRight1.setText("多选");
                    binding.toolbar.tvBarTitle.setText(getString(R.string.choose_chat));
                }

                // Rebinds every row so the check views appear or disappear with the new mode.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Resolves a list entry to a chat and hands it to forward. Ordinary chats go straight through.
     * Supergroups first fetch their info here and then refresh permissions in goGroupForward.
     * Contacts get a private chat created first. If createPrivateChat times out or returns null,
     * nothing is sent for that contact.
     */
    public void sendPosition(ForwardInfo item, boolean isLast) {

        if (item.chatInfo != null) {
            if (item.chatInfo.isSuperGroup()) {
                // Supergroup info is kept per chat and stored in messageViewModel just before
                // forward, because the permission checks in forward read it from there. On timeout
                // the forward still proceeds with any info kept earlier for this chat.
                TelegramManager.getTelegramManager().getSuperGroupInfo(getBaseContext(), item.chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, SuperGroupInfo obj) {
                        if (messageViewModel == null) {
                            messageViewModel = ViewModelProviders.of(ForwardActivity.this).get(MessageViewModel.class);
                        }
                        messageViewModel.setSuperGroupInfo(obj);
                        superGroupInfoMap.put(item.chatInfo.id, obj);
                        goGroupForward(item, isLast);
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        goGroupForward(item, isLast);
                    }
                });
            }
            else {
                forward(item.chatInfo, isLast);
            }
        } else if (item.userInfo != null) {
            TelegramManager.getTelegramManager().createPrivateChat(getBaseContext(), item.userInfo.id, new TgResultBlock<ChatInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, ChatInfo obj) {
                    if (obj != null) {
                        forward(obj, isLast);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }
    }

    /**
     * Refreshes the chat's permission info and then forwards. The supergroup info is set again
     * from superGroupInfoMap because another supergroup's lookup may have replaced it in the
     * shared view model between the two calls. On timeout nothing is sent to this chat.
     */
    private void goGroupForward(ForwardInfo item, boolean isLast) {
        TelegramManager.getTelegramManager().updateChatInfoChatPermession(ForwardActivity.this, item.chatInfo, false, new TgResultBlock<GroupManagePermissionInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, GroupManagePermissionInfo obj) {
                if (messageViewModel == null) {
                    messageViewModel = ViewModelProviders.of(ForwardActivity.this).get(MessageViewModel.class);
                }
                messageViewModel.setSuperGroupInfo(superGroupInfoMap.get(item.chatInfo.id));
                forward(item.chatInfo, isLast);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * A contact is treated as already listed when a private or secret chat with the same user is
     * among the local matches. Group chats do not hide the contact.
     */
    private boolean isLocalContainUser(UserInfo user) {
        boolean isContains = false;
        // A null user or an empty localList gives false without looping.
        if(user != null && !localList.isEmpty()){
            for(ForwardInfo info : localList){
                if(info.chatInfo != null && !info.chatInfo.isGroup() && info.chatInfo.userId() == user.id){
                    isContains = true;
                    break;
                }
            }
        }
        return isContains;
    }

    /**
     * Rebuilds the results from scratch on every call. Local matches reuse the ForwardInfo objects
     * of mTotalList, so their selection persists. Contact entries are new objects each time and
     * start unselected.
     */
    public void doSearch(String text) {
        publicChatsList.clear();
        localList.clear();
        if (TextUtils.isEmpty(text)) {
            // Empty text hands the adapter the mTotalList object itself, not a copy.
            mAdapter.setNewInstance(mTotalList);
        } else {
            for (ForwardInfo item : mTotalList) {
                if(item.chatInfo != null && item.chatInfo.isMatch(text)){
                    localList.add(item);
                }
            }

            // Contacts come from the cached data that matches the text. They are added only when
            // the list is not limited by onlyChatId and no local private chat with the same user
            // already matched.
            List<UserInfo> contacts = TelegramManager.getTelegramManager().getTgData().getMyContacts(text);

            if(contacts != null && contacts.size() > 0){
                if(onlyChatId == 0){
                    for(UserInfo data : contacts){
                        if(isLocalContainUser(data)){
                            continue;
                        }
                        publicChatsList.add(new ForwardInfo(data));
                    }
                }
            }
            reloadChatList();
        }
    }

    /**
     * Local chats are listed before contacts.
     */
    private void reloadChatList(){
        searchTotalList.clear();
        searchTotalList.addAll(localList);
        searchTotalList.addAll(publicChatsList);

        mAdapter.setNewInstance(searchTotalList);
    }

    private void initList() {
        // The list is sorted in place twice: first by newest modifyDate, then a second sort moves
        // pinned chats to the top. Collections.sort is stable, so the date order survives within
        // each group. For example, A (pinned, 5), B (unpinned, 9) and C (pinned, 7) become B, C, A
        // after the first sort and C, A, B after the second.
        List<ChatInfo> datas = TelegramManager.getTelegramManager().getTgData().getChatList();
        if ((null != datas) && (datas.size() > 0)) {
            Collections.sort(datas, new Comparator<ChatInfo>() {
                @Override
                public int compare(ChatInfo ct1, ChatInfo ct2) {
                    return Long.compare(ct2.modifyDate(), ct1.modifyDate());
                }
            });

            Collections.sort(datas, new Comparator<ChatInfo>() {
                @Override
                public int compare(ChatInfo ct1, ChatInfo ct2) {
                    return Long.compare(ct2.is_pinned ? 1 : 0, ct1.is_pinned ? 1 : 0);
                }
            });
            //noinspection ForLoopReplaceableByForEach
            for (Iterator<ChatInfo> it = datas.iterator(); it.hasNext(); ) {
                ChatInfo data = it.next();
                // The special dialog
                if ((!data.isGroup()) &&
                        (data.id == UserInfo.getUserInfo().id)) {
                    datas.remove(data);
                    break;
                }
            }
            mTotalList.clear();
            for (ChatInfo data : datas) {
                // With onlyChatId set, only that chat is kept, even if it has no last message.
                // Otherwise chats with no last message are skipped.
                if(onlyChatId != 0){
                    if(onlyChatId == data.id){
                        mTotalList.add(new ForwardInfo(data));
                    }
                } else {
                    // 过滤有空消息的聊天
                    if (data.lastMessage != null) {
                        mTotalList.add(new ForwardInfo(data));
                    }
                }

            }
        }

        // Runs even when the chat list is null or empty, so the adapter is always bound to
        // mTotalList.
        mAdapter.setNewInstance(mTotalList);
    }

    /**
     * Sends the payload to one resolved chat. Messages are forwarded, with permission checks for
     * supergroups. Any other payload (a remote photo or video, a local image, video or file, or
     * text) is sent through messageViewModel. In single mode a completed send opens ChatActivity
     * for the chat; in multi mode only the call that is last by count does.
     */
    public void forward(ChatInfo chat, boolean isLast) {

        if (messageViewModel == null) {
            messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        }

        // Counted on every call, including calls that later return early for a contact dialog.
        boolean isEnd = ++tempNum == totalNum;

        if (!Common.isEmpty(messages)) {
            // In a supergroup, a user who may edit group settings forwards everything at once.
            // Anyone else has each message checked against the chat's restrictions and sent one by
            // one.
            if (chat.isSuperGroup()) {
                if (messageViewModel.canEditGroupSetting()) {
                    // A single contact message first shows a dialog. Its confirm callback sends
                    // the contact, adds the typed text if any, opens the chat and closes this
                    // screen. The return skips the navigation below.
                    if (messages != null && messages.size() == 1) {
                        MessageInfo messageInfo = messages.get(0);
                        if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Contact && messageInfo.content != null && messageInfo.content.contact != null) {
                            UserInfo userInfo = UserInfo.getUserInfo(messageInfo.content.contact.user_id);
                            if (userInfo != null) {
                                PostContactDialog.show(ForwardActivity.this, userInfo, new OnContactSendListener() {
                                    @Override
                                    public void toSend(String content) {
                                        // A message id of zero or less is sent as a new contact
                                        // message built from the user. A positive id forwards the
                                        // whole messages list.
                                        if (messageInfo.id <= 0) {
                                            messageViewModel.sendContactMsg(chat, userInfo);
                                        }
                                        else {
                                            TelegramManager.getTelegramManager().forwardMessages(ForwardActivity.this, chat.id, messages);
                                        }

                                        if (!TextUtils.isEmpty(content)) {
                                            messageViewModel.sendTextMsg(chat, content);
                                        }
                                        ChatActivity.startActivity(ForwardActivity.this, chat);
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                    }
                    TelegramManager.getTelegramManager().forwardMessages(ForwardActivity.this, chat.id, messages);
                }
                else {
                    for (MessageInfo messageInfo : messages) {
                        // A text message is forwarded only if canSendTextMsg accepts the message's
                        // string form.
                        if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Text) {
                            if (messageViewModel.canSendTextMsg(chat, messageInfo.toString())) {
                                TelegramManager.getTelegramManager().forwardMessage(chat.id, messageInfo);
                            }
                        }
                        else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo ||
                                messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio ||
                                messageInfo.messageType == TelegramManager.MessageType.MessageType_Video ||
                                messageInfo.messageType == TelegramManager.MessageType.MessageType_Document ||
                                messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation ||
                                messageInfo.messageType == TelegramManager.MessageType.MessageType_Voice_Note) {
                            // All listed media types share one media permission check.
                            if (messageViewModel.canSendMediaMsg(chat)) {
                                if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo) {
                                    // When the chat bans QR codes, a photo is forwarded only after
                                    // its local file is decoded and canSendQrImg accepts the
                                    // bitmap. A photo with no local path is then not forwarded at
                                    // all.
                                    if (chat != null && chat.permissions != null && chat.permissions.banSendQRcode) {
                                        if (!TextUtils.isEmpty(messageInfo.messagePhotoLocalPath())) {
                                            GlideApp.with(ForwardActivity.this).asBitmap().load(messageInfo.messagePhotoLocalPath()).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    if (messageViewModel.canSendQrImg(chat, resource)) {
                                                        TelegramManager.getTelegramManager().forwardMessage(chat.id, messageInfo);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    else {
                                        TelegramManager.getTelegramManager().forwardMessage(chat.id, messageInfo);
                                    }
                                }
                                else {
                                    TelegramManager.getTelegramManager().forwardMessage(chat.id, messageInfo);
                                }
                            }
                        }
                        else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Contact && messageInfo.content != null && messageInfo.content.contact != null) {
                            UserInfo userInfo = UserInfo.getUserInfo(messageInfo.content.contact.user_id);
                            if (userInfo != null) {
                                PostContactDialog.show(ForwardActivity.this, userInfo, new OnContactSendListener() {
                                    @Override
                                    public void toSend(String content) {
                                        if (messageInfo.id <= 0) {
                                            messageViewModel.sendContactMsg(chat, userInfo);
                                        }
                                        else {
                                            TelegramManager.getTelegramManager().forwardMessages(ForwardActivity.this, chat.id, messages);
                                        }
                                        if (!TextUtils.isEmpty(content)) {
                                            messageViewModel.sendTextMsg(chat, content);
                                        }
                                        ChatActivity.startActivity(ForwardActivity.this, chat);
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
            else {
                // Ordinary chats: a single contact message gets the same dialog, and everything
                // else is forwarded in one call.
                if (messages != null && messages.size() == 1) {
                    MessageInfo messageInfo = messages.get(0);
                    if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Contact && messageInfo.content != null && messageInfo.content.contact != null) {
                        UserInfo userInfo = UserInfo.getUserInfo(messageInfo.content.contact.user_id);
                        if (userInfo != null) {
                            PostContactDialog.show(ForwardActivity.this, userInfo, new OnContactSendListener() {
                                @Override
                                public void toSend(String content) {
                                    if (messageInfo.id <= 0) {
                                        messageViewModel.sendContactMsg(chat, userInfo);
                                    }
                                    else {
                                        TelegramManager.getTelegramManager().forwardMessages(ForwardActivity.this, chat.id, messages);
                                    }
                                    if (!TextUtils.isEmpty(content)) {
                                        messageViewModel.sendTextMsg(chat, content);
                                    }
                                    ChatActivity.startActivity(ForwardActivity.this, chat);
                                    finish();
                                }
                            });
                            return;
                        }
                    }
                }

                TelegramManager.getTelegramManager().forwardMessages(ForwardActivity.this, chat.id, messages);
            }

            // After forwarding messages, this screen stays open and only starts ChatActivity; in
            // multi mode it does so just for the last target counted.
            if (isMore) {
                if (isEnd) {
                    ChatActivity.startActivity(ForwardActivity.this, chat);
                }
            }
            else {
                ChatActivity.startActivity(ForwardActivity.this, chat);
            }
        }
        else {
            // With no messages, the code sends the remote media, the local file or the text, then
            // opens the chat and closes this screen. In multi mode this happens only after the
            // last target.
            if (TextUtils.isEmpty(outerFilePath) && TextUtils.isEmpty(outerText)) {
                if (remotePhotoInfo != null) {
                    messageViewModel.sendRemotePhoto(chat, remotePhotoInfo);
                    if (isMore) {
                        if (isEnd) {
                            ChatActivity.startActivity(ForwardActivity.this, chat);
                            finish();
                        }
                    }
                    else {
                        ChatActivity.startActivity(ForwardActivity.this, chat);
                        finish();
                    }
                }
                else if (remoteVideoInfo != null) {
                    messageViewModel.sendVideoMsg(chat, remoteVideoInfo);
                    if (isMore) {
                        if (isEnd) {
                            ChatActivity.startActivity(ForwardActivity.this, chat);
                            finish();
                        }
                    }
                    else {
                        ChatActivity.startActivity(ForwardActivity.this, chat);
                        finish();
                    }
                }
            }
            else {
                if (!TextUtils.isEmpty(outerFilePath)) {
                    if (DocumentInfo.isImageFile(outerFilePath)) {
                        showProgress();
                        // Compression runs on a new thread and scales the image to fit within 1440
                        // by 2880. The resulting path comes back on the main thread, where Glide
                        // decodes it to get the width and height passed to sendImgMsg.
                        Observable.create(new ObservableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                        emitter.onNext(new CompressHelper.Builder(ForwardActivity.this)
                                                .setMaxWidth(1440)
                                                .setMaxHeight(2880)
                                                .build()
                                                .compressToFile(new File(outerFilePath))
                                                .getAbsolutePath());
                                        emitter.onComplete();
                                    }
                                }
                        ).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                GlideApp.with(ForwardActivity.this).asBitmap().load(s).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        messageViewModel.sendImgMsg(chat, s, resource, resource.getWidth(), resource.getHeight());
                                        if (isMore) {
                                            if (isEnd) {
                                                ChatActivity.startActivity(ForwardActivity.this, chat);
                                                finish();
                                            }
                                        }
                                        else {
                                            ChatActivity.startActivity(ForwardActivity.this, chat);
                                            finish();
                                        }
                                    }
                                });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress();
                                throwable.printStackTrace();
                            }
                        }, new Action() {
                            // The completion callback only hides the progress. Navigation and
                            // finishing wait until the Glide load in onNext has delivered its bitmap.
                            @Override
                            public void run() throws Exception {
                                hideProgress();
                            }
                        });
                    }
                    else if (DocumentInfo.isVideoFile(outerFilePath)) {
                        // If the video's parameters cannot be read, nothing is sent, but the
                        // navigation below still runs.
                        VideoParam param = MediaUtils.getVideoParam(outerFilePath);
                        if (param != null) {
                            messageViewModel.sendVideoMsg(chat, outerFilePath, param.getDuration(), param.getWidth(), param.getHeight());
                        }

                        if (isMore) {
                            if (isEnd) {
                                ChatActivity.startActivity(ForwardActivity.this, chat);
                                finish();
                            }
                        }
                        else {
                            ChatActivity.startActivity(ForwardActivity.this, chat);
                            finish();
                        }

                    }
                    else {
                        File file = new File(outerFilePath);
                        // Files over 10485760 bytes (10 MiB) are rejected with a toast. The return
                        // comes before navigation, so the screen stays open.
                        if (file.length() > 10485760L) {
                            ToastUtils.showShort(String.format(getString(R.string.file_size_max_warn), FileUtils.getReadableFileSize(10485760L)));
                            return;
                        }
                        messageViewModel.sendFileMessage(chat, file);

                        if (isMore) {
                            if (isEnd) {
                                ChatActivity.startActivity(ForwardActivity.this, chat);
                                finish();
                            }
                        }
                        else {
                            ChatActivity.startActivity(ForwardActivity.this, chat);
                            finish();
                        }
                    }
                }
                else {
                    // Text payload, reached when the file path is empty but outerText is not.
                    messageViewModel.sendTextMsg(chat, outerText);
                    if (isMore) {
                        if (isEnd) {
                            ChatActivity.startActivity(ForwardActivity.this, chat);
                            finish();
                        }
                    }
                    else {
                        ChatActivity.startActivity(ForwardActivity.this, chat);
                        finish();
                    }
                }
            }
        }
    }


}
