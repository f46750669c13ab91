/*
 * Finds the call record's text view in the item view after the parent binding has run, stores it
 * on the holder and sends debounced taps on it to onClick. unbind clears the field and the
 * listener, then lets the parent clear its own.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Wires the call record text onto the holder; a tap on it runs onClick. unbind clears it again.
 */
public class CallMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private CallMessageContentViewHolder target;

  private View callStatusView;

  public CallMessageContentViewHolder_ViewBinding(final CallMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout lacks call_status, this throws at bind time, and castView throws if that view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.call_status, "field 'contentTextView' and method 'onClick'");
    target.contentTextView = Utils.castView(view, R.id.call_status, "field 'contentTextView'", TextView.class);
    callStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;

    // The listener is removed through the kept view because the holder's field was already set to
    // null.
    callStatusView.setOnClickListener(null);
    callStatusView = null;

    super.unbind();
  }
}
