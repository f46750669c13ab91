/*
 * Exposes the activity_show_location layout's address and title text views, the map view and the
 * included toolbar's binding as final fields, with static factories to inflate that layout or bind
 * an existing view. All factories end in the base inflateInternal or bind with this layout id.
 * Unlike a plain view field, toolbar is itself a binding, so callers reach the toolbar's views
 * through it.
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

import com.amap.api.maps2d.MapView;
import com.ja.openchat.R;

public abstract class ActivityShowLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final MapView map;

  /**
   * Binding of the included toolbar layout; the subclass observes it as local field 0 and forwards
   * rebinds and the lifecycle owner to it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  protected ActivityShowLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationAddress, TextView locationTitle, MapView map, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationAddress = locationAddress;
    this.locationTitle = locationTitle;
    this.map = map;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityShowLocationBinding>inflateInternal(inflater, R.layout.activity_show_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShowLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowLocationBinding>inflateInternal(inflater, R.layout.activity_show_location, null, false, component);
  }

  public static ActivityShowLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from activity_show_location.
    return (ActivityShowLocationBinding)bind(component, view, R.layout.activity_show_location);
  }
}
