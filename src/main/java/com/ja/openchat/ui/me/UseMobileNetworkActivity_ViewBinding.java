/*
 * Connects the four switch fields of UseMobileNetworkActivity to views in its layout and later
 * disconnects them, following ButterKnife's binder pattern. Binding looks each id up under a root
 * view and fails if a view is missing or is not a Switch. Unbinding clears the fields and may
 * happen only once.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class UseMobileNetworkActivity_ViewBinding implements Unbinder {
  private UseMobileNetworkActivity target;

  @UiThread
  public UseMobileNetworkActivity_ViewBinding(UseMobileNetworkActivity target) {
    // With no root given, the activity's decor view is searched, which holds the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseMobileNetworkActivity_ViewBinding(UseMobileNetworkActivity target, View source) {
    this.target = target;

    target.autoDownloadMediaSwitch = Utils.findRequiredViewAsType(source, R.id.autoDownloadMediaSwitch, "field 'autoDownloadMediaSwitch'", Switch.class);
    target.autoDownloadImageSwitch = Utils.findRequiredViewAsType(source, R.id.autoDownloadImageSwitch, "field 'autoDownloadImageSwitch'", Switch.class);
    target.autoDownloadVideoSwitch = Utils.findRequiredViewAsType(source, R.id.autoDownloadVideoSwitch, "field 'autoDownloadVideoSwitch'", Switch.class);
    target.autoDownloadFileSwitch = Utils.findRequiredViewAsType(source, R.id.autoDownloadFileSwitch, "field 'autoDownloadFileSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseMobileNetworkActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoDownloadMediaSwitch = null;
    target.autoDownloadImageSwitch = null;
    target.autoDownloadVideoSwitch = null;
    target.autoDownloadFileSwitch = null;
  }
}
