/*
 * Exposes the views of the activity_remove_circle_setting_users layout, a search field, a list and
 * a side index bar, as final fields, and offers static factories that either inflate that layout
 * or wrap a view that is already inflated. Every inflate path ends in inflateInternal with this
 * layout id, and both bind overloads end in the base bind with the same id. The concrete subclass
 * fills the fields through the protected constructor.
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
import com.ja.openchat.views.SideIndexBar;

public abstract class ActivityRemoveCircleSettingUsersBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * arrive already cast from the mapped view array and are stored unchanged.
   */
  protected ActivityRemoveCircleSettingUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSearch, RecyclerView recyclerView, SideIndexBar slide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.slide = slide;
  }

  @NonNull
  public static ActivityRemoveCircleSettingUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component registered in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoveCircleSettingUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoveCircleSettingUsersBinding>inflateInternal(inflater, R.layout.activity_remove_circle_setting_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveCircleSettingUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoveCircleSettingUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached, so no
    // parent's layout params are applied to it.
    return ViewDataBinding.<ActivityRemoveCircleSettingUsersBinding>inflateInternal(inflater, R.layout.activity_remove_circle_setting_users, null, false, component);
  }

  public static ActivityRemoveCircleSettingUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoveCircleSettingUsersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRemoveCircleSettingUsersBinding)bind(component, view, R.layout.activity_remove_circle_setting_users);
  }
}
