/*
 * Base type for the edit-home-page layout's binding. It holds the view model, exposes the title
 * bar and the nickname TextView as fields, and provides static inflate and bind factories. The
 * plain overloads add the default DataBindingUtil component and delegate to the deprecated
 * overloads. Those call inflateInternal or bind with R.layout.fragment_edit_user_home_page. The
 * subclass supplies setViewModel and the work of pushing view model values into the views.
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
import com.ja.openchat.viewmodels.EditHomePageViewModel;

public abstract class FragmentEditUserHomePageBinding extends ViewDataBinding {


    // variables
    @Bindable
    protected EditHomePageViewModel mViewModel;

    /**
     * Both view fields are final and set once in the constructor from the views the subclass
     * looked up.
     */
    public final com.ja.openchat.views.TopNavigationBar titleBar;
    public final android.widget.TextView tvNick;


    // methods
    public abstract void setViewModel(@Nullable EditHomePageViewModel viewModel);
    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    public EditHomePageViewModel getViewModel() {
        return mViewModel;
    }

    // binding methods
    protected FragmentEditUserHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ja.openchat.views.TopNavigationBar titleBar
        , android.widget.TextView tvNick
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvNick = tvNick;
    }

    @NonNull
    public static FragmentEditUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout and returns its binding, cast to this type.
        return ViewDataBinding.<FragmentEditUserHomePageBinding>inflateInternal(inflater, R.layout.fragment_edit_user_home_page, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEditUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached; the caller must add it to
        // a parent.
        return ViewDataBinding.<FragmentEditUserHomePageBinding>inflateInternal(inflater, R.layout.fragment_edit_user_home_page, null, false, component);
    }
    @NonNull
    public static FragmentEditUserHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditUserHomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of fragment_edit_user_home_page.
        return (FragmentEditUserHomePageBinding)bind(component, view, R.layout.fragment_edit_user_home_page);
    }
}
