package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * An item of a list with several item layouts. The list's item binding picks the layout by
 * getItemType(), which is whatever multiItemType was given (null before that).
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
