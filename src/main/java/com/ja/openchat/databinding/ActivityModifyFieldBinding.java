/*
 * Declares the view handles and the view-model slot for the field-editing screen: a hint label, a
 * Switch inside a RelativeLayout row, a title, an included toolbar binding, a submit label and an
 * editable value field. mViewModel holds a ModifyFiledViewModel for the layout to read. The
 * concrete subclass must implement setViewModel, and getViewModel only returns what was last
 * stored. Instances come from the inflate overloads or from bind, all aimed at
 * R.layout.activity_modify_field, with the default component filled in when none is passed.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.ModifyFiledViewModel;

public abstract class ActivityModifyFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final Switch openTopSwitch;

  @NonNull
  public final RelativeLayout setTopLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final EditText valueText;

  @Bindable
  protected ModifyFiledViewModel mViewModel;

  /**
   * The arguments must arrive in this order from the subclass. Swapping two of the same type, such
   * as hintText and tvSubmit, would bind the wrong views.
   */
  protected ActivityModifyFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintText, Switch openTopSwitch, RelativeLayout setTopLayout,
      AppCompatTextView titleText, ToolbarBinding toolbar, TextView tvSubmit, EditText valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.openTopSwitch = openTopSwitch;
    this.setTopLayout = setTopLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
    this.valueText = valueText;
  }

  /**
   * Implementations must store the argument in mViewModel, because getViewModel reads only that
   * field. A null argument is allowed.
   */
  public abstract void setViewModel(@Nullable ModifyFiledViewModel viewModel);

  @Nullable
  public ModifyFiledViewModel getViewModel() {
    // May return null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityModifyFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, and root and attachToRoot keep their LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyFieldBinding>inflateInternal(inflater, R.layout.activity_modify_field, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityModifyFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ActivityModifyFieldBinding>inflateInternal(inflater, R.layout.activity_modify_field, null, false, component);
  }

  public static ActivityModifyFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_modify_field.
    return (ActivityModifyFieldBinding)bind(component, view, R.layout.activity_modify_field);
  }
}
