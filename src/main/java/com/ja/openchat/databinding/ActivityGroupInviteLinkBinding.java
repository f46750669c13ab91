/*
 * Declares the typed fields for the group invite link layout and the static factories that return
 * its binding. The inflate overloads reach inflateInternal and the bind overloads reach the base
 * bind, all with R.layout.activity_group_invite_link. A concrete subclass fills the six fields
 * through the protected constructor. Calls without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.AdaptiveTextView;

public abstract class ActivityGroupInviteLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView cleanLinkBtn;

  @NonNull
  public final TextView copyLinkBtn;

  /**
   * A project view type, so the subclass's cast of this slot must name the same class the layout
   * declares.
   */
  @NonNull
  public final AdaptiveTextView inviteLinkText;

  @NonNull
  public final TextView resetLinkBtn;

  @NonNull
  public final TextView shareLinkBtn;

  /**
   * This is the binding of the included toolbar layout, not a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Four TextView parameters sit side by side, so the compiler cannot catch a swapped argument.
   * Subclasses must follow this alphabetical order.
   */
  protected ActivityGroupInviteLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cleanLinkBtn, TextView copyLinkBtn, AdaptiveTextView inviteLinkText,
      TextView resetLinkBtn, TextView shareLinkBtn, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanLinkBtn = cleanLinkBtn;
    this.copyLinkBtn = copyLinkBtn;
    this.inviteLinkText = inviteLinkText;
    this.resetLinkBtn = resetLinkBtn;
    this.shareLinkBtn = shareLinkBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityGroupInviteLinkBinding>inflateInternal(inflater, R.layout.activity_group_invite_link, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupInviteLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view comes back unattached.
    return ViewDataBinding.<ActivityGroupInviteLinkBinding>inflateInternal(inflater, R.layout.activity_group_invite_link, null, false, component);
  }

  public static ActivityGroupInviteLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupInviteLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_group_invite_link.
    return (ActivityGroupInviteLinkBinding)bind(component, view, R.layout.activity_group_invite_link);
  }
}
