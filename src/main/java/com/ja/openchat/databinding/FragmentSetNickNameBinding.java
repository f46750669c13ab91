/*
 * Declares the binding for layout fragment_set_nick_name: public handles to nine views, a bindable
 * SetNickNameViewModel, and factory methods that either inflate the layout or bind an
 * already-inflated view. A subclass supplies setViewModel and the update logic. The factories
 * without a component argument forward to those that take one, passing the default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetNickNameViewModel;

/**
 * Abstract, so that a subclass supplies setViewModel and the binding work, while callers depend
 * only on these fields and factories.
 */
public abstract class FragmentSetNickNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAvatarTop;

  @NonNull
  public final ImageView setAvatar;

  @NonNull
  public final LinearLayout setAvatarView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNavigationLeft;

  @NonNull
  public final TextView tvNavigationRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current model; the subclass's setViewModel writes it and getViewModel returns it, null until
   * set.
   */
  @Bindable
  protected SetNickNameViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; each view argument
   * is stored as given.
   */
  protected FragmentSetNickNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRight, LinearLayout llAvatarTop, ImageView setAvatar,
      LinearLayout setAvatarView, TextView tvConfirm, TextView tvNavigationLeft,
      TextView tvNavigationRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.llAvatarTop = llAvatarTop;
    this.setAvatar = setAvatar;
    this.setAvatarView = setAvatarView;
    this.tvConfirm = tvConfirm;
    this.tvNavigationLeft = tvNavigationLeft;
    this.tvNavigationRight = tvNavigationRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable SetNickNameViewModel viewModel);

  @Nullable
  public SetNickNameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentSetNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and passes a null parent and attachToRoot false to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentSetNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetNickNameBinding>inflateInternal(inflater, R.layout.fragment_set_nick_name, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentSetNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetNickNameBinding>inflateInternal(inflater, R.layout.fragment_set_nick_name, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static FragmentSetNickNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by this layout id, and the result is cast to this type.
    return (FragmentSetNickNameBinding)bind(component, view, R.layout.fragment_set_nick_name);
  }
}
