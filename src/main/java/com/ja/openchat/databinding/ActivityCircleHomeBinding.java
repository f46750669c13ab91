/*
 * Exposes the eleven views of the activity_circle_home layout as public final fields and provides
 * static factories that inflate that layout or bind an existing view of it. Inflate overloads
 * without a component chain to the variants that take one, using
 * DataBindingUtil.getDefaultComponent. Those variants call ViewDataBinding.inflateInternal with
 * R.layout.activity_circle_home. The bind overloads follow the same path and cast the result of
 * ViewDataBinding.bind. The fields are filled only through the protected constructor, which a
 * concrete subclass calls after looking the views up, so they are set once and stay fixed for the
 * binding's lifetime.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityCircleHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closePostCirlceBtn;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final UserAvatarView headerImageViewRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final ProgressBar postCircleProgress;

  @NonNull
  public final TextView postCircleStatus;

  @NonNull
  public final LinearLayout postCircleStatusView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view parameters follow the alphabetical order of the field names, closePostCirlceBtn first
   * and viewPager last, not their order in the layout. A subclass must pass each view in exactly
   * this position, because several slots share a type; swapping headerImageView and
   * headerImageViewRight, for example, would still compile.
   */
  protected ActivityCircleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closePostCirlceBtn, FrameLayout flHeader, UserAvatarView headerImageView,
      UserAvatarView headerImageViewRight, ImageView ivBack, ImageView ivTakePic,
      ProgressBar postCircleProgress, TextView postCircleStatus, LinearLayout postCircleStatusView,
      TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePostCirlceBtn = closePostCirlceBtn;
    this.flHeader = flHeader;
    this.headerImageView = headerImageView;
    this.headerImageViewRight = headerImageViewRight;
    this.ivBack = ivBack;
    this.ivTakePic = ivTakePic;
    this.postCircleProgress = postCircleProgress;
    this.postCircleStatus = postCircleStatus;
    this.postCircleStatusView = postCircleStatusView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; LayoutInflater then ignores attachToRoot and returns the new view without
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleHomeBinding>inflateInternal(inflater, R.layout.activity_circle_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with a null parent and attachToRoot false, so the
    // caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleHomeBinding>inflateInternal(inflater, R.layout.activity_circle_home, null, false, component);
  }

  public static ActivityCircleHomeBinding bind(@NonNull View view) {
    // The component comes from DataBindingUtil.getDefaultComponent, the same default that the
    // inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an activity_circle_home tree, since the returned binding is
    // cast straight to this type.
    return (ActivityCircleHomeBinding)bind(component, view, R.layout.activity_circle_home);
  }
}
