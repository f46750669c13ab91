/*
 * Gives typed access to the two public views of the circle preview layout, a FingerViewGroup and a
 * ViewPagerFixed. The layout also includes a toolbar, but the subclass holds it privately and it
 * is not offered here. Instances come from inflating R.layout.activity_mm_preview_circle, attached
 * to a parent or not, or from bind on a view already built from that layout. Overloads without a
 * component use DataBindingUtil's default.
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
import com.ja.openchat.views.FingerViewGroup;
import com.ja.openchat.views.ViewPagerFixed;

public abstract class ActivityMmPreviewCircleBinding extends ViewDataBinding {
  @NonNull
  public final FingerViewGroup adFingerVg;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Only two views are passed in, and the subclass keeps any other bound views in its own fields.
   */
  protected ActivityMmPreviewCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FingerViewGroup adFingerVg, ViewPagerFixed viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFingerVg = adFingerVg;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMmPreviewCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMmPreviewCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMmPreviewCircleBinding>inflateInternal(inflater, R.layout.activity_mm_preview_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMmPreviewCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMmPreviewCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root.
    return ViewDataBinding.<ActivityMmPreviewCircleBinding>inflateInternal(inflater, R.layout.activity_mm_preview_circle, null, false, component);
  }

  public static ActivityMmPreviewCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMmPreviewCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mm_preview_circle.
    return (ActivityMmPreviewCircleBinding)bind(component, view, R.layout.activity_mm_preview_circle);
  }
}
