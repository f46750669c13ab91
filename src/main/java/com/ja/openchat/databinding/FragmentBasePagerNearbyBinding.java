/*
 * Abstract binding for the fragment_base_pager_nearby layout with a back ImageView, a TabLayout
 * and a ViewPager, and a BaseViewModel variable. It has the same shape as
 * FragmentBasePagerBinding, but each static inflate and bind overload passes the
 * fragment_base_pager_nearby layout id instead. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBasePagerNearbyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Bindable
    protected me.goldze.mvvmhabit.base.BaseViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass may register; the views are stored as
     * passed.
     */
    protected FragmentBasePagerNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
    /**
     * The implementing class decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable me.goldze.mvvmhabit.base.BaseViewModel viewModel);
    @Nullable
    public me.goldze.mvvmhabit.base.BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBasePagerNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the view stays detached.
        return (FragmentBasePagerNearbyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager_nearby, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerNearbyBinding inflate(@NonNull android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the returned view has no layout params from a container.
        return (FragmentBasePagerNearbyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager_nearby, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerNearbyBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerNearbyBinding bind(@NonNull android.view.View view, Object bindingComponent) {
        // Binds an already inflated view; the cast holds only for views from
        // fragment_base_pager_nearby.
        return (FragmentBasePagerNearbyBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_base_pager_nearby);
    }

}
