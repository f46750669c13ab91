/*
 * Abstract binding for R.layout.activity_choose_background, exposing its RecyclerView as a final
 * field. The inflate overloads inflate the layout through ViewDataBinding.inflateInternal and
 * return the binding created for it, while bind wraps a view already inflated from it. Overloads
 * without a component use DataBindingUtil's default one.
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

public abstract class ActivityChooseBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes in the RecyclerView it found in the inflated layout, together with its
   * observed-field count.
   */
  protected ActivityChooseBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which also supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseBackgroundBinding>inflateInternal(inflater, R.layout.activity_choose_background, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and the view is not attached.
    return ViewDataBinding.<ActivityChooseBackgroundBinding>inflateInternal(inflater, R.layout.activity_choose_background, null, false, component);
  }

  public static ActivityChooseBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_choose_background.
    return (ActivityChooseBackgroundBinding)bind(component, view, R.layout.activity_choose_background);
  }
}
