/*
 * Declares the binding type for the fragment_notification_sound_set layout. It exposes only its
 * TopNavigationBar and a NotificationSoundViewModel slot. Each inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take a
 * component.
 */
package com.ja.openchat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNotificationSoundSetBinding extends ViewDataBinding {
    @NonNull
    public final com.ja.openchat.views.TopNavigationBar titleBar;
    @Bindable
    protected com.ja.openchat.viewmodels.NotificationSoundViewModel mViewModel;

    protected FragmentNotificationSoundSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ja.openchat.views.TopNavigationBar titleBar
    ) {
        // The local field count is passed through to the base class, which uses it to size its
        // per-field observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    /**
     * The concrete subclass decides which properties of the model are read and when a rebind is
     * requested.
     */
    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.NotificationSoundViewModel ViewModel);
    @Nullable
    public com.ja.openchat.viewmodels.NotificationSoundViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentNotificationSoundSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNotificationSoundSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout id producing this binding type. With attachToRoot set to
        // true the result is added to root.
        return (FragmentNotificationSoundSetBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_notification_sound_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationSoundSetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNotificationSoundSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated without a parent and left detached, so the caller attaches the
        // returned root.
        return (FragmentNotificationSoundSetBinding)ViewDataBinding.inflateInternal(inflater, com.ja.openchat.R.layout.fragment_notification_sound_set, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentNotificationSoundSetBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNotificationSoundSetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // This wraps a view already inflated from fragment_notification_sound_set, using the given
        // component.
        return (FragmentNotificationSoundSetBinding)bind(bindingComponent, view, com.ja.openchat.R.layout.fragment_notification_sound_set);
    }
}
