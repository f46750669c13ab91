/*
 * Declares the binding type for the fragment_nearby layout. It exposes the RecyclerView and the
 * SmartRefreshLayout together with a NearbyViewModel slot. Each static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNearbyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * This field is set by the subclass's setViewModel and read by getViewModel, and it stays null
     * until a model is set.
     */
    @Bindable
    protected com.ja.openchat.viewmodels.NearbyViewModel mViewModel;

    protected FragmentNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        // FragmentNearbyBindingImpl passes a local field count of 1, because it observes only the
        // view model's list.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Implementations must flag the model dirty and request a rebind so that the list, commands
     * and adapter are reapplied.
     */
    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.NearbyViewModel ViewModel);
    @Nullable
    public com.ja.openchat.viewmodels.NearbyViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because fragment_nearby produces this binding type. attachToRoot decides
        // whether the view is added to root.
        return (FragmentNearbyBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_nearby, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent the view is inflated detached, and the caller must add the returned
        // root itself.
        return (FragmentNearbyBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_nearby, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentNearbyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNearbyBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // This binds a view already inflated from fragment_nearby instead of inflating a new one.
        return (FragmentNearbyBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_nearby);
    }
}
