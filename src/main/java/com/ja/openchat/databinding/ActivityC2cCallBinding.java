/*
 * Abstract binding for R.layout.activity_c2c_call. Eleven of its views are exposed as final
 * fields: nine TextViews, two FrameLayouts and a UserAvatarView. The inflate overloads inflate
 * that layout through ViewDataBinding.inflateInternal and return the binding created for it, while
 * bind wraps a view already inflated from it. Overloads without a component use DataBindingUtil's
 * default component; the deprecated ones take one explicitly.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityC2cCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptBtn;

  @NonNull
  public final TextView callStateText;

  @NonNull
  public final TextView cameraBtn;

  @NonNull
  public final TextView hangupBtn;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final FrameLayout localVideoLayout;

  @NonNull
  public final TextView muteBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout remoteVideoLayout;

  @NonNull
  public final TextView speakerBtn;

  @NonNull
  public final TextView switchCameraBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already found in the inflated layout, in the order of the parameters.
   */
  protected ActivityC2cCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptBtn, TextView callStateText, TextView cameraBtn, TextView hangupBtn,
      UserAvatarView headerImageView, FrameLayout localVideoLayout, TextView muteBtn, TextView nameText,
      FrameLayout remoteVideoLayout, TextView speakerBtn, TextView switchCameraBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.callStateText = callStateText;
    this.cameraBtn = cameraBtn;
    this.hangupBtn = hangupBtn;
    this.headerImageView = headerImageView;
    this.localVideoLayout = localVideoLayout;
    this.muteBtn = muteBtn;
    this.nameText = nameText;
    this.remoteVideoLayout = remoteVideoLayout;
    this.speakerBtn = speakerBtn;
    this.switchCameraBtn = switchCameraBtn;
  }

  @NonNull
  public static ActivityC2cCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityC2cCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityC2cCallBinding>inflateInternal(inflater, R.layout.activity_c2c_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityC2cCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is attached nowhere and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityC2cCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the two-argument form, but with a caller-chosen component and always unattached.
    return ViewDataBinding.<ActivityC2cCallBinding>inflateInternal(inflater, R.layout.activity_c2c_call, null, false, component);
  }

  public static ActivityC2cCallBinding bind(@NonNull View view) {
    // The view must come from activity_c2c_call, since bind resolves its binding by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityC2cCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding class.
    return (ActivityC2cCallBinding)bind(component, view, R.layout.activity_c2c_call);
  }
}
