/*
 * Base type for the contact chat media screen's binding: it exposes a tab layout, the included
 * toolbar binding and a view pager as fields fixed at construction. Static inflate overloads all
 * end in inflateInternal with R.layout.activity_contact_chat_media, and bind wraps an already
 * inflated view of that layout. The overloads without a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class ActivityContactChatMediaBinding extends ViewDataBinding {
  /**
   * Tab strip shown above the pager.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * Binding of the included toolbar, exposing its own views and bindings.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass must pass the three views in this order; the local field count is how many
   * observable fields it tracks.
   */
  protected ActivityContactChatMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tablayout, ToolbarBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityContactChatMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChatMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only provides layout parameters.
    return ViewDataBinding.<ActivityContactChatMediaBinding>inflateInternal(inflater, R.layout.activity_contact_chat_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChatMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attach false, matching the no-parent overload above.
    return ViewDataBinding.<ActivityContactChatMediaBinding>inflateInternal(inflater, R.layout.activity_contact_chat_media, null, false, component);
  }

  public static ActivityContactChatMediaBinding bind(@NonNull View view) {
    // The given view must be the root of this layout for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactChatMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding returned for this layout id to this type.
    return (ActivityContactChatMediaBinding)bind(component, view, R.layout.activity_contact_chat_media);
  }
}
