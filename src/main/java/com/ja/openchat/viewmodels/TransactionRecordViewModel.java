/*
 * An empty view model that only passes the application to its base class.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class TransactionRecordViewModel extends BaseViewModel {
    public TransactionRecordViewModel(Application application) {
        super(application);
    }
}
