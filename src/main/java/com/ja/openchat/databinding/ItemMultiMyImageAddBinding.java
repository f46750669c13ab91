/*
 * Exposes the inflated image add tile as a typed binding that has no named child views, only a
 * view model slot. inflate builds a new view tree from the layout and bind wraps an existing one;
 * both routes go through the data binding library, which creates the concrete subclass. The
 * subclass's setViewModel fills mViewModel and drives the rebind, and this class only reads it
 * back.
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
import com.ja.openchat.viewmodels.GoChatCirclePublishImageAddViewModel;

/**
 * Binding for R.layout.item_multi_my_image_add, one tile of the publish image grid, bound to a
 * GoChatCirclePublishImageAddViewModel.
 */
public abstract class ItemMultiMyImageAddBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setViewModel, so it is null until that runs.
     */
    @Bindable
    protected GoChatCirclePublishImageAddViewModel mViewModel;

    protected ItemMultiMyImageAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind of the tile's click.
     */
    public abstract void setViewModel(@Nullable GoChatCirclePublishImageAddViewModel viewModel);

    @Nullable
    public GoChatCirclePublishImageAddViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; with attachToRoot true the new view is added to root, otherwise
     * root only supplies layout parameters.
     */
    @NonNull
    public static ItemMultiMyImageAddBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImageAddBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImageAddBinding>inflateInternal(inflater, R.layout.item_multi_my_image_add, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching the result anywhere.
     */
    @NonNull
    public static ItemMultiMyImageAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImageAddBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImageAddBinding>inflateInternal(inflater, R.layout.item_multi_my_image_add, null, false, component);
    }
    /**
     * Same as the two-argument bind, filled in with the default component.
     */
    public static ItemMultiMyImageAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiMyImageAddBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_my_image_add layout for the cast to hold.
        return (ItemMultiMyImageAddBinding)bind(component, view, R.layout.item_multi_my_image_add);
    }
}
