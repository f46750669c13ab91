/*
 * Looks up the search box and the result list of ChooseLocationActivity in a view tree and assigns
 * them to the activity's fields. unbind later sets both fields back to null, and each binder
 * serves exactly one bind and unbind.
 */
package com.ja.openchat.ui.found;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
  private ChooseLocationActivity target;

  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
    this.target = target;

    // A required lookup: if the id is absent or the view is not a CustomEditText, it throws an
    // error whose text names this field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseLocationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
  }
}
