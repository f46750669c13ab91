/*
 * Base type for fragment_list's binding, holding the RecyclerView handed in by the concrete
 * subclass and the GroupSettingChildViewModel that the subclass stores. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_list, and every bind overload casts the binding
 * the library finds for an existing root. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.ja.openchat.viewmodels.GroupSettingChildViewModel;

/**
 * The list of fragment_list, plus the bound GroupSettingChildViewModel.
 */
public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected GroupSettingChildViewModel mViewModel;

  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The RecyclerView comes from the subclass's id-to-slot lookup, so it is the view with id
    // recyclerView.
    this.recyclerView = recyclerView;
  }

  /**
   * Whether setting the view model triggers a rebind is up to the subclass.
   */
  public abstract void setViewModel(@Nullable GroupSettingChildViewModel viewModel);

  @Nullable
  public GroupSettingChildViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_list, or the cast fails.
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
