/*
 * Declares the typed view holder for the fragment_set layout: the title bar, a logout text view,
 * the bindable SetViewModel, and static factories that inflate the layout or bind an existing
 * view. A concrete subclass implements setViewModel and fills in mViewModel.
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

public abstract class FragmentSetBinding extends ViewDataBinding {

    @NonNull
    public final TopNavigationBar titleBar;
    /**
     * Logout text view, exposed so callers can reach it directly without going through the view
     * model.
     */
    @NonNull
    public final android.widget.TextView tvLogout;

    /**
     * Stays null until the subclass's setViewModel assigns it, so getViewModel can return null.
     */
    @Bindable
    protected com.ja.openchat.viewmodels.SetViewModel mViewModel;

    protected FragmentSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopNavigationBar titleBar, android.widget.TextView tvLogout) {
        // _localFieldCount is the number of observable slots the concrete subclass registers, and
        // it is handed unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvLogout = tvLogout;
    }

    public abstract void setViewModel(@Nullable com.ja.openchat.viewmodels.SetViewModel viewModel);

    @Nullable
    public com.ja.openchat.viewmodels.SetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. The component overloads are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_set under root, attaching only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the root view.
        return ViewDataBinding.<FragmentSetBinding>inflateInternal(inflater, R.layout.fragment_set, null, false, component);
    }
    @NonNull
    public static FragmentSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing root view of fragment_set. The cast assumes the view came from that
        // layout.
        return (FragmentSetBinding)bind(component, view, R.layout.fragment_set);
    }
}
