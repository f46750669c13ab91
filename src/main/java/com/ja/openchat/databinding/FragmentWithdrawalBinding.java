/*
 * Gives typed access to the amount EditText, title bar and submit TextView of the
 * fragment_withdrawal layout, and creates the binding by inflating that layout or by wrapping a
 * view already inflated from it. All factories end in ViewDataBinding.inflateInternal or bind with
 * this layout, and the overloads without a component use DataBindingUtil.getDefaultComponent().
 * The view model is held in mViewModel, which a subclass's setViewModel writes and getViewModel
 * reads.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.WithdrawalViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The amount field and submit button of fragment_withdrawal, plus the bound
 * WithdrawalViewModel; submit is enabled while the view model's enable flag is true.
 */
public abstract class FragmentWithdrawalBinding extends ViewDataBinding {
  /**
   * Like the other view fields, assigned once in the constructor and final after that.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Public, so a fragment can reach the submit view directly as well as through bindings.
   */
  @NonNull
  public final TextView tvSubmit;

  /**
   * Null until setViewModel runs, so getViewModel can return null.
   */
  @Bindable
  protected WithdrawalViewModel mViewModel;

  /**
   * The three views arrive in the order etMoney, titleBar, tvSubmit; the caller must pass them in
   * this order, because they share no type that would catch a mix-up.
   */
  protected FragmentWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMoney,
      TopNavigationBar titleBar,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMoney = etMoney;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass stores the model and schedules the view update for a later pass.
   */
  public abstract void setViewModel(@Nullable WithdrawalViewModel viewModel);

  @Nullable
  public WithdrawalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout params and the caller adds the returned
   * root itself.
   */
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_withdrawal, root, attachToRoot, component);
  }

  /**
   * Delegates to the overload below with the default component, so the returned root has no
   * parent.
   */
  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_withdrawal, null, false, component);
  }

  /**
   * Wraps a view that already exists and inflates nothing new.
   */
  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_withdrawal, or the cast fails.
    return (FragmentWithdrawalBinding)bind(component, view, R.layout.fragment_withdrawal);
  }
}
