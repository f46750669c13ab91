/*
 * Shared state of the chat search screen: search holds the keyword that
 * ChatSearchPageViewModel.doSearch reads, and searchAction is a single-delivery live event
 * carrying a string to its observers.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class ChatSearchViewModel extends BaseViewModel {

    public ObservableField<String> search = new ObservableField<>();
    public SingleLiveEvent<String> searchAction = new SingleLiveEvent<String>();

    public ChatSearchViewModel(@NonNull Application application) {
        super(application);
    }

}
