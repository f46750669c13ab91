/*
 * Declares the binding for the activity_login_by_pc layout. It holds the title bar view and the
 * bound LoginByPCViewModel. Static inflate and bind methods build a binding from a fresh inflation
 * or attach one to an existing view, with the default or a given component.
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
import com.ja.openchat.viewmodels.LoginByPCViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class ActivityLoginByPcBinding extends ViewDataBinding {

    @NonNull
    public final TopNavigationBar titleBar;

    @Bindable
    protected LoginByPCViewModel mViewModel;

    protected ActivityLoginByPcBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TopNavigationBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable LoginByPCViewModel viewModel);

    @Nullable
    public LoginByPCViewModel getViewModel() {
        // Null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginByPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginByPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginByPcBinding>inflateInternal(inflater, R.layout.activity_login_by_pc, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginByPcBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must place the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginByPcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginByPcBinding>inflateInternal(inflater, R.layout.activity_login_by_pc, null, false, component);
    }

    public static ActivityLoginByPcBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_login_by_pc, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginByPcBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginByPcBinding)bind(component, view, R.layout.activity_login_by_pc);
    }
}
