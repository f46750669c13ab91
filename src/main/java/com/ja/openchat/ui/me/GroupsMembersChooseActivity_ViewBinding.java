/*
 * Connects GroupsMembersChooseActivity's four view fields to views found by id in a root view. It
 * clears those fields again when unbind is called. The activity constructor searches the window's
 * decor view, while the two-argument constructor lets any root view be used. unbind may run only
 * once per binding.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class GroupsMembersChooseActivity_ViewBinding implements Unbinder {
  private GroupsMembersChooseActivity target;

  @UiThread
  public GroupsMembersChooseActivity_ViewBinding(GroupsMembersChooseActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsMembersChooseActivity_ViewBinding(GroupsMembersChooseActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and be of the given type. The quoted field name
    // identifies the field if the lookup fails.
    target.all_check_box = Utils.findRequiredViewAsType(source, R.id.all_check_box, "field 'all_check_box'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slideBar'", SideIndexBar.class);
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsMembersChooseActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_check_box = null;
    target.recyclerView = null;
    target.slideBar = null;
    target.tv_ok_right = null;
  }
}
