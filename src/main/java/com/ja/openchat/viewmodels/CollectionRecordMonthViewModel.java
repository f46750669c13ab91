/*
 * Item view model for a month header row in the collection record list; it only holds the header
 * text set by the constructor and has no click action.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.MultiItemViewModel;

public class CollectionRecordMonthViewModel extends MultiItemViewModel<CollectionRecordViewModel> {
    public ObservableField<String> text = new ObservableField<>("");
    public CollectionRecordMonthViewModel(@NonNull CollectionRecordViewModel application, String text) {
        super(application);
        this.text.set(text);
    }

}
