/*
 * Passes call events from the event bus to the open call screen, which redraws call state,
 * speaker, elapsed time, mute state or the peer's photo. setContext must be called before events
 * arrive, since each branch calls the activity stored there.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.chat.call.C2CCallActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C2CActivityViewModel extends BaseViewModel {
    private C2CCallActivity mContext;
    public C2CActivityViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    public void setContext(C2CCallActivity context){
        this.mContext = context;
    }

    /**
     * Delivered on the main thread because each branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Call_State_Changed:
                // A state change while a call is still active refreshes the call UI; once no call
                // is active the screen is closed.
                if (CallManager.getCallManager().isInCalling()) {
                   mContext.resetCallUI();
                } else {
                    finish();
                }
                break;
            case EUser_Headset_State_Changed:
                mContext.resetSpeakerBtn();
                break;
            case EUser_Refresh_Call_Time:
                mContext.resetCallingTime();
                break;
            case EUser_Call_Local_Voice_Mute_Changed:
                mContext.changeAudioMute();
                break;
            case EUser_Td_Contact_Photo_Ok:
                UserInfo userInfo = (UserInfo) tg_event.data;
                // A photo update is applied only when it belongs to the user on the other end of
                // the current call.
                if(userInfo.id == CallManager.getCallManager().c2cUserId()){
                    mContext.resetC2CUserUI();
                }
                break;
        }
    }
}
