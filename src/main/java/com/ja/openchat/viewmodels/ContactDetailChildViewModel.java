/*
 * Keeps an open conversation's media rows and member avatars current by reacting to TgEvent
 * notifications. When an attachment download finishes, the task id is split into a chat part and a
 * message part. The chat part is matched against the stored conversation and the message part
 * against messageAdapter items. The matching message gets the new file and only that row is
 * redrawn. Contact photo events redraw the whole members adapter. The method has no subscription
 * annotation of its own, so events arrive only when a caller passes them to onTgEvent, and both
 * adapters stay null until their setters run.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import com.ja.openchat.ui.chat.group.adapter.GroupSettingChildAdapter;
import com.ja.openchat.ui.chat.group.adapter.GroupSettingOfMembersAdapter;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ContactDetailChildViewModel extends BaseViewModel {
    /**
     * Its id is compared with the chat part of each task id; it is set together with
     * messageAdapter in setAdapter.
     */
    private ChatInfo conversation;
    private GroupSettingChildAdapter messageAdapter;
    /**
     * Redrawn in full on contact photo events; while null those events are ignored.
     */
    private GroupSettingOfMembersAdapter groupSettingOfMembersAdapter;
    public ContactDetailChildViewModel(Application application) {
        super(application);

    }

    /**
     * A null event returns at once. Events outside the two handled groups fall through the switch
     * without effect.
     */
    public void onTgEvent(TgEvent tg_event){
        if(tg_event == null){ return;}
        switch (tg_event.event) {
            case EUser_Td_Message_Photo_Ok:
            case EUser_Td_Message_Preview_Photo_Ok:
            case EUser_Td_Message_Video_Ok:
            case EUser_Td_Message_Document_Ok:
            case EUser_Td_Message_Animation_Ok:
            case EUser_Td_Message_Audio_Ok:
            case EUser_Td_Message_Voice_Ok:// 附件同步消息
                try {
                    if(messageAdapter != null){
                        // Both payload types must match: data supplies the task id and dataEx
                        // supplies the finished file passed to the message.
                        if( tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo){
                            FileInfo mediaInfo = (FileInfo) tg_event.dataEx;
                            String id = ((FileTaskInfo) tg_event.data).id;
                            // Example: id "12345_678" splits into ["12345", "678"]. The row is
                            // updated only when conversation.id is 12345 and a message with id 678
                            // is listed.
                            if (!TextUtils.isEmpty(id) && id.contains("_")) {
                                String[] strings = id.split("_");
                                if (strings.length >= 2) {
                                    if (strings[0].equals(String.valueOf(conversation.id))) {
                                        // Linear scan over the adapter. The break after
                                        // notifyItemChanged stops at the first message with the
                                        // id.
                                        for (int i = 0; i < messageAdapter.getItemCount(); i++) {
                                            MessageInfo message = messageAdapter.getItem(i);
                                            // Long.parseLong throws on a non-numeric message part,
                                            // and the catch below absorbs it.
                                            if (message.id == Long.parseLong(strings[1])) {
                                                switch (tg_event.event) {
                                                    case EUser_Td_Message_Photo_Ok://图片
                                                        message.updateMessagePhotoFile(mediaInfo);
                                                        break;
                                                    case EUser_Td_Message_Preview_Photo_Ok://预览图片
                                                        message.updatePreviewPhotoFile(mediaInfo);
                                                        break;
                                                    case EUser_Td_Message_Video_Ok://视频
                                                        message.updateVideoFile(mediaInfo);
                                                        break;
                                                    case EUser_Td_Message_Document_Ok://文档
                                                        message.updateDocumentFile(mediaInfo);
                                                        break;
                                                    case EUser_Td_Message_Animation_Ok://动图
                                                        message.updateAnimationFile(mediaInfo);
                                                        break;
                                                    case EUser_Td_Message_Audio_Ok://音频文件
                                                        message.updateAudioFile(mediaInfo);
                                                        break;
                                                    // Voice notes share the audio update, and so does
                                                    // any other event that reaches this switch.
                                                    case EUser_Td_Message_Voice_Ok://语音消息
                                                    default:
                                                        message.updateAudioFile(mediaInfo);
                                                        break;
                                                }
                                                // Only row i is redrawn, not the whole list.
                                                messageAdapter.notifyItemChanged(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the lookup is printed and the event is dropped without
                    // touching the list.
                    e.printStackTrace();
                }
                break;
            case EUser_Td_Contact_Photo_Ok:
                if (groupSettingOfMembersAdapter != null) {
                    // The changed avatar could sit in any row, so every row is rebound.
                    groupSettingOfMembersAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Until this runs, messageAdapter is null and attachment events are skipped.
     */
    public void setAdapter(ChatInfo conversation, GroupSettingChildAdapter messageAdapter) {
        this.conversation = conversation;
        this.messageAdapter = messageAdapter;
    }
    public void setgroupSettingOfMembersAdapter(GroupSettingOfMembersAdapter groupSettingOfMembersAdapter) {
        this.groupSettingOfMembersAdapter = groupSettingOfMembersAdapter;
    }
}
