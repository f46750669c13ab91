/*
 * Gives typed access to the views of the activity_edit_group_manager layout and holds the screen's
 * EditGroupManagerViewModel. Each static inflate and bind overload passes the same layout id to
 * ViewDataBinding, which builds the instance, and the result is cast to this type. The subclass
 * maps the view tree and hands the views to the protected constructor, which only stores them. The
 * toolbar field is the binding of an included layout, so the toolbar's own views are reached
 * through it.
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
import com.ja.openchat.viewmodels.EditGroupManagerViewModel;
import com.ja.openchat.views.SpannableFoldTextView;
import com.ja.openchat.views.UserAvatarView;

public abstract class ActivityEditGroupManagerBinding extends ViewDataBinding {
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
   * A nested binding for the included toolbar layout, not a view; its views and its pending
   * binding work are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout userAvatarLayout;

  /**
   * Written only by the subclass's setViewModel and returned unchanged by getViewModel; it stays
   * null until a view model is set.
   */
  @Bindable
  protected EditGroupManagerViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the slots for watched
   * objects; the subclass passes 1, the slot used for the toolbar binding.
   */
  protected ActivityEditGroupManagerBinding(Object _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable EditGroupManagerViewModel viewModel);

  @Nullable
  public EditGroupManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // matched to any container and the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityEditGroupManagerBinding)ViewDataBinding.<ActivityEditGroupManagerBinding>inflateInternal(inflater, R.layout.activity_edit_group_manager, null, false, component);
  }

  @NonNull
  public static ActivityEditGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return (ActivityEditGroupManagerBinding)ViewDataBinding.<ActivityEditGroupManagerBinding>inflateInternal(inflater, R.layout.activity_edit_group_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditGroupManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to a tree inflated from activity_edit_group_manager, because the layout
    // id given here decides which binding is built for it.
    return (ActivityEditGroupManagerBinding)bind(component, view, R.layout.activity_edit_group_manager);
  }
}
