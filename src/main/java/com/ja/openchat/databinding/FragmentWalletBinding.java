/*
 * Typed access to the fragment_wallet layout: one final TopNavigationBar reference and a bindable
 * WalletViewModel whose setter a subclass supplies. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.ja.openchat.viewmodels.WalletViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentWalletBinding extends ViewDataBinding {

    @Bindable
    protected WalletViewModel mViewModel;
    /**
     * The title bar is the only view exposed; the subclass finds it and passes it in.
     */
    protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TopNavigationBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
    /**
     * Abstract because the subclass decides whether a new value schedules a rebind; the getter
     * returns the last stored value, null until set.
     */
    public abstract void setViewModel(@Nullable WalletViewModel ViewModel);
    @Nullable
    public WalletViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final TopNavigationBar titleBar;
    /**
     * With attachToRoot true the view is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and no attachment.
     */
    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
    }
    /**
     * The view must be the root of a fragment_wallet layout; the cast assumes the binding found is
     * of this type.
     */
    public static FragmentWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWalletBinding)bind(component, view, R.layout.fragment_wallet);
    }
}
