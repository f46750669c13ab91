/*
 * Holds typed references to a RecyclerView and an InputAwareLayout from the activity_circle_detail
 * layout, and offers static ways to create or attach that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_circle_detail. Every bind overload casts
 * the result of ViewDataBinding.bind for the same layout id. Overloads without a component
 * argument fill it from DataBindingUtil.getDefaultComponent, so the two-step chains always reach
 * the same internal call. A concrete subclass looks up the views and hands them to the protected
 * constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.views.InputAwareLayout;

public abstract class ActivityCircleDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final InputAwareLayout rootLinearLayout;

  /**
   * Only a subclass calls this, with the views already found in the inflated tree;
   * _localFieldCount goes straight to ViewDataBinding, and the two fields are set once here and
   * never reassigned.
   */
  protected ActivityCircleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, InputAwareLayout rootLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootLinearLayout = rootLinearLayout;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and LayoutInflater then ignores attachToRoot; when a parent is
    // given, attachToRoot decides whether the new view is added to it or only uses its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleDetailBinding>inflateInternal(inflater, R.layout.activity_circle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This chain passes a null parent with attachToRoot false, so the returned binding's root is
    // detached and the caller must place it in a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleDetailBinding>inflateInternal(inflater, R.layout.activity_circle_detail, null, false, component);
  }

  public static ActivityCircleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_circle_detail, because the result is cast to this type
    // without any check.
    return (ActivityCircleDetailBinding)bind(component, view, R.layout.activity_circle_detail);
  }
}
