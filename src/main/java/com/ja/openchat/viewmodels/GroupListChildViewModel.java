/*
 * Relays chat events on the main thread to the group list fragment registered through setFragment.
 * A chat list change restarts the fragment's refresh timer, while a contact photo or chat change
 * redraws the list adapter in place.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.contact.GroupListChildFragment;
import com.zy.openchat.core.manager.TgEvent;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListChildViewModel extends BaseViewModel {
    private GroupListChildFragment groupListFragment;

    public GroupListChildViewModel(Application application) {
        super(application);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Chat_List_Changed:
                // Stopping before starting restarts the timer on every list change. Unlike the
                // redraw case, this path has no null check, so setFragment must have run first.
                groupListFragment.stopRefreshTimer();
                groupListFragment.startRefreshTimer();;
                break;
            case EUser_Td_Contact_Photo_Ok:
            case EUser_Td_Chat_Changed:
                if (groupListFragment != null && groupListFragment.groupListAdapter != null) {
                    groupListFragment.groupListAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    public void setFragment(GroupListChildFragment groupListFragment) {
        this.groupListFragment = groupListFragment;
    }
}
