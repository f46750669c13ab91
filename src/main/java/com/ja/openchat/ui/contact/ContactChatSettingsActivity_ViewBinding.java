/*
 * Wires the six clickable rows of ContactChatSettingsActivity to its onClick method, and undoes
 * that wiring on unbind. Each row is found by id in the given root view and kept in a field. It
 * then gets a DebouncingOnClickListener that passes the view to target.onClick, where the id
 * selects the action. unbind may run only once: it clears the target, detaches each listener and
 * drops the view references.
 */
package com.ja.openchat.ui.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class ContactChatSettingsActivity_ViewBinding implements Unbinder {
  private ContactChatSettingsActivity target;

  private View infoLayoutView;
  private View createGroupLayoutView;
  private View reportLayoutView;
  private View cleanMsgLayoutView;
  private View backgroundLayoutView;
  private View recommendLayoutView;

  public ContactChatSettingsActivity_ViewBinding(ContactChatSettingsActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view has to
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ContactChatSettingsActivity_ViewBinding(final ContactChatSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView requires the id to be present in source. The string names the bound method
    // in the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.infoLayout, "method 'onClick'");
    infoLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createGroupLayout, "method 'onClick'");
    createGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportLayout, "method 'onClick'");
    reportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanMsgLayout, "method 'onClick'");
    cleanMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backgroundLayout, "method 'onClick'");
    backgroundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendLayout, "method 'onClick'");
    recommendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    infoLayoutView.setOnClickListener(null);
    infoLayoutView = null;
    createGroupLayoutView.setOnClickListener(null);
    createGroupLayoutView = null;
    reportLayoutView.setOnClickListener(null);
    reportLayoutView = null;
    cleanMsgLayoutView.setOnClickListener(null);
    cleanMsgLayoutView = null;
    backgroundLayoutView.setOnClickListener(null);
    backgroundLayoutView = null;
    recommendLayoutView.setOnClickListener(null);
    recommendLayoutView = null;
  }
}
