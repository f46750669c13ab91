/*
 * Declares the header binding of the dynamic details list: it holds the view model as a bindable
 * property and provides the ways to create the binding. The subclass decides what setViewModel
 * does with the model. getViewModel returns the stored reference. Every inflate overload ends in
 * inflateInternal with dynamic_details_head_view, and the non-deprecated forms pass
 * DataBindingUtil's default component.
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
import com.ja.openchat.viewmodels.DynamicDetailsViewModel;

/**
 * Binding for R.layout.dynamic_details_head_view, the header of the dynamic details list: avatar,
 * text, more button, banner and comment button of a DynamicDetailsViewModel.
 */
public abstract class DynamicDetailsHeadViewBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel. Stays null until a model is set.
     */
    @Bindable
    protected DynamicDetailsViewModel mViewModel;

    /**
     * This layout has no view fields at this level, so only the observable slot count is passed
     * up.
     */
    protected DynamicDetailsHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable DynamicDetailsViewModel viewModel);

    @Nullable
    public DynamicDetailsViewModel getViewModel() {
        // Returns the last model set, or null before any is set.
        return mViewModel;
    }

    @NonNull
    public static DynamicDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DynamicDetailsHeadViewBinding>inflateInternal(inflater, R.layout.dynamic_details_head_view, root, attachToRoot, component);
    }
    @NonNull
    public static DynamicDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicDetailsHeadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false return an unattached root view.
        return ViewDataBinding.<DynamicDetailsHeadViewBinding>inflateInternal(inflater, R.layout.dynamic_details_head_view, null, false, component);
    }
    public static DynamicDetailsHeadViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DynamicDetailsHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dynamic_details_head_view layout for the cast to hold.
        return (DynamicDetailsHeadViewBinding)bind(component, view, R.layout.dynamic_details_head_view);
    }
}
