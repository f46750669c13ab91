/*
 * Refreshes the contact chat settings screen when the contact it shows changes its info or photo.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ja.openchat.ui.contact.ContactChatSettingsActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactChatSettingViewModel extends BaseViewModel {

    private ContactChatSettingsActivity contactChatSettingsActivity;

    public ContactChatSettingViewModel(@NonNull Application application, BaseModel mRepository) {
        super(application);
    }

    /**
     * Handles only the two contact events. The event data is cast to UserInfo and its id compared
     * with the open chat's id, so updates for other users are ignored. setContext must be called
     * before such an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event){
            case EUser_Td_UpdateContactInfo:
            case EUser_Td_Contact_Photo_Ok:
                long userId = ((UserInfo)tg_event.data).id;
                if(userId == contactChatSettingsActivity.chatInfo.id)
                    contactChatSettingsActivity.resetUI();
                break;
        }
    }

    public void setContext(ContactChatSettingsActivity context) {
        this.contactChatSettingsActivity = context;
    }
}
