/*
 * Gives typed access to the inflated fragment_common_set layout. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with the fragment_common_set layout id. When the
 * caller gives no component, DataBindingUtil's default component is used. The data binding mapper
 * for that id decides which concrete instance comes back. That instance fills titleBar through the
 * protected constructor and supplies setViewModel.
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

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.CommonSetViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_common_set, plus the bound CommonSetViewModel. The youth-mode switch
 * is two-way bound, so the fragment sees each toggle in qingshaonianIsChecked.
 */
public abstract class FragmentCommonSetBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it refers to the same view for the whole life
   * of the binding.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  @Bindable
  protected CommonSetViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the subclass
   * may register listeners on.
   */
  protected FragmentCommonSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CommonSetViewModel viewModel);

  @Nullable
  public CommonSetViewModel getViewModel() {
    // Null until setViewModel has been called, and null again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentCommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonSetBinding>inflateInternal(inflater, R.layout.fragment_common_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentCommonSetBinding>inflateInternal(inflater, R.layout.fragment_common_set, null, false, component);
  }

  @NonNull
  public static FragmentCommonSetBinding bind(@NonNull View view) {
    // Routes through the deprecated overload so the lookup by layout id lives in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommonSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_common_set, or the cast fails.
    return (FragmentCommonSetBinding)bind(component, view, R.layout.fragment_common_set);
  }
}
