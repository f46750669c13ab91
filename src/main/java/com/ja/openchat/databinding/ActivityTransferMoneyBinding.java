/*
 * Exposes the activity_transfer_money layout's amount and remark edit texts, user avatar view and
 * user name text as final fields, with static factories that inflate that layout or bind a view
 * that is already inflated. Each inflate overload ends in the base inflateInternal with this
 * layout id, and each bind overload in the base bind with the same id. Overloads without a
 * component argument use DataBindingUtil's default component, and those that take one are marked
 * deprecated.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityTransferMoneyBinding extends ViewDataBinding {
  @NonNull
  public final EditText transferMoneyEditText;

  @NonNull
  public final EditText transferRemarkEditText;

  @NonNull
  public final UserAvatarView userImage;

  @NonNull
  public final TextView userNameText;

  /**
   * Stores the views in the given order; the subclass passes them already cast from the mapped
   * view array.
   */
  protected ActivityTransferMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText transferMoneyEditText, EditText transferRemarkEditText, UserAvatarView userImage,
      TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transferMoneyEditText = transferMoneyEditText;
    this.transferRemarkEditText = transferRemarkEditText;
    this.userImage = userImage;
    this.userNameText = userNameText;
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the view
    // is returned unattached.
    return ViewDataBinding.<ActivityTransferMoneyBinding>inflateInternal(inflater, R.layout.activity_transfer_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransferMoneyBinding>inflateInternal(inflater, R.layout.activity_transfer_money, null, false, component);
  }

  public static ActivityTransferMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_transfer_money and casts it to this
    // type.
    return (ActivityTransferMoneyBinding)bind(component, view, R.layout.activity_transfer_money);
  }
}
