/*
 * Declares typed handles to the group contact layout, a guideline, a search field, two recycler
 * views and the included toolbar, plus factories that inflate the layout or bind an existing view.
 * Each factory ends in the data binding library with this layout's resource id, and the subclass
 * it builds fills the final fields once in the constructor. The layout declares no view model
 * field, so callers only read views from it.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;

public abstract class ActivityGroupContactBinding extends ViewDataBinding {
  @NonNull
  public final Guideline barrier;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * The local field count is forwarded to ViewDataBinding; the parameter order must match the
   * slots the subclass casts, or views end up in the wrong fields.
   */
  protected ActivityGroupContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline barrier, CustomEditText etSearch, RecyclerView recyclerView, ToolbarBinding toolbar,
      RecyclerView userRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.userRecyclerView = userRecyclerView;
  }

  @NonNull
  public static ActivityGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id; attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<ActivityGroupContactBinding>inflateInternal(inflater, R.layout.activity_group_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityGroupContactBinding>inflateInternal(inflater, R.layout.activity_group_contact, null, false, component);
  }

  public static ActivityGroupContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ActivityGroupContactBinding)bind(component, view, R.layout.activity_group_contact);
  }
}
