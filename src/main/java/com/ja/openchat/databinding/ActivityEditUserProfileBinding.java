/*
 * Gives typed access to the views of the activity_edit_user_profile layout, including the remark
 * editor, and holds the screen's EditUserProfileViewModel. All static inflate and bind overloads
 * send this layout id to ViewDataBinding and cast the result to this type. The subclass builds the
 * view array, and the protected constructor just stores what it is given. The toolbar field is the
 * binding of an included layout.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.EditUserProfileViewModel;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityEditUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addLayout;

  @NonNull
  public final AppCompatTextView blockedSwitch;

  @NonNull
  public final AppCompatTextView deleteLayout;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final LinearLayout remarkLayout;

  /**
   * Nested binding of the included toolbar layout; the toolbar's views are reached through it
   * rather than directly.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected EditUserProfileViewModel mViewModel;

  protected ActivityEditUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView addLayout, AppCompatTextView blockedSwitch,
      AppCompatTextView deleteLayout, EditText etRemark, UserAvatarView headerImageView,
      LinearLayout remarkLayout, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLayout = addLayout;
    this.blockedSwitch = blockedSwitch;
    this.deleteLayout = deleteLayout;
    this.etRemark = etRemark;
    this.headerImageView = headerImageView;
    this.remarkLayout = remarkLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable EditUserProfileViewModel viewModel);

  @Nullable
  public EditUserProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates with no parent, leaving the caller to place
    // the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEditUserProfileBinding)ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.activity_edit_user_profile, null, false, component);
  }

  @NonNull
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false still lets the root's layout parameters apply to the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditUserProfileBinding)ViewDataBinding.<ActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.activity_edit_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from a tree inflated from activity_edit_user_profile, since this layout
    // id decides which binding is created.
    return (ActivityEditUserProfileBinding)bind(component, view, R.layout.activity_edit_user_profile);
  }
}
