/*
 * Bare view model that only forwards the Application to BaseViewModel.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ContactViewModel extends BaseViewModel {

    public ContactViewModel(Application application) {
        super(application);

    }

}
