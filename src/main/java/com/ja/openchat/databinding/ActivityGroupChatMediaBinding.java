/*
 * Gives typed access to the views of the activity_group_chat_media layout: a TabLayout, a
 * ViewPager, and the binding of the included toolbar layout, plus a slot for a
 * GroupChatSettingSingleViewModel. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_group_chat_media.
 * The library builds the concrete subclass, which fills these final fields through the protected
 * constructor. Callers then use the fields directly, while the view model goes through the
 * subclass's setViewModel and comes back from getViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel;

public abstract class ActivityGroupChatMediaBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayout;

  /**
   * This field is a nested binding rather than a View; the toolbar layout's views hang off it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * This is null until setViewModel runs in the subclass; getViewModel hands back exactly what was
   * stored.
   */
  @Bindable
  protected GroupChatSettingSingleViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order (tablayout, toolbar, viewPager), which
   * is not their slot order in the mapped array.
   */
  protected ActivityGroupChatMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tablayout, ToolbarBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GroupChatSettingSingleViewModel viewModel);

  @Nullable
  public GroupChatSettingSingleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so any adapters registered there are used
    // during binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatMediaBinding>inflateInternal(inflater, R.layout.activity_group_chat_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatMediaBinding>inflateInternal(inflater, R.layout.activity_group_chat_media, null, false, component);
  }

  public static ActivityGroupChatMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view hierarchy already inflated from activity_group_chat_media,
    // cast to this type.
    return (ActivityGroupChatMediaBinding)bind(component, view, R.layout.activity_group_chat_media);
  }
}
