/*
 * Declares the view references and the LoginViewModel slot for the password-login layout, plus
 * static methods that inflate R.layout.fragment_login_password or bind to a view already inflated
 * from it. A concrete subclass supplies setViewModel and the binding logic. The protected
 * constructor only stores the views it is handed, so instances come from inflate or bind.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginViewModel;

public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView agreen1password;

  @NonNull
  public final TextView agreen2password;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final TextView tvLoginByPhone;

  @NonNull
  public final TextView versionStr;

  // variables
  @Bindable
  protected LoginViewModel mViewModel;

  // constructor
  protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
     @NonNull TextView agreen1password, @NonNull TextView agreen2password,
      @NonNull EditText etPassword, @NonNull ImageView imgSure, @NonNull ImageView ivSwichPasswrod,
      @NonNull TextView tvLoginByPhone, @NonNull TextView versionStr) {
      // _localFieldCount tells the base class how many observable slots the subclass will
      // register.
      super(_bindingComponent, _root, _localFieldCount);
      this.agreen1password = agreen1password;
      this.agreen2password = agreen2password;
      this.etPassword = etPassword;
      this.imgSure = imgSure;
      this.ivSwichPasswrod = ivSwichPasswrod;
      this.tvLoginByPhone = tvLoginByPhone;
      this.versionStr = versionStr;
  }

  // setters
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  // getters
  @Nullable
  public LoginViewModel getViewModel() {
    // Returns mViewModel as it stands; it is null until something assigns it.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_password, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_password, null, false, component);
  }
  public static FragmentLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_login_password.
    return (FragmentLoginPasswordBinding)bind(component, view, R.layout.fragment_login_password);
  }
}
