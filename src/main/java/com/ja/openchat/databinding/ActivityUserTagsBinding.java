/*
 * Gives typed access to the name field and list of the user-tags layout and provides the ways to
 * inflate or bind that layout. The inflate overloads call inflateInternal with activity_user_tags,
 * and the non-deprecated ones pass DataBindingUtil's default component. The two view fields are
 * set once by the constructor from references a subclass supplies.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;

public abstract class ActivityUserTagsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views are stored as given. _localFieldCount passes straight to ViewDataBinding.
   */
  protected ActivityUserTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserTagsBinding>inflateInternal(inflater, R.layout.activity_user_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back without a parent and must be added by the caller.
    return ViewDataBinding.<ActivityUserTagsBinding>inflateInternal(inflater, R.layout.activity_user_tags, null, false, component);
  }

  public static ActivityUserTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an activity_user_tags layout, since bind picks the
    // binding class by that id.
    return (ActivityUserTagsBinding)bind(component, view, R.layout.activity_user_tags);
  }
}
