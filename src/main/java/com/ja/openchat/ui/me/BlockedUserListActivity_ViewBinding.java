/*
 * Binds BlockedUserListActivity's swipeable list and its side index bar from a view tree and
 * clears both on unbind. Each binder handles one bind and unbind pair.
 */
package com.ja.openchat.ui.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.SideIndexBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BlockedUserListActivity_ViewBinding implements Unbinder {
  private BlockedUserListActivity target;

  public BlockedUserListActivity_ViewBinding(BlockedUserListActivity target) {
    // The decor view is the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  public BlockedUserListActivity_ViewBinding(final BlockedUserListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // The view with id slide lands in slideBar; it throws if the view is absent or is not a
    // SideIndexBar.
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slideBar'", SideIndexBar.class);
  }

  @Override
  public void unbind() {
    BlockedUserListActivity target = this.target;
    // Repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slideBar = null;
  }
}
