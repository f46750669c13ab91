/*
 * Typed access to the fragment_transaction_record layout: final references to its RecyclerView,
 * SmartRefreshLayout and TopNavigationBar, plus a bindable TransactionRecordViewModel whose setter
 * a subclass supplies. The inflate overloads build the layout and the bind overloads wrap an
 * inflated view. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.TransactionRecordViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTransactionRecordBinding extends ViewDataBinding {

    @Bindable
    protected TransactionRecordViewModel mViewModel;
    /**
     * Stores the views the subclass located; they are final and fixed for the binding's life.
     */
    protected FragmentTransactionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TopNavigationBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }
    /**
     * The getter returns whatever the setter last stored, null until a view model is set.
     */
    public abstract void setViewModel(@Nullable TransactionRecordViewModel ViewModel);
    @Nullable
    public TransactionRecordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TopNavigationBar titleBar;
    /**
     * With attachToRoot true the view is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTransactionRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentTransactionRecordBinding>inflateInternal(inflater, R.layout.fragment_transaction_record, null, false, component);
    }
    /**
     * The view must be the root of a fragment_transaction_record layout; the cast assumes the
     * binding found is of this type.
     */
    public static FragmentTransactionRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransactionRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTransactionRecordBinding)bind(component, view, R.layout.fragment_transaction_record);
    }
}
