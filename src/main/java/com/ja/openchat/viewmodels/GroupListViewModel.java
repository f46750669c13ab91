/*
 * Stores the GroupListFragment handed to setFragment and otherwise adds nothing to BaseViewModel;
 * the constructor only passes the Application up.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.contact.GroupListFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class GroupListViewModel extends BaseViewModel {
    private GroupListFragment groupListFragment;
    public GroupListViewModel(Application application) {
        super(application);
    }

    public void setFragment(GroupListFragment groupListFragment) {
        this.groupListFragment = groupListFragment;
    }
}
