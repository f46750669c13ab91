/*
 * Holds the LocationActivity handed to setContext and adds no other behaviour. The constructor
 * passes only the Application up and does not keep the BaseModel.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.ja.openchat.ui.chat.LocationActivity;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class LocationActivityViewModel extends BaseViewModel {
    private LocationActivity mContext;
    public LocationActivityViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

    public void setContext(LocationActivity context){
        this.mContext = context;
    }

}
