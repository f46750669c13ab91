/*
 * Declares the typed handle for fragment_group_list. It exposes a top FrameLayout holding back and
 * right icons, a title and a right-hand text, followed by a TabLayout and a ViewPager, along with
 * a GroupListViewModel slot. Static inflate and bind overloads create or attach the binding for
 * that layout id, while the abstract setViewModel leaves it to the subclass to decide what the
 * model does to the views.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.viewmodels.GroupListViewModel;

public abstract class FragmentGroupListBinding extends ViewDataBinding {
  
    
  public final ImageView ivBack;
public final ImageView ivRight;
/**
 * Set by the subclass's setViewModel and returned by getViewModel; null until assigned.
 */
@Bindable protected GroupListViewModel mViewModel;
  public final FrameLayout layoutTop;
public final TabLayout tabs;
public final TextView tvNavigationRight;
public final TextView tvTitle;
public final ViewPager viewPager;

  
  /**
   * All seven view references are final, so they stay fixed for the binding's lifetime and come
   * from the subclass's mapped array.
   */
  protected FragmentGroupListBinding(Object _bindingComponent, View _root,int _localFieldCount 
    ,ImageView ivBack
    ,ImageView ivRight
    ,FrameLayout layoutTop
    ,TabLayout tabs
    ,TextView tvNavigationRight
    ,TextView tvTitle
    ,ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.layoutTop = layoutTop;
    this.tabs = tabs;
    this.tvNavigationRight = tvNavigationRight;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }


  abstract public void setViewModel(@Nullable GroupListViewModel viewModel);


    public GroupListViewModel getViewModel() {
      return mViewModel;
    }

  
  
  
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      // Uses DataBindingUtil's default component when none is given.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // attachToRoot true adds the inflated view to root; false uses root only for layout
      // parameters.
      return ViewDataBinding.<FragmentGroupListBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_group_list, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates without a parent, so the root view comes back detached.
      return ViewDataBinding.<FragmentGroupListBinding>inflateInternal(inflater, com.ja.openchat.R.layout.fragment_group_list, null, false, component);
  }
  
  @NonNull
  public static FragmentGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of fragment_group_list, since the result is cast to this binding
    // type.
    return (FragmentGroupListBinding)bind(component, view, com.ja.openchat.R.layout.fragment_group_list);
  }
}
