/*
 * Adds nothing to BaseViewModel. Either constructor only passes the Application up, and the
 * BaseModel argument is not kept.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class GroupInviteLinkViewModel extends BaseViewModel {

    public GroupInviteLinkViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    public GroupInviteLinkViewModel(Application application) {
        super(application);
    }

}
