/*
 * Ties the fragment_dynamic_details layout to a RecyclerView, a SmartRefreshLayout and a
 * TopNavigationBar, plus a DynamicDetailsViewModel variable. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already
 * inflated. Both return a concrete subclass that implements setViewModel. The three views are
 * passed to the constructor once and held in final fields for direct use by the screen's code.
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
import com.ja.openchat.viewmodels.DynamicDetailsViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDynamicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Read back by getViewModel; it is null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected DynamicDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch. The views come
   * from the subclass's lookup of the inflated layout.
   */
  protected FragmentDynamicDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable DynamicDetailsViewModel viewModel);

  @Nullable
  public DynamicDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need no DataBindingComponent of
    // their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new layout to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<FragmentDynamicDetailsBinding>inflateInternal(inflater, R.layout.fragment_dynamic_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attachment, so the view has no parent until the caller adds
    // it.
    return ViewDataBinding.<FragmentDynamicDetailsBinding>inflateInternal(inflater, R.layout.fragment_dynamic_details, null, false, component);
  }

  public static FragmentDynamicDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_dynamic_details layout.
    return (FragmentDynamicDetailsBinding)bind(component, view, R.layout.fragment_dynamic_details);
  }
}
