/*
 * Gives callers a typed handle on the collection record month row. The static inflate overloads
 * create the row from its layout, and the bind overloads wrap a view that already exists. Each one
 * delegates to ViewDataBinding and fills in the default binding component when none is passed. The
 * concrete subclass implements setViewModel and writes the shared protected field that
 * getViewModel returns.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.CollectionRecordMonthViewModel;

/**
 * Binding for R.layout.item_multi_collection_record_month, one month row of the collection
 * record list, bound to a CollectionRecordMonthViewModel.
 */
public abstract class ItemMultiCollectionRecordMonthBinding extends ViewDataBinding {
    /**
     * Stays null until setViewModel is called on the subclass, which is the only shown code that
     * assigns it.
     */
    @Bindable
    protected CollectionRecordMonthViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the base class watches; the month subclass
     * passes 1.
     */
    protected ItemMultiCollectionRecordMonthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A null model is accepted, and the next bind then sets null text on the row's TextView.
     */
    public abstract void setViewModel(@Nullable CollectionRecordMonthViewModel viewModel);

    @Nullable
    public CollectionRecordMonthViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater: when false, root only lends layout parameters and the
     * row is not added to it.
     */
    @NonNull
    public static ItemMultiCollectionRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiCollectionRecordMonthBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_month, root, attachToRoot, component);
    }
    /**
     * Uses no parent and does not attach, so the caller must add the returned root to a container
     * itself.
     */
    @NonNull
    public static ItemMultiCollectionRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiCollectionRecordMonthBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_month, null, false, component);
    }
    public static ItemMultiCollectionRecordMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiCollectionRecordMonthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_collection_record_month layout for the cast to hold.
        return (ItemMultiCollectionRecordMonthBinding)bind(component, view, R.layout.item_multi_collection_record_month);
    }
}
