/*
 * Binds the views of a WhoLookActivity into that activity's fields and sends taps on nine views to
 * its single onClick method. The constructor looks up every view by id under the given root. Each
 * id must exist in the layout, or the lookup fails, and the quoted description string names the
 * field or method in that failure. Each clickable view is also kept in a field of this binding so
 * that unbind can detach its listener later. unbind clears the activity's view fields and all nine
 * listeners, and it may run only once per binding.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class WhoLookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Setting it to null there is what marks this binding as
   * already cleared.
   */
  private WhoLookActivity target;

  /**
   * Each of these nine fields keeps one clickable view only so that unbind can remove its
   * listener. None of them is read anywhere else.
   */
  private View view7f09008c;

  private View view7f0900a6;

  private View view7f0902e4;

  private View view7f09008f;

  private View view7f090256;

  private View view7f09024e;

  private View view7f09008e;

  private View view7f090257;

  private View view7f09024f;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content
   * hierarchy can be found.
   */
  public WhoLookActivity_ViewBinding(WhoLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhoLookActivity_ViewBinding(final WhoLookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
    // element of a different type fails here as well.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.all_check_box = Utils.findRequiredViewAsType(source, R.id.all_check_box, "field 'all_check_box'", CheckBox.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.simi_check_box = Utils.findRequiredViewAsType(source, R.id.simi_check_box, "field 'simi_check_box'", CheckBox.class);
    target.bufen_check_box = Utils.findRequiredViewAsType(source, R.id.bufen_check_box, "field 'bufen_check_box'", CheckBox.class);
    target.bukan_check_box = Utils.findRequiredViewAsType(source, R.id.bukan_check_box, "field 'bukan_check_box'", CheckBox.class);
    // These two layouts are bound as plain View with no cast, so any view type works for them.
    target.ex_bufen_layout = Utils.findRequiredView(source, R.id.ex_bufen_layout, "field 'ex_bufen_layout'");
    target.ex_bukan_layout = Utils.findRequiredView(source, R.id.ex_bukan_layout, "field 'ex_bukan_layout'");
    target.tv_ok_right = Utils.findRequiredViewAsType(source, R.id.tv_ok_right, "field 'tv_ok_right'", TextView.class);
    target.group_select_content = Utils.findRequiredViewAsType(source, R.id.group_select_content, "field 'group_select_content'", TextView.class);
    target.contact_select_content = Utils.findRequiredViewAsType(source, R.id.contact_select_content, "field 'contact_select_content'", TextView.class);
    target.group_select_1_content = Utils.findRequiredViewAsType(source, R.id.group_select_1_content, "field 'group_select_1_content'", TextView.class);
    target.contact_select_1_content = Utils.findRequiredViewAsType(source, R.id.contact_select_1_content, "field 'contact_select_1_content'", TextView.class);
    target.bufen_contact_recyclerview = Utils.findRequiredViewAsType(source, R.id.bufen_contact_recyclerview, "field 'bufen_contact_recyclerview'", SwipeRecyclerView.class);
    target.bukan_contact_recyclerview = Utils.findRequiredViewAsType(source, R.id.bukan_contact_recyclerview, "field 'bukan_contact_recyclerview'", SwipeRecyclerView.class);
    // The same local variable is reused for each clickable view. The "method 'onClick'" text only
    // labels the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.public_all_btn, "method 'onClick'");
    view7f09008c = view;
    // DebouncingOnClickListener filters repeated taps, so a rapid double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to the same target.onClick, so the activity must tell the
        // buttons apart by the id of the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_btn, "method 'onClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simi_btn, "method 'onClick'");
    view7f0902e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bufen_btn, "method 'onClick'");
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_select, "method 'onClick'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_select, "method 'onClick'");
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bukan_btn, "method 'onClick'");
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_select_1, "method 'onClick'");
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_select_1, "method 'onClick'");
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local, fails if it is already null, then clears the field. A second
    // unbind call therefore throws IllegalStateException instead of silently doing nothing.
    WhoLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.toolbar = null;
    target.all_check_box = null;
    target.check_box = null;
    target.simi_check_box = null;
    target.bufen_check_box = null;
    target.bukan_check_box = null;
    target.ex_bufen_layout = null;
    target.ex_bukan_layout = null;
    target.tv_ok_right = null;
    target.group_select_content = null;
    target.contact_select_content = null;
    target.group_select_1_content = null;
    target.contact_select_1_content = null;
    target.bufen_contact_recyclerview = null;
    target.bukan_contact_recyclerview = null;

    // Listeners are removed before the view references are dropped. Each anonymous listener
    // captures target, so a listener left in place would keep the activity reachable from its
    // view.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
  }
}
