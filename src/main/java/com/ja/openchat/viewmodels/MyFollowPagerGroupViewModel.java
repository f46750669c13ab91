/*
 * Holds the search box text and a one-shot event that carries a search action for the follow-list
 * pager.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class MyFollowPagerGroupViewModel extends BaseViewModel {

    public ObservableField<String> search = new ObservableField<>();

    public MyFollowPagerGroupViewModel(Application application) {
        super(application);
    }

    public SingleLiveEvent<String> searchAction = new SingleLiveEvent<>();

}
