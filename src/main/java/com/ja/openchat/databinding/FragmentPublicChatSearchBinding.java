/*
 * Gives typed access to the views of the fragment_public_chat_search layout, namely a search
 * field, a back icon, a cancel text, a tab strip and a pager, plus a slot for a
 * ChatSearchViewModel. Each inflate and bind overload passes the same layout id into
 * ViewDataBinding's shared inflate or bind logic, so all of them return the same kind of object. A
 * subclass supplies setViewModel and decides how the model's values reach the views. The view
 * fields are fixed in the constructor, while mViewModel can be replaced at any time.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ChatSearchViewModel;
import com.ja.openchat.views.CustomEditText;

public abstract class FragmentPublicChatSearchBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBarBack;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written by the subclass's setViewModel, and returned by getViewModel, which gives null until a
   * model has been set.
   */
  @Bindable
  protected ChatSearchViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * listeners; the views are stored once and cannot be reassigned because the fields are final.
   */
  protected FragmentPublicChatSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etSearch, AppCompatImageView ivBarBack, TabLayout tabs,
      AppCompatTextView tvCancel, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBarBack = ivBarBack;
    this.tabs = tabs;
    this.tvCancel = tvCancel;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model, flag it as changed and request a rebind so the views take up
   * its values.
   */
  public abstract void setViewModel(@Nullable ChatSearchViewModel viewModel);

  @Nullable
  public ChatSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent held by DataBindingUtil, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicChatSearchBinding>inflateInternal(inflater, R.layout.fragment_public_chat_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is not attached to any container; the caller adds it to
    // the hierarchy later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicChatSearchBinding>inflateInternal(inflater, R.layout.fragment_public_chat_search, null, false, component);
  }

  public static FragmentPublicChatSearchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_public_chat_search instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicChatSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublicChatSearchBinding)bind(component, view, R.layout.fragment_public_chat_search);
  }
}
