/*
 * Gives typed access to the inflated fragment_contact_list layout. The list, the SideIndexBar and
 * the indicator TextView are exposed as final fields, and a ContactListViewModel reference is kept
 * with them. Each inflate overload calls ViewDataBinding.inflateInternal with the
 * fragment_contact_list id. Each bind overload calls the base bind with that id. DataBindingUtil's
 * default component is used when none is passed. The instance built for that id supplies the three
 * views through the protected constructor.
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
import com.ja.openchat.viewmodels.ContactListViewModel;
import com.ja.openchat.views.SideIndexBar;

/**
 * The list, index bar and index overlay of fragment_contact_list, plus the bound
 * ContactListViewModel.
 */
public abstract class FragmentContactListBinding extends ViewDataBinding {
  /**
   * This field and the two below are final and assigned once in the constructor, so they keep the
   * same views for the binding's life.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  @NonNull
  public final TextView tvIndicate;

  @Bindable
  protected ContactListViewModel mViewModel;

  /**
   * The order is recyclerView, slide, tvIndicate. The subclass passes bindings[1], [3] and [2] in
   * that order, each cast first, so a swap fails at construction.
   */
  protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SideIndexBar slide,
      TextView tvIndicate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.slide = slide;
    this.tvIndicate = tvIndicate;
  }

  public abstract void setViewModel(@Nullable ContactListViewModel viewModel);

  @Nullable
  public ContactListViewModel getViewModel() {
    // Null until setViewModel stores a value, and null again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root gets the parent's layout params but stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, component);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View view) {
    // Goes through the deprecated overload with the default component, so the lookup by layout id
    // happens in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_contact_list, or the cast fails.
    return (FragmentContactListBinding)bind(component, view, R.layout.fragment_contact_list);
  }
}
