/*
 * Binds GroupSendActivity's two view fields and later releases them. The constructor looks up each
 * field by id in the source view, and the lookup fails if the view is missing or has the wrong
 * type. unbind sets both fields to null, and a second unbind throws.
 */
package com.ja.openchat.ui.chat.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class GroupSendActivity_ViewBinding implements Unbinder {
  private GroupSendActivity target;

  public GroupSendActivity_ViewBinding(GroupSendActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupSendActivity_ViewBinding(GroupSendActivity target, View source) {
    this.target = target;

    target.rvGroupSendMsg = Utils.findRequiredViewAsType(source, R.id.rv_group_send_msg, "field 'rvGroupSendMsg'", RecyclerView.class);
    target.tvCreateGroupSend = Utils.findRequiredViewAsType(source, R.id.tv_create_group_send, "field 'tvCreateGroupSend'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupSendMsg = null;
    target.tvCreateGroupSend = null;
  }
}
