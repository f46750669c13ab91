/*
 * Exposes the inflated user tile of the @ grid as a typed binding with one avatar view and one
 * view model slot. New trees come from inflate and existing views are wrapped by bind, both
 * handled by the data binding library, which supplies the concrete subclass. The subclass sets
 * mViewModel and pushes the view model's avatar and click into the views; this class only holds
 * the reference and reads it back.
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
import com.ja.openchat.viewmodels.GoChatCirclePublishImageAtViewModel;
import com.ja.openchat.views.UserAvatarView;

/**
 * Binding for R.layout.item_multi_my_image_publish_at, one user tile of the @ user grid, bound to a
 * GoChatCirclePublishImageAtViewModel.
 */
public abstract class ItemMultiMyImagePublishAtBinding extends ViewDataBinding {
    /**
     * Avatar view passed in by the subclass constructor; the subclass draws the view model's
     * userAvatar into it.
     */
    @NonNull
    public final UserAvatarView headerImageView;
    /**
     * Null until the subclass's setViewModel runs.
     */
    @Bindable
    protected GoChatCirclePublishImageAtViewModel mViewModel;

    protected ItemMultiMyImagePublishAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        UserAvatarView headerImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImageView = headerImageView;
    }

    /**
     * Implementations store the view model and schedule a rebind of both the avatar and the click.
     */
    public abstract void setViewModel(@Nullable GoChatCirclePublishImageAtViewModel viewModel);

    @Nullable
    public GoChatCirclePublishImageAtViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component; root gives layout parameters and receives the view only
     * when attachToRoot is true.
     */
    @NonNull
    public static ItemMultiMyImagePublishAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImagePublishAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImagePublishAtBinding>inflateInternal(inflater, R.layout.item_multi_my_image_publish_at, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached to anything.
     */
    @NonNull
    public static ItemMultiMyImagePublishAtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImagePublishAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImagePublishAtBinding>inflateInternal(inflater, R.layout.item_multi_my_image_publish_at, null, false, component);
    }
    /**
     * Wraps an already inflated view with the default component.
     */
    public static ItemMultiMyImagePublishAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiMyImagePublishAtBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_my_image_publish_at layout for the cast to hold.
        return (ItemMultiMyImagePublishAtBinding)bind(component, view, R.layout.item_multi_my_image_publish_at);
    }
}
