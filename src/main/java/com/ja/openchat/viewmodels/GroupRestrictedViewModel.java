/*
 * Adds nothing to BaseViewModel: the constructor passes the Application up and does not keep the
 * BaseModel.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class GroupRestrictedViewModel  extends BaseViewModel {

    public GroupRestrictedViewModel(Application application, BaseModel mRepository) {
        super(application);
    }

}
