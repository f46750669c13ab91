/*
 * Looks up four views of RemoveCircleSettingUserActivity, stores them in the activity's fields,
 * and clears those fields on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type fails at bind time, with the field name in the message.
 */
package com.ja.openchat.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.CustomEditText;
import com.ja.openchat.views.SideIndexBar;

public class RemoveCircleSettingUserActivity_ViewBinding implements Unbinder {
  private RemoveCircleSettingUserActivity target;

  public RemoveCircleSettingUserActivity_ViewBinding(RemoveCircleSettingUserActivity target) {
    // The one-argument form binds against the activity window's decor view, so it can only find
    // the views after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RemoveCircleSettingUserActivity_ViewBinding(final RemoveCircleSettingUserActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with id slide fills the field named slideBar.
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide, "field 'slideBar'", SideIndexBar.class);
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    RemoveCircleSettingUserActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slideBar = null;
    target.tv_ok_right = null;
    target.etSearch = null;
  }
}
