/*
 * Abstract base for the binding of item_multi_collection_record_bottom: it holds the
 * CollectionRecordBottomViewModel and offers static factories that inflate the layout or attach to
 * an already inflated view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. ItemMultiCollectionRecordBottomBindingImpl implements
 * setViewModel and the binding logic.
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
import com.ja.openchat.viewmodels.CollectionRecordBottomViewModel;

/**
 * Binding for R.layout.item_multi_collection_record_bottom, one bottom row of the collection
 * record list, bound to a CollectionRecordBottomViewModel.
 */
public abstract class ItemMultiCollectionRecordBottomBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel, which then calls notifyPropertyChanged(3) so observers
     * of this bindable property hear of the change.
     */
    @Bindable
    protected CollectionRecordBottomViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass may register; the Impl passes 1
     * for viewModel.text.
     */
    protected ItemMultiCollectionRecordBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CollectionRecordBottomViewModel viewModel);

    @Nullable
    public CollectionRecordBottomViewModel getViewModel() {
        // Null until a view model is set, and null again if setViewModel receives null.
        return mViewModel;
    }

    @NonNull
    public static ItemMultiCollectionRecordBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiCollectionRecordBottomBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_bottom, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMultiCollectionRecordBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiCollectionRecordBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the row is neither attached nor given parent layout parameters.
        return ViewDataBinding.<ItemMultiCollectionRecordBottomBinding>inflateInternal(inflater, R.layout.item_multi_collection_record_bottom, null, false, component);
    }
    public static ItemMultiCollectionRecordBottomBinding bind(@NonNull View view) {
        // Uses the default component; see the two-argument overload for the layout requirement on
        // view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiCollectionRecordBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_collection_record_bottom layout for the cast to hold.
        return (ItemMultiCollectionRecordBottomBinding)bind(component, view, R.layout.item_multi_collection_record_bottom);
    }
}
