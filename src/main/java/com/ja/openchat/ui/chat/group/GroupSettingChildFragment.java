/*
 * Fills one tab of a group chat's settings screen, either the member list or a grid of the chat's
 * shared messages, chosen by the "position" argument. The member tab observes an activity-scoped
 * GroupSettingViewModel and sorts creator, managers, then others before showing them. The message
 * tabs page through searchChatMessages results into GroupSettingChildAdapter, loading more from
 * the id of the last message received. Tapping a file that isn't downloaded starts a download
 * keyed "chatId_messageId". The finished-download events arriving through onTgEvent are matched
 * back to the row by that key and refresh it in place. Link previews fetched elsewhere arrive as
 * JsoupTaskEvent and are attached to matching text messages on the link tab.
 */
package com.ja.openchat.ui.chat.group;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.FileDisplayActivity;
import com.ja.openchat.ui.chat.MessageViewModel;
import com.ja.openchat.ui.chat.PreviewMediaActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.chat.audio.AudioPlayManager;
import com.ja.openchat.ui.chat.audio.IAudioPlayListener;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingChildAdapter;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingOfMembersAdapter;
import com.ja.openchat.viewmodels.GroupSettingViewModel;
import com.ja.openchat.views.AppFileReaderView;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.group.GroupMemberInfo;
import com.zy.openchat.core.model.group.JsoupTaskEvent;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;
import com.zy.openchat.core.model.message.SearchMessagesFilter;
import com.zy.openchat.util.Common;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSettingChildFragment extends SettingFragment {
    /**
     * Page size constant; requestChatData passes the literal 50 in its place.
     */
    private static final int MESSAGE_LOAD_AROUND = 50;
    /**
     * Tab index from the arguments: 0 shows members; 1 photos and videos, 2 documents, 3 audio, 4
     * links; any other value shows animations.
     */
    private int pageIndex = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private GroupSettingViewModel groupSettingViewModel;
    private GroupSettingOfMembersAdapter groupSettingOfMembersAdapter;
    private GroupSettingChildAdapter messageAdapter;
    private ChatInfo conversation;
    /**
     * Id of the last message of the most recent page, used as the starting point of the next page;
     * 0 marks the first request, whose result replaces the list instead of being appended.
     */
    private long mFocusMessageId = 0;
    /**
     * Kept as a field so onDestroy can unregister it, since it is attached with observeForever
     * rather than tied to a lifecycle.
     */
    private Observer<List<GroupMemberInfo>> groupMembersObserver;


    /**
     * Builds the fragment with the chat and tab index in its arguments, so both survive
     * re-creation and are read back in initDataAndEvent.
     */
    public static GroupSettingChildFragment newInstance(int position, ChatInfo chatInfo) {
        GroupSettingChildFragment fragment = new GroupSettingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chat", chatInfo);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_group_setting_child;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    @Override
    protected void initDataAndEvent(Bundle savedInstanceState) {
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("position");
            conversation = getArguments().getParcelable("chat");
        }

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Exactly one adapter is created per fragment, so messageAdapter stays null on the member
        // tab and groupSettingOfMembersAdapter stays null on message tabs; the event handlers
        // null-check accordingly.
        if (pageIndex == 0) {
            wrapperMembers();
        } else {
            wrapperMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsoupEvent(JsoupTaskEvent event) {
        // Only the link tab shows previews, so other tabs ignore the event; a missing url or
        // document means there is nothing to attach.
        if (pageIndex == 4 && event != null && !TextUtils.isEmpty(event.url) && event.documentInfo != null) {
            if (messageAdapter == null || messageAdapter.getData() == null) {
                return;
            }

            // Every message whose text yields the same value from JsoupTaskCallback.checkUrl gets
            // the preview, so several rows can change at once and the whole list is refreshed
            // afterwards.
            for (MessageInfo messageInfo : messageAdapter.getData()) {
                if (event.url.equals(JsoupTaskCallback.checkUrl(messageInfo.textTypeContent))) {
                    messageInfo.setHtmlDocumentInfo(event.documentInfo);
                }
            }

            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTgEvent(final TgEvent tg_event) {
        if (tg_event == null) return;
        switch (tg_event.event) {
            // All seven download-complete events share one lookup path and differ only in which
            // update method is applied to the matching message.
            case EUser_Td_Message_Photo_Ok:
            case EUser_Td_Message_Preview_Photo_Ok:
            case EUser_Td_Message_Video_Ok:
            case EUser_Td_Message_Document_Ok:
            case EUser_Td_Message_Animation_Ok:
            case EUser_Td_Message_Audio_Ok:
            case EUser_Td_Message_Voice_Ok: {
                try {
                    if (messageAdapter != null && tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {
                        FileInfo file = (FileInfo) tg_event.dataEx;
                        String strMessageId = ((FileTaskInfo) tg_event.data).id;

                        // The task id is "chatId_messageId", as built by the downloadFile calls in
                        // the click handler; for example "-1005_42" splits into "-1005" and "42".
                        // Events for other chats fail the chat id check and are ignored.
                        if (!TextUtils.isEmpty(strMessageId) && strMessageId.contains("_")) {
                            String[] array = strMessageId.split("_");
                            if (array.length >= 2) {
                                if (array[0].equals(String.valueOf(conversation.id))) {
                                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                                        MessageInfo item = messageAdapter.getItem(i);
                                        // A non-numeric message part would throw
                                        // NumberFormatException from parseLong, which the
                                        // surrounding catch absorbs so a malformed id cannot crash
                                        // the event loop.
                                        if (item.id == Long.parseLong(array[1])) {
                                            switch (tg_event.event) {
                                                case EUser_Td_Message_Photo_Ok: {
                                                    item.updateMessagePhotoFile(file);
                                                    break;
                                                }

                                                case EUser_Td_Message_Preview_Photo_Ok: {
                                                    item.updatePreviewPhotoFile(file);
                                                    break;
                                                }

                                                case EUser_Td_Message_Video_Ok: {
                                                    item.updateVideoFile(file);
                                                    break;
                                                }

                                                case EUser_Td_Message_Document_Ok: {
                                                    item.updateDocumentFile(file);
                                                    break;
                                                }

                                                case EUser_Td_Message_Animation_Ok: {
                                                    item.updateAnimationFile(file);
                                                    break;
                                                }

                                                // Reached by both Audio_Ok and Voice_Ok, so voice
                                                // and audio messages are updated the same way.
                                                default: {
                                                    item.updateAudioFile(file);
                                                    break;
                                                }
                                            }

                                            messageAdapter.notifyItemChanged(i);
                                            // Message ids are unique within the chat, so the
                                            // search stops at the first match.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // A contact photo finished downloading; the member list has no per-row lookup here, so
            // it is redrawn in full to pick up new avatars.
            case EUser_Td_Contact_Photo_Ok: {
                if (groupSettingOfMembersAdapter != null) {
                    groupSettingOfMembersAdapter.notifyDataSetChanged();
                }
            }
            default:
                break;
        }
    }

    /**
     * Fetches up to 50 messages of this tab's kind, starting from focusMessageId; the filter is
     * derived from pageIndex - 1, so tab 1 maps to filter index 0 and so on.
     */
    private void requestChatData(long focusMessageId) {
        TelegramManager.getTelegramManager().searchChatMessages(getContext(), conversation.id, SearchMessagesFilter.attachUserHome(pageIndex - 1), focusMessageId, null, 0, 50, new TgResultBlock<List<MessageInfo>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, List<MessageInfo> obj) {
                if (obj != null && obj.size() > 0) {
                    //获取最后一个最小的消息
                    mFocusMessageId = obj.get(obj.size() - 1).id;
                    // A zero id means the first load, so the result replaces any data; later pages
                    // are appended.
                    if (focusMessageId == 0) {
                        messageAdapter.setNewData(obj);
                    } else {
                        messageAdapter.addData(obj);
                    }

                    messageAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // An empty page or a timeout ends paging for this tab; the load-more listener
                    // will not fire again until paging is re-enabled.
                    messageAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                messageAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        });
    }

    /**
     * Tab-to-message-type mapping: 1 matches photos and videos, 2 documents, 3 audio, 4 text
     * messages that MessageViewModel.isLinkString accepts as links, any other index animations.
     */
    private boolean isMatch(MessageInfo messageInfo) {
        if (pageIndex == 1) {
            return messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo || messageInfo.messageType == TelegramManager.MessageType.MessageType_Video;
        } else if (pageIndex == 2) {
            return messageInfo.messageType == TelegramManager.MessageType.MessageType_Document;
        } else if (pageIndex == 3) {
            return messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio;
        } else if (pageIndex == 4) {
            return messageInfo.messageType == TelegramManager.MessageType.MessageType_Text && MessageViewModel.isLinkString(messageInfo.textTypeContent);
        } else {
            return messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation;
        }
    }

    private void wrapperMessages() {
        // Message tabs are laid out as a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        messageAdapter = new GroupSettingChildAdapter();
        recyclerView.setAdapter(messageAdapter);

        messageAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Each time the user scrolls near the end, the next page is requested from the id stored
        // by the previous result.
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestChatData(mFocusMessageId);
            }
        });

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageInfo messageInfo = messageAdapter.getItem(position);

                if (pageIndex == 1) {
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                } else if (pageIndex == 2) {
                    // Document messages without content or a document are skipped rather than
                    // opened.
                    if (messageInfo.content == null || messageInfo.content.document == null) {
                        return;
                    }
                    DocumentInfo document = messageInfo.content.document;
                    // An undownloaded document is not opened; the download is started under the
                    // "chatId_messageId" key, and onTgEvent updates the row when Document_Ok
                    // arrives, after which a second tap opens it.
                    if (!document.isFileDownloaded()) {
                        ToastUtils.showShort(getString(R.string.file_downloading_text));

                        TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, document.document.id, 0, TelegramManager.FileType.FileType_Message_Document);
                        return;
                    }

                    //图片
                    if (DocumentInfo.isImageFile(document.file_name) || DocumentInfo.isVideoFile(document.file_name)) {
                        PreviewMediaActivity.previewImage(getContext(), messageInfo);
                        return;
                    }

                    // Other documents open in FileDisplayActivity, with the viewer type taken from
                    // the file name and the path of the local copy.
                    String fileType = AppFileReaderView.getFileType(document.file_name);
                    FileDisplayActivity.startActivity(getContext(), document.localFilePath(), fileType);
                } else if (pageIndex == 3) {
                    // Same download-first rule as documents: the first tap on an undownloaded
                    // audio starts the download and shows a toast, and only a later tap plays it.
                    if (!messageInfo.isAudioFileDownloaded()) {
                        TelegramManager.getTelegramManager().downloadFile(messageInfo.chat_id + "_" + messageInfo.id, messageInfo.getAudioFileId(), 0, TelegramManager.FileType.FileType_Message_Audio);
                        ToastUtils.showShort(getString(R.string.file_downloading_text));
                        return;
                    }

                    File file = new File(messageInfo.audioLocalPath());
                    playAudio(messageInfo, file);
                } else if (pageIndex == 4) {
                    String textTypeContent = messageInfo.textTypeContent;
                    // The link tab passes the whole message text as the URL to load, with an empty
                    // title.
                    PreviewWebViewActivity.loadOuterUrl(getContext(), "", textTypeContent);
                } else {
                    // Animations and the photo/video tab share the previewer, which receives the
                    // full loaded list and the tapped position so the user can swipe between
                    // items.
                    PreviewMediaActivity.previewMedia(getContext(), messageAdapter.getData(), position);
                }
            }
        });

        // Initial load; mFocusMessageId is still 0 here, so the result replaces the list.
        requestChatData(mFocusMessageId);
    }

    /**
     * Plays the downloaded file through the shared AudioPlayManager using the application context,
     * so playback is not bound to this fragment's context.
     */
    private void playAudio(MessageInfo message, File file) {
        Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(App.getInstanse(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playUri, int len) {

            }

            @Override
            public void onStop(Uri playUri) {
                // Callbacks compare URIs because the manager is shared, and an event may belong to
                // audio started elsewhere.
                if (uri.equals(playUri)) {

                }
            }

            @Override
            public void onComplete(Uri playUri) {
                if (uri.equals(playUri)) {

                }
            }

            @Override
            public void onProgress(Uri playUri, int current, int secendProssed, int totalLenght) {
            }
        });
    }

    private void wrapperMembers() {
        // Scoped to the activity so every tab and the activity itself share the same member data.
        groupSettingViewModel = ViewModelProviders.of(getActivity()).get(GroupSettingViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupSettingOfMembersAdapter = new GroupSettingOfMembersAdapter();
        groupSettingOfMembersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GroupMemberInfo memberInfo = groupSettingOfMembersAdapter.getItem(position);
                // Member taps are forwarded to the hosting GroupChatSettingsNewActivity; under any
                // other host the tap does nothing.
                if (memberInfo != null && getActivity() != null && getActivity() instanceof GroupChatSettingsNewActivity) {
                    ((GroupChatSettingsNewActivity) getActivity()).clickMember(memberInfo, false);
                }
            }
        });
        recyclerView.setAdapter(groupSettingOfMembersAdapter);
        groupSettingOfMembersAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);

        groupMembersObserver = new Observer<List<GroupMemberInfo>>() {
            @Override
            public void onChanged(List<GroupMemberInfo> members) {
                // Empty or null lists skip sorting but are still passed to setNewData, so the
                // empty view shows.
                if (!Common.isEmpty(members)) {
                    // Creator first, then managers, then ordinary members
                    Collections.sort(members, new Comparator<GroupMemberInfo>() {
                        @Override
                        public int compare(GroupMemberInfo ct1, GroupMemberInfo ct2) {
                            // Ranks roles as creator 2, manager 1, member 0, and the comparator
                            // returns ct2 minus ct1 so higher ranks sort first; for a creator
                            // against a manager, 1 - 2 = -1 places the creator ahead.
                            // Collections.sort is stable, so members of equal rank keep their
                            // incoming order.
                            int ct1IsManager = ct1.isCreatorRole() ? 2 : (ct1.isManagerRole() ? 1 : 0);
                            int ct2IsManager = ct2.isCreatorRole() ? 2 : (ct2.isManagerRole() ? 1 : 0);

                            return ct2IsManager - ct1IsManager;
                        }
                    });
                }

                groupSettingOfMembersAdapter.setNewData(members);
            }
        };

        // observeForever keeps delivering updates regardless of this fragment's lifecycle state,
        // which is why onDestroy must remove the observer.
        groupSettingViewModel.groupInfoLiveData().observeForever(groupMembersObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are set only on the member tab, so message tabs skip the removal; removing the
        // observer drops the LiveData's reference to this fragment's adapter.
        if (groupMembersObserver != null && groupSettingViewModel != null) {
            groupSettingViewModel.groupInfoLiveData().removeObserver(groupMembersObserver);
        }
    }
}
