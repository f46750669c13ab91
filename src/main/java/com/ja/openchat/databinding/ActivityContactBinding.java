/*
 * Base type for the contact screen's binding: it exposes the search field, two lists and the
 * included toolbar binding as fields fixed at construction, and gives static factories. Each
 * inflate overload reduces to inflateInternal with R.layout.activity_contact, using the library's
 * default binding component unless one is supplied. bind attaches a binding to an already inflated
 * view of that layout and casts the result to this type.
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

public abstract class ActivityContactBinding extends ViewDataBinding {
  /**
   * Search input above the contact list.
   */
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included toolbar layout rather than a plain view, so callers can reach its own
   * views through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A second list, distinct from recyclerView; the subclass fills it from a different slot.
   */
  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * The local field count says how many observable fields the subclass tracks; the four views must
   * be given in this parameter order.
   */
  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSearch, RecyclerView recyclerView, ToolbarBinding toolbar,
      RecyclerView userRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.userRecyclerView = userRecyclerView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so the deprecated overload with an explicit component is not
    // needed by callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attach is false, matching the no-parent overload above.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  public static ActivityContactBinding bind(@NonNull View view) {
    // The view must be the root of an activity_contact layout for the cast in the overload below
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
