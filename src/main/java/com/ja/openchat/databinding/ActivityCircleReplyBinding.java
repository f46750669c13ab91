/*
 * Gives typed access to the single RecyclerView of the activity_circle_reply layout and supplies
 * static factories for this binding. The inflate overloads that take no component forward
 * DataBindingUtil.getDefaultComponent. The overloads that take one call
 * ViewDataBinding.inflateInternal with R.layout.activity_circle_reply. The bind overloads do the
 * same through ViewDataBinding.bind and cast the result to this type. A concrete subclass supplies
 * the view through the protected constructor.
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

public abstract class ActivityCircleReplyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a subclass calls this. The RecyclerView is stored once in a final field, and
   * _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ActivityCircleReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCircleReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot; with a root, the flag decides whether
    // the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleReplyBinding>inflateInternal(inflater, R.layout.activity_circle_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCircleReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // The chain ends with a null parent and attachToRoot false, so the caller must attach the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCircleReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCircleReplyBinding>inflateInternal(inflater, R.layout.activity_circle_reply, null, false, component);
  }

  public static ActivityCircleReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCircleReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from activity_circle_reply works here, because the result is cast to
    // this type without a check.
    return (ActivityCircleReplyBinding)bind(component, view, R.layout.activity_circle_reply);
  }
}
