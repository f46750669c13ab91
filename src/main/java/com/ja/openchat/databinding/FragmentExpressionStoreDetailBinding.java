/*
 * Declares the binding type for the fragment_expression_store_detail layout. It holds the header
 * image, recycler view, refresh layout and title bar, and it stores the
 * ExpressionStoreDetailViewModel that subclasses set. Its static inflate and bind methods create a
 * binding for that layout or attach one to an existing view. The short forms pass
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ExpressionStoreDetailViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentExpressionStoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigationBar titleBar;

  @Bindable
  protected ExpressionStoreDetailViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed model fields, and the views come from the
   * subclass's bindings array.
   */
  protected FragmentExpressionStoreDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView headerImageView, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImageView = headerImageView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable ExpressionStoreDetailViewModel viewModel);

  @Nullable
  public ExpressionStoreDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<FragmentExpressionStoreDetailBinding>inflateInternal(inflater, R.layout.fragment_expression_store_detail, null, false, component);
  }

  @NonNull
  public static FragmentExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpressionStoreDetailBinding>inflateInternal(inflater, R.layout.fragment_expression_store_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpressionStoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpressionStoreDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for this layout on the given view and casts it to this type.
    return (FragmentExpressionStoreDetailBinding)bind(component, view, R.layout.fragment_expression_store_detail);
  }
}
