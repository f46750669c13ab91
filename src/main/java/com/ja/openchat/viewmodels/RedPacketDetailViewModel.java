/*
 * Stores the activity given to setContext for the red packet detail screen; the repository
 * argument is not kept.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Description：红包详情
 * <p>
 */
public class RedPacketDetailViewModel extends BaseViewModel {

    public RedPacketDetailViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    private Activity mContext;
    public void setContext(Activity activity) {
        mContext = activity;
    }
}
