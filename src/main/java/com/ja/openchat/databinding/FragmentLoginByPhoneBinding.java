/*
 * Base type for fragment_login_by_phone's binding, keeping imgSure and tvCode as passed in by the
 * concrete subclass and holding the LoginByPhoneViewModel that the subclass stores through
 * setViewModel. The static inflate and bind overloads all resolve R.layout.fragment_login_by_phone
 * through ViewDataBinding. They fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginByPhoneViewModel;

/**
 * Views of fragment_login_by_phone that the screen touches (the agreement tick and the code
 * button), plus the bound LoginByPhoneViewModel. The subclass binds the rest.
 */
public abstract class FragmentLoginByPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final TextView tvCode;

  @Bindable
  protected LoginByPhoneViewModel mViewModel;

  protected FragmentLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSure,
      TextView tvCode) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSure = imgSure;
    // Both views are stored as given, and the subclass supplies them from its slot array.
    this.tvCode = tvCode;
  }

  public abstract void setViewModel(@Nullable LoginByPhoneViewModel viewModel);

  @Nullable
  public LoginByPhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginByPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_by_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentLoginByPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_by_phone, null, false, component);
  }

  @NonNull
  public static FragmentLoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginByPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_login_by_phone, or the cast fails.
    return (FragmentLoginByPhoneBinding)bind(component, view, R.layout.fragment_login_by_phone);
  }
}
