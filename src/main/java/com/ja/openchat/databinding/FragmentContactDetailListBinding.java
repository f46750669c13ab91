/*
 * Gives typed access to the inflated fragment_contact_detail_list layout. Its one exposed view is
 * the RecyclerView, and a ContactDetailChildViewModel reference is kept alongside it. Each inflate
 * and bind overload passes the fragment_contact_detail_list id to ViewDataBinding.inflateInternal
 * or to the base bind. Overloads without a component use DataBindingUtil's default component. The
 * instance created for that id fills recyclerView through the protected constructor and supplies
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactDetailChildViewModel;

/**
 * The list of fragment_contact_detail_list, plus the bound ContactDetailChildViewModel.
 */
public abstract class FragmentContactDetailListBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it is never reassigned after the binding exists.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ContactDetailChildViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observable slots the subclass may
   * use.
   */
  protected FragmentContactDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ContactDetailChildViewModel viewModel);

  @Nullable
  public ContactDetailChildViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentContactDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supply the parent with attachToRoot false to keep its layout params on the root without
    // attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDetailListBinding>inflateInternal(inflater, R.layout.fragment_contact_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentContactDetailListBinding>inflateInternal(inflater, R.layout.fragment_contact_detail_list, null, false, component);
  }

  @NonNull
  public static FragmentContactDetailListBinding bind(@NonNull View view) {
    // Hands off to the deprecated overload with the default component, so both bind paths share
    // one lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_contact_detail_list, or the cast fails.
    return (FragmentContactDetailListBinding)bind(component, view, R.layout.fragment_contact_detail_list);
  }
}
