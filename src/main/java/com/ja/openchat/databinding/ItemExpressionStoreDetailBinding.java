/*
 * Gives typed access to the item_expression_store_detail layout, whose only bound state is an
 * ExpressionStoreDetailItemViewModel. Callers create it with the static inflate or bind factories
 * and then set the model through the abstract setViewModel, which the subclass implements. No
 * child view is kept as a field. Every factory ends in the ViewDataBinding helpers with the
 * item_expression_store_detail layout id.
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
import com.ja.openchat.viewmodels.ExpressionStoreDetailItemViewModel;

public abstract class ItemExpressionStoreDetailBinding extends ViewDataBinding {

  /**
   * Written only through the subclass's setViewModel and may be null; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ExpressionStoreDetailItemViewModel mViewModel;

  protected ItemExpressionStoreDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes 0 here because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ExpressionStoreDetailItemViewModel viewModel);

  @Nullable
  public ExpressionStoreDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component to inflateInternal; the parent and attach flag follow the
    // usual LayoutInflater rules.
    return ViewDataBinding.<ItemExpressionStoreDetailBinding>inflateInternal(inflater, R.layout.item_expression_store_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpressionStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root is detached.
    return ViewDataBinding.<ItemExpressionStoreDetailBinding>inflateInternal(inflater, R.layout.item_expression_store_detail, null, false, component);
  }

  public static ItemExpressionStoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpressionStoreDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so the view must come from item_expression_store_detail.
    return (ItemExpressionStoreDetailBinding)bind(component, view, R.layout.item_expression_store_detail);
  }
}
