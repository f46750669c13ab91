/*
 * Abstract binding for the followed-user item layout. It exposes the avatar view as a public field
 * alongside the bound MyFollowItemViewModel, and provides static helpers that inflate or bind
 * R.layout.item_my_follow to the concrete binding.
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
import com.ja.openchat.viewmodels.MyFollowItemViewModel;
import com.ja.openchat.views.UserAvatarView;

/**
 * Binding for R.layout.item_my_follow, one followed user card (avatar, name, follow button)
 * bound to a MyFollowItemViewModel.
 */
public abstract class ItemMyFollowBinding extends ViewDataBinding {
    /**
     * Public so callers can reach the avatar view directly; the subclass constructor supplies it
     * from the mapped views.
     */
    @NonNull
    public final UserAvatarView headerImageView;
    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected MyFollowItemViewModel mViewModel;

    /**
     * The avatar view is passed in rather than looked up here, so the subclass decides which
     * mapped view it is.
     */
    protected ItemMyFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        UserAvatarView headerImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImageView = headerImageView;
    }

    public abstract void setViewModel(@Nullable MyFollowItemViewModel viewModel);

    @Nullable
    public MyFollowItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root gives layout params, and attachToRoot decides whether
        // the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMyFollowBinding>inflateInternal(inflater, R.layout.item_my_follow, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is unattached and has no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMyFollowBinding>inflateInternal(inflater, R.layout.item_my_follow, null, false, component);
    }
    public static ItemMyFollowBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyFollowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_my_follow layout for the cast to hold.
        return (ItemMyFollowBinding)bind(component, view, R.layout.item_my_follow);
    }
}
