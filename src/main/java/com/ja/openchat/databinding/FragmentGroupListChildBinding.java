/*
 * Declares the typed handle for fragment_group_list_child: a RecyclerView and a SideIndexBar named
 * slide, plus a GroupListChildViewModel slot. Static overloads either inflate that layout or bind
 * an already inflated root view to it. How the model reaches the views is decided by the subclass
 * through the abstract setViewModel.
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

import com.ja.openchat.viewmodels.GroupListChildViewModel;
import com.ja.openchat.views.SideIndexBar;

public abstract class FragmentGroupListChildBinding extends ViewDataBinding {
  
    
  public final RecyclerView recyclerView;
/**
 * Holds the model passed to setViewModel; getViewModel returns it, null before any assignment.
 */
@Bindable protected GroupListChildViewModel mViewModel;
  public final SideIndexBar slide;

  
  /**
   * _localFieldCount gives the number of observable fields the subclass may listen to; both views
   * are final and come from its mapped array.
   */
  protected FragmentGroupListChildBinding(Object _bindingComponent, View _root,int _localFieldCount 
    ,RecyclerView recyclerView
    ,SideIndexBar slide
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.slide = slide;
  }


  abstract public void setViewModel(@Nullable GroupListChildViewModel viewModel);


    public GroupListChildViewModel getViewModel() {
      return mViewModel;
    }

  
  
  
  @NonNull
  public static FragmentGroupListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Falls back to DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static FragmentGroupListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true the inflated view is added to root; otherwise root only supplies
      // layout parameters.
      return ViewDataBinding.<FragmentGroupListChildBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_group_list_child, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentGroupListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGroupListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // No parent is given, so the returned root view is not attached anywhere.
      return ViewDataBinding.<FragmentGroupListChildBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_group_list_child, null, false, component);
  }
  
  @NonNull
  public static FragmentGroupListChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGroupListChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_group_list_child for the cast to this binding type to
    // succeed.
    return (FragmentGroupListChildBinding)bind(component, view, com.ja.openchat.R.layout.fragment_group_list_child);
  }
}
