/*
 * Gives typed access to the views of the activity_location layout: a search field and its
 * container, three guidelines, two location icons, a map view, a result list and the included
 * toolbar binding. It also holds a bindable LocationActivityViewModel that a concrete subclass
 * stores through setViewModel. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_location. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LocationActivityViewModel;
import com.ja.openchat.views.CustomEditText;

/**
 * Abstract, so setViewModel must be supplied by a concrete subclass. The view fields are final and
 * set once.
 */
public abstract class ActivityLocationBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivCenterLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected LocationActivityViewModel mViewModel;

  /**
   * Ten view arguments are stored in the order given. Callers must pass them in exactly this
   * order, since several share a type: three Guidelines and two ImageViews would be swapped
   * silently if the order were changed.
   */
  protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSearch, Guideline guideline, Guideline guideline2, Guideline guideline5,
      ImageView ivCenterLocation, ImageView ivLocation, MapView map, RecyclerView recyclerview,
      FrameLayout searchLayout, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline5 = guideline5;
    this.ivCenterLocation = ivCenterLocation;
    this.ivLocation = ivLocation;
    this.map = map;
    this.recyclerview = recyclerview;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: how the model is stored and which views it refreshes is left to the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable LocationActivityViewModel viewModel);

  @Nullable
  public LocationActivityViewModel getViewModel() {
    // Returns null if setViewModel has not been called yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityLocationBinding>inflateInternal(inflater, R.layout.activity_location, null, false, component);
  }

  public static ActivityLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_location layout.
    return (ActivityLocationBinding)bind(component, view, R.layout.activity_location);
  }
}
