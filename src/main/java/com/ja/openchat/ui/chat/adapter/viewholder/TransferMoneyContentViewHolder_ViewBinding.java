/*
 * Wires the transfer holder's views and click handler for Butter Knife. The constructor looks up
 * each bound view in the item view, assigns it to the holder's fields and routes bubble clicks to
 * onClick. unbind reverses this before delegating to the parent binding.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class TransferMoneyContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private TransferMoneyContentViewHolder target;

  private View tranferLayoutView;

  public TransferMoneyContentViewHolder_ViewBinding(
      final TransferMoneyContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.contentTextView2 = Utils.findRequiredViewAsType(source, R.id.contentTextView2, "field 'contentTextView2'", TextView.class);

    View view;
    // The bubble is also kept in a local field so unbind can still detach its listener after
    // clearing the holder field.
    view = Utils.findRequiredView(source, R.id.tranferLayoout, "field 'tranferLayoout' and method 'onClick'");
    target.tranferLayoout = view;
    tranferLayoutView = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.dm_center_line = Utils.findRequiredView(source, R.id.dm_center_line, "field 'dm_center_line'");
  }

  @Override
  public void unbind() {
    TransferMoneyContentViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.contentTextView2 = null;
    target.tranferLayoout = null;
    target.dm_center_line = null;

    tranferLayoutView.setOnClickListener(null);
    tranferLayoutView = null;

    super.unbind();
  }
}
