/*
 * Keeps MobileContactHomeActivity's contact list in step with Telegram events. A contact photo
 * becoming ready redraws the list. A contact info update reloads the contacts, and so does a newly
 * added user, but only when that user is flagged is_contact. setContext must run before events
 * arrive, since each case dereferences mContext.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileContactActivityViewModel extends BaseViewModel {

    private MobileContactHomeActivity mContext;

    public MobileContactActivityViewModel(Application application, BaseModel mRepository) {
        super(application);
    }


    public void setContext(final MobileContactHomeActivity mContext) {
        this.mContext = mContext;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {

            case EUser_Td_Contact_Photo_Ok:
                mContext.contactListAdapter.notifyDataSetChanged();
                break;


            case EUser_Td_UpdateContactInfo:
                mContext.requestContacts();
                break;

            case EUser_Td_AddNewContactInfo:
                if (((UserInfo) tg_event.data).is_contact) {
                    mContext.requestContacts();
                }
                break;
        }
    }
}
