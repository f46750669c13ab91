/*
 * Gives typed access to the title bar of the fragment_set_pwd_success layout, and builds that
 * binding either by inflating the layout or by wrapping a view that was already inflated from it.
 * Every factory ends in a ViewDataBinding helper that is given this layout. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
 * FragmentSetPwdSuccessBindingImpl implements setViewModel, which writes the field that
 * getViewModel returns.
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
import com.ja.openchat.viewmodels.SetPwdSuccessViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_set_pwd_success, plus the bound SetPwdSuccessViewModel that
 * supplies the message.
 */
public abstract class FragmentSetPwdSuccessBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from the view that the subclass maps by the title_bar id.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a model is
   * set.
   */
  @Bindable
  protected SetPwdSuccessViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding keeps for this binding; the
   * subclass passes 1.
   */
  protected FragmentSetPwdSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the views
   * change on a later pass and not during this call.
   */
  public abstract void setViewModel(@Nullable SetPwdSuccessViewModel viewModel);

  @Nullable
  public SetPwdSuccessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static FragmentSetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPwdSuccessBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSetPwdSuccessBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_success, null, false, component);
  }

  /**
   * Wraps the existing view without inflating it again, using the default component.
   */
  @NonNull
  public static FragmentSetPwdSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_set_pwd_success, or the cast fails.
    return (FragmentSetPwdSuccessBinding)bind(component, view, R.layout.fragment_set_pwd_success);
  }
}
