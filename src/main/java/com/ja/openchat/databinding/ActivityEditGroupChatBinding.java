/*
 * Exposes the views of the activity_edit_group_chat layout, a group screen with avatar, name,
 * notice, announcement and manager list, as typed, final fields. The static inflate and bind
 * methods pass the layout id to the androidx data binding base class, which builds
 * ActivityEditGroupChatBindingImpl to fill the fields and implement setViewModel. Apart from the
 * nested toolbar binding and the view model, every field is a fixed view reference.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.EditGroupViewModel;
import com.ja.openchat.views.SpannableFoldTextView;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityEditGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final SpannableFoldTextView annContent;

  @NonNull
  public final LinearLayout groupAnnLayout;

  @NonNull
  public final TextView groupAnnTitle;

  @NonNull
  public final LinearLayout groupNoticeLayout;

  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final TextView managerLayout;

  @NonNull
  public final LinearLayout managerListLayout;

  @NonNull
  public final AppCompatTextView managerListTitle;

  @NonNull
  public final RecyclerView managerRecyclerView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SpannableFoldTextView noticeText;

  /**
   * A binding for the included toolbar layout rather than a View; its views are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout userAvatarLayout;

  /**
   * Null until setViewModel is called on the subclass, so getViewModel can return null.
   */
  @Bindable
  protected EditGroupViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's observed-field table; the subclass passes 1, for the
   * toolbar. Fields are final, so a different view requires a new binding.
   */
  protected ActivityEditGroupChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpannableFoldTextView annContent, LinearLayout groupAnnLayout,
      TextView groupAnnTitle, LinearLayout groupNoticeLayout, UserAvatarView headerImageView,
      TextView managerLayout, LinearLayout managerListLayout, AppCompatTextView managerListTitle,
      RecyclerView managerRecyclerView, LinearLayout nameLayout, TextView nameText,
      SpannableFoldTextView noticeText, ToolbarBinding toolbar, LinearLayout userAvatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annContent = annContent;
    this.groupAnnLayout = groupAnnLayout;
    this.groupAnnTitle = groupAnnTitle;
    this.groupNoticeLayout = groupNoticeLayout;
    this.headerImageView = headerImageView;
    this.managerLayout = managerLayout;
    this.managerListLayout = managerListLayout;
    this.managerListTitle = managerListTitle;
    this.managerRecyclerView = managerRecyclerView;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.noticeText = noticeText;
    this.toolbar = toolbar;
    this.userAvatarLayout = userAvatarLayout;
  }

  public abstract void setViewModel(@Nullable EditGroupViewModel viewModel);

  @Nullable
  public EditGroupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditGroupChatBinding>inflateInternal(inflater, R.layout.activity_edit_group_chat, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout_* attributes on the root element are not applied as
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditGroupChatBinding>inflateInternal(inflater, R.layout.activity_edit_group_chat, null, false, component);
  }

  /**
   * Binds an existing tree inflated from this same layout instead of creating views; the layout id
   * picks the binding type.
   */
  public static ActivityEditGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditGroupChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEditGroupChatBinding)bind(component, view, R.layout.activity_edit_group_chat);
  }
}
