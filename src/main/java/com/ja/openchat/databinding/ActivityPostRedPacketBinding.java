/*
 * Exposes the views of the red-packet posting layout together with a PostRedViewModel slot. The
 * protected constructor stores thirteen components: two radio buttons in a group, edit texts for
 * amount, count and remark, their labels and units, a submit button and the nested toolbar
 * binding. The view model is held in the protected mViewModel, which the subclass fills through
 * the abstract setViewModel and getViewModel reads back. The static inflate and bind methods load
 * or attach R.layout.activity_post_red_packet with the default data binding component unless one
 * is passed.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PostRedViewModel;

public abstract class ActivityPostRedPacketBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton raido1;

  @NonNull
  public final RadioButton raido2;

  @NonNull
  public final AppCompatEditText redAmountEt;

  @NonNull
  public final TextView redAmountLable;

  @NonNull
  public final TextView redAmountUnit;

  @NonNull
  public final RadioGroup redGroup;

  @NonNull
  public final AppCompatEditText redNumEt;

  @NonNull
  public final TextView redNumLable;

  @NonNull
  public final ConstraintLayout redNumLayout;

  @NonNull
  public final TextView redNumUnit;

  @NonNull
  public final AppCompatEditText redRemarkEt;

  @NonNull
  public final SuperButton submitBtn;

  /**
   * This is a nested binding for the included toolbar, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @Bindable
  protected PostRedViewModel mViewModel;

  /**
   * Three AppCompatEditText arguments share a type, so their order alone decides which field gets
   * which input box.
   */
  protected ActivityPostRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton raido1, RadioButton raido2, AppCompatEditText redAmountEt, TextView redAmountLable,
      TextView redAmountUnit, RadioGroup redGroup, AppCompatEditText redNumEt, TextView redNumLable,
      ConstraintLayout redNumLayout, TextView redNumUnit, AppCompatEditText redRemarkEt,
      SuperButton submitBtn, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.raido1 = raido1;
    this.raido2 = raido2;
    this.redAmountEt = redAmountEt;
    this.redAmountLable = redAmountLable;
    this.redAmountUnit = redAmountUnit;
    this.redGroup = redGroup;
    this.redNumEt = redNumEt;
    this.redNumLable = redNumLable;
    this.redNumLayout = redNumLayout;
    this.redNumUnit = redNumUnit;
    this.redRemarkEt = redRemarkEt;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which decides whether setting it schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PostRedViewModel viewModel);

  @Nullable
  public PostRedViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never called.
    return mViewModel;
  }

  @NonNull
  public static ActivityPostRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ActivityPostRedPacketBinding>inflateInternal(inflater, R.layout.activity_post_red_packet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityPostRedPacketBinding>inflateInternal(inflater, R.layout.activity_post_red_packet, null, false, component);
  }

  public static ActivityPostRedPacketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_post_red_packet layout.
    return (ActivityPostRedPacketBinding)bind(component, view, R.layout.activity_post_red_packet);
  }
}
