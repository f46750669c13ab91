/*
 * Declares the binding for the fragment_collection_record layout. It exposes the RecyclerView, the
 * SmartRefreshLayout and the title bar, plus a CollectionRecordViewModel slot that the subclass
 * fills and binds through setViewModel. Each inflate overload ends in inflateInternal with the
 * fragment_collection_record layout id; the shorter overloads supply DataBindingUtil's default
 * component. The bind overloads attach to a view that has already been inflated.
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
import com.ja.openchat.viewmodels.CollectionRecordViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The title bar, refresh layout and list of fragment_collection_record, plus the bound
 * CollectionRecordViewModel that feeds the list and the refresh commands.
 */
public abstract class FragmentCollectionRecordBinding extends ViewDataBinding {
  /**
   * The subclass sets this list's adapter, item animator and layout manager during its passes.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass attaches the refresh and load-more commands to this layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigationBar titleBar;

  @Bindable
  protected CollectionRecordViewModel mViewModel;

  /**
   * Views arrive as list, refresh layout and title bar; a subclass must keep this order.
   */
  protected FragmentCollectionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TopNavigationBar titleBar) {
    // _localFieldCount reserves the observable slots; the subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CollectionRecordViewModel viewModel);

  @Nullable
  public CollectionRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCollectionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload behave like the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<FragmentCollectionRecordBinding>inflateInternal(inflater, R.layout.fragment_collection_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentCollectionRecordBinding>inflateInternal(inflater, R.layout.fragment_collection_record, null, false, component);
  }

  @NonNull
  public static FragmentCollectionRecordBinding bind(@NonNull View view) {
    // Finds the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_collection_record, or the cast fails.
    return (FragmentCollectionRecordBinding)bind(component, view, R.layout.fragment_collection_record);
  }
}
