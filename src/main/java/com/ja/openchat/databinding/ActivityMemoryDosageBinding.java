/*
 * Holds typed references to the views of the memory-dosage layout: a memory label, two
 * RangeSeekBar controls, a clean action label and a ProgressBar. A concrete subclass passes them
 * to the protected constructor after mapping the layout. Callers get an instance either by
 * inflating R.layout.activity_memory_dosage through one of four inflate overloads or by wrapping
 * an existing view with bind. The non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.views.rangeseekbar.RangeSeekBar;

public abstract class ActivityMemoryDosageBinding extends ViewDataBinding {
  @NonNull
  public final TextView appMemoryText;

  @NonNull
  public final RangeSeekBar cacheTimeSeekBar;

  @NonNull
  public final TextView cleanMemoryBtn;

  @NonNull
  public final RangeSeekBar maxCacheSeekBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order is fixed by the subclass call. Reordering it would silently swap views whose
   * types match, such as the two RangeSeekBars or the TextViews.
   */
  protected ActivityMemoryDosageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appMemoryText, RangeSeekBar cacheTimeSeekBar, TextView cleanMemoryBtn,
      RangeSeekBar maxCacheSeekBar, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appMemoryText = appMemoryText;
    this.cacheTimeSeekBar = cacheTimeSeekBar;
    this.cleanMemoryBtn = cleanMemoryBtn;
    this.maxCacheSeekBar = maxCacheSeekBar;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityMemoryDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form below with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemoryDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemoryDosageBinding>inflateInternal(inflater, R.layout.activity_memory_dosage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemoryDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemoryDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params apply to the root, and with attach false the
    // returned root is not attached anywhere.
    return ViewDataBinding.<ActivityMemoryDosageBinding>inflateInternal(inflater, R.layout.activity_memory_dosage, null, false, component);
  }

  public static ActivityMemoryDosageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemoryDosageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_memory_dosage, the layout id passed alongside
    // it.
    return (ActivityMemoryDosageBinding)bind(component, view, R.layout.activity_memory_dosage);
  }
}
