/*
 * Abstract binding for the fragment_base_pager_go_chat_circle layout. It exposes a header
 * FrameLayout with a UserAvatarView, back and take-picture icons, a TabLayout and a ViewPager, and
 * holds a GoChatCircleViewModel variable. The implementing class supplies setViewModel and drives
 * the avatar and click handlers from that view model. Each static factory reaches inflateInternal
 * or bind with the go_chat_circle layout id, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBasePagerGoChatCircleBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout flHeader;
    /**
     * The implementing class fills this avatar view from the view model's userAvatar observable.
     */
    @NonNull
    public final com.ja.openchat.views.UserAvatarView headerImageView;
    @NonNull
    public final android.widget.ImageView ivBack;
    /**
     * The implementing class attaches the take-picture click command to this view.
     */
    @NonNull
    public final android.widget.ImageView ivTakePic;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Bindable
    protected com.ja.openchat.viewmodels.GoChatCircleViewModel mViewModel;

    /**
     * Arguments are stored as given; the implementing class casts them from its bindings array in
     * this order.
     */
    protected FragmentBasePagerGoChatCircleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flHeader
        , com.ja.openchat.views.UserAvatarView headerImageView
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivTakePic
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeader = flHeader;
        this.headerImageView = headerImageView;
        this.ivBack = ivBack;
        this.ivTakePic = ivTakePic;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
    /**
     * The implementation marks the binding dirty and requests a rebind, so the avatar and handlers
     * follow the new view model.
     */
    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.GoChatCircleViewModel viewModel);
    @Nullable
    public com.ja.openchat.viewmodels.GoChatCircleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBasePagerGoChatCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component through to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerGoChatCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only lends layout params and the view is not added.
        return (FragmentBasePagerGoChatCircleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager_go_chat_circle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerGoChatCircleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerGoChatCircleBinding inflate(@NonNull android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the result is not attached to any view group.
        return (FragmentBasePagerGoChatCircleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_base_pager_go_chat_circle, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerGoChatCircleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBasePagerGoChatCircleBinding bind(@NonNull android.view.View view, Object bindingComponent) {
        // The view must come from the go_chat_circle layout for the cast to hold.
        return (FragmentBasePagerGoChatCircleBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_base_pager_go_chat_circle);
    }

}
