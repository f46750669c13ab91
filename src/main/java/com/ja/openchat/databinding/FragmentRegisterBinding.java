/*
 * Abstract binding for the registration layout. It exposes typed, non-null references to the
 * layout's input fields, images, title bar and text views, together with the bindable
 * RegisterViewModel. Static factories either inflate fragment_register, with or without a parent,
 * or wrap a view already inflated from it. The concrete subclass implements setViewModel and the
 * view updates. Callers obtain the binding first and then assign the view model, which
 * getViewModel returns unchanged.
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
import com.ja.openchat.viewmodels.RegisterViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final ImageView ivSwichPasswrod1;

  @NonNull
  public final TopNavigationBar titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Null until the subclass's setViewModel stores a view model; getViewModel returns it with no
   * copy or check.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, EditText etPassword1, ImageView imgSure, ImageView ivSwichPasswrod,
      ImageView ivSwichPasswrod1, TopNavigationBar titleBar, TextView tvCode,
      TextView tvPrivacyPolicy, TextView tvUserAgreement) {
    // Each view is handed in by the subclass after it maps the inflated layout; the fields are
    // final, so these references stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.imgSure = imgSure;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.ivSwichPasswrod1 = ivSwichPasswrod1;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With a non-null root and attachToRoot false, the root
    // only provides layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container; the code that
    // adds it must supply them.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view was inflated from fragment_register, since the binding
    // class is chosen by that layout id.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
