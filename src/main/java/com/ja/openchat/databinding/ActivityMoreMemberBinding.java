/*
 * Declares the typed handle to the more-member screen: the search box, the list and the included
 * toolbar's own binding are public final fields, each set once by the constructor. Static inflate
 * and bind factories resolve R.layout.activity_more_member and return the subclass instance the
 * data binding library creates for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;

public abstract class ActivityMoreMemberBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding, not a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The subclass passes views that mapBindings has already found; _localFieldCount sets how many
   * observed objects it tracks.
   */
  protected ActivityMoreMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSearch, RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityMoreMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<ActivityMoreMemberBinding>inflateInternal(inflater, R.layout.activity_more_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and false are passed, so the view is created detached and the caller must add
    // getRoot() itself.
    return ViewDataBinding.<ActivityMoreMemberBinding>inflateInternal(inflater, R.layout.activity_more_member, null, false, component);
  }

  public static ActivityMoreMemberBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_more_member layout.
    return (ActivityMoreMemberBinding)bind(component, view, R.layout.activity_more_member);
  }
}
