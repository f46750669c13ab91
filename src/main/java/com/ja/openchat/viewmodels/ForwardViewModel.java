/*
 * Refreshes a forwarding list's adapter when contact photos become ready. The screen hands in its
 * adapter through setAdapter, and onTgEvent, run on the main thread by EventBus, redraws every row
 * on a photo-ready event.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.message.ForwardInfo;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardViewModel extends BaseViewModel {
    private BaseQuickAdapter<ForwardInfo, BaseViewHolder> mAdapter;

    public ForwardViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    public void setAdapter(BaseQuickAdapter<ForwardInfo, BaseViewHolder> adapter) {
        this.mAdapter = adapter;
    }

    /**
     * setAdapter must have been called before a photo event reaches this subscriber, because
     * mAdapter is dereferenced directly; every other event kind falls through the switch and is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Contact_Photo_Ok:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}
