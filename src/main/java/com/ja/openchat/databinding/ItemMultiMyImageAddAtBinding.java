/*
 * Exposes the inflated add tile of the @ grid as a typed binding with one ImageView and one view
 * model slot. Callers get a new view tree through inflate or wrap an already inflated view through
 * bind, and every overload ends in the data binding library, which creates the concrete subclass
 * for this layout. The subclass's setViewModel fills mViewModel and drives the rebind, while this
 * class only reads the reference back.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GoChatCirclePublishImageAddAtViewModel;

/**
 * Binding for R.layout.item_multi_my_image_add_at, the add tile of the @ user grid, bound to a
 * GoChatCirclePublishImageAddAtViewModel.
 */
public abstract class ItemMultiMyImageAddAtBinding extends ViewDataBinding {
    /**
     * The add image view, handed in by the subclass constructor and never reassigned afterwards.
     */
    @NonNull
    public final ImageView ivAdd;
    /**
     * Last view model given to setViewModel; it stays null until one is set, so getViewModel can
     * return null.
     */
    @Bindable
    protected GoChatCirclePublishImageAddAtViewModel mViewModel;

    protected ItemMultiMyImageAddAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
    }

    /**
     * Implementations store the view model, mark it dirty and schedule a rebind of the image's
     * click command.
     */
    public abstract void setViewModel(@Nullable GoChatCirclePublishImageAddAtViewModel viewModel);

    @Nullable
    public GoChatCirclePublishImageAddAtViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component; root supplies the layout parameters and, only when
     * attachToRoot is true, also receives the new view.
     */
    @NonNull
    public static ItemMultiMyImageAddAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImageAddAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImageAddAtBinding>inflateInternal(inflater, R.layout.item_multi_my_image_add_at, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the new view is not attached and gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static ItemMultiMyImageAddAtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiMyImageAddAtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiMyImageAddAtBinding>inflateInternal(inflater, R.layout.item_multi_my_image_add_at, null, false, component);
    }
    /**
     * Wraps an existing view with the default component instead of inflating a new one.
     */
    public static ItemMultiMyImageAddAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiMyImageAddAtBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_my_image_add_at layout for the cast to hold.
        return (ItemMultiMyImageAddAtBinding)bind(component, view, R.layout.item_multi_my_image_add_at);
    }
}
