/*
 * Declares the typed binding for the fragment_personal_information layout. It exposes the avatar
 * header, a RecyclerView and the title bar as final fields and holds a @Bindable
 * PersonalInformationViewModel for a subclass to set. The inflate and bind helpers each end in
 * ViewDataBinding.inflateInternal or bind with that layout id. They default to DataBindingUtil's
 * default component and cast the result to this type.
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
import com.ja.openchat.viewmodels.PersonalInformationViewModel;
import com.ja.openchat.views.TopNavigationBar;
import com.ja.openchat.views.UserAvatarView;

public abstract class FragmentPersonalInformationBinding extends ViewDataBinding {
  @NonNull
  public final UserAvatarView headerImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Null until a subclass stores a view model; getViewModel returns it unchanged.
   */
  @Bindable
  protected PersonalInformationViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to the base class, which sizes its observable tracking
   * from it; the three views come already resolved from the layout.
   */
  protected FragmentPersonalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserAvatarView headerImageView, RecyclerView recyclerView,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImageView = headerImageView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * Abstract so each concrete binding decides how a new model turns into view updates.
   */
  public abstract void setViewModel(@Nullable PersonalInformationViewModel viewModel);

  @Nullable
  public PersonalInformationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentPersonalInformationBinding>inflateInternal(inflater, R.layout.fragment_personal_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so the root gets no layout parameters from one.
    return ViewDataBinding.<FragmentPersonalInformationBinding>inflateInternal(inflater, R.layout.fragment_personal_information, null, false, component);
  }

  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the fragment_personal_information layout id and casts it to this
    // type.
    return (FragmentPersonalInformationBinding)bind(component, view, R.layout.fragment_personal_information);
  }
}
