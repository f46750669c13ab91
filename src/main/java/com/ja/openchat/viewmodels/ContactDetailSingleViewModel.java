/*
 * Passes EventBus TgEvents to the ContactDetailSingleActivity given through setContext. Contact
 * info and contact photo updates for the user being shown replace the activity's user, then ask it
 * to reload organisation info and redraw. Photo and video download completions hand the message
 * part of the task id to the activity's notifyMediaInfo. goProfile opens PersonalDataFragment in a
 * container activity.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.file.FileInfo;
import com.zy.openchat.core.model.file.FileTaskInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactDetailSingleViewModel extends BaseViewModel {

    /**
     * The contact branch reads this field directly while the media branch checks it for null, so
     * setContext must run before contact events arrive.
     */
    private ContactDetailSingleActivity contactDetailActivity;

    public ContactDetailSingleViewModel(Application application, BaseModel model) {
        super(application);
    }

    /**
     * Delivered on the main thread, so the activity's UI methods can be called straight from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event){
        switch (tg_event.event) {
            case EUser_Td_UpdateContactInfo:
            case EUser_Td_Contact_Photo_Ok: {
                // For these two events the payload is expected to be a UserInfo.
                UserInfo userInfo = (UserInfo) tg_event.data;
                if( userInfo != null && userInfo instanceof UserInfo){
                    // Only an update for the same user id is applied; updates about other users
                    // are ignored.
                    if (this.contactDetailActivity.user != null && this.contactDetailActivity.user.id == userInfo.id) {
                        // The user is stored before the two calls below so they run against the
                        // updated object.
                        this.contactDetailActivity.user = userInfo;
                        this.contactDetailActivity.requestOrgUserInfo();
                        this.contactDetailActivity.resetUI();
                    }
                }
                break;
            }
            case EUser_Td_Message_Photo_Ok:
            case EUser_Td_Message_Video_Ok:{    // 附件同步消息
                if( tg_event.data instanceof FileTaskInfo && tg_event.dataEx instanceof FileInfo){
                    FileInfo mediaInfo = (FileInfo) tg_event.dataEx;
                    FileTaskInfo taskInfo = (FileTaskInfo) tg_event.data;
                    String id = taskInfo.id;
                    if( !TextUtils.isEmpty(id) && id.contains("_")) {
                        // Example: "12345_678" yields strings[1] = "678", passed on as text; the
                        // chat part is not checked here.
                        String[] strings = id.split("_");
                        if (strings.length > 1) {
                            if (contactDetailActivity != null) {
                                contactDetailActivity.notifyMediaInfo(tg_event.event, mediaInfo, strings[1]);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    public void setContext(ContactDetailSingleActivity ctx) {
        this.contactDetailActivity = ctx;
    }


    public void goProfile()
    {
        // Opens the current user's own profile page, not the contact's.
        startContainerActivity(PersonalDataFragment.class.getCanonicalName());
    }
}
