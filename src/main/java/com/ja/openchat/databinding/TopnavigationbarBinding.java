/*
 * Gives typed access to the four views with ids in the top navigation bar layout: the back icon,
 * the right icon, the right text and the title. Each is assigned once in the constructor. The
 * static factories pass through ViewDataBinding to the concrete subclass for
 * R.layout.topnavigationbar, which finds the views and passes them up. No data is bound, so
 * callers work on these fields directly.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Binding for R.layout.topnavigationbar, the content TopNavigationBar inflates into itself. It has
 * no variables: TopNavigationBar sets the back and right icons, the title and the right text.
 */
public abstract class TopnavigationbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvNavigationRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow the fields' alphabetical order; the subclass passes slots 1, 3, 4 and
     * 2 to match.
     */
    protected TopnavigationbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack,
        ImageView ivRight,
        TextView tvNavigationRight,
        TextView tvTitle) {
        // The subclass passes 0 local fields, since nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRight = ivRight;
        this.tvNavigationRight = tvNavigationRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TopnavigationbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopnavigationbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the bar is added to root, but the binding still covers the
        // inflated bar.
        return ViewDataBinding.<TopnavigationbarBinding>inflateInternal(inflater, R.layout.topnavigationbar, root, attachToRoot, component);
    }
    @NonNull
    public static TopnavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopnavigationbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so nothing is attached.
        return ViewDataBinding.<TopnavigationbarBinding>inflateInternal(inflater, R.layout.topnavigationbar, null, false, component);
    }
    public static TopnavigationbarBinding bind(@NonNull View view) {
        // Uses the default component for binding a bar view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopnavigationbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated topnavigationbar layout for the cast to hold.
        return (TopnavigationbarBinding)bind(component, view, R.layout.topnavigationbar);
    }
}
