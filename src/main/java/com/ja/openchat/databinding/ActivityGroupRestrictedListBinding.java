/*
 * Gives typed access to the views of the activity_group_restricted_list layout: a swipeable list,
 * a side index bar and the included toolbar's own binding. Every static inflate and bind method
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * matching overload that takes one.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract, with final view fields that the constructor sets once, so each field keeps pointing at
 * the same view for the life of the binding.
 */
public abstract class ActivityGroupRestrictedListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount is the number of observed objects the concrete subclass tracks. It goes to
   * ViewDataBinding unchanged, and the view arguments are stored in the order they are given.
   */
  protected ActivityGroupRestrictedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, SideIndexBar slide, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.slide = slide;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupRestrictedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component, then follows the four-argument path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupRestrictedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupRestrictedListBinding>inflateInternal(inflater, R.layout.activity_group_restricted_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupRestrictedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupRestrictedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityGroupRestrictedListBinding>inflateInternal(inflater, R.layout.activity_group_restricted_list, null, false, component);
  }

  public static ActivityGroupRestrictedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupRestrictedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_group_restricted_list layout.
    return (ActivityGroupRestrictedListBinding)bind(component, view, R.layout.activity_group_restricted_list);
  }
}
