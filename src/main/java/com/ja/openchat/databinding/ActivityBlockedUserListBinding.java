/*
 * Abstract binding for the blocked-user list screen that exposes a SwipeRecyclerView and a
 * SideIndexBar and declares no variables. Static inflate and bind methods create it for layout
 * activity_blocked_user_list. The overloads without a component pass DataBindingUtil's default,
 * and the concrete subclass supplies the two views to the protected constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("unchecked")
public abstract class ActivityBlockedUserListBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  /**
   * Both fields are final, so each binding stays tied to the one tree it was built from.
   */
  protected ActivityBlockedUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, SideIndexBar slide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.slide = slide;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBlockedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlockedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockedUserListBinding>inflateInternal(inflater, R.layout.activity_blocked_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlockedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must attach the root.
   */
  @Deprecated
  @NonNull
  public static ActivityBlockedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBlockedUserListBinding>inflateInternal(inflater, R.layout.activity_blocked_user_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_blocked_user_list instead of inflating a
   * new tree.
   */
  public static ActivityBlockedUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBlockedUserListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityBlockedUserListBinding)bind(component, view, R.layout.activity_blocked_user_list);
  }
}
