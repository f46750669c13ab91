/*
 * Gives typed access to the red-packet record layout's TabLayout and ViewPager, each stored once
 * by the protected constructor. The static inflate and bind methods load or attach
 * R.layout.activity_red_packet_record and return the concrete binding the library creates for it.
 * When no component is given, they pass DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;

public abstract class ActivityRedPacketRecordBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes views that mapBindings has already found; _localFieldCount sets how many
   * observed objects it tracks.
   */
  protected ActivityRedPacketRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ActivityRedPacketRecordBinding>inflateInternal(inflater, R.layout.activity_red_packet_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityRedPacketRecordBinding>inflateInternal(inflater, R.layout.activity_red_packet_record, null, false, component);
  }

  public static ActivityRedPacketRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_red_packet_record layout.
    return (ActivityRedPacketRecordBinding)bind(component, view, R.layout.activity_red_packet_record);
  }
}
