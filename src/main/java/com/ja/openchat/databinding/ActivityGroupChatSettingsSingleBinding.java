/*
 * Declares typed handles to the views of the group chat settings single layout, plus static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the data binding library's inflateInternal or bind with this layout's resource
 * id, and the concrete subclass the library builds fills the final fields. The fields are set once
 * in the constructor, so callers read them right after inflate or bind returns. A view model slot
 * is held for the subclass's setViewModel and read back through getViewModel.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GroupChatSettingSingleViewModel;
import com.ja.openchat.views.UserAvatarView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class ActivityGroupChatSettingsSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMemberBtn;

  @NonNull
  public final ImageView annContentArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Shares the group name row with groupName and ivGroupNameArrow; the subclass takes all three
   * from separate slots of the same bindings array.
   */
  @NonNull
  public final TextView chatSecretTipText;

  @NonNull
  public final TextView closeNotifyBtn;

  @NonNull
  public final LinearLayout groupAnnLayout;

  @NonNull
  public final TextView groupAnnTitle;

  @NonNull
  public final LinearLayout groupMember;

  @NonNull
  public final TextView groupMemberStatusStr;

  @NonNull
  public final TextView groupName;

  /**
   * groupNikyView and groupNikyView1 are two distinct views with their own ids, not aliases of one
   * view; the same holds for the other pairs ending in 1.
   */
  @NonNull
  public final LinearLayout groupNikyView;

  @NonNull
  public final LinearLayout groupNikyView1;

  @NonNull
  public final LinearLayout groupSummaryLayout;

  @NonNull
  public final LinearLayout groupSummaryLayout1;

  @NonNull
  public final TextView groupSummaryTitle;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final ImageView ivGroupNameArrow;

  @NonNull
  public final LinearLayout llChatDarao;

  @NonNull
  public final LinearLayout llChatHistory;

  @NonNull
  public final LinearLayout llGroupLogout;

  @NonNull
  public final LinearLayout llGroupMedia;

  @NonNull
  public final LinearLayout llGroupName;

  @NonNull
  public final LinearLayout llGroupNotice;

  @NonNull
  public final LinearLayout llGroupSettings;

  @NonNull
  public final FrameLayout llHeader;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTousu;

  /**
   * The manager list header is built from managerListTitle, managerListNum and
   * managerRecyclerView, all typed here so callers can set the count text and adapter without
   * casting.
   */
  @NonNull
  public final LinearLayout managerListLayout;

  @NonNull
  public final AppCompatTextView managerListNum;

  @NonNull
  public final AppCompatTextView managerListTitle;

  @NonNull
  public final RecyclerView managerRecyclerView;

  @NonNull
  public final TextView moreHandleBtn;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final SwitchButton sbDarao;

  @NonNull
  public final TextView searchMemberBtn;

  /**
   * Typed as ConstraintLayout while shareLinkLayout1 is a LinearLayout, so code written for one
   * cannot be reused on the other through this field type.
   */
  @NonNull
  public final ConstraintLayout shareLinkLayout;

  @NonNull
  public final LinearLayout shareLinkLayout1;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView shareTitle1;

  @NonNull
  public final TextView shareUrl;

  @NonNull
  public final TextView shareUrl1;

  @NonNull
  public final ImageView summaryArrow;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Binding of the included toolbar layout rather than a plain view; the subclass registers it as
   * a contained binding, so its pending bindings run with this one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Marked Bindable so the library can treat it as an observable property; it stays null until
   * setViewModel assigns it, and getViewModel returns whatever was last stored.
   */
  @Bindable
  protected GroupChatSettingSingleViewModel mViewModel;

  /**
   * Passes _localFieldCount to ViewDataBinding, which sizes its table of observed fields; the
   * subclass passes 1, the slot used for the toolbar. Parameter order must match the order in
   * which the subclass casts its bindings array: a swap would put a view in the wrong field or
   * throw ClassCastException at construction.
   */
  protected ActivityGroupChatSettingsSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addMemberBtn, ImageView annContentArrow,
      AppBarLayout appBarLayout, TextView chatSecretTipText, TextView closeNotifyBtn,
      LinearLayout groupAnnLayout, TextView groupAnnTitle, LinearLayout groupMember,
      TextView groupMemberStatusStr, TextView groupName, LinearLayout groupNikyView,
      LinearLayout groupNikyView1, LinearLayout groupSummaryLayout,
      LinearLayout groupSummaryLayout1, TextView groupSummaryTitle, UserAvatarView headerImageView,
      ImageView ivGroupNameArrow, LinearLayout llChatDarao, LinearLayout llChatHistory,
      LinearLayout llGroupLogout, LinearLayout llGroupMedia, LinearLayout llGroupName,
      LinearLayout llGroupNotice, LinearLayout llGroupSettings, FrameLayout llHeader,
      LinearLayout llSearch, LinearLayout llTousu, LinearLayout managerListLayout,
      AppCompatTextView managerListNum, AppCompatTextView managerListTitle,
      RecyclerView managerRecyclerView, TextView moreHandleBtn, TextView nickNameText,
      ImageView qrImg, SwitchButton sbDarao, TextView searchMemberBtn,
      ConstraintLayout shareLinkLayout, LinearLayout shareLinkLayout1, TextView shareTitle,
      TextView shareTitle1, TextView shareUrl, TextView shareUrl1, ImageView summaryArrow,
      TabLayout tablayout, ToolbarBinding toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberBtn = addMemberBtn;
    this.annContentArrow = annContentArrow;
    this.appBarLayout = appBarLayout;
    this.chatSecretTipText = chatSecretTipText;
    this.closeNotifyBtn = closeNotifyBtn;
    this.groupAnnLayout = groupAnnLayout;
    this.groupAnnTitle = groupAnnTitle;
    this.groupMember = groupMember;
    this.groupMemberStatusStr = groupMemberStatusStr;
    this.groupName = groupName;
    this.groupNikyView = groupNikyView;
    this.groupNikyView1 = groupNikyView1;
    this.groupSummaryLayout = groupSummaryLayout;
    this.groupSummaryLayout1 = groupSummaryLayout1;
    this.groupSummaryTitle = groupSummaryTitle;
    this.headerImageView = headerImageView;
    this.ivGroupNameArrow = ivGroupNameArrow;
    this.llChatDarao = llChatDarao;
    this.llChatHistory = llChatHistory;
    this.llGroupLogout = llGroupLogout;
    this.llGroupMedia = llGroupMedia;
    this.llGroupName = llGroupName;
    this.llGroupNotice = llGroupNotice;
    this.llGroupSettings = llGroupSettings;
    this.llHeader = llHeader;
    this.llSearch = llSearch;
    this.llTousu = llTousu;
    this.managerListLayout = managerListLayout;
    this.managerListNum = managerListNum;
    this.managerListTitle = managerListTitle;
    this.managerRecyclerView = managerRecyclerView;
    this.moreHandleBtn = moreHandleBtn;
    this.nickNameText = nickNameText;
    this.qrImg = qrImg;
    this.sbDarao = sbDarao;
    this.searchMemberBtn = searchMemberBtn;
    this.shareLinkLayout = shareLinkLayout;
    this.shareLinkLayout1 = shareLinkLayout1;
    this.shareTitle = shareTitle;
    this.shareTitle1 = shareTitle1;
    this.shareUrl = shareUrl;
    this.shareUrl1 = shareUrl1;
    this.summaryArrow = summaryArrow;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass; setVariable routes its view model id here, so both paths end in
   * the same field.
   */
  public abstract void setViewModel(@Nullable GroupChatSettingSingleViewModel viewModel);

  @Nullable
  public GroupChatSettingSingleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGroupChatSettingsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding the library
    // builds for it, cast to this type.
    return ViewDataBinding.<ActivityGroupChatSettingsSingleBinding>inflateInternal(inflater, R.layout.activity_group_chat_settings_single, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached and the caller must add it, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityGroupChatSettingsSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false so the view is never attached here.
    return ViewDataBinding.<ActivityGroupChatSettingsSingleBinding>inflateInternal(inflater, R.layout.activity_group_chat_settings_single, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityGroupChatSettingsSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatSettingsSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout is this one; the resource id tells the library
    // which binding class to build.
    return (ActivityGroupChatSettingsSingleBinding)bind(component, view, R.layout.activity_group_chat_settings_single);
  }
}
