/*
 * Base type for the contact chat settings screen's binding: it exposes fourteen views as fields
 * fixed at construction, with no included child binding among them. These are seven row layouts,
 * three switches, three text views and an avatar view. Static inflate overloads all reach
 * inflateInternal with R.layout.activity_contact_chat_settings, and bind wraps an already inflated
 * view of that layout. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityContactChatSettingsBinding extends ViewDataBinding {
  /**
   * Row layout; like the other LinearLayout fields, it is exposed for click handling rather than
   * for data binding.
   */
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final LinearLayout blockedLayout;

  /**
   * Toggle on the blocked row; the other two switches are muteSwitch and topSwitch.
   */
  @NonNull
  public final Switch blockedSwitch;

  @NonNull
  public final LinearLayout cleanMsgLayout;

  @NonNull
  public final LinearLayout createGroupLayout;

  /**
   * Avatar view for the contact shown at the top of the screen.
   */
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final Switch muteSwitch;

  /**
   * One of three TextView fields, alongside systemRoleText and userNameText; they are kept apart
   * only by argument position.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TextView systemRoleText;

  @NonNull
  public final Switch topSwitch;

  @NonNull
  public final TextView userNameText;

  /**
   * Parameters follow the field names in alphabetical order; seven LinearLayouts, three Switches
   * and three TextViews share types, so swapping two of the same type still compiles but wires the
   * wrong views.
   */
  protected ActivityContactChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundLayout, LinearLayout blockedLayout, Switch blockedSwitch,
      LinearLayout cleanMsgLayout, LinearLayout createGroupLayout, UserAvatarView headerImageView,
      LinearLayout infoLayout, Switch muteSwitch, TextView nameText, LinearLayout recommendLayout,
      LinearLayout reportLayout, TextView systemRoleText, Switch topSwitch, TextView userNameText) {
    // The local field count comes from the subclass and says how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.blockedLayout = blockedLayout;
    this.blockedSwitch = blockedSwitch;
    this.cleanMsgLayout = cleanMsgLayout;
    this.createGroupLayout = createGroupLayout;
    this.headerImageView = headerImageView;
    this.infoLayout = infoLayout;
    this.muteSwitch = muteSwitch;
    this.nameText = nameText;
    this.recommendLayout = recommendLayout;
    this.reportLayout = reportLayout;
    this.systemRoleText = systemRoleText;
    this.topSwitch = topSwitch;
    this.userNameText = userNameText;
  }

  @NonNull
  public static ActivityContactChatSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChatSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters to the
    // inflated view.
    return ViewDataBinding.<ActivityContactChatSettingsBinding>inflateInternal(inflater, R.layout.activity_contact_chat_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChatSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attach false, matching the overload above.
    return ViewDataBinding.<ActivityContactChatSettingsBinding>inflateInternal(inflater, R.layout.activity_contact_chat_settings, null, false, component);
  }

  public static ActivityContactChatSettingsBinding bind(@NonNull View view) {
    // The view must be the root of this layout, or the cast in the overload below will not hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactChatSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding for this layout id to this type.
    return (ActivityContactChatSettingsBinding)bind(component, view, R.layout.activity_contact_chat_settings);
  }
}
