/*
 * Gives typed access to the views of the activity_group_send layout: a RecyclerView of messages
 * and a TextView used to create a group send. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_group_send. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;

/**
 * Abstract holder of two final view references that the constructor sets once. The layout's
 * toolbar has no public field here.
 */
public abstract class ActivityGroupSendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGroupSendMsg;

  @NonNull
  public final TextView tvCreateGroupSend;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the two views are stored in the order
   * given.
   */
  protected ActivityGroupSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroupSendMsg, TextView tvCreateGroupSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroupSendMsg = rvGroupSendMsg;
    this.tvCreateGroupSend = tvCreateGroupSend;
  }

  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupSendBinding>inflateInternal(inflater, R.layout.activity_group_send, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityGroupSendBinding>inflateInternal(inflater, R.layout.activity_group_send, null, false, component);
  }

  public static ActivityGroupSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_group_send layout.
    return (ActivityGroupSendBinding)bind(component, view, R.layout.activity_group_send);
  }
}
