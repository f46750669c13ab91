/*
 * Holds the TabLayout and ViewPager of the activity_circle_topic layout and provides static
 * factories that inflate or bind it. The inflate overloads that take no component forward to the
 * component-taking variants, using DataBindingUtil.getDefaultComponent. Those variants call
 * ViewDataBinding.inflateInternal with R.layout.activity_circle_topic. Bind casts the result of
 * ViewDataBinding.bind for the same layout. A concrete subclass passes the two views to the
 * protected constructor, which stores them in final fields.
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

public abstract class ActivityCircleTopicBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order is tabs then viewPager. Their types differ, so a subclass cannot swap them
   * without a compile error.
   */
  protected ActivityCircleTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes LayoutInflater ignore attachToRoot; otherwise the flag decides whether the
    // view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleTopicBinding>inflateInternal(inflater, R.layout.activity_circle_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // This chain inflates with a null parent and attachToRoot false, so attaching the root view is
    // left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleTopicBinding>inflateInternal(inflater, R.layout.activity_circle_topic, null, false, component);
  }

  public static ActivityCircleTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_circle_topic.
    return (ActivityCircleTopicBinding)bind(component, view, R.layout.activity_circle_topic);
  }
}
