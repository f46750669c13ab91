/*
 * Declares the typed fields for the group manager layout, mostly Switch widgets plus two
 * LinearLayouts and the toolbar binding, together with static factories that return a concrete
 * binding. The inflate overloads use inflateInternal and the bind overloads use the base bind,
 * both with R.layout.activity_group_manager. The subclass constructor supplies every view, and the
 * factories without a component argument use DataBindingUtil.getDefaultComponent(). Switch states
 * are not bound here; reading and setting them is left to the caller.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public abstract class ActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final Switch banAllSwitch;

  @NonNull
  public final LinearLayout banListLayout;

  @NonNull
  public final Switch bandLinkSwitch;

  @NonNull
  public final Switch bandMGCOutHintSwitch;

  @NonNull
  public final Switch bandMGCOutSwitch;

  @NonNull
  public final Switch bandQrCodeSwitch;

  @NonNull
  public final Switch bandSendImgSwitch;

  @NonNull
  public final Switch blockMsgSwitch;

  @NonNull
  public final Switch canInviteSwitch;

  @NonNull
  public final LinearLayout minganciLayout;

  @NonNull
  public final Switch openAllSwitch;

  /**
   * This is the included toolbar layout's binding rather than a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Nine of the twelve view parameters are Switch, so swapping two arguments compiles but attaches
   * a field to the wrong switch. The order is alphabetical by field name, not by slot.
   */
  protected ActivityGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch banAllSwitch, LinearLayout banListLayout, Switch bandLinkSwitch,
      Switch bandMGCOutHintSwitch, Switch bandMGCOutSwitch, Switch bandQrCodeSwitch,
      Switch bandSendImgSwitch, Switch blockMsgSwitch, Switch canInviteSwitch,
      LinearLayout minganciLayout, Switch openAllSwitch, ToolbarBinding toolbar) {
    // The base class reserves _localFieldCount observable slots before the fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.banAllSwitch = banAllSwitch;
    this.banListLayout = banListLayout;
    this.bandLinkSwitch = bandLinkSwitch;
    this.bandMGCOutHintSwitch = bandMGCOutHintSwitch;
    this.bandMGCOutSwitch = bandMGCOutSwitch;
    this.bandQrCodeSwitch = bandQrCodeSwitch;
    this.bandSendImgSwitch = bandSendImgSwitch;
    this.blockMsgSwitch = blockMsgSwitch;
    this.canInviteSwitch = canInviteSwitch;
    this.minganciLayout = minganciLayout;
    this.openAllSwitch = openAllSwitch;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is also added to root.
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root view.
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, null, false, component);
  }

  public static ActivityGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_group_manager.
    return (ActivityGroupManagerBinding)bind(component, view, R.layout.activity_group_manager);
  }
}
