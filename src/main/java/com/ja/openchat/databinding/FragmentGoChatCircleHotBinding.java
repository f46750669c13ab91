/*
 * Declares the typed handle for the fragment_go_chat_circle_hot layout: its RecyclerView and
 * SmartRefreshLayout fields, a GoChatCircleHotViewModel slot, and static factories that either
 * inflate the layout or bind to an already inflated root view. Pushing the model into the views is
 * left to the abstract setViewModel, so every factory returns a subclass instance chosen by
 * inflateInternal or bind for this layout id.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.viewmodels.GoChatCircleHotViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentGoChatCircleHotBinding extends ViewDataBinding {
  
    
  public final RecyclerView recyclerView;
/**
 * Written by the subclass's setViewModel; getViewModel returns it, null until one is set.
 */
@Bindable protected GoChatCircleHotViewModel mViewModel;
  public final SmartRefreshLayout refreshLayout;

  
  /**
   * _localFieldCount is how many observable fields the subclass may register listeners on; the
   * view arguments come from the subclass's mapped view array.
   */
  protected FragmentGoChatCircleHotBinding(Object _bindingComponent, View _root,int _localFieldCount 
    ,RecyclerView recyclerView
    ,SmartRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }


  abstract public void setViewModel(@Nullable GoChatCircleHotViewModel viewModel);


    public GoChatCircleHotViewModel getViewModel() {
      return mViewModel;
    }

  
  
  
  @NonNull
  public static FragmentGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Overloads without a component fall back to DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static FragmentGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true the inflated view is added to root; otherwise root only supplies
      // layout parameters, as with LayoutInflater.
      return ViewDataBinding.<FragmentGoChatCircleHotBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_go_chat_circle_hot, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGoChatCircleHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent, so the root view is returned unattached.
      return ViewDataBinding.<FragmentGoChatCircleHotBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_go_chat_circle_hot, null, false, component);
  }
  
  @NonNull
  public static FragmentGoChatCircleHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGoChatCircleHotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_go_chat_circle_hot, since the result is cast to this
    // binding type.
    return (FragmentGoChatCircleHotBinding)bind(component, view, com.ja.openchat.R.layout.fragment_go_chat_circle_hot);
  }
}
