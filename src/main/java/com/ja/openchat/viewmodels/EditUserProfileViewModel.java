/*
 * Refreshes the contact profile screen when a photo event or a contact-info event concerns the
 * user it shows. setContext must be called first, because the handler reads the activity's user
 * without checking the activity for null.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ja.openchat.ui.contact.EditUserProfileActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserProfileViewModel extends BaseViewModel {

    private EditUserProfileActivity editUserProfileActivity;

    public EditUserProfileViewModel(@NonNull Application application, BaseModel mRepository) {
        super(application);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_UpdateContactInfo: {
                UserInfo userInfo = (UserInfo) tg_event.data;
                // Events with no UserInfo, or arriving before the activity has a user, are
                // ignored.
                if (userInfo != null && userInfo instanceof UserInfo && editUserProfileActivity.user != null) {
                    if (editUserProfileActivity.user.id == userInfo.id) {
                        // The incoming object replaces the activity's user; the org info is then
                        // requested again and the UI redrawn.
                        editUserProfileActivity.user = userInfo;
                        editUserProfileActivity.requestOrgUserInfo();
                        editUserProfileActivity.resetUI();
                    }
                }
                break;
            }
        }
    }

    public void setContext(EditUserProfileActivity param_editUserProfileActivity){
        editUserProfileActivity = param_editUserProfileActivity;
    }

}
