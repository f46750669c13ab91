/*
 * Gives typed access to the item_expression_store layout. Callers create it with the static
 * inflate or bind factories, then pass an ExpressionStoreItemViewModel through setViewModel, which
 * the concrete subclass implements. The header image view is a final field, so code holding the
 * binding can reach it without a lookup. mViewModel holds the current model, which getViewModel
 * returns. Every factory ends in the ViewDataBinding inflateInternal or bind helpers with the same
 * layout id, so the layout and this class must stay in step.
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

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ExpressionStoreItemViewModel;

public abstract class ItemExpressionStoreBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view passed in by the subclass, and never reassigned.
   */
  @NonNull
  public final ImageView headerImageView;

  /**
   * Written only through the subclass's setViewModel and may be null; the Bindable mark lets a
   * notifyPropertyChanged call with its id reach observers.
   */
  @Bindable
  protected ExpressionStoreItemViewModel mViewModel;

  protected ItemExpressionStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImageView = headerImageView;
  }

  public abstract void setViewModel(@Nullable ExpressionStoreItemViewModel viewModel);

  @Nullable
  public ExpressionStoreItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemExpressionStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; the parent and attach flag follow the
    // usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpressionStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpressionStoreBinding>inflateInternal(inflater, R.layout.item_expression_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpressionStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpressionStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root is detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ItemExpressionStoreBinding>inflateInternal(inflater, R.layout.item_expression_store, null, false, component);
  }

  public static ItemExpressionStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpressionStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view must have been inflated from item_expression_store.
    return (ItemExpressionStoreBinding)bind(component, view, R.layout.item_expression_store);
  }
}
