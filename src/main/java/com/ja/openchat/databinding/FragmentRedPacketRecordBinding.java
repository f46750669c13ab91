/*
 * Abstract binding for the red packet record layout. It holds typed references to the layout's
 * list view and its pull-to-refresh container, plus the bindable view model. Its static factories
 * either inflate fragment_red_packet_record or attach to a view already inflated from it. The
 * concrete subclass implements setViewModel and applies the updates. Callers first obtain the
 * binding through inflate or bind, then set the view model, and getViewModel returns that same
 * instance.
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
import com.ja.openchat.viewmodels.RedPacketRecordViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRedPacketRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only by the subclass's setViewModel, so it is null until a view model is assigned;
   * getViewModel hands it back unchanged.
   */
  @Bindable
  protected RedPacketRecordViewModel mViewModel;

  protected FragmentRedPacketRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable RedPacketRecordViewModel viewModel);

  @Nullable
  public RedPacketRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short overloads pass the default component from DataBindingUtil. With a non-null root
    // and attachToRoot false, the root supplies layout parameters but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRedPacketRecordBinding>inflateInternal(inflater, R.layout.fragment_red_packet_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view carries no container layout parameters;
    // whoever adds it to a container must supply them.
    return ViewDataBinding.<FragmentRedPacketRecordBinding>inflateInternal(inflater, R.layout.fragment_red_packet_record, null, false, component);
  }

  public static FragmentRedPacketRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRedPacketRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_red_packet_record, because the
    // binding is looked up by that layout id.
    return (FragmentRedPacketRecordBinding)bind(component, view, R.layout.fragment_red_packet_record);
  }
}
