/*
 * Binds CircleSettingUserActivity's swipeable list and side index bar. It also routes clicks on
 * the add and remove buttons to the activity's single onClick. unbind clears the fields and
 * detaches both listeners. Those listeners capture the activity, which is why the button views are
 * kept.
 */
package com.ja.openchat.ui.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CircleSettingUserActivity_ViewBinding implements Unbinder {
  private CircleSettingUserActivity target;

  /**
   * Kept only so that unbind can remove the listeners it set.
   */
  private View addBtnView;
  private View removeBtnView;

  public CircleSettingUserActivity_ViewBinding(CircleSettingUserActivity target) {
    // Searches from the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSettingUserActivity_ViewBinding(final CircleSettingUserActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slideBar'", SideIndexBar.class);
    // The message names the method the button is wired to; a missing add_btn fails here.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    addBtnView = view;
    // The debouncing listener drops clicks that follow too quickly on the first one, so a double
    // tap does not add twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, so onClick has to tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_btn, "method 'onClick'");
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleSettingUserActivity target = this.target;
    // A second unbind throws before touching the button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slideBar = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
  }
}
