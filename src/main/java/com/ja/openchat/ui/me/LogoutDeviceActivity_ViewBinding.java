/*
 * Attaches the activity's view fields to the views with matching ids under a root view. Each view
 * is required to exist. Taps on tv_code and logoutBtn are forwarded to the activity's onClick
 * through debouncing listeners. unbind reverses all of this and may be called only once.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class LogoutDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LogoutDeviceActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvCodeClickView;
  private View logoutBtnClickView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public LogoutDeviceActivity_ViewBinding(LogoutDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutDeviceActivity_ViewBinding(final LogoutDeviceActivity target, View source) {
    this.target = target;

    target.old_phone_number = Utils.findRequiredViewAsType(source, R.id.old_phone_number, "field 'old_phone_number'", TextView.class);
    target.editCodeText = Utils.findRequiredViewAsType(source, R.id.editCodeText, "field 'editCodeText'", EditText.class);
    View view;
    // findRequiredView throws when the id is absent; the description string is used in that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, which limits
    // duplicate code requests or deletion chains from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = view;
    logoutBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.codeEditLayout = Utils.findRequiredView(source, R.id.codeEditLayout, "field 'codeEditLayout'");
    target.editPasswordText = Utils.findRequiredViewAsType(source, R.id.editPasswordText, "field 'editPasswordText'", EditText.class);
    target.logoutTitle = Utils.findRequiredViewAsType(source, R.id.logoutTitle, "field 'logoutTitle'", TextView.class);
    target.logoutIntro = Utils.findRequiredViewAsType(source, R.id.logoutIntro, "field 'logoutIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutDeviceActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields on an already-released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_phone_number = null;
    target.editCodeText = null;
    target.tv_code = null;
    target.logoutBtn = null;
    target.codeEditLayout = null;
    target.editPasswordText = null;
    target.logoutTitle = null;
    target.logoutIntro = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // anonymous classes.
    tvCodeClickView.setOnClickListener(null);
    tvCodeClickView = null;
    logoutBtnClickView.setOnClickListener(null);
    logoutBtnClickView = null;
  }
}
