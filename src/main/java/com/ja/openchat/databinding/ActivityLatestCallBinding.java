/*
 * Holds the tab bar and page container of the activity_latest_call layout. It provides static ways
 * to inflate that layout or bind to a view already inflated from it. Short forms pass
 * DataBindingUtil's default component to deprecated long forms, which give the fixed layout id to
 * the base class to obtain the concrete binding. No binding variables are declared.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public abstract class ActivityLatestCallBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tablayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Both views arrive already resolved from the inflated tree and are kept as non-null final
     * fields.
     */
    protected ActivityLatestCallBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tablayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tablayout = tablayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityLatestCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLatestCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLatestCallBinding)ViewDataBinding.<ActivityLatestCallBinding>inflateInternal(inflater, R.layout.activity_latest_call, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLatestCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLatestCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the tree detached for the caller to place.
        return (ActivityLatestCallBinding)ViewDataBinding.<ActivityLatestCallBinding>inflateInternal(inflater, R.layout.activity_latest_call, null, false, component);
    }

    public static ActivityLatestCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLatestCallBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_latest_call for the cast to hold.
        return (ActivityLatestCallBinding)bind(component, view, R.layout.activity_latest_call);
    }
}
