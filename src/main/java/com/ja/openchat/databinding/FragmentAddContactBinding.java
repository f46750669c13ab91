/*
 * Declares the binding for the fragment_add_contact layout. It exposes the eight views that carry
 * ids and an AddContactFragmentViewModel slot, which a subclass fills through setViewModel. Each
 * inflate overload ends in inflateInternal with the fragment_add_contact layout id; the shorter
 * overloads supply DataBindingUtil's default component. The bind overloads attach to a view that
 * has already been inflated.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.AddContactFragmentViewModel;
import com.ja.openchat.views.CustomEditText;

/**
 * Views of fragment_add_contact that carry ids, plus the bound AddContactFragmentViewModel.
 * The subclass supplies the views and the binding logic.
 */
public abstract class FragmentAddContactBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final TextView myUserValue;

  /**
   * A RecyclerView exposed directly; nothing in this type sets its adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanBtn;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected AddContactFragmentViewModel mViewModel;

  /**
   * The views arrive in alphabetical order of their field names, and a subclass must pass them in
   * exactly this order.
   */
  protected FragmentAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText etSearch,
      ImageView imageView,
      ImageView ivNoData,
      LinearLayout llNum,
      TextView myUserValue,
      RecyclerView recyclerView,
      TextView scanBtn,
      TextView tvName) {
    // _localFieldCount reserves the observable slots that the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.imageView = imageView;
    this.ivNoData = ivNoData;
    this.llNum = llNum;
    this.myUserValue = myUserValue;
    this.recyclerView = recyclerView;
    this.scanBtn = scanBtn;
    this.tvName = tvName;
  }

  /**
   * Abstract so that the subclass decides whether storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable AddContactFragmentViewModel viewModel);

  @Nullable
  public AddContactFragmentViewModel getViewModel() {
    // Null until a view model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload behave like the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the
    // inflated view.
    return ViewDataBinding.<FragmentAddContactBinding>inflateInternal(inflater, R.layout.fragment_add_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the result has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentAddContactBinding>inflateInternal(inflater, R.layout.fragment_add_contact, null, false, component);
  }

  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view that is already inflated, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_add_contact, or the cast fails.
    return (FragmentAddContactBinding)bind(component, view, R.layout.fragment_add_contact);
  }
}
