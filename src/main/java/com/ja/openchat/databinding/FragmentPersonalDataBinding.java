/*
 * Declares the typed binding for the fragment_personal_data layout. It gives public final
 * references to the name, nickname, phone, country, gender, birth and QR views and the title bar,
 * plus a @Bindable PersonalDataViewModel slot that a subclass fills through setViewModel. The
 * static inflate and bind helpers each end in ViewDataBinding.inflateInternal or bind with that
 * layout id and cast the result to this type. They use DataBindingUtil's default component when
 * none is passed. Views are assigned once in the constructor and cannot change for the life of the
 * binding.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout birthBtn;

  @NonNull
  public final TextView birthText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FrameLayout genderBtn;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final FrameLayout myQrcodeBtn;

  @NonNull
  public final TopNavigationBar titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  /**
   * Kept for subclasses; getViewModel returns it as stored, so it stays null until a view model is
   * set.
   */
  @Bindable
  protected PersonalDataViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will register; the
   * view arguments arrive already resolved from the inflated layout.
   */
  protected FragmentPersonalDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout birthBtn, TextView birthText, TextView countryText, FrameLayout genderBtn,
      TextView genderText, FrameLayout myQrcodeBtn, TopNavigationBar titleBar, TextView tvName,
      TextView tvNick, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthBtn = birthBtn;
    this.birthText = birthText;
    this.countryText = countryText;
    this.genderBtn = genderBtn;
    this.genderText = genderText;
    this.myQrcodeBtn = myQrcodeBtn;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
  }

  /**
   * Each concrete binding decides how storing the model turns into view updates.
   */
  public abstract void setViewModel(@Nullable PersonalDataViewModel viewModel);

  @Nullable
  public PersonalDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentPersonalDataBinding>inflateInternal(inflater, R.layout.fragment_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalDataBinding>inflateInternal(inflater, R.layout.fragment_personal_data, null, false, component);
  }

  @NonNull
  public static FragmentPersonalDataBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_personal_data, attaching a binding without
    // inflating anew.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the fragment_personal_data layout id and casts it to this type.
    return (FragmentPersonalDataBinding)bind(component, view, R.layout.fragment_personal_data);
  }
}
