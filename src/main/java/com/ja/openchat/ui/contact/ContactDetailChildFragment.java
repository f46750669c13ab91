/*
 * Fills one tab of a contact's detail pager, with the tab picked by the "position" argument.
 * Positions 0 to 4 list messages from the conversation in a three-column grid. Messages are
 * fetched 50 at a time from focusMessageId and filtered by isMatch for that tab's message type.
 * Tapping a message opens it in a way that depends on its type. Position 5 lists the super groups
 * shared with the contact's user, 20 chat ids at a time, with offset_chat_id as the paging cursor,
 * and resolves each id to a ChatInfo before showing it. On the link tab, page previews arrive
 * later as EventBus events and are attached to matching rows.
 */
package com.ja.openchat.ui.contact;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentContactDetailListBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.FileDisplayActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.PreviewMediaActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.audio.AudioPlayManager;
import com.ja.openchat.ui.chat.audio.IAudioPlayListener;
import com.ja.openchat.ui.chat.group.JsoupTaskCallback;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingChildAdapter;
import com.ja.openchat.viewmodels.ContactDetailChildViewModel;
import com.ja.openchat.views.AppFileReaderView;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.ChatsInfo;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.group.JsoupTaskEvent;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDetailChildFragment extends BaseFragment<FragmentContactDetailListBinding, ContactDetailChildViewModel> {
    /**
     * Backing list handed to GroupCommonAdapter; reloadListUI adds to and clears this same
     * instance, so the adapter sees changes only through it.
     */
    private List<ChatInfo> chatInfos;
    private GroupCommonAdapter mGroupCommonAdapter;

    /**
     * Both arguments are read back in initDataAndEvent; position must be 0 to 5 to match the tabs,
     * with any value from 5 up taking the group list.
     */
    public static ContactDetailChildFragment newInstance(int position, ChatInfo chatInfo) {
        ContactDetailChildFragment fragment = new ContactDetailChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chat", chatInfo);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 when there are no arguments, so such a fragment behaves as the media tab.
     */
    private int pageIndex = 0;

    private ChatInfo conversation;


    /**
     * Paging cursor for message loads: 0 on the first request, then set from each returned batch
     * so the next load-more continues from there.
     */
    private long focusMessageId = 0;

    /**
     * Must run before either wrapper method, since both read conversation and pageIndex.
     */
    protected void initDataAndEvent() {
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("position");
            conversation = getArguments().getParcelable("chat");
        }
        // pages 0-4 list message media, page 5 lists groups in common
        if(pageIndex<5) {
            wrapperMessages();
        }else{
            wrapperGroup();
        }
    }

    @Override
    public void initView(){
        super.initView();
        initDataAndEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Group paging cursor: 0 means the first page, which reloadListUI treats as a refresh that
     * clears the list; afterwards it holds the last chat id of the latest page.
     */
    private long offset_chat_id = 0;
    /**
     * Page size passed to getGroupsInCommon and also the threshold reloadListUI uses to decide
     * whether more pages exist.
     */
    private int LIMIT = 20;

    /**
     * Each returned chat id is resolved separately. reloadListUI runs once per page, after every
     * chat id has answered or timed out, and it does nothing when there is no conversation.
     */
    private void requestGroups(long offsetChatId) {
        if(conversation==null){
            return;
        }
        TelegramManager.getTelegramManager().getGroupsInCommon(getContext(),conversation.userId(),offsetChatId,LIMIT,new TgResultBlock<ChatsInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatsInfo chatsInfo) {
                if(chatsInfo!=null){
                    List<Long> chatIds= chatsInfo.chat_ids;
                    if(chatIds!=null&&chatIds.size()>0){
                        // Set before the chat infos resolve, so the next load-more starts after
                        // this page even while lookups are still pending.
                        offset_chat_id = chatIds.get(chatIds.size()-1);
                        HashMap<Long,ChatInfo> hashMap=new HashMap<>();
                        // One-element array so the anonymous callbacks can share a counter; with
                        // 20 ids the 20th answer, whether a result or a timeout, triggers the
                        // reload, so one silent lookup cannot stall the page, its entry just stays
                        // absent from the map.
                        int[] answered = {0};
                        for(long chatId : chatIds){
                            TelegramManager.getTelegramManager().requestChatInfoByChatId(getContext(), chatId, new TgResultBlock<ChatInfo>() {
                                @Override
                                public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                                    hashMap.put(chatId,chatInfo);
                                    if(++answered[0]==chatIds.size()){
                                        // Passes the offset this request was made with, not the
                                        // updated field, so reloadListUI can tell the first page
                                        // (0) from later ones.
                                        reloadListUI(hashMap,offsetChatId);
                                    }
                                }

                                @Override
                                public void onTimeout(Map<String, Object> request) {
                                    if(++answered[0]==chatIds.size()){
                                        reloadListUI(hashMap,offsetChatId);
                                    }
                                }
                            });
                        }
                    }else{
                        // An empty page still goes through reloadListUI so load-more ends and a
                        // first page clears the list.
                        reloadListUI(null,offsetChatId);
                    }
                }else{
                    reloadListUI(null,offsetChatId);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // A timeout on the whole page leaves the list as it is and marks loading as failed
                // rather than ended, so the adapter can offer to retry.
                mGroupCommonAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Vertical list of shared groups; both the initial request and load-more read offset_chat_id,
     * which is 0 on the first call.
     */
    private void wrapperGroup() {
        chatInfos = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mGroupCommonAdapter = new GroupCommonAdapter(chatInfos);
        binding.recyclerView.setAdapter(mGroupCommonAdapter);
        mGroupCommonAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        mGroupCommonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChatActivity.startActivity(getActivity(),mGroupCommonAdapter.getItem(position));
            }
        });

        mGroupCommonAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mGroupCommonAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestGroups(offset_chat_id);
            }
        });
        requestGroups(offset_chat_id);
    }

    /**
     * Appends resolved chats, or replaces the list when offsetChatId is 0, and sets the load-more
     * state. The end check counts resolved chats, not rows added: 20 resolved chats with 3
     * non-super groups add 17 rows but keep loading open, while 20 ids with one timed-out lookup
     * give 19 and end it.
     */
    private void reloadListUI(HashMap<Long,ChatInfo> hashMap, long offsetChatId) {
        if(chatInfos==null) {
            chatInfos=new ArrayList<>();
        }else if(offsetChatId==0){
            chatInfos.clear();
        }
        if(hashMap!=null&&hashMap.size()>0){
            Set<Long> keys=hashMap.keySet();
            // HashMap keys have no defined order, so rows within one page do not follow the order
            // of chat_ids.
            for(long key: keys){
                ChatInfo info=hashMap.get(key);
                if(info.isSuperGroup()){
                    chatInfos.add(info);
                }
            }
            if (hashMap.size() < LIMIT) {
                mGroupCommonAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mGroupCommonAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }else {
            mGroupCommonAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // Full refresh in every case, so a cleared first page shows the empty view.
        mGroupCommonAdapter.notifyDataSetChanged();
    }



    /**
     * Set only on tabs 0 to 4; it stays null on the group tab, which is why onJsoupEvent checks
     * it.
     */
    private GroupSettingChildAdapter messageAdapter;
    /**
     * Limit per request; rows added per batch can be fewer because isMatch filters the batch.
     */
    private static final int MESSAGE_LOAD_AROUND = 50;


    /**
     * Runs on the main thread and acts only on the link tab. Every loaded message whose text
     * yields the event's URL via checkUrl gets the fetched document info, so duplicates of one
     * link all update, then the whole grid redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsoupEvent(JsoupTaskEvent event) {
        if (pageIndex == 3&&event!=null&&!TextUtils.isEmpty(event.url)&&event.documentInfo!=null&&messageAdapter!=null&&messageAdapter.getData()!=null) {
            List<MessageInfo> list = messageAdapter.getData();
            for (MessageInfo info : list) {
                String url = JsoupTaskCallback.checkUrl(info.textTypeContent);
                if (event.url.equals(url)) {
                    info.setHtmlDocumentInfo(event.documentInfo);
                }
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void requestChatData() {
        // Requests from focusMessageId with offset 0. An empty batch ends load-more. A timeout
        // also ends it rather than failing, unlike the group tab.
        TelegramManager.getTelegramManager().getChatMessageList(getContext(), conversation.id, focusMessageId, 0, MESSAGE_LOAD_AROUND, new TgResultBlock<List<MessageInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<MessageInfo> obj) {
                if (obj != null && obj.size() > 0) {
                    List<MessageInfo> addMessages = new ArrayList<>();
                    for (MessageInfo info : obj) {
                        if (isMatch(info)) {
                            // Inserting at index 0 reverses the batch's arrival order: a batch A,
                            // B, C yields rows C, B, A.
                            addMessages.add(0, info);
                        }
                    }
                    // Taken from the raw batch, not the filtered list, so messages skipped by
                    // isMatch are not requested again.
                    focusMessageId = obj.get(0).id;
                    if (focusMessageId == 0) {
                        messageAdapter.setNewData(addMessages);
                    } else {
                        messageAdapter.addData(addMessages);
                    }
                    messageAdapter.getLoadMoreModule().loadMoreComplete();
                    // nothing of this page's type in the batch, keep paging back
                    if(addMessages.size()==0){
                        requestChatData();
                    }
                } else {
                    messageAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                messageAdapter.getLoadMoreModule().loadMoreEnd();
            }

        });

    }

    /**
     * Tab 0 takes photos and videos, 1 documents, 2 audio, and 3 text messages that isLinkString
     * accepts; tab 4 and any other index fall to the default and take animations.
     */
    private boolean isMatch(MessageInfo messageInfo) {
        switch (pageIndex) {
            case 0:
                return messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo || messageInfo.messageType == TelegramManager.MessageType.MessageType_Video;
            case 1:
                return messageInfo.messageType == TelegramManager.MessageType.MessageType_Document;
            case 2:
                return messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio;
            case 3:
                return messageInfo.messageType == TelegramManager.MessageType.MessageType_Text && MessageViewModel.isLinkString(messageInfo.textTypeContent);
            default:
                return messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation;
        }
    }

    /**
     * All five message tabs share the three-column grid. Listeners are attached before the first
     * request at the end, so the first batch's load-more state lands on a configured adapter.
     */
    private void wrapperMessages() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        messageAdapter = new GroupSettingChildAdapter();
        binding.recyclerView.setAdapter(messageAdapter);
        viewModel.setAdapter(conversation, messageAdapter);
        messageAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);

        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestChatData();
            }
        });
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MessageInfo messageInfo = (MessageInfo) messageAdapter.getItem(position);
                if (pageIndex == 0) {
                    // Tabs 0 and 4 open a preview of all loaded items, starting at the tapped one.
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                } else if (pageIndex == 1) {
                    if (messageInfo.content != null && messageInfo.content.document != null) {
                        DocumentInfo documentInfo = messageInfo.content.document;
                        // Undownloaded documents start a download keyed by "chat_id_messageId" and
                        // return without opening; a tap after the download finishes opens it.
                        // Image and video files go to the media preview, other files to the file
                        // viewer, with the type taken from the file name.
                        if (!documentInfo.isFileDownloaded()) {
                            ToastUtils.showShort(getString(R.string.file_downloading_text));
                            TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, documentInfo.document.id, 0, TelegramManager.FileType.FileType_Message_Document);
                            return;
                        } else if (DocumentInfo.isImageFile(documentInfo.file_name) || DocumentInfo.isVideoFile(documentInfo.file_name)) {
                            PreviewMediaActivity.previewImage(getContext(), messageInfo);
                        } else {
                            String fileType = AppFileReaderView.getFileType(documentInfo.file_name);
                            FileDisplayActivity.startActivity(getContext(), documentInfo.localFilePath(), fileType);
                        }

                    }

                } else if (pageIndex == 2) {
                    // Same tap-to-download rule as documents; only a downloaded file is played.
                    if (!messageInfo.isAudioFileDownloaded()) {
                        TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, messageInfo.getAudioFileId(), 0, TelegramManager.FileType.FileType_Message_Audio);
                        ToastUtils.showShort(getString(R.string.file_downloading_text));
                    } else {
                        File file = new File(messageInfo.audioLocalPath());
                        playAudio(messageInfo, file);
                    }
                } else if (pageIndex == 3) {
                    // Loads the whole message text as the address, not the URL extracted by
                    // checkUrl in onJsoupEvent.
                    String url = messageInfo.textTypeContent;
                    PreviewWebViewActivity.loadUrl(getContext(), "", url);
                } else {
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                }
            }
        });
        requestChatData();
    }

    private void playAudio(MessageInfo item, File audioFile) {
        // Plays the downloaded file through a file URI, using the application context rather than
        // this fragment's.
        Uri uri = Uri.fromFile(audioFile);
        AudioPlayManager.getInstance().startPlay(
                App.getInstanse(), uri,
                new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri playingUri, int duration) {
                        if (uri.equals(playingUri)) {
                        }
                    }

                    @Override
                    public void onStop(Uri playingUri) {
                        if (uri.equals(playingUri)) {
                        }
                    }

                    @Override
                    public void onComplete(Uri playingUri) {
                        if (uri.equals(playingUri)) {
                        }
                    }

                    @Override
                    public void onProgress(Uri playingUri, int currentPosition, int secendProssed, int totalLenght) {
                    }
                });

    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_contact_detail_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

}
