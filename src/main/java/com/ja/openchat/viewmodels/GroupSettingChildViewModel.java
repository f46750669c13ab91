/*
 * Keeps the message and member lists of a group settings child page current. The fragment supplies
 * its conversation, adapters and itself through the setters, and then link-preview results and
 * file download events are matched to the messages in the adapter. A JsoupTaskEvent attaches a
 * fetched HTML document to every message whose text holds the same URL, but only on page index 4.
 * A file-ready event finds one message by the chat and message id packed into the task id, and it
 * updates just that row. A contact photo event redraws the member list.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import com.ja.openchat.ui.chat.group.GroupSettingChildFragmentNew;
import com.ja.openchat.ui.chat.group.JsoupTaskCallback;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingChildAdapter;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingOfMembersAdapter;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.group.JsoupTaskEvent;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSettingChildViewModel extends BaseViewModel {
    /**
     * Chat whose id filters file events; it is set together with messageAdapter in setAdapter.
     */
    private ChatInfo conversation;
    private GroupSettingChildFragmentNew groupSettingChildFragment;
    private GroupSettingChildAdapter messageAdapter;
    private GroupSettingOfMembersAdapter groupSettingOfMembersAdapter;
    public GroupSettingChildViewModel(Application application, BaseModel mRepository) {
        super(application, mRepository);
    }

    public GroupSettingChildViewModel(Application application) {
        super(application);
    }

    public void setAdapter(ChatInfo conversation, GroupSettingChildAdapter adapter) {
        this.conversation = conversation;
        this.messageAdapter = adapter;
    }

    public void setgroupSettingOfMembersAdapter(GroupSettingOfMembersAdapter groupSettingOfMembersAdapter) {
        this.groupSettingOfMembersAdapter = groupSettingOfMembersAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsoupEvent(JsoupTaskEvent event) {
        // Events are ignored unless the fragment is on page index 4. setFragment must have run
        // first, since the fragment is read without a null check.
        if (groupSettingChildFragment.pageIndex != 4) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.url) && event.documentInfo != null) {
            if (messageAdapter != null && messageAdapter.getData() != null) {
                // The loop does not stop at the first hit, because several messages may share a
                // URL. Each matching message gets the same document, and the whole list is then
                // redrawn once.
                for (MessageInfo messageInfo : messageAdapter.getData()) {
                    String url = JsoupTaskCallback.checkUrl(messageInfo.textTypeContent);
                    if (event.url.equals(url)) {
                        messageInfo.setHtmlDocumentInfo(event.documentInfo);
                    }
                }
                messageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTgEvent(final TgEvent tg_event) {
        if (tg_event == null) {
            return;
        }
        switch (tg_event.event) {
            case EUser_Td_Message_Preview_Photo_Ok:
            case EUser_Td_Message_Photo_Ok:
            case EUser_Td_Message_Video_Ok:
            case EUser_Td_Message_Document_Ok:
            case EUser_Td_Message_Animation_Ok:
            case EUser_Td_Message_Audio_Ok:
            case EUser_Td_Message_Voice_Ok:
                try {
                    if (messageAdapter != null && tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo) {
                        FileInfo fileInfo = (FileInfo)tg_event.dataEx;
                        // The task id packs the chat and message ids as chatId_messageId. For
                        // example, 12345_678 splits into 12345, which is compared as text with
                        // conversation.id, and 678, which is parsed to a long and matched to a
                        // message id.
                        String chatId = ((FileTaskInfo)tg_event.data).id;
                        if (!TextUtils.isEmpty(chatId) && chatId.contains("_")) {
                            String[] bodys = chatId.split("_");
                            if (bodys != null && bodys.length >= 2) {
                                if (bodys[0].equals(String.valueOf(conversation.id))) {
                                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                                        MessageInfo messageInfo = messageAdapter.getItem(i);
                                        if (messageInfo.id == Long.parseLong(bodys[1])) {
                                            // Audio and voice events both fall to the default
                                            // branch and update the audio file.
                                            switch (tg_event.event) {
                                                case EUser_Td_Message_Photo_Ok:
                                                    messageInfo.updateMessagePhotoFile(fileInfo);
                                                    break;
                                                case EUser_Td_Message_Preview_Photo_Ok:
                                                    messageInfo.updatePreviewPhotoFile(fileInfo);
                                                    break;
                                                case EUser_Td_Message_Video_Ok:
                                                    messageInfo.updateVideoFile(fileInfo);
                                                    break;
                                                case EUser_Td_Message_Document_Ok:
                                                    messageInfo.updateDocumentFile(fileInfo);
                                                    break;
                                                case EUser_Td_Message_Animation_Ok:
                                                    messageInfo.updateAnimationFile(fileInfo);
                                                    break;
                                                default:
                                                    messageInfo.updateAudioFile(fileInfo);
                                                    break;
                                            }
                                            // Only the changed row is redrawn. The break then ends
                                            // the search, so only the first message with that id
                                            // is updated.
                                            messageAdapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // A non-numeric message id part makes parseLong throw. That failure, or any
                    // other in the lookup, is printed and the event is dropped.
                    ex.printStackTrace();
                }
                break;
            case EUser_Td_Contact_Photo_Ok:
                // A contact photo update concerns only the member list, which is redrawn whole if
                // its adapter has been set.
                if (groupSettingOfMembersAdapter != null ) {
                    groupSettingOfMembersAdapter.notifyDataSetChanged();
                }
                break;


        }
    }
    public void setFragment(GroupSettingChildFragmentNew groupSettingChildFragment) {
        this.groupSettingChildFragment = groupSettingChildFragment;
    }
}
