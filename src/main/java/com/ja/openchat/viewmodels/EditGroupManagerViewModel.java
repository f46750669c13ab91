/*
 * Keeps the group-manager edit screen in step with chat updates. It receives TgEvent notifications
 * on the main thread and, for events about the chat or supergroup the activity is showing, writes
 * the new data into the activity and calls its refresh methods. All state lives in the activity
 * and binding handed over by setContext. setContext must be called before any event is handled,
 * because every branch dereferences the activity. Setting the group announcement takes two steps:
 * the activity records sendingMsg, and when a send result with that local id arrives, this class
 * either calls setGroupPinnedMessage_step2 with the server message id or shows an error tip.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ja.openchat.databinding.ActivityEditGroupManagerBinding;
import com.ja.openchat.ui.chat.group.EditGroupManagerActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditGroupManagerViewModel extends BaseViewModel {

    public EditGroupManagerViewModel(@NonNull Application application, BaseModel mRepository) {
        super(application);
    }

    public EditGroupManagerActivity editGroupChatActivity;
    /**
     * Used only to schedule the delayed refresh on headerImageView when full supergroup info
     * arrives.
     */
    private ActivityEditGroupManagerBinding  binding;


    /**
     * Stores both references without checks; passing null makes the first event that reaches a
     * branch throw.
     */
    public void setContext(EditGroupManagerActivity activity, ActivityEditGroupManagerBinding param_binding){
        editGroupChatActivity = activity;
        binding=param_binding;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Events not listed below fall through the switch and are ignored.
        switch (tg_event.event) {
            case EUser_Td_Chat_Photo_Changed:
            case EUser_Td_Group_Photo_Ok: {
                ChatInfo other_chatInfo = (ChatInfo) tg_event.data;
                // The comparison is by reference, so only an event carrying the very ChatInfo
                // instance the activity holds triggers the refresh; an equal but distinct copy is
                // ignored.
                if (editGroupChatActivity.chatInfo == other_chatInfo) {
                    editGroupChatActivity.chatInfo.photo = other_chatInfo.photo;
                    editGroupChatActivity.resetUI();
                }
                break;
            }
            case EUser_Td_Contact_Photo_Ok: {
                // Any contact photo arrival redraws the whole manager grid, whoever the photo
                // belongs to.
                editGroupChatActivity.memberIsManagerGridAdapter.notifyDataSetChanged();
                break;
            }
            case EUser_Td_Chat_Title_Changed: {
                ChatInfo other_chatInfo = (ChatInfo) tg_event.data;
                if (editGroupChatActivity.chatInfo == other_chatInfo) {
                    editGroupChatActivity.chatInfo.title = other_chatInfo.title;
                    // title_full_py is copied together with the title so the two stay consistent.
                    editGroupChatActivity.chatInfo.title_full_py = other_chatInfo.title_full_py;
                    editGroupChatActivity.resetUI();
                }
                break;
            }
            case EUser_Td_Chat_Permissions_Changed: {
                ChatInfo other_chatInfo = (ChatInfo) tg_event.data;
                if (editGroupChatActivity.chatInfo == other_chatInfo) {
                    editGroupChatActivity.chatInfo.permissions = other_chatInfo.permissions;
                    editGroupChatActivity.resetUI();
                }
                break;
            }
            case EUser_Td_Chat_Send_Message_Success: {
                MessageInfo messageInfo = (MessageInfo) tg_event.data;
                // For this event dataEx must hold a boxed long; a null would throw when unboxed.
                long local_msg_id = (long)tg_event.dataEx;
                // Only the send this screen started is handled: sendingMsg.id must equal the local
                // id in dataEx, e.g. sendingMsg.id 5 with dataEx 5 proceeds, dataEx 6 is ignored.
                if (messageInfo != null
                        && editGroupChatActivity.sendingMsg != null
                        && editGroupChatActivity.sendingMsg.id == local_msg_id) {

                    // The message's own send state decides the outcome, and step 2 receives the
                    // server-side messageInfo.id rather than the local id.
                    if (messageInfo.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                        editGroupChatActivity.setGroupPinnedMessage_step2(messageInfo.id);
                    } else {
                        showErrorTip("群公告设置失败，请稍后重试");
                    }
                }
                break;
            }
            case EUser_Td_Chat_Send_Message_Fail: {
                MessageInfo messageInfo = (MessageInfo) tg_event.data;

                long local_msg_id = (long)tg_event.dataEx;
                if (messageInfo != null
                        && editGroupChatActivity.sendingMsg != null
                        && editGroupChatActivity.sendingMsg.id == local_msg_id) {

                    // The fail event goes through the same state check as the success event, so
                    // the error tip appears unless the message reports a success state.
                    if (messageInfo.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                        editGroupChatActivity.setGroupPinnedMessage_step2(messageInfo.id);
                    } else {
                        showErrorTip("群公告设置失败，请稍后重试");
                    }
                }
                break;
            }
            case EUser_Td_Group_Super_Info_Changed: {
                SuperGroupInfo super_groupInfo = (SuperGroupInfo) tg_event.data;
                // Matches by supergroup id rather than by object identity; the manager list is
                // rebuilt before the general resetUI.
                if (super_groupInfo.id == editGroupChatActivity.chatInfo.superGroupId()){
                    editGroupChatActivity.super_groupInfo = super_groupInfo;
                    editGroupChatActivity.resetMamagerMembersListUI();
                    editGroupChatActivity.resetUI();
                }
                break;
            }
            case EUser_Td_Group_Super_Full_Info_Changed: {
                // Here the group id arrives in dataEx, separately from the full-info object in
                // data.
                long groupid = (long) tg_event.dataEx;
                SuperGroupFullInfo groupFullInfo = (SuperGroupFullInfo) tg_event.data;
                if(groupid == editGroupChatActivity.chatInfo.superGroupId()){
                    // The update is posted to headerImageView with a 100 ms delay, so it runs on
                    // that view's UI thread after this handler has returned; groupFullInfo is
                    // effectively final, so the Runnable can capture it.
                    binding.headerImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            editGroupChatActivity.super_groupFullInfo = groupFullInfo;
                            editGroupChatActivity.resetMamagerMembersListUI();
                            editGroupChatActivity.resetUI();
                            // After the UI is redrawn with the new full info, the member list and
                            // the admin list are both requested again.
                            editGroupChatActivity.getSuperMembers();
                            editGroupChatActivity.getSuperAdminMembers();

                        }
                    },100);
                }

                break;
            }
        }
    }
}
