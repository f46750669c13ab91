/*
 * Base type for the expression-store layout's binding. It holds an ExpressionStoreViewModel and
 * exposes a RecyclerView, a SmartRefreshLayout and a title bar as final fields set in the
 * constructor. The plain inflate and bind overloads add the default DataBindingUtil component and
 * delegate to the deprecated ones. Those inflate or bind R.layout.fragment_expression_store and
 * cast the result to this type.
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
import com.ja.openchat.viewmodels.ExpressionStoreViewModel;

public abstract class FragmentExpressionStoreBinding extends ViewDataBinding {


    // variables
    @Bindable
    protected ExpressionStoreViewModel mViewModel;

    /**
     * Marked nullable, unlike titleBar, so callers should check for null before using the list.
     */
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Also nullable, so the refresh layout needs the same check.
     */
    @Nullable
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Not marked nullable, so callers use it without a check.
     */
    public final com.ja.openchat.views.TopNavigationBar titleBar;


    // methods
    public abstract void setViewModel(@Nullable ExpressionStoreViewModel viewModel);
    /**
     * Returns the view model last stored by setViewModel, or null if none was set.
     */
    public ExpressionStoreViewModel getViewModel() {
        return mViewModel;
    }

    // binding methods
    protected FragmentExpressionStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.ja.openchat.views.TopNavigationBar titleBar
    ) {
        // Each view is assigned once after the base class is set up, and the references never
        // change later.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static FragmentExpressionStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExpressionStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed expression-store layout through inflateInternal.
        return ViewDataBinding.<FragmentExpressionStoreBinding>inflateInternal(inflater, R.layout.fragment_expression_store, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentExpressionStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExpressionStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached from any parent.
        return ViewDataBinding.<FragmentExpressionStoreBinding>inflateInternal(inflater, R.layout.fragment_expression_store, null, false, component);
    }
    @NonNull
    public static FragmentExpressionStoreBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentExpressionStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of fragment_expression_store.
        return (FragmentExpressionStoreBinding)bind(component, view, R.layout.fragment_expression_store);
    }
}
