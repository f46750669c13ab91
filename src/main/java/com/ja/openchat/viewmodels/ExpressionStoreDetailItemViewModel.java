/*
 * Item model for one entry of the expression-store detail list, created by
 * ExpressionStoreDetailViewModel.setType and holding no data of its own.
 */
package com.ja.openchat.viewmodels;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ExpressionStoreDetailItemViewModel extends MultiItemViewModel<ExpressionStoreDetailViewModel> {

    public ExpressionStoreDetailItemViewModel(ExpressionStoreDetailViewModel viewModel) {
        super(viewModel);
    }

    //条目点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    //条目长按
    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * Asks the owning view model for this item's index in its list; the item must already be in
     * that list.
     */
    public int getPosition() {
        return viewModel.getItemPosition(this);
    }


}
