/*
 * Exposes the common_problem layout's title bar and the CommonProblemViewModel bound to it, with
 * static helpers to inflate that layout or attach to an already inflated view. A subclass sets
 * titleBar once through the constructor and implements setViewModel, which stores into mViewModel.
 * getViewModel reads that field back. Overloads without a component forward to deprecated ones
 * using DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.CommonProblemViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class CommonProblemBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  @Bindable
  protected CommonProblemViewModel mViewModel;

  /**
   * Called by the subclass with the view it mapped for title_bar. _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected CommonProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the model and schedule a rebind so that the layout's expressions pick it
   * up.
   */
  public abstract void setViewModel( @Nullable CommonProblemViewModel viewModel);

  @Nullable
  public CommonProblemViewModel getViewModel() {
    // Returns the last model passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static CommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies layout params and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates common_problem and returns the binding that was created for it.
    return ViewDataBinding.<CommonProblemBinding>inflateInternal(inflater, R.layout.common_problem, root, attachToRoot, component);
  }

  @NonNull
  public static CommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonProblemBinding>inflateInternal(inflater, R.layout.common_problem, null, false, component);
  }

  @NonNull
  public static CommonProblemBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from common_problem.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static CommonProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from common_problem.
    return (CommonProblemBinding)bind(component, view, R.layout.common_problem);
  }
}
