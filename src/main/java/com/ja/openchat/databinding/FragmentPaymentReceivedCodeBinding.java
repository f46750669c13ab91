/*
 * Declares the typed binding for the fragment_payment_received_code layout. It exposes the
 * TopNavigationBar and holds the bound PaymentReceivedCodeViewModel. Its static inflate overloads
 * all end in ViewDataBinding.inflateInternal with this layout's id, and its bind overloads end in
 * the base class bind. Overloads without a component use DataBindingUtil's default component. A
 * concrete subclass must supply setViewModel and pass the title bar it finds in the inflated view.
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
import com.ja.openchat.viewmodels.PaymentReceivedCodeViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentPaymentReceivedCodeBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Read by the subclass when it rebinds; getViewModel returns null until one is set.
   */
  @Bindable
  protected PaymentReceivedCodeViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass can watch; titleBar arrives already
   * found and cast by the subclass.
   */
  protected FragmentPaymentReceivedCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable PaymentReceivedCodeViewModel viewModel);

  @Nullable
  public PaymentReceivedCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, which may be null.
    return ViewDataBinding.<FragmentPaymentReceivedCodeBinding>inflateInternal(inflater, R.layout.fragment_payment_received_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentReceivedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root view.
    return ViewDataBinding.<FragmentPaymentReceivedCodeBinding>inflateInternal(inflater, R.layout.fragment_payment_received_code, null, false, component);
  }

  @NonNull
  public static FragmentPaymentReceivedCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentReceivedCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to this binding type to hold.
    return (FragmentPaymentReceivedCodeBinding)bind(component, view, R.layout.fragment_payment_received_code);
  }
}
