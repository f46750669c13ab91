/*
 * Binds the profile screen layout, R.layout.fragment_me, to typed view fields and a MeViewModel.
 * It holds a final reference to each view that the binding needs and stores the current view model
 * in a bindable field. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with that layout id, so every instance comes from this
 * one layout. Storing a new model and pushing its values into the views is left to the subclass's
 * setViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MeViewModel;
import com.ja.openchat.views.UserAvatarView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout albumBtn;

  @NonNull
  public final View albumBtnLine;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final LinearLayout inviteBtn;

  @NonNull
  public final View inviteBtnLine;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout lineBottomView;

  @NonNull
  public final ImageView llTop;

  @NonNull
  public final ImageView myQrcodeBtn;

  @NonNull
  public final LinearLayout nearbyBtn;

  @NonNull
  public final View nearbyBtnLine;

  @NonNull
  public final LinearLayout publicBtn;

  @NonNull
  public final View publicBtnLine;

  @NonNull
  public final LinearLayout qrcodeBtn;

  @NonNull
  public final View qrcodeBtnLine;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final LinearLayout walletView;

  @NonNull
  public final View walletViewLine;

  /**
   * The view model currently bound to the views. It may be null, and only a subclass assigns it,
   * through setViewModel.
   */
  @Bindable
  protected MeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * must come in exactly this order, because subclasses pass them positionally from their bindings
   * array.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout albumBtn, View albumBtnLine, UserAvatarView headerImageView,
      LinearLayout inviteBtn, View inviteBtnLine, ImageView ivScan, LinearLayout lineBottomView,
      ImageView llTop, ImageView myQrcodeBtn, LinearLayout nearbyBtn, View nearbyBtnLine,
      LinearLayout publicBtn, View publicBtnLine, LinearLayout qrcodeBtn, View qrcodeBtnLine,
      RelativeLayout rlInfo, TextView tvName, TextView tvNick, TextView tvPhone,
      LinearLayout walletView, View walletViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumBtn = albumBtn;
    this.albumBtnLine = albumBtnLine;
    this.headerImageView = headerImageView;
    this.inviteBtn = inviteBtn;
    this.inviteBtnLine = inviteBtnLine;
    this.ivScan = ivScan;
    this.lineBottomView = lineBottomView;
    this.llTop = llTop;
    this.myQrcodeBtn = myQrcodeBtn;
    this.nearbyBtn = nearbyBtn;
    this.nearbyBtnLine = nearbyBtnLine;
    this.publicBtn = publicBtn;
    this.publicBtnLine = publicBtnLine;
    this.qrcodeBtn = qrcodeBtn;
    this.qrcodeBtnLine = qrcodeBtnLine;
    this.rlInfo = rlInfo;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.walletView = walletView;
    this.walletViewLine = walletViewLine;
  }

  /**
   * Implementations store the model in mViewModel and mark the bindings dirty, so the views pick
   * up its values on the next binding pass.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned binding's root view
   * to a parent itself.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_me layout, since the lookup is made against that
   * layout id.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and this narrows it to FragmentMeBinding.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
