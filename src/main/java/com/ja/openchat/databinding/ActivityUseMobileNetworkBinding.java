/*
 * Gives typed access to the four switches of the mobile-network download settings layout and
 * provides the ways to create that binding. Every inflate overload ends in inflateInternal with
 * activity_use_mobile_network. They differ in parent, attach flag and component, and the
 * non-deprecated ones pass DataBindingUtil's default component. bind wraps a view already inflated
 * from that layout. The switch fields are set once by the constructor.
 */
package com.ja.openchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.R;

public abstract class ActivityUseMobileNetworkBinding extends ViewDataBinding {
  @NonNull
  public final Switch autoDownloadFileSwitch;

  @NonNull
  public final Switch autoDownloadImageSwitch;

  @NonNull
  public final Switch autoDownloadMediaSwitch;

  @NonNull
  public final Switch autoDownloadVideoSwitch;

  /**
   * The four switches are stored exactly as the subclass passes them. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityUseMobileNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoDownloadFileSwitch, Switch autoDownloadImageSwitch, Switch autoDownloadMediaSwitch,
      Switch autoDownloadVideoSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoDownloadFileSwitch = autoDownloadFileSwitch;
    this.autoDownloadImageSwitch = autoDownloadImageSwitch;
    this.autoDownloadMediaSwitch = autoDownloadMediaSwitch;
    this.autoDownloadVideoSwitch = autoDownloadVideoSwitch;
  }

  @NonNull
  public static ActivityUseMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUseMobileNetworkBinding>inflateInternal(inflater, R.layout.activity_use_mobile_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUseMobileNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUseMobileNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityUseMobileNetworkBinding>inflateInternal(inflater, R.layout.activity_use_mobile_network, null, false, component);
  }

  public static ActivityUseMobileNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUseMobileNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_use_mobile_network layout. Otherwise bind produces
    // a binding of some other class, and the cast fails.
    return (ActivityUseMobileNetworkBinding)bind(component, view, R.layout.activity_use_mobile_network);
  }
}
