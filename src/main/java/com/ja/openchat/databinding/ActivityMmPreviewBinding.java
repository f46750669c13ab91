/*
 * Exposes the views of the preview layout: a FingerViewGroup, a ViewPagerFixed and an included
 * toolbar. The toolbar appears as its own ToolbarBinding rather than as a plain view. Instances
 * come from the inflate overloads, which build R.layout.activity_mm_preview, or from bind on an
 * existing view, with the default component filled in where none is given.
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

public abstract class ActivityMmPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FingerViewGroup adFingerVg;

  /**
   * Public, so screens can reach the toolbar's own views through it. The subclass also registers
   * it as a contained binding, so it rebinds together with this one.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPagerFixed viewPager;

  protected ActivityMmPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FingerViewGroup adFingerVg, ToolbarBinding toolbar, ViewPagerFixed viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFingerVg = adFingerVg;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMmPreviewBinding>inflateInternal(inflater, R.layout.activity_mm_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityMmPreviewBinding>inflateInternal(inflater, R.layout.activity_mm_preview, null, false, component);
  }

  public static ActivityMmPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMmPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from activity_mm_preview.
    return (ActivityMmPreviewBinding)bind(component, view, R.layout.activity_mm_preview);
  }
}
