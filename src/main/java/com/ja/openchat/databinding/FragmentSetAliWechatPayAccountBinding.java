/*
 * Abstract binding for the layout fragment_set_ali_wechat_pay_account. It exposes the title bar as
 * its one public view and holds a bindable SetAliWeChatPayAccountViewModel. Inflate overloads
 * create the layout, attached to a parent or standalone, and bind overloads wrap a view already
 * inflated from it. A concrete subclass implements setViewModel. Callers get the binding first and
 * assign the view model afterwards, which getViewModel then returns as is.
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
import com.ja.openchat.viewmodels.SetAliWeChatPayAccountViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentSetAliWechatPayAccountBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Null until a concrete setViewModel stores a view model; getViewModel reads it without any
   * check.
   */
  @Bindable
  protected SetAliWeChatPayAccountViewModel mViewModel;

  protected FragmentSetAliWechatPayAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the title bar it finds in the inflated layout; the field is final, so
    // the reference stays fixed.
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SetAliWeChatPayAccountViewModel viewModel);

  @Nullable
  public SetAliWeChatPayAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetAliWechatPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With a non-null root and attachToRoot false, the root
    // only lends layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAliWechatPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetAliWechatPayAccountBinding>inflateInternal(inflater, R.layout.fragment_set_ali_wechat_pay_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetAliWechatPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetAliWechatPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: with no parent, the root carries no container layout parameters until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentSetAliWechatPayAccountBinding>inflateInternal(inflater, R.layout.fragment_set_ali_wechat_pay_account, null, false, component);
  }

  public static FragmentSetAliWechatPayAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetAliWechatPayAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_set_ali_wechat_pay_account, because
    // the binding is chosen by that layout id.
    return (FragmentSetAliWechatPayAccountBinding)bind(component, view, R.layout.fragment_set_ali_wechat_pay_account);
  }
}
