/*
 * Supports the public group search screen: back_click closes it, and the adapter given to
 * setAdapter is redrawn when a contact photo event arrives.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;

import com.ja.openchat.ui.contact.search.PublicSearchSectionAdapter;
import com.zy.openchat.core.manager.TgEvent;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：公共群组搜索
 * <p>
 */
public class PublicChatSearchViewModel extends BaseViewModel {
    /**
     * Closes the screen when back is pressed.
     */
    public BindingCommand back_click = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public PublicChatSearchViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    //搜索上下文
    private Activity mContext;

    public void setContext(Activity activity) {
        mContext = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
                // setAdapter must run before this event arrives, or publicSearchSectionAdapter is
                // still null here.
                publicSearchSectionAdapter.notifyDataSetChanged();
                break;
        }
    }

    private PublicSearchSectionAdapter publicSearchSectionAdapter;

    public void setAdapter(PublicSearchSectionAdapter publicSearchSectionAdapter) {
        this.publicSearchSectionAdapter = publicSearchSectionAdapter;
    }
}
