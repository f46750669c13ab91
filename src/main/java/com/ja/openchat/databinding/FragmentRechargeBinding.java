/*
 * Typed access to the fragment_recharge layout and its RechargeViewModel variable. The static
 * inflate and bind methods create the binding from a LayoutInflater or from a view already
 * inflated from that layout. They expose titleBar, while the generated subclass wires the model's
 * commands to the amount field and the confirm button. A caller inflates or binds, then sets the
 * model.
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
import com.ja.openchat.viewmodels.RechargeViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The title bar of fragment_recharge, plus the bound RechargeViewModel that reads the amount
 * and handles the confirm button.
 */
public abstract class FragmentRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Starts as null. Only setViewModel changes it, and until then the bound views receive null
   * commands.
   */
  @Bindable
  protected RechargeViewModel mViewModel;

  protected FragmentRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

  @Nullable
  public RechargeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component; root supplies layout params even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant using the default component; the caller must add the returned root to a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentRechargeBinding>inflateInternal(inflater, R.layout.fragment_recharge, null, false, component);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_recharge, such as one a fragment created itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_recharge, or the cast fails.
    return (FragmentRechargeBinding)bind(component, view, R.layout.fragment_recharge);
  }
}
