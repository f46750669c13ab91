/*
 * Passes chat-level events to the single-style group settings screen. setContext supplies the
 * activity and binding, and onTgEvent then applies TgEvent updates on the main thread by writing
 * fields into the activity and calling its reset methods. Title, permission and photo changes
 * match the activity's ChatInfo by reference, and super-group changes match by super-group id. A
 * full-info change also calls getTotalSuperMembers after the member requests. goQrcodeActivity
 * opens the group's QR code page.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import com.ja.openchat.databinding.ActivityGroupChatSettingsSingleBinding;
import com.ja.openchat.ui.chat.group.GroupChatSettingsSingleActivity;
import com.ja.openchat.ui.me.QrCodeFragment;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.group.GroupUserInfo;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatSettingSingleViewModel extends BaseViewModel {
    /**
     * Despite its name, this field holds the GroupChatSettingsSingleActivity set through
     * setContext; every event path reads it without a null check.
     */
    private GroupChatSettingsSingleActivity groupChatSettingsNewActivity;
    private ActivityGroupChatSettingsSingleBinding binding;

    public GroupChatSettingSingleViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Chat_Title_Changed:
            {
                ChatInfo data = (ChatInfo)tg_event.data;
                // Reference comparison: the refresh runs only when the event carries the very
                // ChatInfo object the activity holds.
                if (groupChatSettingsNewActivity.chatInfo == data) {
                    groupChatSettingsNewActivity.chatInfo.title = data.title;
                    groupChatSettingsNewActivity.chatInfo.title_full_py = data.title_full_py;
                    groupChatSettingsNewActivity.resetUI();
                }
            }
            break;
            case EUser_Td_Chat_Permissions_Changed:
            {
                ChatInfo data = (ChatInfo)tg_event.data;
                if (groupChatSettingsNewActivity.chatInfo == data) {
                    groupChatSettingsNewActivity.chatInfo.permissions = data.permissions;
                    //重绘成员
                    groupChatSettingsNewActivity.resetMembersListUI();
                    groupChatSettingsNewActivity.resetUI();;
                }
            }
            break;
            // Both photo events share one path that copies the photo and redraws the screen.
            case EUser_Td_Group_Photo_Ok:
            case EUser_Td_Chat_Photo_Changed:
            {
                ChatInfo data = (ChatInfo)tg_event.data;
                if (groupChatSettingsNewActivity.chatInfo == data) {
                    groupChatSettingsNewActivity.chatInfo.photo = data.photo;
                    groupChatSettingsNewActivity.resetUI();
                }
            }
            break;
            case EUser_Td_Group_Super_Info_Changed: {
                SuperGroupInfo data = (SuperGroupInfo) tg_event.data;
                // data must be a SuperGroupInfo for the cast to succeed. Its id is compared with
                // the super-group id of the shown chat before both member lists and the screen are
                // redrawn.
                if (data.id == groupChatSettingsNewActivity.chatInfo.superGroupId()) {
                    groupChatSettingsNewActivity.super_groupInfo = data;
                    groupChatSettingsNewActivity.resetMembersListUI();
                    groupChatSettingsNewActivity.resetMamagerMembersListUI();
                    groupChatSettingsNewActivity.resetUI();
                }
            }
            break;
            case EUser_Td_Group_Super_Full_Info_Changed:{
                // The super-group id arrives boxed in dataEx; a null there fails on unboxing.
                final long superId = (Long)tg_event.dataEx;
                final SuperGroupFullInfo data = (SuperGroupFullInfo) tg_event.data;
                if (superId == groupChatSettingsNewActivity.chatInfo.superGroupId()) {
                    // Posting through the groupName view delays the work by 100 ms on the main
                    // thread. The full info is assigned first so that the redraws and the three
                    // member requests all see the new data.
                    binding.groupName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            groupChatSettingsNewActivity.super_groupFullInfo=data;
                            groupChatSettingsNewActivity.resetMembersListUI();
                            groupChatSettingsNewActivity.resetMamagerMembersListUI();
                            groupChatSettingsNewActivity.resetUI();
                            groupChatSettingsNewActivity.getSuperMembers();
                            groupChatSettingsNewActivity.getSuperAdminMembers();
                            groupChatSettingsNewActivity.getTotalSuperMembers();
                        }
                    },100);
                }
                break;
            }
            case EUser_Td_Group_User_Nick_Name:
                if (tg_event.data != null) {
                    if (tg_event.data instanceof GroupUserInfo) {
                        GroupUserInfo data = (GroupUserInfo) tg_event.data;
                        // Only a nickname belonging to the signed-in user is shown on this screen;
                        // updates for other members are skipped.
                        if (data.userId == UserInfo.getUserInfo().id) {
                            groupChatSettingsNewActivity.setGroupUserNickName(data.nickname);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call before events can arrive, because onTgEvent uses both stored references directly.
     */
    public void setContext(GroupChatSettingsSingleActivity groupChatSettingsNewActivity, ActivityGroupChatSettingsSingleBinding binding){
        this.groupChatSettingsNewActivity = groupChatSettingsNewActivity;
        this.binding = binding;
    }

    /**
     * Bundles the chat and full super-group info as Parcelables under chatInfo and
     * super_groupFullInfo, then opens a container activity that hosts QrCodeFragment, named by its
     * canonical class name.
     */
    public void goQrcodeActivity(ChatInfo chatInfo,SuperGroupFullInfo super_groupFullInfo){
        Bundle bundle = new Bundle();
        bundle.putParcelable("chatInfo", chatInfo);
        bundle.putParcelable("super_groupFullInfo", super_groupFullInfo);
        startContainerActivity(QrCodeFragment.class.getCanonicalName(), bundle);
    }
}
