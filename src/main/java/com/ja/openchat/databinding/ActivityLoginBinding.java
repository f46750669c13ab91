/*
 * Gives typed access to the views of the activity_login layout: a password field, a password
 * toggle icon, a text view for logging in by phone and a version label. It also holds a bindable
 * LoginViewModel that a concrete subclass sets through setViewModel. Every static inflate and bind
 * method goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_login. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Abstract; the concrete subclass supplies setViewModel. The view fields are final and set once in
 * the constructor.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final TextView tvLoginByPhone;

  @NonNull
  public final TextView versionStr;

  /**
   * Bindable model field. It is null until setViewModel is called, and getViewModel returns it as
   * is.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Views are stored in the order given. The two TextViews share a type, so swapping them at the
   * call site would not fail to compile.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, ImageView ivSwichPasswrod, TextView tvLoginByPhone, TextView versionStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.tvLoginByPhone = tvLoginByPhone;
    this.versionStr = versionStr;
  }

  /**
   * Abstract: storing the model and refreshing views is up to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root must be attached by the caller.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
