/*
 * Exposes the views of the activity_contact_detail_single layout as typed, final fields so
 * activity code can reach them without findViewById. Instances are obtained through the static
 * inflate and bind methods, which hand the layout id to the androidx data binding base class. That
 * base class builds the concrete ActivityContactDetailSingleBindingImpl, which fills these fields
 * and implements setViewModel. The nested toolbar binding and the view model are the only pieces
 * with their own state; every other field is just a view reference that stays fixed for the life
 * of the binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactDetailSingleViewModel;
import com.ja.openchat.views.UserAvatarView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Abstract so that only the implementing subclass decides how views are found and how variables
 * are stored; callers should hold this type rather than the Impl.
 */
public abstract class ActivityContactDetailSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView chatSecretTipText;

  @NonNull
  public final LinearLayout groupAnnLayout;

  @NonNull
  public final TextView groupAnnTitle;

  /**
   * The layout holds two avatar views; this one fills binding slot 3, while headerImageView1 below
   * is a separate view from slot 8.
   */
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final UserAvatarView headerImageView1;

  @NonNull
  public final LinearLayout llChatBackground;

  @NonNull
  public final LinearLayout llChatDarao;

  @NonNull
  public final LinearLayout llChatHistory;

  @NonNull
  public final LinearLayout llChatMediaHistory;

  @NonNull
  public final LinearLayout llChatSecret;

  @NonNull
  public final LinearLayout llInfo1;

  @NonNull
  public final LinearLayout llSendGroup;

  @NonNull
  public final LinearLayout llSendToFriend;

  @NonNull
  public final LinearLayout llTousu;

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
  public final SwitchButton sbDarao;

  @NonNull
  public final TextView sendMsgLayout;

  @NonNull
  public final ImageView sexTagIv;

  @NonNull
  public final TabLayout tablayout;

  /**
   * This is a binding object for an included layout, not a View; reach the toolbar's own views
   * through it, and note that the subclass forwards invalidation and the lifecycle owner to it.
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
   * Stays null until setViewModel is called on the subclass, so getViewModel may return null on a
   * freshly inflated binding.
   */
  @Bindable
  protected ContactDetailSingleViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, the
   * slot used for the toolbar. Each view is stored once here and the fields are final, so
   * replacing a view means inflating a new binding.
   */
  protected ActivityContactDetailSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addLayout, AppBarLayout appBarLayout,
      TextView chatSecretTipText, LinearLayout groupAnnLayout, TextView groupAnnTitle,
      UserAvatarView headerImageView, UserAvatarView headerImageView1,
      LinearLayout llChatBackground, LinearLayout llChatDarao, LinearLayout llChatHistory,
      LinearLayout llChatMediaHistory, LinearLayout llChatSecret, LinearLayout llInfo1,
      LinearLayout llSendGroup, LinearLayout llSendToFriend, LinearLayout llTousu,
      TextView moreHandleBtn, TextView muteVoiceBtn, TextView nameText, TextView pingbiLayout,
      RecyclerView recyclerView, SwitchButton sbDarao, TextView sendMsgLayout, ImageView sexTagIv,
      TabLayout tablayout, ToolbarBinding toolbar, TextView userAddressStr, TextView userAgeStr,
      ConstraintLayout userIntroView, LinearLayout userMobileLayout, TextView userMobileValue,
      LinearLayout userNameLayout, TextView userNameText, TextView userStatusStr,
      TextView videoCallBtnBtn, ViewPager viewPager, TextView voiceCallBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.appBarLayout = appBarLayout;
    this.chatSecretTipText = chatSecretTipText;
    this.groupAnnLayout = groupAnnLayout;
    this.groupAnnTitle = groupAnnTitle;
    this.headerImageView = headerImageView;
    this.headerImageView1 = headerImageView1;
    this.llChatBackground = llChatBackground;
    this.llChatDarao = llChatDarao;
    this.llChatHistory = llChatHistory;
    this.llChatMediaHistory = llChatMediaHistory;
    this.llChatSecret = llChatSecret;
    this.llInfo1 = llInfo1;
    this.llSendGroup = llSendGroup;
    this.llSendToFriend = llSendToFriend;
    this.llTousu = llTousu;
    this.moreHandleBtn = moreHandleBtn;
    this.muteVoiceBtn = muteVoiceBtn;
    this.nameText = nameText;
    this.pingbiLayout = pingbiLayout;
    this.recyclerView = recyclerView;
    this.sbDarao = sbDarao;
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

  /**
   * Implemented by the subclass; there it only stores the reference.
   */
  public abstract void setViewModel(@Nullable ContactDetailSingleViewModel viewModel);

  @Nullable
  public ContactDetailSingleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that supplies the default binding component, so most callers never deal with one.
   */
  @NonNull
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_contact_detail_single under root (attaching it when
   * attachToRoot is true) and returns the binding built for that tree.
   */
  @NonNull
  @Deprecated
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactDetailSingleBinding>inflateInternal(inflater, R.layout.activity_contact_detail_single, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout_* attributes on the layout's root
   * element are not turned into LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactDetailSingleBinding>inflateInternal(inflater, R.layout.activity_contact_detail_single, null, false, component);
  }

  /**
   * For a view tree that already exists, for example one inflated by other code from this same
   * layout; no new views are created.
   */
  public static ActivityContactDetailSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding type to build for the given view's tree;
    // the result is cast to this class.
    return (ActivityContactDetailSingleBinding)bind(component, view, R.layout.activity_contact_detail_single);
  }
}
