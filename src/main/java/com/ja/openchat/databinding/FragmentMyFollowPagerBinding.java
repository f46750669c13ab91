/*
 * Declares the binding type for the fragment_my_follow_pager layout. It exposes a search
 * CustomEditText, a TabLayout, a TopNavigationBar and a ViewPager, together with a
 * MyFollowPagerGroupViewModel slot. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Subclasses supply the views through the
 * constructor and implement setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyFollowPagerBinding extends ViewDataBinding {
    @NonNull
    public final com.ja.openchat.views.CustomEditText etSearch;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final com.ja.openchat.views.TopNavigationBar titleBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @Bindable
    protected com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel mViewModel;

    protected FragmentMyFollowPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ja.openchat.views.CustomEditText etSearch
        , com.google.android.material.tabs.TabLayout tabs
        , com.ja.openchat.views.TopNavigationBar titleBar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        // FragmentMyFollowPagerBindingImpl passes 1, for the search field.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.tabs = tabs;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    /**
     * The implementation stores the model, sets dirty flag 0x2, notifies id 3 and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel ViewModel);
    @Nullable
    public com.ja.openchat.viewmodels.MyFollowPagerGroupViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentMyFollowPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFollowPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing this binding class. When attachToRoot is
        // true the inflated view is added to root.
        return (FragmentMyFollowPagerBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_my_follow_pager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyFollowPagerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFollowPagerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This passes a null parent and false, so the inflated view is not attached anywhere.
        return (FragmentMyFollowPagerBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_my_follow_pager, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMyFollowPagerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFollowPagerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // This binds a view that was already inflated from fragment_my_follow_pager, rather than
        // inflating a new one.
        return (FragmentMyFollowPagerBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_my_follow_pager);
    }
}
