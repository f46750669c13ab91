/*
 * Exposes the activity_setting_backgound layout's choose, album and camera background rows and the
 * bgAllBtn text view as final fields, with static factories that inflate that layout or bind an
 * existing view. Every factory reaches the base inflateInternal or bind with the same layout id.
 * The overloads without a component argument supply DataBindingUtil's default component, and the
 * ones that take a component are marked deprecated. The concrete subclass fills the fields through
 * the protected constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public abstract class ActivitySettingBackgoundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout albumBgLayout;

  @NonNull
  public final TextView bgAllBtn;

  @NonNull
  public final LinearLayout cameraBgLayout;

  @NonNull
  public final LinearLayout chooseBgLayout;

  /**
   * Argument order is album, button, camera, choose; the subclass passes its mapped slots in this
   * order, which differs from their order in the id table.
   */
  protected ActivitySettingBackgoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout albumBgLayout, TextView bgAllBtn, LinearLayout cameraBgLayout,
      LinearLayout chooseBgLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumBgLayout = albumBgLayout;
    this.bgAllBtn = bgAllBtn;
    this.cameraBgLayout = cameraBgLayout;
    this.chooseBgLayout = chooseBgLayout;
  }

  @NonNull
  public static ActivitySettingBackgoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBackgoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBackgoundBinding>inflateInternal(inflater, R.layout.activity_setting_backgound, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBackgoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBackgoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the inflated root detached from any parent.
    return ViewDataBinding.<ActivitySettingBackgoundBinding>inflateInternal(inflater, R.layout.activity_setting_backgound, null, false, component);
  }

  public static ActivitySettingBackgoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBackgoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_setting_backgound.
    return (ActivitySettingBackgoundBinding)bind(component, view, R.layout.activity_setting_backgound);
  }
}
