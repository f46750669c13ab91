/*
 * Typed handle on the collection record top row. The inflate overloads build the row from its
 * layout and the bind overloads wrap an existing view. Both route through ViewDataBinding, filling
 * in the default component when none is given. The implementing subclass stores the model through
 * setViewModel into the protected field that getViewModel returns.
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
import com.ja.openchat.viewmodels.CollectionRecordTopViewModel;

/**
 * Binding for R.layout.item_multi_collection_record_top, one top row of the collection
 * record list, bound to a CollectionRecordTopViewModel.
 */
public abstract class ItemMultiCollectionRecordTopBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    @Bindable
    protected CollectionRecordTopViewModel mViewModel;

    /**
     * The top subclass passes 1 here, for the single observable text field it watches.
     */
    protected ItemMultiCollectionRecordTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations also rebind the root row's click command from the model, so swapping models
     * swaps the tap action.
     */
    public abstract void setViewModel(@Nullable CollectionRecordTopViewModel viewModel);

    @Nullable
    public CollectionRecordTopViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root supplies only layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static ItemMultiCollectionRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiCollectionRecordTopBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_top, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, leaving placement of the returned root to the
     * caller.
     */
    @NonNull
    public static ItemMultiCollectionRecordTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiCollectionRecordTopBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_top, null, false, component);
    }
    /**
     * Wraps an already inflated top-row view with the default component.
     */
    public static ItemMultiCollectionRecordTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiCollectionRecordTopBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_collection_record_top layout for the cast to hold.
        return (ItemMultiCollectionRecordTopBinding)bind(component, view, R.layout.item_multi_collection_record_top);
    }
}
