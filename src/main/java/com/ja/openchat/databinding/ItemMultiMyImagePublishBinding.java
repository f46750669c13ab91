/*
 * Exposes the inflated image tile of the publish grid as a typed binding that has no named child
 * views, only a view model slot. inflate creates a fresh view tree and bind wraps one that already
 * exists; both go through the data binding library, which provides the concrete subclass. That
 * subclass fills mViewModel in setViewModel and schedules the rebind, and this class only returns
 * the stored reference.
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
import com.ja.openchat.viewmodels.GoChatCirclePublishImageViewModel;

/**
 * Binding for R.layout.item_multi_my_image_publish, one tile of the publish image grid, bound to a
 * GoChatCirclePublishImageViewModel.
 */
public abstract class ItemMultiMyImagePublishBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; null before any view model is set.
     */
    @Bindable
    protected GoChatCirclePublishImageViewModel mViewModel;

    protected ItemMultiMyImagePublishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind of the tile's click command.
     */
    public abstract void setViewModel(@Nullable GoChatCirclePublishImageViewModel viewModel);

    @Nullable
    public GoChatCirclePublishImageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component inflate; root supplies layout parameters and takes the view only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemMultiMyImagePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImagePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImagePublishBinding>inflateInternal(inflater, R.layout.item_multi_my_image_publish, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the new view is neither attached nor given parent layout
     * parameters.
     */
    @NonNull
    public static ItemMultiMyImagePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImagePublishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImagePublishBinding>inflateInternal(inflater, R.layout.item_multi_my_image_publish, null, false, component);
    }
    /**
     * Binds an existing view using the default component.
     */
    public static ItemMultiMyImagePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiMyImagePublishBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_my_image_publish layout for the cast to hold.
        return (ItemMultiMyImagePublishBinding)bind(component, view, R.layout.item_multi_my_image_publish);
    }
}
