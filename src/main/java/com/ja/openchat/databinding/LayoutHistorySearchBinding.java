/*
 * Gives the chat list's search bar a typed binding whose only data is the message view model, kept
 * in mViewModelChild. The static inflate and bind factories hand the work to ViewDataBinding,
 * which picks the concrete subclass for R.layout.layout_history_search. Setting the model is left
 * abstract so that subclass can mark it dirty and schedule a rebind.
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
import com.ja.openchat.viewmodels.MsgViewModel;

/**
 * Binding for R.layout.layout_history_search, the search bar on top of the chat list. The
 * message fragment hands its MsgViewModel in as viewModelChild.
 */
public abstract class LayoutHistorySearchBinding extends ViewDataBinding {
    @Bindable
    protected MsgViewModel mViewModelChild;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass
     * passes 0.
     */
    protected LayoutHistorySearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and then request a rebind, so the click command follows the
     * new model.
     */
    public abstract void setViewModelChild(@Nullable MsgViewModel viewModelChild);

    @Nullable
    public MsgViewModel getViewModelChild() {
        // Returns the last model set and does not trigger a rebind.
        return mViewModelChild;
    }

    @NonNull
    public static LayoutHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root still supplies
        // layout params but the bar is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutHistorySearchBinding>inflateInternal(inflater, R.layout.layout_history_search, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the bar has no container layout params until it is added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutHistorySearchBinding>inflateInternal(inflater, R.layout.layout_history_search, null, false, component);
    }
    public static LayoutHistorySearchBinding bind(@NonNull View view) {
        // Uses the default component for binding a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutHistorySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated layout_history_search layout for the cast to hold.
        return (LayoutHistorySearchBinding)bind(component, view, R.layout.layout_history_search);
    }
}
