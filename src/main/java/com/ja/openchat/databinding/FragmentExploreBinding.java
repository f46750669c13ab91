/*
 * Base type for the explore layout's binding. It holds a BaseViewModel and exposes no views as
 * fields, only the root behind the base class. The plain inflate and bind overloads add the
 * default DataBindingUtil component and delegate to the deprecated ones. Those inflate or bind
 * R.layout.fragment_explore and cast the result to this type.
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

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class FragmentExploreBinding extends ViewDataBinding {


    // variables
    @Bindable
    protected BaseViewModel mViewModel;

    // methods
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
    /**
     * Returns the view model last stored by setViewModel, or null if none was set.
     */
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    // binding methods
    protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // With no views to store, only the local field count is passed up.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed explore layout through inflateInternal.
        return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached from any parent.
        return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, null, false, component);
    }
    @NonNull
    public static FragmentExploreBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_explore.
        return (FragmentExploreBinding)bind(component, view, R.layout.fragment_explore);
    }
}
