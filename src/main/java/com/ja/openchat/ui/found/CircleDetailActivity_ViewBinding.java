/*
 * Finds CircleDetailActivity's input-aware root layout and its list in the given view tree and
 * stores them in the activity. unbind clears both fields and refuses to run twice.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.InputAwareLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Binds from the decor view, so this constructor only works after setContentView has filled
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    // A missing rootLinearLayout, or a view there that is not an InputAwareLayout, fails here with
    // an error naming 'rootLinearLayout'.
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the null check above.
    this.target = null;

    target.rootLinearLayout = null;
    target.recyclerView = null;
  }
}
