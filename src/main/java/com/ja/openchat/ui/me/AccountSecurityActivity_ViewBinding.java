/*
 * Binds AccountSecurityActivity's annotated fields and click handlers to its layout views, in the
 * ButterKnife style. The constructor looks up each required view, assigns it to the activity's
 * fields, and gives each of the five clickable views a debouncing listener that forwards to the
 * activity's single onClick. unbind reverses this once: it clears the fields, removes the
 * listeners and drops the references.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private AccountSecurityActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View modifyPasswordView;
  private View deleteAccountBtnView;
  private View logoutDeviceBtnView;
  private View offlineAccountBtnView;
  private View alterMobileBtnView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Binds against the activity's decor view, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has the wrong type, rather than leaving the field null.
    target.accountTtlText = Utils.findRequiredViewAsType(source, R.id.accountTtlText, "field 'accountTtlText'", TextView.class);
    View view;
    // modifyPassword is bound both as a field and as a click source, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onClick'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", TextView.class);
    modifyPasswordView = view;
    // Debouncing drops quick repeated taps, so one gesture reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentMobileText = Utils.findRequiredViewAsType(source, R.id.currentMobileText, "field 'currentMobileText'", TextView.class);
    target.findByPhoneNumberSwitch = Utils.findRequiredViewAsType(source, R.id.findByPhoneNumberSwitch, "field 'findByPhoneNumberSwitch'", Switch.class);
    // deleteAccountBtn and the buttons after it are only click sources; no field in the activity
    // holds them.
    view = Utils.findRequiredView(source, R.id.deleteAccountBtn, "method 'onClick'");
    deleteAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutDeviceBtn, "method 'onClick'");
    logoutDeviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offlineAccountBtn, "method 'onClick'");
    offlineAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alterMobileBtn, "method 'onClick'");
    alterMobileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTtlText = null;
    target.modifyPassword = null;
    target.currentMobileText = null;
    target.findByPhoneNumberSwitch = null;

    // Removing each listener breaks the view's reference back to the activity before the stored
    // view is dropped.
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    deleteAccountBtnView.setOnClickListener(null);
    deleteAccountBtnView = null;
    logoutDeviceBtnView.setOnClickListener(null);
    logoutDeviceBtnView = null;
    offlineAccountBtnView.setOnClickListener(null);
    offlineAccountBtnView = null;
    alterMobileBtnView.setOnClickListener(null);
    alterMobileBtnView = null;
  }
}
