/*
 * Declares the typed binding for the fragment_openchat_circle_publish layout. It exposes two
 * RecyclerViews and a TopNavigationBar, holds the bound GoChatCirclePublishViewModel, and offers
 * static inflate and bind factories. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and each bind overload ends in the base class bind. Overloads without a
 * component use DataBindingUtil's default. The concrete subclass supplies setViewModel and fills
 * the view fields from its mapped views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GoChatCirclePublishViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentOpenchatCirclePublishBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewAt;

  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Read by the subclass's executeBindings when it rebinds; getViewModel returns null until a view
   * model is set.
   */
  @Bindable
  protected GoChatCirclePublishViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass can watch. The three views arrive
   * already found and cast by the subclass.
   */
  protected FragmentOpenchatCirclePublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, RecyclerView recyclerViewAt,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerViewAt = recyclerViewAt;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable GoChatCirclePublishViewModel viewModel);

  @Nullable
  public GoChatCirclePublishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOpenchatCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenchatCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root may be null.
    return ViewDataBinding.<FragmentOpenchatCirclePublishBinding>inflateInternal(inflater, R.layout.fragment_openchat_circle_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenchatCirclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenchatCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<FragmentOpenchatCirclePublishBinding>inflateInternal(inflater, R.layout.fragment_openchat_circle_publish, null, false, component);
  }

  @NonNull
  public static FragmentOpenchatCirclePublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenchatCirclePublishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (FragmentOpenchatCirclePublishBinding)bind(component, view, R.layout.fragment_openchat_circle_publish);
  }
}
