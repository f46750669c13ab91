/*
 * Typed handle on the discover menu row. The inflate overloads create it from its layout and the
 * bind overloads wrap an existing view, all through ViewDataBinding with the default component
 * filled in when absent. The subclass's setViewModel writes the protected field returned by
 * getViewModel.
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
import com.ja.openchat.viewmodels.FoundItemViewModel;

/**
 * Binding for R.layout.item_multi_found, one discover menu entry (icon and title) of a
 * FoundItemViewModel.
 */
public abstract class ItemMultiFoundBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    @Bindable
    protected FoundItemViewModel mViewModel;

    /**
     * The found-row subclass passes 1, for the model's observable entity.
     */
    protected ItemMultiFoundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations rebind the icon, title and tap command from the model; a null model passes
     * null to icon and title on the next bind.
     */
    public abstract void setViewModel(@Nullable FoundItemViewModel viewModel);

    @Nullable
    public FoundItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot false keeps the row out of root, which only supplies layout parameters.
     */
    @NonNull
    public static ItemMultiFoundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiFoundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMultiFoundBinding>inflateInternal(inflater, R.layout.item_multi_found, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMultiFoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMultiFoundBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMultiFoundBinding>inflateInternal(inflater, R.layout.item_multi_found, null, false, component);
    }
    /**
     * Wraps an already inflated found row using the default component.
     */
    public static ItemMultiFoundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMultiFoundBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_multi_found layout for the cast to hold.
        return (ItemMultiFoundBinding)bind(component, view, R.layout.item_multi_found);
    }
}
