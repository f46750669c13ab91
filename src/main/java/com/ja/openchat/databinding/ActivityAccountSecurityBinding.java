/*
 * Abstract data binding for the account security screen that exposes its views as final fields and
 * offers inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with layout activity_account_security. The overloads without a component pass DataBindingUtil's
 * default component. The concrete subclass maps the views from the layout and passes them to the
 * protected constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountTtlText;

  @NonNull
  public final FrameLayout alterMobileBtn;

  @NonNull
  public final TextView currentMobileText;

  @NonNull
  public final TextView deleteAccountBtn;

  @NonNull
  public final Switch findByPhoneNumberSwitch;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView logoutDeviceBtn;

  @NonNull
  public final TextView modifyPassword;

  @NonNull
  public final LinearLayout offlineAccountBtn;

  /**
   * Views arrive as the subclass resolved them from its binding array. _localFieldCount is the
   * number of observable fields the subclass tracks, and the subclass passes zero for this layout.
   */
  protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountTtlText, FrameLayout alterMobileBtn, TextView currentMobileText,
      TextView deleteAccountBtn, Switch findByPhoneNumberSwitch, ImageView image,
      TextView logoutDeviceBtn, TextView modifyPassword, LinearLayout offlineAccountBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTtlText = accountTtlText;
    this.alterMobileBtn = alterMobileBtn;
    this.currentMobileText = currentMobileText;
    this.deleteAccountBtn = deleteAccountBtn;
    this.findByPhoneNumberSwitch = findByPhoneNumberSwitch;
    this.image = image;
    this.logoutDeviceBtn = logoutDeviceBtn;
    this.modifyPassword = modifyPassword;
    this.offlineAccountBtn = offlineAccountBtn;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a custom DataBindingComponent supply binding adapters.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_account_security instead of inflating a
   * new tree.
   */
  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSecurityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
