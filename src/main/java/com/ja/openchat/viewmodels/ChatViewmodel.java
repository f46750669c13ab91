/*
 * Relays Telegram events from the EventBus to the conversation screen, and opens the personal
 * profile page.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.zy.openchat.core.manager.TgEvent;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatViewmodel extends BaseViewModel {

    private ConversationFragment conversationFragment;

    public ChatViewmodel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }


    /**
     * Runs on the main thread, so the fragment may touch views directly; events are dropped while
     * no conversation fragment has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        if(conversationFragment!=null){
            conversationFragment.onTgEvent(tg_event);
        }
    }



    public void setConversationFragment(ConversationFragment conversationFragment) {
        this.conversationFragment=conversationFragment;
    }

    public void goProfileActivity() {
        // Opens the generic container activity hosting PersonalDataFragment, named by its
        // canonical class name.
        startContainerActivity(PersonalDataFragment.class.getCanonicalName());
    }
}
