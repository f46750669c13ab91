/*
 * Abstract binding for the say-hello layout. It exposes the title bar as its only public view and
 * holds the bindable SayHelloViewModel. Inflate overloads create fragment_say_hello, attached to a
 * parent or standalone, and bind overloads wrap a view already inflated from it. The concrete
 * subclass implements setViewModel and keeps the remaining views updated.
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

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.SayHelloViewModel;
import com.ja.openchat.views.TopNavigationBar;

public abstract class FragmentSayHelloBinding extends ViewDataBinding {
  @NonNull
  public final TopNavigationBar titleBar;

  /**
   * Assigned only through the subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected SayHelloViewModel mViewModel;

  protected FragmentSayHelloBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopNavigationBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Passed in by the subclass from the views it maps; the field is final, so the reference never
    // changes.
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SayHelloViewModel viewModel);

  @Nullable
  public SayHelloViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With a non-null root and attachToRoot false, the root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSayHelloBinding>inflateInternal(inflater, R.layout.fragment_say_hello, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSayHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSayHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root carries no container layout parameters.
    return ViewDataBinding.<FragmentSayHelloBinding>inflateInternal(inflater, R.layout.fragment_say_hello, null, false, component);
  }

  public static FragmentSayHelloBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSayHelloBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_say_hello, or the cast fails.
    return (FragmentSayHelloBinding)bind(component, view, R.layout.fragment_say_hello);
  }
}
