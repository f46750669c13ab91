/*
 * Keeps the group manager screen in step with super-group updates. The activity hands itself and
 * its binding in through setContext, and EventBus then delivers TgEvent updates to onTgEvent on
 * the main thread. When a super-group info change matches the group the activity shows, the new
 * info is stored on the activity and its UI is rebuilt.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.databinding.ActivityGroupManagerBinding;
import com.ja.openchat.ui.chat.group.GroupChatManagerActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.group.SuperGroupInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatManagerViewModel extends BaseViewModel {
    private GroupChatManagerActivity editGroupChatActivity;
    private ActivityGroupManagerBinding binding;

    public GroupChatManagerViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    /**
     * Must be called before any event reaches onTgEvent, which reads editGroupChatActivity without
     * a null check.
     */
    public void setContext(GroupChatManagerActivity editGroupChatActivity, ActivityGroupManagerBinding binding){
        this.editGroupChatActivity = editGroupChatActivity;
        this.binding = binding;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Group_Super_Info_Changed:
                if (tg_event.data != null) {
                    if (tg_event.data instanceof SuperGroupInfo) {
                        SuperGroupInfo data = (SuperGroupInfo)tg_event.data;
                        // The update is taken only when the event's id equals the super-group id
                        // of the shown chat; events for other groups, or a null chatInfo, leave
                        // the screen unchanged.
                        if (editGroupChatActivity.chatInfo != null && editGroupChatActivity.chatInfo.superGroupId() == data.id) {
                            editGroupChatActivity.mSuperGroupInfo = data;
                            editGroupChatActivity.resetUI();
                        }
                    }
                }
                break;

        }
    }
}
