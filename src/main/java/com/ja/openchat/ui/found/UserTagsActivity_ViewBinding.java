/*
 * Finds UserTagsActivity's toolbar, name field, right-hand action text and list in a view tree and
 * assigns them to the activity. unbind sets all four back to null.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class UserTagsActivity_ViewBinding implements Unbinder {
  private UserTagsActivity target;

  public UserTagsActivity_ViewBinding(UserTagsActivity target) {
    // Searches from the window's decor view, which is only filled after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserTagsActivity_ViewBinding(final UserTagsActivity target, View source) {
    this.target = target;

    // Each of the four lookups is required, so a layout missing any one of these ids fails at bind
    // time with an error naming that field, rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserTagsActivity target = this.target;
    // After the first unbind the target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared so the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.et_name = null;
    target.tv_ok_right = null;
    target.recyclerView = null;
  }
}
