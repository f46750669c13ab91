/*
 * Wires the views with ids iv_bar_back, tv_ok_right and tv_submit in ModifyFieldActivity to its
 * single onClick(View), using debouncing listeners, and releases them in unbind. findRequiredView
 * fails if any of these ids is missing from the source view. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.ja.openchat.ui.chat.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class ModifyFieldActivity_ViewBinding implements Unbinder {
  private ModifyFieldActivity target;

  private View view7f090281;

  private View view7f0905a5;

  private View view7f0905b1;

  public ModifyFieldActivity_ViewBinding(ModifyFieldActivity target) {
    // With no view given, lookups start from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyFieldActivity_ViewBinding(final ModifyFieldActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'onClick'");
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_right, "method 'onClick'");
    view7f0905a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released activity.
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0905a5.setOnClickListener(null);
    view7f0905a5 = null;
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
  }
}
