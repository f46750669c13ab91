/*
 * Holds an Activity reference given through setContext, with no further behavior.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MobileContactViewModel extends BaseViewModel {

    private Activity mContext;

    public MobileContactViewModel(Application application) {
        super(application);
    }

    public void setContext(Activity mContext) {
        this.mContext = mContext;
    }

}
