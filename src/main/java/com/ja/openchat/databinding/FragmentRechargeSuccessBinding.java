/*
 * Typed access to the fragment_recharge_success layout and its RechargeSuccessViewModel variable.
 * The static inflate and bind methods create the binding from a LayoutInflater or from a view
 * already inflated from that layout. They expose titleBar, while the generated subclass observes
 * the model's text fields and binds the confirm command. A caller inflates or binds, then sets the
 * model.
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
import com.ja.openchat.viewmodels.RechargeSuccessViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_recharge_success, plus the bound RechargeSuccessViewModel that
 * supplies the status, amount and balance lines.
 */
public abstract class FragmentRechargeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Null until setViewModel is called; until then the three text views receive null text.
   */
  @Bindable
  protected RechargeSuccessViewModel mViewModel;

  protected FragmentRechargeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the model, marks every dependent view dirty and schedules a rebind;
   * null is accepted.
   */
  public abstract void setViewModel(@Nullable RechargeSuccessViewModel viewModel);

  @Nullable
  public RechargeSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; root only supplies layout params when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeSuccessBinding>inflateInternal(inflater, R.layout.fragment_recharge_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant using the default component; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentRechargeSuccessBinding>inflateInternal(inflater, R.layout.fragment_recharge_success, null, false, component);
  }

  @NonNull
  public static FragmentRechargeSuccessBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_recharge_success.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_recharge_success, or the cast fails.
    return (FragmentRechargeSuccessBinding)bind(component, view, R.layout.fragment_recharge_success);
  }
}
