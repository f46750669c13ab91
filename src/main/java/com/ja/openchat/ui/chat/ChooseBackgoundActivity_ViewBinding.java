/*
 * Binds the target screen's tv_ok_right text view to its field and routes that view's clicks to
 * its onClick(); unbind undoes both, once.
 */
package com.ja.openchat.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class ChooseBackgoundActivity_ViewBinding implements Unbinder {
  private ChooseBackgoundActivity target;

  private View tvOkRightView;

  public ChooseBackgoundActivity_ViewBinding(ChooseBackgoundActivity target) {
    // With no root given, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBackgoundActivity_ViewBinding(final ChooseBackgoundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no tv_ok_right.
    view = Utils.findRequiredView(source, R.id.tv_ok_right, "field 'tv_ok_right' and method 'onClick'");
    target.tv_ok_right = Utils.castView(view, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    tvOkRightView = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseBackgoundActivity target = this.target;
    // Unbinding may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok_right = null;

    // Removing the listener keeps the view from referring to the screen after unbind.
    tvOkRightView.setOnClickListener(null);
    tvOkRightView = null;
  }
}
