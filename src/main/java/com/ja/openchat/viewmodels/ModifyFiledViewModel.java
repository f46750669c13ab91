/*
 * Watches message-send results for ModifyFieldActivity while it sets a group pinned message. Only
 * results for the activity's sendingMsg count. A success moves on to setGroupPinnedMessage_step2,
 * and a failure shows an error tip. setContext must be called before events arrive.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.chat.group.ModifyFieldActivity;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.message.MessageInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyFiledViewModel extends BaseViewModel {

    private ModifyFieldActivity modifyFieldActivity;


    public ModifyFiledViewModel(Application application, BaseModel mRepository) {
        super(application);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Chat_Send_Message_Success:
            case EUser_Td_Chat_Send_Message_Fail: {
                MessageInfo sendMsg = (MessageInfo) tg_event.data;
                // The match uses the id carried in dataEx, not sendMsg.id. dataEx must be a Long
                // for this cast.
                long msgID = (long) tg_event.dataEx;
                // With no message in flight, or a null event message, the event is ignored.
                if (sendMsg != null && modifyFieldActivity.sendingMsg != null) {
                    if (modifyFieldActivity.sendingMsg.id != msgID) {
                        break;
                    }
                    if (sendMsg.sendState() == TelegramManager.MessageSendState.MessageSendState_Success) {
                        modifyFieldActivity.setGroupPinnedMessage_step2(sendMsg);
                    } else {
                        showErrorTip("群公告设置失败，请稍后重试");
                    }
                }
            }
            break;
        }
    }


    public void setContext(ModifyFieldActivity modifyFieldActivity) {
        this.modifyFieldActivity = modifyFieldActivity;
    }

}
