/*
 * Declares the binding for the fragment_about layout. It holds the title bar reference and an
 * AboutViewModel slot, which a subclass fills through setViewModel. Each inflate overload ends in
 * inflateInternal with the fragment_about layout id; the shorter overloads supply
 * DataBindingUtil's default component. The bind overloads attach to a view that has already been
 * inflated instead of creating one.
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
import com.ja.openchat.viewmodels.AboutViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_about, plus the bound AboutViewModel that drives the version line and
 * the rows.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; it is the only view this type exposes.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable slots to reserve for this binding.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * Abstract so that the concrete class can mark its dirty state and schedule a rebind after
   * storing the model.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    // Returns null until a view model is set, or after null is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component keeps this overload identical to the deprecated
    // one below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout params;
    // true also adds the inflated view to root.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view) {
    // Finds the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_about, or the cast fails.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
