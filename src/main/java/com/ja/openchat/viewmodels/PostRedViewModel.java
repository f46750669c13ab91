/*
 * Stores the activity given to setContext for the packet-sending screen; the constructor passes
 * only the application to the base class.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Description：发包
 * <p>
 */
public class PostRedViewModel extends BaseViewModel {

    public PostRedViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    private Activity mContext;
    public void setContext(Activity activity) {
        mContext = activity;
    }
}
