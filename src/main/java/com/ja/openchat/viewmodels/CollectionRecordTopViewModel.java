/*
 * Item view model for the first row of a group in the collection record list; it holds the text
 * shown in that row.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CollectionRecordTopViewModel extends MultiItemViewModel<CollectionRecordViewModel> {
    public ObservableField<String> text = new ObservableField<>("");
    /**
     * On tap, shows a short toast with this item's index in the parent's observableList; indexOf
     * gives -1 if the item is no longer in that list.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position：" + viewModel.observableList.indexOf(CollectionRecordTopViewModel.this));
        }
    });
    public CollectionRecordTopViewModel(@NonNull CollectionRecordViewModel application, String text) {
        super(application);
        this.text.set(text);
    }

}
