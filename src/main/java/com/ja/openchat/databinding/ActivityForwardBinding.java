/*
 * Gives typed access to the views of the activity_forward layout: a TextView, a CustomEditText, a
 * RecyclerView, and the binding of the included toolbar layout, plus a slot for a
 * ForwardViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_forward. The library then builds the concrete
 * subclass, which fills these final fields through the protected constructor. The fields can be
 * read as soon as inflation returns, and the view model is stored by the subclass's setViewModel
 * and read back with getViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ForwardViewModel;
import com.ja.openchat.views.CustomEditText;

public abstract class ActivityForwardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btsend;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This holds the nested binding object, not a View, and the included layout's views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This stays null until the subclass's setViewModel stores a value, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ForwardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed slots to track; the subclass passes 1,
   * and that slot is used for the toolbar binding.
   */
  protected ActivityForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btsend, CustomEditText etSearch, RecyclerView recyclerView,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btsend = btsend;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ForwardViewModel viewModel);

  @Nullable
  public ForwardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent held by DataBindingUtil, so custom binding adapters
    // registered there take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForwardBinding>inflateInternal(inflater, R.layout.activity_forward, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityForwardBinding>inflateInternal(inflater, R.layout.activity_forward, null, false, component);
  }

  public static ActivityForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a hierarchy already inflated from activity_forward and
    // casts it to this type.
    return (ActivityForwardBinding)bind(component, view, R.layout.activity_forward);
  }
}
