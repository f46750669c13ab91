/*
 * Exposes the views of the activity_groups_members_choose layout, a select-all check box, a
 * swipeable list and a side index bar, as final fields. It also offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument forwards to its deprecated twin, passing the default component from
 * DataBindingUtil. The twin hands the fixed layout id to the base class, which returns the
 * concrete binding.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityGroupsMembersChooseBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox allCheckBox;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SideIndexBar slide;

    /**
     * The base class keeps the component, the root view and the count of observed local fields.
     * The three views arrive already resolved from the inflated tree and must not be null, as the
     * field annotations require.
     */
    protected ActivityGroupsMembersChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox allCheckBox, SwipeRecyclerView recyclerView, SideIndexBar slide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCheckBox = allCheckBox;
        this.recyclerView = recyclerView;
        this.slide = slide;
    }

    @NonNull
    public static ActivityGroupsMembersChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
        // parameters for the tree's root element.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupsMembersChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupsMembersChooseBinding)ViewDataBinding.<ActivityGroupsMembersChooseBinding>inflateInternal(inflater, R.layout.activity_groups_members_choose, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupsMembersChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGroupsMembersChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGroupsMembersChooseBinding)ViewDataBinding.<ActivityGroupsMembersChooseBinding>inflateInternal(inflater, R.layout.activity_groups_members_choose, null, false, component);
    }

    public static ActivityGroupsMembersChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupsMembersChooseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_groups_members_choose layout, because the cast
        // assumes the base class returns the binding made for that layout id.
        return (ActivityGroupsMembersChooseBinding)bind(component, view, R.layout.activity_groups_members_choose);
    }
}
