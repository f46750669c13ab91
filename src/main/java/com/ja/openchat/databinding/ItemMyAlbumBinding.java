/*
 * Abstract binding type for the album cell layout. It keeps the bound MyAlbumItemViewModel and
 * exposes static inflate and bind helpers that resolve to the concrete binding through
 * R.layout.item_my_album.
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
import com.ja.openchat.viewmodels.MyAlbumItemViewModel;

/**
 * Binding for R.layout.item_my_album, one thumbnail cell bound to a MyAlbumItemViewModel.
 */
public abstract class ItemMyAlbumBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel; null until then.
     */
    @Bindable
    protected MyAlbumItemViewModel mViewModel;

    protected ItemMyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable MyAlbumItemViewModel viewModel);

    @Nullable
    public MyAlbumItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMyAlbumBinding>inflateInternal(inflater, R.layout.item_my_album, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate: the view is not attached and gets no parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // component is passed through untyped to inflateInternal.
        return ViewDataBinding.<ItemMyAlbumBinding>inflateInternal(inflater, R.layout.item_my_album, null, false, component);
    }
    public static ItemMyAlbumBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMyAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_my_album layout for the cast to hold.
        return (ItemMyAlbumBinding)bind(component, view, R.layout.item_my_album);
    }
}
