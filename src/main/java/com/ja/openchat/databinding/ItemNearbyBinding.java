/*
 * Declares the binding for the item_nearby layout. It holds the avatar view found in that layout
 * and the NearbyItemViewModel, and provides static inflate and bind methods that create the
 * concrete binding through the data binding runtime.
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
import com.ja.openchat.viewmodels.NearbyItemViewModel;

public abstract class ItemNearbyBinding extends ViewDataBinding {
    @NonNull
    public final com.ja.openchat.views.UserAvatarView headerImageView;
    @Bindable
    protected NearbyItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers for field
     * listeners.
     */
    protected ItemNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ja.openchat.views.UserAvatarView headerImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImageView = headerImageView;
    }
    public abstract void setViewModel(@Nullable NearbyItemViewModel viewModel);
    @Nullable
    public NearbyItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component; the deprecated overloads let a caller supply its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_nearby and returns its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<ItemNearbyBinding>inflateInternal(inflater, R.layout.item_nearby, root, attachToRoot, component);
    }
    @NonNull
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached, so no parent layout params are applied to
        // its root.
        return ViewDataBinding.<ItemNearbyBinding>inflateInternal(inflater, R.layout.item_nearby, null, false, component);
    }
    @NonNull
    public static ItemNearbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemNearbyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from item_nearby.
        return (ItemNearbyBinding)bind(component, view, R.layout.item_nearby);
    }
}
