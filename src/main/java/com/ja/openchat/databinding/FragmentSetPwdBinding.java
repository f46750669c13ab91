/*
 * Declares the three password EditTexts, their three show/hide ImageViews, the title bar of
 * fragment_set_pwd and a slot for the bound SetPwdViewModel. The concrete binding fills each field
 * from its slot in the mapped bindings array and then keeps them in step with the model. This
 * class only stores the views and offers inflate and bind entry points, which resolve the concrete
 * binding through ViewDataBinding with this layout id.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SetPwdViewModel;
import com.ja.openchat.views.TopNavigationBar;

/**
 * The password fields and their show/hide switches of fragment_set_pwd, plus the bound
 * SetPwdViewModel. The fields are two-way bound; the old-password row follows
 * passwordOldVisible.
 */
public abstract class FragmentSetPwdBinding extends ViewDataBinding {
  /**
   * Two-way bound to viewModel.passwordNew; focus changes go to onPwdFocusChangeCommand.
   */
  @NonNull
  public final EditText etPassword;

  /**
   * Two-way bound to viewModel.passwordOld; focus changes go to onPwd1FocusChangeCommand.
   */
  @NonNull
  public final EditText etPassword1;

  /**
   * Two-way bound to viewModel.passwordNew1; focus changes go to onPwd2FocusChangeCommand.
   */
  @NonNull
  public final EditText etPassword2;

  /**
   * Visibility follows pwdBtnVisibility; clicks run passwordShowSwitchOnClickCommand.
   */
  @NonNull
  public final ImageView ivSwichPasswrod;

  /**
   * Visibility follows pwdBtn1Visibility; clicks run password1ShowSwitchOnClickCommand.
   */
  @NonNull
  public final ImageView ivSwichPasswrod1;

  /**
   * Visibility follows pwdBtn2Visibility; clicks run password2ShowSwitchOnClickCommand.
   */
  @NonNull
  public final ImageView ivSwichPasswrod2;

  /**
   * Found by id and exposed here; no expression binds it.
   */
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * The inverse listeners read this field each time they fire, so they always write into the
   * current model.
   */
  @Bindable
  protected SetPwdViewModel mViewModel;

  /**
   * The order of these parameters differs from the slot order in the bindings array; the concrete
   * constructor does the mapping.
   */
  protected FragmentSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword,
      EditText etPassword1,
      EditText etPassword2,
      ImageView ivSwichPasswrod,
      ImageView ivSwichPasswrod1,
      ImageView ivSwichPasswrod2,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.ivSwichPasswrod1 = ivSwichPasswrod1;
    this.ivSwichPasswrod2 = ivSwichPasswrod2;
    this.titleBar = titleBar;
  }

  /**
   * The implementation also marks the change and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SetPwdViewModel viewModel);

  @Nullable
  public SetPwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, null, false, component);
  }

  @NonNull
  public static FragmentSetPwdBinding bind(@NonNull View view) {
    // The default component is the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_set_pwd, or the cast fails.
    return (FragmentSetPwdBinding)bind(component, view, R.layout.fragment_set_pwd);
  }
}
