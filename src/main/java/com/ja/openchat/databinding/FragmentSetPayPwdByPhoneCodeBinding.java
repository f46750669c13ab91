/*
 * Gives typed access to the inflated fragment_set_pay_pwd_by_phone_code layout: a TopNavigationBar
 * and the code TextView fixed at construction, plus a nullable SetPayPwdByPhoneCodeViewModel. Only
 * these two views are public; the concrete binding keeps the rest of the bound views private.
 * Instances come from inflating the layout or from wrapping an existing root. Overloads without a
 * component argument pass DataBindingUtil's default component to the overloads that take one,
 * which resolve through ViewDataBinding with R.layout.fragment_set_pay_pwd_by_phone_code.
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

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetPayPwdByPhoneCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar and code button of fragment_set_pay_pwd_by_phone_code, plus the bound
 * SetPayPwdByPhoneCodeViewModel; the phone and code fields are two-way bound.
 */
public abstract class FragmentSetPayPwdByPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  @NonNull
  public final TextView tvCode;

  @Bindable
  protected SetPayPwdByPhoneCodeViewModel mViewModel;

  /**
   * The views come from the concrete binding's mapping and are final once assigned.
   */
  protected FragmentSetPayPwdByPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar,
      TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCode = tvCode;
  }

  /**
   * The implementation raises the model's dirty bit, so every model-dependent view is refreshed on
   * the next pass.
   */
  public abstract void setViewModel(@Nullable SetPayPwdByPhoneCodeViewModel viewModel);

  @Nullable
  public SetPayPwdByPhoneCodeViewModel getViewModel() {
    // Null until setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPayPwdByPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies layout params without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdByPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPayPwdByPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd_by_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPayPwdByPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdByPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSetPayPwdByPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd_by_phone_code, null, false, component);
  }

  @NonNull
  public static FragmentSetPayPwdByPhoneCodeBinding bind(@NonNull View view) {
    // Wraps a root inflated elsewhere from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPayPwdByPhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_set_pay_pwd_by_phone_code, or the cast fails.
    return (FragmentSetPayPwdByPhoneCodeBinding)bind(component, view, R.layout.fragment_set_pay_pwd_by_phone_code);
  }
}
