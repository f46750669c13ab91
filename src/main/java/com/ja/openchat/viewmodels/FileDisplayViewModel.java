/*
 * Plain view model with no state of its own; the two-argument constructor ignores the repository
 * and behaves like the one-argument constructor.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class FileDisplayViewModel extends BaseViewModel {
    public FileDisplayViewModel(Application application) {
        super(application);
    }

    public FileDisplayViewModel(Application application, BaseModel mRepository) {
        super(application);
    }
}
