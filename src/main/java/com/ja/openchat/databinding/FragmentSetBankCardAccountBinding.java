/*
 * Declares the typed view holder for the bank card account layout: the title bar field, the
 * bindable view model, and static factories that inflate the layout or attach to an existing view.
 * Every factory passes R.layout.fragment_set_bank_card_account, and the layout's concrete binding
 * class provides setViewModel.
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
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentSetBankCardAccountBinding extends ViewDataBinding {

    @NonNull
    public final TopNavigationBar titleBar;

    /**
     * Written only by a subclass's setViewModel, so getViewModel returns null until that has been
     * called.
     */
    @Bindable
    protected com.ja.openchat.viewmodels.SetBankCardAccountViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding needs, and it is
     * passed straight to ViewDataBinding.
     */
    protected FragmentSetBankCardAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopNavigationBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.SetBankCardAccountViewModel viewModel);

    @Nullable
    public com.ja.openchat.viewmodels.SetBankCardAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetBankCardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. The overload that takes an explicit
        // component is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBankCardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for it.
        return ViewDataBinding.<FragmentSetBankCardAccountBinding>inflateInternal(inflater, R.layout.fragment_set_bank_card_account, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSetBankCardAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBankCardAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<FragmentSetBankCardAccountBinding>inflateInternal(inflater, R.layout.fragment_set_bank_card_account, null, false, component);
    }
    @NonNull
    public static FragmentSetBankCardAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBankCardAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout. The cast depends on the view
        // being the root of fragment_set_bank_card_account.
        return (FragmentSetBankCardAccountBinding)bind(component, view, R.layout.fragment_set_bank_card_account);
    }
}
