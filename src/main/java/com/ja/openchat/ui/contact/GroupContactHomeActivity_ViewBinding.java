/*
 * ButterKnife binding for the group contact screen. It looks up the search box, two lists and the
 * confirm text in the given view and stores each in the activity's field of the same name. Any
 * missing id or wrong view type throws during construction. The one-argument constructor uses the
 * window's decor view, so it must run after the content view is set.
 */
package com.ja.openchat.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;

public class GroupContactHomeActivity_ViewBinding implements Unbinder {
  private GroupContactHomeActivity target;

  public GroupContactHomeActivity_ViewBinding(GroupContactHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupContactHomeActivity_ViewBinding(final GroupContactHomeActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.userRecyclerView = Utils.findRequiredViewAsType(source, R.id.userRecyclerView, "field 'userRecyclerView'", RecyclerView.class);
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupContactHomeActivity target = this.target;
    // A second unbind throws, because target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.userRecyclerView = null;
    target.tv_ok_right = null;
  }
}
