/*
 * Declares the typed view fields for the contact choose layout, along with static factories that
 * produce a concrete binding. Every inflate overload ends in inflateInternal with
 * R.layout.activity_contact_choose, and every bind overload ends in the base bind with the same
 * layout id. The concrete subclass then fills the fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;

public abstract class ActivityContactChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkView;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final LinearLayout larSeleter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar slide;

  /**
   * This is a child binding for the included toolbar layout, not a View; its views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * _localFieldCount sets how many observable slots the base class reserves, and the subclass
   * passes 1 for the toolbar. Because the view parameters are ordered by field name rather than by
   * position, a subclass must match this order exactly.
   */
  protected ActivityContactChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkView, CustomEditText etSearch, LinearLayout larSeleter,
      RecyclerView recyclerView, SideIndexBar slide, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkView = checkView;
    this.etSearch = etSearch;
    this.larSeleter = larSeleter;
    this.recyclerView = recyclerView;
    this.slide = slide;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityContactChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityContactChooseBinding>inflateInternal(inflater, R.layout.activity_contact_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached.
    return ViewDataBinding.<ActivityContactChooseBinding>inflateInternal(inflater, R.layout.activity_contact_choose, null, false, component);
  }

  public static ActivityContactChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_contact_choose, because the binding is resolved
    // from that layout id.
    return (ActivityContactChooseBinding)bind(component, view, R.layout.activity_contact_choose);
  }
}
