/*
 * Exposes the id-carrying views of dialog_group_send_view by type, together with the
 * ContactChooseViewModel bound to that layout. The views include a search field, a list with a
 * SideIndexBar, save and cancel texts, and an included toolbar binding. A subclass fills the final
 * fields once through the protected constructor and implements setViewModel. getViewModel returns
 * whatever model was last stored. Static inflate and bind helpers create or attach the binding for
 * that layout, and the non-deprecated ones forward with DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ContactChooseViewModel;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;

public abstract class DialogGroupSendViewBinding extends ViewDataBinding {



  @NonNull
  public final TextView allSelect;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View checkView;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final LinearLayout larSeleter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  /**
   * Holds the binding of the included toolbar layout rather than a view; the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ContactChooseViewModel mViewModel;

  /**
   * Views arrive in alphabetical field-name order, and each is assigned exactly once.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected DialogGroupSendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allSelect, View checkView, CustomEditText etSearch, LinearLayout larSeleter,
      RecyclerView recyclerView, SideIndexBar slide, ToolbarBinding toolbar, TextView tvCancel,
      TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelect = allSelect;
    this.checkView = checkView;
    this.etSearch = etSearch;
    this.larSeleter = larSeleter;
    this.recyclerView = recyclerView;
    this.slide = slide;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model into mViewModel and schedule a rebind.
   */
  public abstract void setViewModel( @Nullable ContactChooseViewModel viewModel);

  @Nullable
  public ContactChooseViewModel getViewModel() {
    // Returns the last stored model, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static DialogGroupSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params and becomes the parent when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DialogGroupSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_group_send_view and returns the binding created for it, typed to this class.
    return ViewDataBinding.<DialogGroupSendViewBinding>inflateInternal(inflater, R.layout.dialog_group_send_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGroupSendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DialogGroupSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment are fixed here.
    return ViewDataBinding.<DialogGroupSendViewBinding>inflateInternal(inflater, R.layout.dialog_group_send_view, null, false, component);
  }

  @NonNull
  public static DialogGroupSendViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_group_send_view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static DialogGroupSendViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_group_send_view.
    return (DialogGroupSendViewBinding)bind(component, view, R.layout.dialog_group_send_view);
  }
}
