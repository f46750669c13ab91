/*
 * Abstract binding for the privacy and permission layout. It exposes each id-bearing row, value
 * text and switch as a public final field, and a generated subclass fills these in from the mapped
 * view slots. The static inflate overloads create the layout activity_pricy_and_permission, with
 * or without a parent. The bind overloads wrap a view that has already been inflated. The
 * overloads without a component argument delegate to the deprecated ones using DataBindingUtil's
 * default component. No layout variable or view model is declared here, so callers use only the
 * view fields.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

/**
 * Row containers are LinearLayout fields whose current setting shows in a matching
 * AppCompatTextView. Two Switch fields hold on/off options, and three AppCompatTextView fields are
 * held with no companion field.
 */
public abstract class ActivityPricyAndPermissionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView blackLayout;

  @NonNull
  public final AppCompatTextView dontLookMeLayout;

  @NonNull
  public final AppCompatTextView dontLookOtherLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final AppCompatTextView groupValueText;

  @NonNull
  public final LinearLayout lastOnlineLayout;

  @NonNull
  public final AppCompatTextView lastOnlineValueText;

  @NonNull
  public final LinearLayout lookMeScopeLayout;

  @NonNull
  public final AppCompatTextView lookMeScopeText;

  @NonNull
  public final LinearLayout lookOtherScopeLayout;

  @NonNull
  public final AppCompatTextView lookOtherScopeText;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final AppCompatTextView messageValueText;

  @NonNull
  public final LinearLayout phoneFindLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final Switch phoneSwitch;

  @NonNull
  public final AppCompatTextView phoneValueText;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final Switch userNameSwitch;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final AppCompatTextView voiceValueText;

  /**
   * The subclass passes views already cast from its bindings array. The parameter order is
   * alphabetical by field name, not the layout's slot order, so each argument must be matched by
   * name. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityPricyAndPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView blackLayout, AppCompatTextView dontLookMeLayout,
      AppCompatTextView dontLookOtherLayout, LinearLayout groupLayout,
      AppCompatTextView groupValueText, LinearLayout lastOnlineLayout,
      AppCompatTextView lastOnlineValueText, LinearLayout lookMeScopeLayout,
      AppCompatTextView lookMeScopeText, LinearLayout lookOtherScopeLayout,
      AppCompatTextView lookOtherScopeText, LinearLayout messageLayout,
      AppCompatTextView messageValueText, LinearLayout phoneFindLayout, LinearLayout phoneLayout,
      Switch phoneSwitch, AppCompatTextView phoneValueText, LinearLayout userNameLayout,
      Switch userNameSwitch, LinearLayout voiceLayout, AppCompatTextView voiceValueText) {
    // Passes the local field count to ViewDataBinding, which sizes its field-listener bookkeeping
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.blackLayout = blackLayout;
    this.dontLookMeLayout = dontLookMeLayout;
    this.dontLookOtherLayout = dontLookOtherLayout;
    this.groupLayout = groupLayout;
    this.groupValueText = groupValueText;
    this.lastOnlineLayout = lastOnlineLayout;
    this.lastOnlineValueText = lastOnlineValueText;
    this.lookMeScopeLayout = lookMeScopeLayout;
    this.lookMeScopeText = lookMeScopeText;
    this.lookOtherScopeLayout = lookOtherScopeLayout;
    this.lookOtherScopeText = lookOtherScopeText;
    this.messageLayout = messageLayout;
    this.messageValueText = messageValueText;
    this.phoneFindLayout = phoneFindLayout;
    this.phoneLayout = phoneLayout;
    this.phoneSwitch = phoneSwitch;
    this.phoneValueText = phoneValueText;
    this.userNameLayout = userNameLayout;
    this.userNameSwitch = userNameSwitch;
    this.voiceLayout = voiceLayout;
    this.voiceValueText = voiceValueText;
  }

  @NonNull
  public static ActivityPricyAndPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered as the default, which may be null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPricyAndPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return (ActivityPricyAndPermissionBinding)ViewDataBinding.<ActivityPricyAndPermissionBinding>inflateInternal(inflater, R.layout.activity_pricy_and_permission, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityPricyAndPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the three-argument deprecated form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPricyAndPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root as part of inflation.
    return (ActivityPricyAndPermissionBinding)ViewDataBinding.<ActivityPricyAndPermissionBinding>inflateInternal(inflater, R.layout.activity_pricy_and_permission, root, attachToRoot, _bindingComponent);
  }

  public static ActivityPricyAndPermissionBinding bind(@NonNull View view) {
    // Binds to a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPricyAndPermissionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Looks up the binding registered for this layout id and view, then casts it to this type.
    return (ActivityPricyAndPermissionBinding)bind(_bindingComponent, view, R.layout.activity_pricy_and_permission);
  }
}
