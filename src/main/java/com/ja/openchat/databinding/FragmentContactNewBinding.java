/*
 * Ties the fragment_contact_new layout to six typed view references and a ContactListViewModel
 * variable. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. Both
 * return a concrete subclass that implements setViewModel. The views are handed to the constructor
 * once and kept in final fields, so callers use them directly instead of looking them up by id.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactListViewModel;
import com.ja.openchat.views.SideIndexBar;

public abstract class FragmentContactNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBarRight;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  @NonNull
  public final TextView tvIndicate;

  @NonNull
  public final TextView tvTop;

  @Bindable
  protected ContactListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, passed on to
   * ViewDataBinding. The six views come from the subclass's lookup of the inflated layout.
   */
  protected FragmentContactNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBarRight, LinearLayout llTop, RecyclerView recyclerView, SideIndexBar slide,
      TextView tvIndicate, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarRight = ivBarRight;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.slide = slide;
    this.tvIndicate = tvIndicate;
    this.tvTop = tvTop;
  }

  public abstract void setViewModel(@Nullable ContactListViewModel viewModel);

  @Nullable
  public ContactListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers that have no DataBindingComponent can
    // still inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentContactNewBinding>inflateInternal(inflater, R.layout.fragment_contact_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a view with no parent and no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentContactNewBinding>inflateInternal(inflater, R.layout.fragment_contact_new, null, false, component);
  }

  public static FragmentContactNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of a fragment_contact_new layout.
    return (FragmentContactNewBinding)bind(component, view, R.layout.fragment_contact_new);
  }
}
