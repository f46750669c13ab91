/*
 * Declares typed handles to the views of the logout-device layout: a code entry row, two EditText
 * inputs, a SuperButton and four labels. It also offers the ways to obtain an instance. The
 * inflate overloads build the layout afresh, with or without a parent, while bind wraps a view
 * that already exists. Every path ends in the library helpers with
 * R.layout.activity_logout_device, and the overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.ja.openchat.R;

/**
 * Abstract, so a concrete subclass supplies the binding logic. Each field is assigned once in the
 * constructor and cannot change afterwards.
 */
public abstract class ActivityLogoutDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout codeEditLayout;

  @NonNull
  public final EditText editCodeText;

  @NonNull
  public final EditText editPasswordText;

  @NonNull
  public final SuperButton logoutBtn;

  @NonNull
  public final TextView logoutIntro;

  @NonNull
  public final TextView logoutTitle;

  @NonNull
  public final TextView oldPhoneNumber;

  @NonNull
  public final TextView tvCode;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * view arguments arrive already cast by that subclass, and their order must match its call.
   */
  protected ActivityLogoutDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout codeEditLayout, EditText editCodeText, EditText editPasswordText,
      SuperButton logoutBtn, TextView logoutIntro, TextView logoutTitle, TextView oldPhoneNumber,
      TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditLayout = codeEditLayout;
    this.editCodeText = editCodeText;
    this.editPasswordText = editPasswordText;
    this.logoutBtn = logoutBtn;
    this.logoutIntro = logoutIntro;
    this.logoutTitle = logoutTitle;
    this.oldPhoneNumber = oldPhoneNumber;
    this.tvCode = tvCode;
  }

  @NonNull
  public static ActivityLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, so root and attachToRoot
    // behave as they do in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutDeviceBinding>inflateInternal(inflater, R.layout.activity_logout_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityLogoutDeviceBinding>inflateInternal(inflater, R.layout.activity_logout_device, null, false, component);
  }

  public static ActivityLogoutDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_logout_device.
    return (ActivityLogoutDeviceBinding)bind(component, view, R.layout.activity_logout_device);
  }
}
