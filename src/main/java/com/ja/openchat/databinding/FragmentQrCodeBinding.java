/*
 * Gives typed access to the views of the fragment_qr_code layout, including the QR content area,
 * an avatar, a name, a description, a logo row, a title bar, and save and share texts, plus a slot
 * for a QrCodeModel. Each inflate and bind overload passes the fragment_qr_code layout id into
 * ViewDataBinding's shared logic. A subclass implements setViewModel and pushes the model's values
 * into the views. The view references are fixed at construction, while the model can be swapped
 * later.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.QrCodeModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.UserAvatarView;

public abstract class FragmentQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flQrContent;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final TextView qrDesc;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TopNavigationBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * Set by the subclass's setViewModel and read by getViewModel, which returns null before any
   * model is assigned.
   */
  @Bindable
  protected QrCodeModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will watch; the nine
   * views are stored once, in this order, in final fields.
   */
  protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flQrContent, UserAvatarView headerImageView, LinearLayout llLogo,
      TextView qrDesc, RelativeLayout rlInfo, TopNavigationBar titleBar, TextView tvName,
      TextView tvSave, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flQrContent = flQrContent;
    this.headerImageView = headerImageView;
    this.llLogo = llLogo;
    this.qrDesc = qrDesc;
    this.rlInfo = rlInfo;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  /**
   * Implementations record the model, mark it changed and request a rebind so the views reflect
   * it.
   */
  public abstract void setViewModel(@Nullable QrCodeModel viewModel);

  @Nullable
  public QrCodeModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so the caller does not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root right away or only uses root
    // for layout parameters.
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeBinding>inflateInternal(inflater, R.layout.fragment_qr_code, null, false, component);
  }

  public static FragmentQrCodeBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_qr_code instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentQrCodeBinding)bind(component, view, R.layout.fragment_qr_code);
  }
}
