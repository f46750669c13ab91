/*
 * Gives typed access to the inflated fragment_set_pay_pwd layout: a TopNavigationBar and a
 * VerificationCodeView fixed at construction, plus a nullable SetPayPwdViewModel that the concrete
 * binding stores and binds. Instances come from inflating the layout or from wrapping an
 * already-inflated root. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads resolve through ViewDataBinding with
 * R.layout.fragment_set_pay_pwd.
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
import com.ja.openchat.viewmodels.SetPayPwdViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.VerificationCodeView;

/**
 * The title bar and six-digit code input of fragment_set_pay_pwd, plus the bound
 * SetPayPwdViewModel; the screen reads the input when it is complete.
 */
public abstract class FragmentSetPayPwdBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Public so screen code can reach the input directly; the concrete binding gives it no binding
   * expression.
   */
  @NonNull
  public final VerificationCodeView verPayPwd;

  @Bindable
  protected SetPayPwdViewModel mViewModel;

  /**
   * The concrete binding passes the views it located; being final, they stay the same for the
   * binding's life.
   */
  protected FragmentSetPayPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar,
      VerificationCodeView verPayPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.verPayPwd = verPayPwd;
  }

  /**
   * The implementation marks the model dirty and schedules a rebind, so the new model's command
   * reaches the view on the next pass.
   */
  public abstract void setViewModel(@Nullable SetPayPwdViewModel viewModel);

  @Nullable
  public SetPayPwdViewModel getViewModel() {
    // Null until setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPayPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies layout params without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPayPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPayPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSetPayPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd, null, false, component);
  }

  @NonNull
  public static FragmentSetPayPwdBinding bind(@NonNull View view) {
    // Wraps a root inflated elsewhere from fragment_set_pay_pwd.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPayPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_set_pay_pwd, or the cast fails.
    return (FragmentSetPayPwdBinding)bind(component, view, R.layout.fragment_set_pay_pwd);
  }
}
