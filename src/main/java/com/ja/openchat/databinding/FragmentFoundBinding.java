/*
 * Declares the binding type for the fragment_found layout. It exposes the recycler view and the
 * two text views tvGoChatCircle and tvScan, and it keeps the FoundViewModel that a subclass's
 * setViewModel stores. Its static inflate and bind methods create a binding for that layout or
 * attach one to an existing view. The short forms pass DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.FoundViewModel;

public abstract class FragmentFoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoChatCircle;

  @NonNull
  public final TextView tvScan;

  @Bindable
  protected FoundViewModel mViewModel;

  /**
   * The subclass supplies the count of observed fields and the views found in its bindings array.
   */
  protected FragmentFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvGoChatCircle, TextView tvScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvGoChatCircle = tvGoChatCircle;
    this.tvScan = tvScan;
  }

  /**
   * Implementations store the model and request a rebind so the views pick up its values.
   */
  public abstract void setViewModel(@Nullable FoundViewModel viewModel);

  @Nullable
  public FoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, null, false, component);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for this layout on the given view and casts it to this type.
    return (FragmentFoundBinding)bind(component, view, R.layout.fragment_found);
  }
}
