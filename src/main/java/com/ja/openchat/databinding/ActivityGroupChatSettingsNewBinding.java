/*
 * Gives typed access to the 24 views of the activity_group_chat_settings_new layout, plus the
 * binding of its included toolbar, and holds a GroupChatSettingNewViewModel. The views include
 * TextViews, LinearLayout containers, two SpannableFoldTextView blocks each paired with an
 * ImageView, a UserAvatarView, a ConstraintLayout, an AppBarLayout, a TabLayout and a ViewPager.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_group_chat_settings_new. Either call yields the
 * subclass, which assigns every final field through the protected constructor. The view model is
 * stored by the subclass's setViewModel and returned by getViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GroupChatSettingNewViewModel;
import com.ja.openchat.views.SpannableFoldTextView;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityGroupChatSettingsNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView addMemberBtn;

  /**
   * One of the two SpannableFoldTextView fields; the subclass fills it from bindings[22], and the
   * paired annContentArrow from slot 23.
   */
  @NonNull
  public final SpannableFoldTextView annContent;

  @NonNull
  public final ImageView annContentArrow;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView closeNotifyBtn;

  @NonNull
  public final LinearLayout groupAnnLayout;

  @NonNull
  public final TextView groupAnnTitle;

  @NonNull
  public final TextView groupMemberStatusStr;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupNikyView;

  @NonNull
  public final LinearLayout groupSummaryLayout;

  @NonNull
  public final TextView groupSummaryTitle;

  /**
   * A project-specific UserAvatarView, not a plain ImageView, taken from bindings[3].
   */
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final TextView moreHandleBtn;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final TextView searchMemberBtn;

  /**
   * The only ConstraintLayout field; its shareTitle, shareUrl and qrImg fields come from the next
   * slots, 17 to 19.
   */
  @NonNull
  public final ConstraintLayout shareLinkLayout;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView shareUrl;

  @NonNull
  public final ImageView summaryArrow;

  /**
   * The second SpannableFoldTextView, from bindings[14], with summaryArrow coming from slot 15.
   */
  @NonNull
  public final SpannableFoldTextView summaryContent;

  @NonNull
  public final TabLayout tablayout;

  /**
   * A nested binding for the included toolbar layout, not a View; it is the only binding-typed
   * field here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * This is null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected GroupChatSettingNewViewModel mViewModel;

  /**
   * The subclass passes 25 casts from the mapped slots in exactly this parameter order. Two
   * neighbouring parameters of the same type, for example the TextViews groupMemberStatusStr and
   * groupName, would be silently swapped if the order changed, because no cast would fail.
   */
  protected ActivityGroupChatSettingsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addMemberBtn, SpannableFoldTextView annContent,
      ImageView annContentArrow, AppBarLayout appBarLayout, TextView closeNotifyBtn,
      LinearLayout groupAnnLayout, TextView groupAnnTitle, TextView groupMemberStatusStr,
      TextView groupName, LinearLayout groupNikyView, LinearLayout groupSummaryLayout,
      TextView groupSummaryTitle, UserAvatarView headerImageView, TextView moreHandleBtn,
      TextView nickNameText, ImageView qrImg, TextView searchMemberBtn,
      ConstraintLayout shareLinkLayout, TextView shareTitle, TextView shareUrl,
      ImageView summaryArrow, SpannableFoldTextView summaryContent, TabLayout tablayout,
      ToolbarBinding toolbar, ViewPager viewPager) {
    // The subclass passes 1 as _localFieldCount, which is the one observed slot for the toolbar
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberBtn = addMemberBtn;
    this.annContent = annContent;
    this.annContentArrow = annContentArrow;
    this.appBarLayout = appBarLayout;
    this.closeNotifyBtn = closeNotifyBtn;
    this.groupAnnLayout = groupAnnLayout;
    this.groupAnnTitle = groupAnnTitle;
    this.groupMemberStatusStr = groupMemberStatusStr;
    this.groupName = groupName;
    this.groupNikyView = groupNikyView;
    this.groupSummaryLayout = groupSummaryLayout;
    this.groupSummaryTitle = groupSummaryTitle;
    this.headerImageView = headerImageView;
    this.moreHandleBtn = moreHandleBtn;
    this.nickNameText = nickNameText;
    this.qrImg = qrImg;
    this.searchMemberBtn = searchMemberBtn;
    this.shareLinkLayout = shareLinkLayout;
    this.shareTitle = shareTitle;
    this.shareUrl = shareUrl;
    this.summaryArrow = summaryArrow;
    this.summaryContent = summaryContent;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GroupChatSettingNewViewModel viewModel);

  @Nullable
  public GroupChatSettingNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupChatSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so any binding adapters it supplies are
    // applied to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatSettingsNewBinding>inflateInternal(inflater, R.layout.activity_group_chat_settings_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupChatSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the returned root is unattached and carries no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatSettingsNewBinding>inflateInternal(inflater, R.layout.activity_group_chat_settings_new, null, false, component);
  }

  public static ActivityGroupChatSettingsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatSettingsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a hierarchy already inflated from activity_group_chat_settings_new and
    // casts it to this type.
    return (ActivityGroupChatSettingsNewBinding)bind(component, view, R.layout.activity_group_chat_settings_new);
  }
}
