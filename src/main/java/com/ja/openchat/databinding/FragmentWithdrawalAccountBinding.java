/*
 * Gives typed access to the title bar of the fragment_withdrawal_account layout, and creates the
 * binding either by inflating that layout or by wrapping a view already inflated from it. All
 * factories reach ViewDataBinding.inflateInternal or bind with this layout, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 * FragmentWithdrawalAccountBindingImpl supplies setViewModel, which fills the field that
 * getViewModel reads.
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
import com.ja.openchat.viewmodels.WithdrawalAccountViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_withdrawal_account, plus the bound WithdrawalAccountViewModel whose
 * commands open the Alipay, WeChat and bank card account screens.
 */
public abstract class FragmentWithdrawalAccountBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, from the view that the subclass maps by the title_bar id.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Written by the subclass's setViewModel; it stays null until a model is set.
   */
  @Bindable
  protected WithdrawalAccountViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields.
   */
  protected FragmentWithdrawalAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The implementation records the model and only schedules the view update, which happens on a
   * later pass.
   */
  public abstract void setViewModel(@Nullable WithdrawalAccountViewModel viewModel);

  @Nullable
  public WithdrawalAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root lends only its layout params and the view is left for the
   * caller to add.
   */
  @NonNull
  public static FragmentWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalAccountBinding>inflateInternal(inflater, R.layout.fragment_withdrawal_account, root, attachToRoot, component);
  }

  /**
   * Delegates to the overload below with the default component, so the returned root has no
   * parent.
   */
  @NonNull
  public static FragmentWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentWithdrawalAccountBinding>inflateInternal(inflater, R.layout.fragment_withdrawal_account, null, false, component);
  }

  /**
   * Wraps an existing view and does not inflate anything.
   */
  @NonNull
  public static FragmentWithdrawalAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_withdrawal_account, or the cast fails.
    return (FragmentWithdrawalAccountBinding)bind(component, view, R.layout.fragment_withdrawal_account);
  }
}
