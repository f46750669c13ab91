/*
 * Gives typed access to eight views of the activity_circle_vertical layout, and provides static
 * factories that create or attach this binding. The inflate overloads that take no component call
 * the component-taking ones with DataBindingUtil.getDefaultComponent. Those overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_circle_vertical. The bind overloads cast
 * the result of ViewDataBinding.bind for the same layout. The view fields come from library
 * widgets and app views. All of them are final and @NonNull, set once by a concrete subclass
 * through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperButton;
import com.ja.openchat.R;
import com.ja.openchat.views.InputAwareLayout;
import com.ja.openchat.views.NoScrollVerticalViewPager;
import com.ja.openchat.views.UserAvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCircleVerticalBinding extends ViewDataBinding {
  /**
   * Each of the eight fields below must be supplied non-null by the subclass, so the layout has to
   * contain every one of these views.
   */
  @NonNull
  public final SuperButton focusBtn;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final LinearLayout mainTitleLayout;

  @NonNull
  public final InputAwareLayout rootLinearLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final NoScrollVerticalViewPager vvp;

  /**
   * Parameters follow the alphabetical order of the field names, from focusBtn to vvp. This order
   * differs from how the views sit in the layout, so a subclass must match each argument to its
   * position. The types are all distinct, so a swapped pair will not compile.
   */
  protected ActivityCircleVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperButton focusBtn, UserAvatarView headerImageView,
      ImageView ivBackBtn, LinearLayout mainTitleLayout, InputAwareLayout rootLinearLayout,
      SmartRefreshLayout smartRefreshLayout, TextView userNameText,
      NoScrollVerticalViewPager vvp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusBtn = focusBtn;
    this.headerImageView = headerImageView;
    this.ivBackBtn = ivBackBtn;
    this.mainTitleLayout = mainTitleLayout;
    this.rootLinearLayout = rootLinearLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.userNameText = userNameText;
    this.vvp = vvp;
  }

  @NonNull
  public static ActivityCircleVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and returns the view without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleVerticalBinding>inflateInternal(inflater, R.layout.activity_circle_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // This ends in the overload that uses a null parent and attachToRoot false, so the caller must
    // add the returned root view to a tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleVerticalBinding>inflateInternal(inflater, R.layout.activity_circle_vertical, null, false, component);
  }

  public static ActivityCircleVerticalBinding bind(@NonNull View view) {
    // The component comes from DataBindingUtil.getDefaultComponent, as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_circle_vertical tree, because the returned binding
    // is cast to this type without any check.
    return (ActivityCircleVerticalBinding)bind(component, view, R.layout.activity_circle_vertical);
  }
}
