/*
 * Shows one tab of a group's settings screen: either the group's member list or a grid of the
 * chat's messages filtered to one kind of content. The "position" argument set in newInstance
 * picks the tab. Position 0 builds the member list, fed from the activity-scoped
 * GroupSettingViewModel. Any other value builds the message grid, which pages through chat history
 * via TelegramManager and keeps only messages that match the tab. Tapping an item opens a preview,
 * starts a download, plays audio or opens a link, depending on the tab.
 */
package com.ja.openchat.ui.chat.group;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentListBinding;
import com.ja.openchat.ui.chat.FileDisplayActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.PreviewMediaActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.audio.AudioPlayManager;
import com.ja.openchat.ui.chat.audio.IAudioPlayListener;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingChildAdapter;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingOfMembersAdapter;
import com.ja.openchat.viewmodels.GroupSettingChildViewModel;
import com.ja.openchat.viewmodels.GroupSettingViewModel;
import com.ja.openchat.views.AppFileReaderView;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

public class GroupSettingChildFragmentNew extends BaseFragment<FragmentListBinding, GroupSettingChildViewModel> {

    private GroupSettingChildAdapter messageAdapter;
    /**
     * Anchor message id for the next history request. It starts at 0, and after each non-empty
     * batch it is set to the first message id in that batch, so each load continues from there.
     */
    private long focusMessageId = 0;
    /**
     * Tab index read from the "position" argument: 0 members, 1 photos and videos, 2 documents, 3
     * audio, 4 text links, and any other value animations. Both isMatch and the item click handler
     * branch on it.
     */
    public int pageIndex = 0;

    /**
     * Number of messages asked for in each history request; after filtering, the number shown can
     * be lower, down to zero.
     */
    private static final int MESSAGE_LOAD_AROUND = 50;

    private GroupSettingViewModel groupSettingViewModel;
    private GroupSettingOfMembersAdapter groupSettingOfMembersAdapter;
    /**
     * Kept in a field so onDestroy can remove it, because it is registered with observeForever and
     * is not tied to any lifecycle.
     */
    private Observer<List<GroupMemberInfo>> groupMembersObserver;
    private ChatInfo conversation;

    /**
     * The arguments are read back in initDataAndEvent. Message tabs need a non-null chat, since
     * requestChatData reads its id.
     */
    public static GroupSettingChildFragmentNew newInstance(int position, ChatInfo chatInfo) {
        GroupSettingChildFragmentNew fragment = new GroupSettingChildFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chat", chatInfo);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // The view model receives the fragment before initDataAndEvent builds the adapters and
        // hands them to it.
        viewModel.setFragment(this);
        initDataAndEvent();
    }

    protected void initDataAndEvent() {
        // Without arguments, pageIndex stays 0 and the member list is shown, with conversation
        // left null.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("position");
            conversation = getArguments().getParcelable("chat");
        }
        if (pageIndex == 0) {
            wrapperMembers();
        }else {
            wrapperMessages();
        }
    }

    /**
     * Fetches one page of history at focusMessageId, filters it with isMatch and adds the hits to
     * the grid. It runs once at setup and again from the load-more listener.
     */
    private void requestChatData(){
        TelegramManager.getTelegramManager().getChatMessageList(getContext(), conversation.id, focusMessageId, 0, MESSAGE_LOAD_AROUND, new TgResultBlock<List<MessageInfo>>() {
            @Override
            public void onResult(Map<String, Object> requestObject, JsonObject rawResponse, List<MessageInfo> result) {
                if(result != null && result.size() > 0) {

                    List<MessageInfo> messages = new ArrayList<>();
                    for (MessageInfo message : result) {
                        if(isMatch(message)) {
                            // Inserting at index 0 reverses the batch order: matches m1, m2, m3
                            // from the result end up as m3, m2, m1.
                            messages.add(0, message);
                        }
                    }

                    // The first element of the raw result, whether it matched or not, becomes the
                    // anchor for the next page.
                    focusMessageId = result.get(0).id;
                    if(focusMessageId == 0) {
                        messageAdapter.setNewData(messages);
                    }else {
                        messageAdapter.addData(messages);
                    }
                    messageAdapter.getLoadMoreModule().loadMoreComplete();

                    // When a page held no matching messages, the next page is requested at once.
                    // Fetching continues until something matches, the history comes back empty or
                    // a request times out.
                    if(messages.size() == 0) {
                        requestChatData();
                    }
                }else {
                    // A null or empty result means there is no more history, and loadMoreEnd marks
                    // the list as complete.
                    messageAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> requestObject) {
                // A timeout ends paging the same way as an empty result.
                messageAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });

    }

    /**
     * Decides whether a message belongs on the current tab. For links, only text messages whose
     * text MessageViewModel.isLinkString accepts are kept.
     */
    private boolean isMatch(MessageInfo message) {
        if(pageIndex == 1){
            //视频相册
            return message.messageType == TelegramManager.MessageType.MessageType_Photo || message.messageType == TelegramManager.MessageType.MessageType_Video;
        }else if(pageIndex == 2){
            //文档
            return message.messageType == TelegramManager.MessageType.MessageType_Document;
        }else if(pageIndex == 3){
            //音频
            return message.messageType == TelegramManager.MessageType.MessageType_Audio;
        }else if(pageIndex == 4){
            //链接
            return message.messageType == TelegramManager.MessageType.MessageType_Text && MessageViewModel.isLinkString(message.textTypeContent);
        }else{
            //动图
            return  message.messageType == TelegramManager.MessageType.MessageType_Animation;
        }
    }

    private void wrapperMessages() {
        // Three columns are used for every message tab, including documents, audio and links.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        messageAdapter = new GroupSettingChildAdapter();
        binding.recyclerView.setAdapter(messageAdapter);
        viewModel.setAdapter(conversation,messageAdapter);
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestChatData();
            }
        });
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Item at the tapped position. Each branch below expects the content type that
                // isMatch let into this tab.
                MessageInfo messageInfo = messageAdapter.getItem(position);

                if (pageIndex == 1) {
                    // Passes the whole adapter list plus the position so the previewer can move
                    // through the other media.
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                } else if (pageIndex == 2) {
                    if (messageInfo.content != null && messageInfo.content.document != null) {
                        DocumentInfo documentInfo = messageInfo.content.document;
                        // A document that is not yet on disk is only queued for download. The user
                        // has to tap again once it has finished to open it.
                        if (!documentInfo.isFileDownloaded()) {
                            ToastUtils.showShort(getString(R.string.file_downloading_text));
                            // The download key joins the chat id and the message id with an
                            // underscore; for example, chat 7 and message 42 give "7_42".
                            TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, documentInfo.document.id, 0, TelegramManager.FileType.FileType_Message_Document);
                        } else {
                            // Documents whose file names look like images or videos open in the
                            // media previewer. Others go to the file viewer with a type derived
                            // from the file name.
                            if (DocumentInfo.isImageFile(documentInfo.file_name) || DocumentInfo.isVideoFile(documentInfo.file_name)) {
                                PreviewMediaActivity.previewImage(getContext(), messageInfo);
                            } else {
                                String path = AppFileReaderView.getFileType(documentInfo.file_name);
                                FileDisplayActivity.startActivity(getContext(), documentInfo.localFilePath(), path);
                            }
                        }
                    }
                } else if (pageIndex == 3) {
                    // Audio follows the same two-tap flow as documents: the first tap downloads,
                    // and a later tap plays from the local path.
                    if (!messageInfo.isAudioFileDownloaded()) {
                        TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, messageInfo.getAudioFileId(), 0, TelegramManager.FileType.FileType_Message_Audio);
                        ToastUtils.showShort(getString(R.string.file_downloading_text));
                    } else {
                        File file = new File(messageInfo.audioLocalPath());
                        playAudio(messageInfo, file);
                    }
                } else if (pageIndex == 4) {
                    String textTypeContent = messageInfo.textTypeContent;
                    // The whole message text is handed over as the URL to open, with an empty
                    // title.
                    PreviewWebViewActivity.loadOuterUrl(getContext(), "", textTypeContent);
                } else {
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                }
            }
        });

        requestChatData();
    }

    /**
     * Starts playback of the local file through the shared AudioPlayManager, using the application
     * context rather than the fragment.
     */
    private void playAudio(MessageInfo messageInfo, File file) {
        Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(App.getInstanse(),uri,new IAudioPlayListener(){

            @Override
            public void onStart(Uri playingUri, int lengthOfTime) {
                uri.equals(playingUri);
            }

            @Override
            public void onStop(Uri playingUri) {
                uri.equals(playingUri);
            }

            @Override
            public void onComplete(Uri playingUri) {
                uri.equals(playingUri);
            }

            @Override
            public void onProgress(Uri playingUri, int curentPosition, int secendProssed, int totalLenght) {
            }

        });
    }

    private void wrapperMembers() {
        // Scoped to the activity, so this fragment reads the same member data that the hosting
        // settings screen holds.
        groupSettingViewModel = ViewModelProviders.of(getActivity()).get(GroupSettingViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        groupSettingOfMembersAdapter = new GroupSettingOfMembersAdapter();
        groupSettingOfMembersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GroupMemberInfo memInfo = groupSettingOfMembersAdapter.getItem(position);
                // Clicks reach the activity only when it is a GroupChatSettingsNewActivity; under
                // any other host they do nothing.
                if (memInfo != null && getActivity() != null) {
                    if (getActivity() instanceof GroupChatSettingsNewActivity) {
                        ((GroupChatSettingsNewActivity)getActivity()).clickMember(memInfo, false);
                    }
                }
            }
        });
        binding.recyclerView.setAdapter(groupSettingOfMembersAdapter);
        viewModel.setgroupSettingOfMembersAdapter(groupSettingOfMembersAdapter);
        groupMembersObserver = new Observer<List<GroupMemberInfo>>() {
            @Override
            public void onChanged(List<GroupMemberInfo> groupMemberInfos) {
                groupSettingOfMembersAdapter.setNewData(groupMemberInfos);
            }
        };
        // observeForever keeps delivering even when the fragment is not started, which is why the
        // observer is removed in onDestroy.
        groupSettingViewModel.groupInfoLiveData().observeForever(groupMembersObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set only on the member tab, so message tabs skip the removal.
        if (groupMembersObserver != null && groupSettingViewModel != null) {
            groupSettingViewModel.groupInfoLiveData().removeObserver(groupMembersObserver);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_list;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
