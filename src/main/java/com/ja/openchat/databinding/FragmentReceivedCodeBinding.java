/*
 * Gives typed access to the fragment_received_code layout; the title bar is its only exposed view,
 * and it also holds a slot for a ReceivedCodeViewModel. Each inflate and bind overload passes this
 * layout id into ViewDataBinding's shared logic, and a subclass implements setViewModel to apply
 * the model.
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
import com.ja.openchat.viewmodels.ReceivedCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentReceivedCodeBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it, or null before any model is
   * set.
   */
  @Bindable
  protected ReceivedCodeViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class to size its observable slots; titleBar is stored once
   * in a final field.
   */
  protected FragmentReceivedCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and schedule a rebind so the layout reflects it.
   */
  public abstract void setViewModel(@Nullable ReceivedCodeViewModel viewModel);

  @Nullable
  public ReceivedCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceivedCodeBinding>inflateInternal(inflater, R.layout.fragment_received_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReceivedCodeBinding>inflateInternal(inflater, R.layout.fragment_received_code, null, false, component);
  }

  public static FragmentReceivedCodeBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_received_code instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceivedCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReceivedCodeBinding)bind(component, view, R.layout.fragment_received_code);
  }
}
