/*
 * Gives typed access to the activity_file_display layout: a document reader view, a hint container
 * and the included toolbar binding, plus the screen's FileDisplayViewModel. Every static inflate
 * and bind overload hands this layout id to ViewDataBinding and casts the result to this type. The
 * protected constructor only stores the views the subclass supplies.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.FileDisplayViewModel;
import com.ja.openchat.views.AppFileReaderView;

public abstract class ActivityFileDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppFileReaderView documentReaderView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout unSupportHint;

  /**
   * Kept for getViewModel; only the subclass's setViewModel writes it, and it is null until then.
   */
  @Bindable
  protected FileDisplayViewModel mViewModel;

  protected ActivityFileDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppFileReaderView documentReaderView, ToolbarBinding toolbar, LinearLayout unSupportHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentReaderView = documentReaderView;
    this.toolbar = toolbar;
    this.unSupportHint = unSupportHint;
  }

  public abstract void setViewModel(@Nullable FileDisplayViewModel viewModel);

  @Nullable
  public FileDisplayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFileDisplayBinding)ViewDataBinding.<ActivityFileDisplayBinding>inflateInternal(inflater, R.layout.activity_file_display, null, false, component);
  }

  @NonNull
  public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return (ActivityFileDisplayBinding)ViewDataBinding.<ActivityFileDisplayBinding>inflateInternal(inflater, R.layout.activity_file_display, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to belong to a tree inflated from activity_file_display, as this layout id
    // selects the binding.
    return (ActivityFileDisplayBinding)bind(component, view, R.layout.activity_file_display);
  }
}
