/*
 * Abstract binding for the fragment_base_pager layout that exposes its back ImageView, TabLayout
 * and ViewPager and holds a BaseViewModel variable. Subclasses supply setViewModel. Every static
 * inflate and bind overload ends in inflateInternal or bind with the fragment_base_pager layout
 * id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBasePagerBinding extends ViewDataBinding {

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
     * _localFieldCount is how many observables the subclass can register. The view arguments
     * arrive already cast from the subclass's bindings array.
     */
    protected FragmentBasePagerBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * The implementing class decides whether setting the variable also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable me.goldze.mvvmhabit.base.BaseViewModel viewModel);
    @Nullable
    public me.goldze.mvvmhabit.base.BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes the other arguments through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return (FragmentBasePagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached view tree.
        return (FragmentBasePagerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerBinding bind(@NonNull android.view.View view, Object bindingComponent) {
        // Binds a view already inflated from fragment_base_pager; the cast assumes the view came
        // from that layout.
        return (FragmentBasePagerBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_base_pager);
    }

}
