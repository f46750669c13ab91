/*
 * Bare view model that passes the Application to BaseViewModel and adds no state or behaviour.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ContactListViewModel extends BaseViewModel {
    public ContactListViewModel(Application application) {
        super(application);

    }
}
