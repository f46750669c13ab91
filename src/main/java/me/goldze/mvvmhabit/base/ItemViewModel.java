package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * A list item's view model. It holds the screen's view model, through which an item starts
 * screens or reaches the screen's data.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
