/*
 * Declares the id-bearing views of fragment_set_pay_pwd_old and a slot for its view model, and
 * offers static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default one to the overloads that take it. Those call into ViewDataBinding
 * with this layout id and return the concrete binding for it. Setting the view model is left to
 * that concrete binding, which also schedules the rebind.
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
import com.ja.openchat.viewmodels.SetPayPwdOldViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.VerificationCodeView;

/**
 * The title bar and six-digit code input of fragment_set_pay_pwd_old, plus the bound
 * SetPayPwdOldViewModel; the screen reads the input when it is complete.
 */
public abstract class FragmentSetPayPwdOldBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the bindings array; nothing in the bindings writes to it.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Filled from slot 3; the bindings never read or write its content, so the screen must read it
   * directly.
   */
  @NonNull
  public final VerificationCodeView verPayPwd;

  /**
   * Written only by the subclass's setViewModel; null until one is set.
   */
  @Bindable
  protected SetPayPwdOldViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register; the
   * concrete binding passes 0.
   */
  protected FragmentSetPayPwdOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar,
      VerificationCodeView verPayPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.verPayPwd = verPayPwd;
  }

  public abstract void setViewModel(@Nullable SetPayPwdOldViewModel viewModel);

  @Nullable
  public SetPayPwdOldViewModel getViewModel() {
    // Returns the stored reference as is, null if no model was set or null was set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPayPwdOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which concrete binding is built for the inflated views.
    return ViewDataBinding.<FragmentSetPayPwdOldBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd_old, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPayPwdOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPayPwdOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSetPayPwdOldBinding>inflateInternal(inflater, R.layout.fragment_set_pay_pwd_old, null, false, component);
  }

  @NonNull
  public static FragmentSetPayPwdOldBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPayPwdOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_set_pay_pwd_old, or the cast fails.
    return (FragmentSetPayPwdOldBinding)bind(component, view, R.layout.fragment_set_pay_pwd_old);
  }
}
