/*
 * Declares the binding type for the phone-code layout. It holds the title bar, code TextView and
 * VerificationCodeView references plus the view model. Its static inflate and bind helpers pass
 * R.layout.fragment_phone_code to the data binding runtime, which builds the concrete subclass
 * that implements setViewModel.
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
import com.ja.openchat.viewmodels.PhoneCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.VerificationCodeView;

public abstract class FragmentPhoneCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TopNavigationBar titleBar;

  @NonNull
  public final VerificationCodeView verPhoneCode;

  @Bindable
  protected PhoneCodeViewModel mViewModel;

  protected FragmentPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar, TextView tvCode, VerificationCodeView verPhoneCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.verPhoneCode = verPhoneCode;
  }

  public abstract void setViewModel(@Nullable PhoneCodeViewModel viewModel);

  @Nullable
  public PhoneCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentPhoneCodeBinding>inflateInternal(inflater, R.layout.fragment_phone_code, null, false, component);
  }

  public static FragmentPhoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the runtime finds or creates for an already inflated view of this
    // layout.
    return (FragmentPhoneCodeBinding)bind(component, view, R.layout.fragment_phone_code);
  }
}
