/*
 * Exposes two TextViews, a SwipeRecyclerView and a SideIndexBar from the
 * activity_circle_setting_user_list layout, and offers static factories for the binding. The
 * inflate overloads that take no component forward to the ones that do, using
 * DataBindingUtil.getDefaultComponent. Those overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_circle_setting_user_list. The bind overloads cast what ViewDataBinding.bind
 * returns for the same layout. The four view fields are final and @NonNull, and a concrete
 * subclass sets them once through the protected constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityCircleSettingUserListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView removeBtn;

  @NonNull
  public final SideIndexBar slide;

  /**
   * The views arrive in the alphabetical order of the field names: addBtn, recyclerView,
   * removeBtn, then slide. Both TextView slots share a type, so swapping addBtn and removeBtn in a
   * subclass would still compile but wire the wrong views.
   */
  protected ActivityCircleSettingUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addBtn, SwipeRecyclerView recyclerView, TextView removeBtn,
      SideIndexBar slide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.recyclerView = recyclerView;
    this.removeBtn = removeBtn;
    this.slide = slide;
  }

  @NonNull
  public static ActivityCircleSettingUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, LayoutInflater ignores attachToRoot and the new view comes back without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleSettingUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleSettingUserListBinding>inflateInternal(inflater, R.layout.activity_circle_setting_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleSettingUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // This ends in the overload that passes a null parent and attachToRoot false, so the caller
    // must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleSettingUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleSettingUserListBinding>inflateInternal(inflater, R.layout.activity_circle_setting_user_list, null, false, component);
  }

  public static ActivityCircleSettingUserListBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so bound and inflated instances
    // are built alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleSettingUserListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_circle_setting_user_list tree, since the result is
    // cast to this type directly.
    return (ActivityCircleSettingUserListBinding)bind(component, view, R.layout.activity_circle_setting_user_list);
  }
}
