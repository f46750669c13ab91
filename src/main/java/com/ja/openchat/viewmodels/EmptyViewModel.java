/*
 * A list item model that carries only a message string in an observable field, set once from the
 * constructor argument.
 */
package com.ja.openchat.viewmodels;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;

public class EmptyViewModel extends MultiItemViewModel<BaseViewModel> {

    public ObservableField<String> text = new ObservableField<>("");

    public EmptyViewModel(BaseViewModel application, String msg) {
        super(application);
        text.set(msg);
    }

}
