/*
 * Abstract binding for the red packet detail layout. It exposes a back button and a RecyclerView
 * as public final views and holds a bindable view model. A generated subclass supplies the views
 * and implements setViewModel. The static inflate overloads create the layout
 * activity_red_packet_detail, and the bind overloads wrap a view that has already been inflated.
 * The overloads without a component argument delegate using DataBindingUtil's default component.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.R;
import com.ja.openchat.viewmodels.RedPacketDetailViewModel;

public abstract class ActivityRedPacketDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Remains null until setViewModel is called, and getViewModel returns it as it is.
   */
  @Bindable
  protected RedPacketDetailViewModel mViewModel;

  /**
   * Views arrive already cast from the subclass's mapped slots. _localFieldCount sizes the
   * observable-field tracking in ViewDataBinding.
   */
  protected ActivityRedPacketDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the generated subclass, which decides whether setting the model triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable RedPacketDetailViewModel viewModel);

  @Nullable
  public RedPacketDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with a null parent and without attaching, so the caller must place the returned
    // root itself.
    return (ActivityRedPacketDetailBinding)ViewDataBinding.<ActivityRedPacketDetailBinding>inflateInternal(inflater, R.layout.activity_red_packet_detail, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root during inflation.
    return (ActivityRedPacketDetailBinding)ViewDataBinding.<ActivityRedPacketDetailBinding>inflateInternal(inflater, R.layout.activity_red_packet_detail, root, attachToRoot, _bindingComponent);
  }

  public static ActivityRedPacketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedPacketDetailBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Wraps the binding of an existing view for this layout and casts it, without inflating.
    return (ActivityRedPacketDetailBinding)bind(_bindingComponent, view, R.layout.activity_red_packet_detail);
  }
}
