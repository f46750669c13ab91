/*
 * Gives typed access to the item_go_chat_circle_hot layout, holding a GoChatCircleHotItemViewModel
 * set through the abstract setViewModel. The static inflate and bind factories all end in the
 * ViewDataBinding helpers with that layout id. The header is exposed as a UserAvatarView field, so
 * code holding the binding can update the avatar directly. mViewModel holds the current model,
 * which getViewModel returns.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.GoChatCircleHotItemViewModel;
import com.ja.openchat.views.UserAvatarView;

public abstract class ItemGoChatCircleHotBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view passed in by the subclass, and never reassigned.
   */
  @NonNull
  public final UserAvatarView headerImageView;

  /**
   * Written only through the subclass's setViewModel and may be null; the Bindable mark lets a
   * notifyPropertyChanged call with its id reach observers.
   */
  @Bindable
  protected GoChatCircleHotItemViewModel mViewModel;

  protected ItemGoChatCircleHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserAvatarView headerImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImageView = headerImageView;
  }

  public abstract void setViewModel(@Nullable GoChatCircleHotItemViewModel viewModel);

  @Nullable
  public GoChatCircleHotItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoChatCircleHotBinding>inflateInternal(inflater, R.layout.item_go_chat_circle_hot, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root is detached.
    return ViewDataBinding.<ItemGoChatCircleHotBinding>inflateInternal(inflater, R.layout.item_go_chat_circle_hot, null, false, component);
  }

  public static ItemGoChatCircleHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoChatCircleHotBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view must have been inflated from
    // item_go_chat_circle_hot.
    return (ItemGoChatCircleHotBinding)bind(component, view, R.layout.item_go_chat_circle_hot);
  }
}
