/*
 * Holds typed references to the views of the post-circle layout: the post text box, two lists, and
 * buttons and labels named for topics, added users, who may look, and location. The subclass finds
 * these views and passes them to the protected constructor, which stores each one once in a public
 * final field. The static inflate and bind methods load or attach R.layout.activity_post_circle,
 * using DataBindingUtil.getDefaultComponent() unless a component is given. The toolbar include has
 * no field here, so callers cannot reach it through this type.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;

public abstract class ActivityPostCircleBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, which is also the constructor's parameter order.
   */
  @NonNull
  public final TextView addUserBtn;

  @NonNull
  public final TextView fouceBtn;

  @NonNull
  public final LinearLayout locationBtn;

  @NonNull
  public final TextView locationTx;

  @NonNull
  public final RecyclerView photosViewGroup;

  @NonNull
  public final EditText postContent;

  @NonNull
  public final TextView titleLook;

  @NonNull
  public final TextView topicBtn;

  @NonNull
  public final RecyclerView userViewGroup;

  @NonNull
  public final LinearLayout whoLookBtn;

  @NonNull
  public final TextView whoLookTx;

  /**
   * The eleven views arrive in this order. Several share a type (six TextViews, two LinearLayouts,
   * two RecyclerViews), so an argument in the wrong place still compiles but points a field at the
   * wrong view.
   */
  protected ActivityPostCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addUserBtn, TextView fouceBtn, LinearLayout locationBtn, TextView locationTx,
      RecyclerView photosViewGroup, EditText postContent, TextView titleLook, TextView topicBtn,
      RecyclerView userViewGroup, LinearLayout whoLookBtn, TextView whoLookTx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addUserBtn = addUserBtn;
    this.fouceBtn = fouceBtn;
    this.locationBtn = locationBtn;
    this.locationTx = locationTx;
    this.photosViewGroup = photosViewGroup;
    this.postContent = postContent;
    this.titleLook = titleLook;
    this.topicBtn = topicBtn;
    this.userViewGroup = userViewGroup;
    this.whoLookBtn = whoLookBtn;
    this.whoLookTx = whoLookTx;
  }

  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return ViewDataBinding.<ActivityPostCircleBinding>inflateInternal(inflater, R.layout.activity_post_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityPostCircleBinding>inflateInternal(inflater, R.layout.activity_post_circle, null, false, component);
  }

  public static ActivityPostCircleBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_post_circle layout.
    return (ActivityPostCircleBinding)bind(component, view, R.layout.activity_post_circle);
  }
}
