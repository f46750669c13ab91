/*
 * Typed access to the fragment_toolbar layout: final references to its two image views, container
 * and two text views, plus three bindable variables (a title string, a MsgViewModel and a click
 * listener) whose setters a subclass supplies. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent(). Callers then
 * set the variables, and the subclass decides which of them reach the views.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MsgViewModel;

public abstract class FragmentToolbarBinding extends ViewDataBinding {

    @Bindable
    protected String mItem;
    @Bindable
    protected MsgViewModel mViewModelChild;
    @Bindable
    protected View.OnClickListener mOnClickListener;
    /**
     * Receives the views after the subclass has located them; _localFieldCount is the number of
     * observable slots the subclass may register listeners in.
     */
    protected FragmentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBarRight, AppCompatImageView ivSearch, RelativeLayout rlToolbar,
        AppCompatTextView tvBarConnectState, AppCompatTextView tvBarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarRight = ivBarRight;
        this.ivSearch = ivSearch;
        this.rlToolbar = rlToolbar;
        this.tvBarConnectState = tvBarConnectState;
        this.tvBarTitle = tvBarTitle;
    }
    /**
     * Abstract because whether a new value schedules a rebind is the subclass's choice; the getter
     * below only returns the last stored value, null until set.
     */
    public abstract void setItem(@Nullable String Item);
    @Nullable
    public String getItem() {
        return mItem;
    }

    public abstract void setViewModelChild(@Nullable MsgViewModel ViewModelChild);
    @Nullable
    public MsgViewModel getViewModelChild() {
        return mViewModelChild;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);
    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public final AppCompatImageView ivBarRight;
    @NonNull
    public final AppCompatImageView ivSearch;
    @NonNull
    public final RelativeLayout rlToolbar;
    @NonNull
    public final AppCompatTextView tvBarConnectState;
    @NonNull
    public final AppCompatTextView tvBarTitle;
    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(inflater, R.layout.fragment_toolbar, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached and has no parent layout parameters.
     */
    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(inflater, R.layout.fragment_toolbar, null, false, component);
    }
    /**
     * The view must be the root of a fragment_toolbar layout; the cast assumes the binding found
     * for it is of this type.
     */
    public static FragmentToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentToolbarBinding)bind(component, view, R.layout.fragment_toolbar);
    }
}
