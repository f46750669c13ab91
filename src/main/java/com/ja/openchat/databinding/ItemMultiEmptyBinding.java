/*
 * Typed handle on the empty row. The inflate overloads create it from its layout and the bind
 * overloads wrap an existing view, both delegating to ViewDataBinding with the default component
 * when none is given. The subclass's setViewModel fills the field that getViewModel reads.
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
import com.ja.openchat.viewmodels.EmptyViewModel;

/**
 * Binding for R.layout.item_multi_empty, the list row that shows an EmptyViewModel's message.
 */
public abstract class ItemMultiEmptyBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs in the subclass.
     */
    @Bindable
    protected EmptyViewModel mViewModel;

    /**
     * The empty-row subclass passes 1, for the model's text field.
     */
    protected ItemMultiEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A null model is allowed and binds null text.
     */
    public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

    @Nullable
    public EmptyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the row is not added to root, which only lends layout parameters.
     */
    @NonNull
    public static ItemMultiEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiEmptyBinding>inflateInternal(inflater, R.layout.item_multi_empty, root, attachToRoot, component);
    }
    /**
     * No parent is used, so the caller adds the returned root to a container.
     */
    @NonNull
    public static ItemMultiEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiEmptyBinding>inflateInternal(inflater, R.layout.item_multi_empty, null, false, component);
    }
    /**
     * Wraps an existing empty-row view using the default component.
     */
    public static ItemMultiEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_empty layout for the cast to hold.
        return (ItemMultiEmptyBinding)bind(component, view, R.layout.item_multi_empty);
    }
}
