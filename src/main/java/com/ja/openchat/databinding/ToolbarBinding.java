/*
 * Gives screens typed access to every view with an id in the shared toolbar layout: thirteen final
 * fields, each set once in the constructor. No data is bound to any of them. The static inflate
 * and bind factories pass through ViewDataBinding, which resolves R.layout.toolbar to the concrete
 * subclass. That subclass maps the inflated tree into slots and passes the views up here, so these
 * fields are the binding's whole interface.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

/**
 * Binding for R.layout.toolbar, the title bar the screens include. It has no variables: each
 * screen sets the title, the right-hand buttons and their clicks through these view fields.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBarBack;
    @NonNull
    public final AppCompatImageView ivBarRight;
    @NonNull
    public final AppCompatImageView ivBarRight1;
    /**
     * toolbar is the layout's root view (slot 0 in the subclass), not a child of it.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvBarBottomBlueTitle;
    @NonNull
    public final AppCompatTextView tvBarBottomTitle;
    @NonNull
    public final AppCompatTextView tvBarRightTitle;
    @NonNull
    public final AppCompatTextView tvBarTitle;
    @NonNull
    public final AppCompatTextView tvOkRight;
    @NonNull
    public final AppCompatTextView tvOkRight1;
    @NonNull
    public final AppCompatTextView unreadNumText;
    /**
     * userAvatarRight is the app's UserAvatarView, while userAvatarRight1 is a plain
     * AppCompatImageView despite the similar name.
     */
    @NonNull
    public final UserAvatarView userAvatarRight;
    @NonNull
    public final AppCompatImageView userAvatarRight1;

    /**
     * The parameters follow the fields' alphabetical order, not layout order, and the subclass
     * reorders its slots to match. Adding a view means changing this list and the subclass's casts
     * together.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBarBack, AppCompatImageView ivBarRight, AppCompatImageView ivBarRight1,
        Toolbar toolbar, AppCompatTextView tvBarBottomBlueTitle, AppCompatTextView tvBarBottomTitle,
        AppCompatTextView tvBarRightTitle, AppCompatTextView tvBarTitle, AppCompatTextView tvOkRight,
        AppCompatTextView tvOkRight1, AppCompatTextView unreadNumText, UserAvatarView userAvatarRight,
        AppCompatImageView userAvatarRight1) {
        // The subclass passes 0 local fields, since nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarBack = ivBarBack;
        this.ivBarRight = ivBarRight;
        this.ivBarRight1 = ivBarRight1;
        this.toolbar = toolbar;
        this.tvBarBottomBlueTitle = tvBarBottomBlueTitle;
        this.tvBarBottomTitle = tvBarBottomTitle;
        this.tvBarRightTitle = tvBarRightTitle;
        this.tvBarTitle = tvBarTitle;
        this.tvOkRight = tvOkRight;
        this.tvOkRight1 = tvOkRight1;
        this.unreadNumText = unreadNumText;
        this.userAvatarRight = userAvatarRight;
        this.userAvatarRight1 = userAvatarRight1;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the toolbar is added to root, but the returned binding still
        // covers the inflated toolbar.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the toolbar has no container layout params until it is
        // added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so nothing is attached.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
    }
    public static ToolbarBinding bind(@NonNull View view) {
        // Uses the default component for binding a toolbar view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated toolbar layout for the cast to hold.
        return (ToolbarBinding)bind(component, view, R.layout.toolbar);
    }
}
