/*
 * Gives typed access to the inflated fragment_contact layout. The indicator, pager and right-hand
 * image are exposed as final fields, and a ContactViewModel reference is kept for the layout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with the fragment_contact id. Each bind
 * overload ends in the base bind with the same id. Overloads without a component use
 * DataBindingUtil's default component. The mapper for that id creates the concrete instance, which
 * fills the three view fields through the protected constructor.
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
import com.ja.openchat.viewmodels.ContactViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The tab indicator, pager and add button of fragment_contact, plus the bound ContactViewModel.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  /**
   * This field and the two below are final and set once in the constructor, so callers can hold on
   * to them safely for the binding's lifetime.
   */
  @NonNull
  public final AppCompatImageView ivBarRight;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * The subclass casts each mapped view to the declared type before calling, so passing the views
   * in a different order fails at construction.
   */
  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBarRight,
      MagicIndicator magicIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBarRight = ivBarRight;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    // Null until setViewModel stores a value, and null again after setViewModel(null).
    return mViewModel;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container with attachToRoot false gives the root the container's layout params
    // without adding it there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root is returned detached and without parent layout params.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload so the lookup by layout id is done in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_contact, or the cast fails.
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
