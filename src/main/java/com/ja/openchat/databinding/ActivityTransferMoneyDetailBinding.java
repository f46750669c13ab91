/*
 * Gives typed access to the views of the transfer-money detail layout and provides the ways to
 * create that binding. Every inflate overload ends in inflateInternal with the same layout id.
 * They differ only in the parent, the attach flag and the binding component, and the
 * non-deprecated forms pass DataBindingUtil's default component. bind wraps a view that was
 * already inflated from this layout. The ten view fields are set once by the constructor from
 * references a subclass supplies, and they stay final after that.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public abstract class ActivityTransferMoneyDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backTransferBtn;

  @NonNull
  public final LinearLayout bottomTextLayout;

  @NonNull
  public final LinearLayout hintTextLayout;

  @NonNull
  public final TextView hintTransferBtn;

  @NonNull
  public final TextView reciveTransferBtn;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView transferAmountText;

  @NonNull
  public final TextView transferDescritonText;

  @NonNull
  public final TextView transferTimeText;

  @NonNull
  public final TextView transferTopLable;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * use. The ten view arguments are stored exactly as given, in this parameter order.
   */
  protected ActivityTransferMoneyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backTransferBtn, LinearLayout bottomTextLayout, LinearLayout hintTextLayout,
      TextView hintTransferBtn, TextView reciveTransferBtn, ImageView topIcon,
      TextView transferAmountText, TextView transferDescritonText, TextView transferTimeText,
      TextView transferTopLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTransferBtn = backTransferBtn;
    this.bottomTextLayout = bottomTextLayout;
    this.hintTextLayout = hintTextLayout;
    this.hintTransferBtn = hintTransferBtn;
    this.reciveTransferBtn = reciveTransferBtn;
    this.topIcon = topIcon;
    this.transferAmountText = transferAmountText;
    this.transferDescritonText = transferDescritonText;
    this.transferTimeText = transferTimeText;
    this.transferTopLable = transferTopLable;
  }

  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityTransferMoneyDetailBinding>inflateInternal(inflater, R.layout.activity_transfer_money_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTransferMoneyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root view comes back unattached, and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityTransferMoneyDetailBinding>inflateInternal(inflater, R.layout.activity_transfer_money_detail, null, false, component);
  }

  public static ActivityTransferMoneyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferMoneyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_transfer_money_detail layout,
    // because bind chooses the binding class by that layout id.
    return (ActivityTransferMoneyDetailBinding)bind(component, view, R.layout.activity_transfer_money_detail);
  }
}
