/*
 * Declares the typed fields for the contact detail layout and the static factories that build a
 * concrete binding for it. The inflate overloads go through inflateInternal and the bind overloads
 * through the base bind, all keyed by R.layout.activity_contact_detail_new. The subclass supplies
 * every view through the protected constructor, which only stores them. Factories without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityContactDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLayout;

  @NonNull
  public final LinearLayout groupAnnLayout;

  /**
   * A project view type rather than a platform widget, so the subclass cast must match the type
   * declared in the layout.
   */
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final TextView moreHandleBtn;

  @NonNull
  public final TextView muteVoiceBtn;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pingbiLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendMsgLayout;

  @NonNull
  public final ImageView sexTagIv;

  /**
   * tablayout and viewPager are separate fields. Nothing in this class links them, so that is left
   * to the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * This is the included toolbar layout's own binding, not a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView userAddressStr;

  @NonNull
  public final TextView userAgeStr;

  @NonNull
  public final ConstraintLayout userIntroView;

  @NonNull
  public final LinearLayout userMobileLayout;

  @NonNull
  public final TextView userMobileValue;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userStatusStr;

  @NonNull
  public final TextView videoCallBtnBtn;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView voiceCallBtn;

  /**
   * Twenty-three views arrive in alphabetical order of field name. Most are TextView, so passing
   * two of them in swapped order still compiles but fills the wrong fields. Any new field must be
   * added at its alphabetical position in every subclass call as well.
   */
  protected ActivityContactDetailNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addLayout, LinearLayout groupAnnLayout, UserAvatarView headerImageView,
      TextView moreHandleBtn, TextView muteVoiceBtn, TextView nameText, TextView pingbiLayout,
      RecyclerView recyclerView, TextView sendMsgLayout, ImageView sexTagIv, TabLayout tablayout,
      ToolbarBinding toolbar, TextView userAddressStr, TextView userAgeStr,
      ConstraintLayout userIntroView, LinearLayout userMobileLayout, TextView userMobileValue,
      LinearLayout userNameLayout, TextView userNameText, TextView userStatusStr,
      TextView videoCallBtnBtn, ViewPager viewPager, TextView voiceCallBtn) {
    // The base class reserves _localFieldCount observable slots before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.groupAnnLayout = groupAnnLayout;
    this.headerImageView = headerImageView;
    this.moreHandleBtn = moreHandleBtn;
    this.muteVoiceBtn = muteVoiceBtn;
    this.nameText = nameText;
    this.pingbiLayout = pingbiLayout;
    this.recyclerView = recyclerView;
    this.sendMsgLayout = sendMsgLayout;
    this.sexTagIv = sexTagIv;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.userAddressStr = userAddressStr;
    this.userAgeStr = userAgeStr;
    this.userIntroView = userIntroView;
    this.userMobileLayout = userMobileLayout;
    this.userMobileValue = userMobileValue;
    this.userNameLayout = userNameLayout;
    this.userNameText = userNameText;
    this.userStatusStr = userStatusStr;
    this.videoCallBtnBtn = videoCallBtnBtn;
    this.viewPager = viewPager;
    this.voiceCallBtn = voiceCallBtn;
  }

  @NonNull
  public static ActivityContactDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_contact_detail_new and returns its binding; when attachToRoot is true, the
    // view is also added to root.
    return ViewDataBinding.<ActivityContactDetailNewBinding>inflateInternal(inflater, R.layout.activity_contact_detail_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<ActivityContactDetailNewBinding>inflateInternal(inflater, R.layout.activity_contact_detail_new, null, false, component);
  }

  public static ActivityContactDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_contact_detail_new.
    return (ActivityContactDetailNewBinding)bind(component, view, R.layout.activity_contact_detail_new);
  }
}
