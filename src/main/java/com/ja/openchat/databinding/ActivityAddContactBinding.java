/*
 * Abstract binding for the add-contact screen that exposes the back icon, the MagicIndicator
 * slider and the ViewPager, and holds an AddContactViewModel variable. The subclass implements
 * setViewModel and fills the views through the protected constructor. Static inflate and bind
 * methods create instances for layout activity_add_contact, and the shorter forms use
 * DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.AddContactViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public abstract class ActivityAddContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBarBack;

  @NonNull
  public final MagicIndicator sliderView;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected AddContactViewModel mViewModel;

  protected ActivityAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBarBack, MagicIndicator sliderView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarBack = ivBarBack;
    this.sliderView = sliderView;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind, so the model's
   * back command reaches the back icon.
   */
  public abstract void setViewModel(@Nullable AddContactViewModel viewModel);

  @Nullable
  public AddContactViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a specific component is how custom binding adapters are applied to this layout.
   */
  @Deprecated
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root.
   */
  @Deprecated
  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddContactBinding>inflateInternal(inflater, R.layout.activity_add_contact, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_add_contact instead of inflating a new
   * one.
   */
  public static ActivityAddContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddContactBinding)bind(component, view, R.layout.activity_add_contact);
  }
}
