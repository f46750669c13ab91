/*
 * Base type for fragment_message's binding, exposing the icon, the notice bar with its close
 * image, the message list and its NestedScrollView. It also holds the bindings of searchBar and
 * toolbar, all handed in by the concrete subclass, plus the MsgViewModel that the subclass stores.
 * The inflate and bind overloads resolve R.layout.fragment_message through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MsgViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Views of fragment_message that carry ids, the two included layouts (toolbar and search bar)
 * and the bound MsgViewModel.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView noticeCloseImageView;

  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * Typed as SwipeRecyclerView, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final SwipeRecyclerView rv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * searchBar and toolbar are bindings, not views: each has its own root and views, reached
   * through the binding, for example searchBar.getRoot().
   */
  @NonNull
  public final LayoutHistorySearchBinding searchBar;

  @NonNull
  public final FragmentToolbarBinding toolbar;

  @Bindable
  protected MsgViewModel mViewModel;

  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon,
      ImageView noticeCloseImageView,
      LinearLayout noticeLayout,
      SwipeRecyclerView rv,
      NestedScrollView scrollView,
      LayoutHistorySearchBinding searchBar,
      FragmentToolbarBinding toolbar) {
    // _localFieldCount sizes the table of observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.noticeCloseImageView = noticeCloseImageView;
    this.noticeLayout = noticeLayout;
    this.rv = rv;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MsgViewModel viewModel);

  @Nullable
  public MsgViewModel getViewModel() {
    // Returns null until the subclass's setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root joins root or only takes layout params from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for callers that attach the root themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_message, or the cast fails.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
