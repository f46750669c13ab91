/*
 * Gives typed access to the inflated fragment_record layout: a RecyclerView and a
 * SwipeRefreshLayout fixed at construction, plus a nullable BaseViewModel slot that the concrete
 * binding fills through setViewModel. Callers get an instance either by inflating the layout or by
 * wrapping a root that was inflated elsewhere. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. Those overloads go through
 * ViewDataBinding with the layout id R.layout.fragment_record.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Views of fragment_record: the pull-to-refresh container and its list. The paged list
 * fragments drive both from code; the view model is only stored.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected BaseViewModel mViewModel;

  /**
   * Subclasses pass in the views they found in the inflated tree; both fields are final, so the
   * references never change after construction.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The concrete binding implements this and writes mViewModel; getViewModel only reads that field
   * back.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Null until setViewModel has been given a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lets the root take the parent's layout params
    // without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View view) {
    // Wraps a root that something else already inflated from fragment_record.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_record, or the cast fails.
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
