/*
 * Declares the binding for the fragment_chat_search_page layout. It exposes its one id-bearing
 * RecyclerView and a ChatSearchPageViewModel slot, which a subclass fills through setViewModel.
 * Each inflate overload ends in inflateInternal with the fragment_chat_search_page layout id; the
 * shorter overloads supply DataBindingUtil's default component. The bind overloads attach to a
 * view that has already been inflated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ChatSearchPageViewModel;

/**
 * The result list of fragment_chat_search_page, plus the bound ChatSearchPageViewModel.
 */
public abstract class FragmentChatSearchPageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; nothing in this type sets the list's adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ChatSearchPageViewModel mViewModel;

  /**
   * _localFieldCount reserves the observable slots; the subclass passes 0.
   */
  protected FragmentChatSearchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so that the subclass chooses what storing the model triggers.
   */
  public abstract void setViewModel(@Nullable ChatSearchPageViewModel viewModel);

  @Nullable
  public ChatSearchPageViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentChatSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload behave like the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<FragmentChatSearchPageBinding>inflateInternal(inflater, R.layout.fragment_chat_search_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatSearchPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentChatSearchPageBinding>inflateInternal(inflater, R.layout.fragment_chat_search_page, null, false, component);
  }

  @NonNull
  public static FragmentChatSearchPageBinding bind(@NonNull View view) {
    // Finds the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSearchPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_chat_search_page, or the cast fails.
    return (FragmentChatSearchPageBinding)bind(component, view, R.layout.fragment_chat_search_page);
  }
}
