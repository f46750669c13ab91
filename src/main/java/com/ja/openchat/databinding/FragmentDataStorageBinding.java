/*
 * Ties the fragment_data_storage layout to a DataStorageViewModel and exposes its only id'd view,
 * titleBar. Callers create it with inflate or wrap an already inflated view with bind. The object
 * returned is a concrete subclass that implements setViewModel and pushes model values into the
 * layout's other views.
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
import com.ja.openchat.viewmodels.DataStorageViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentDataStorageBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Read back by getViewModel; it stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected DataStorageViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will register
   * listeners for.
   */
  protected FragmentDataStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable DataStorageViewModel viewModel);

  @Nullable
  public DataStorageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDataStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the caller needs no DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentDataStorageBinding>inflateInternal(inflater, R.layout.fragment_data_storage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDataStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root leaves the view without a parent and without layout parameters from a container.
    return ViewDataBinding.<FragmentDataStorageBinding>inflateInternal(inflater, R.layout.fragment_data_storage, null, false, component);
  }

  public static FragmentDataStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a fragment_data_storage layout.
    return (FragmentDataStorageBinding)bind(component, view, R.layout.fragment_data_storage);
  }
}
