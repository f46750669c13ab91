/*
 * Finds CircleMessageActivity's right-hand action text and its message list in a view tree and
 * stores them in the activity. unbind clears both fields once; a second call throws.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class CircleMessageActivity_ViewBinding implements Unbinder {
  private CircleMessageActivity target;

  public CircleMessageActivity_ViewBinding(CircleMessageActivity target) {
    // The decor view is the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMessageActivity_ViewBinding(final CircleMessageActivity target, View source) {
    this.target = target;

    // Throws, naming 'tv_ok_right', if the id is missing or the view is not a TextView.
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleMessageActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok_right = null;
    target.recyclerView = null;
  }
}
