/*
 * Connects NormalMessageContentViewHolder's fields to views in a row layout and wires its two
 * click handlers. Required views are looked up with findRequired*, which fails with the field name
 * if the id is missing from the layout. Optional ones use findViewById or findOptionalViewAsType
 * and may be left null. unbind nulls every field, detaches both click listeners and then clears
 * the superclass bindings; a second call throws IllegalStateException.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.MessageReactionView;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.progressview.CircleProgressView;

public class NormalMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
  private NormalMessageContentViewHolder target;

  /**
   * Holds the retry view so unbind can detach its listener; it is always set because
   * errorLinearLayout is required.
   */
  private View view7f0901b9;

  /**
   * Set only when the layout contains groupReceiptFrameLayout, which is why unbind checks it for
   * null.
   */
  private View view7f090207;

  public NormalMessageContentViewHolder_ViewBinding(final NormalMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.portraitView = Utils.findRequiredViewAsType(source, R.id.portraitView, "field 'portraitView'", UserAvatarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.errorLinearLayout, "field 'errorLinearLayout'");
    target.errorLinearLayout = Utils.castView(view, R.id.errorLinearLayout, "field 'errorLinearLayout'", LinearLayout.class);
    view7f0901b9 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap opens one resend dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.waveProgress = Utils.findOptionalViewAsType(source, R.id.waveProgress, "field 'waveProgress'", CircleProgressView.class);
    target.progressLayout = source.findViewById(R.id.progressLayout);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The view may be null here; the field then stays null and no receipt listener is attached.
    view = source.findViewById(R.id.groupReceiptFrameLayout);
    target.groupReceiptFrameLayout = Utils.castView(view, R.id.groupReceiptFrameLayout, "field 'groupReceiptFrameLayout'", FrameLayout.class);
    if (view != null) {
      view7f090207 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnGroupMessageReceiptClick(p0);
        }
      });
    }
    target.deliveryProgressBar = Utils.findOptionalViewAsType(source, R.id.deliveryProgressBar, "field 'deliveryProgressBar'", ProgressBar.class);
    target.readProgressBar = Utils.findOptionalViewAsType(source, R.id.readProgressBar, "field 'readProgressBar'", ProgressBar.class);
    target.messageTime = Utils.findOptionalViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageStatus = Utils.findOptionalViewAsType(source, R.id.message_status, "field 'messageStatus'", ImageView.class);
    target.notificationErrorTextView = Utils.findOptionalViewAsType(source, R.id.notificationErrorTextView, "field 'notificationErrorTextView'", TextView.class);
    target.chatReadTag = source.findViewById(R.id.chatReadTag);
    target.chatReadNum = Utils.findOptionalViewAsType(source, R.id.chatReadNum, "field 'chatReadNum'", TextView.class);
    target.adRecyclerView = Utils.findOptionalViewAsType(source, R.id.adRecyclerView, "field 'adRecyclerView'", RecyclerView.class);
    target.messageReactionView = Utils.findOptionalViewAsType(source, R.id.messageReactionView, "field 'messageReactionView'", MessageReactionView.class);
    target.ivError = Utils.findOptionalViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
  }

  @Override
  public void unbind() {
    NormalMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitView = null;
    target.errorLinearLayout = null;
    target.nameTextView = null;
    target.progressBar = null;
    target.waveProgress = null;
    target.progressLayout = null;
    target.checkBox = null;
    target.groupReceiptFrameLayout = null;
    target.deliveryProgressBar = null;
    target.readProgressBar = null;
    target.messageTime = null;
    target.messageStatus = null;
    target.notificationErrorTextView = null;
    target.chatReadTag = null;
    target.chatReadNum = null;
    target.adRecyclerView = null;
    target.messageReactionView = null;
    target.ivError = null;

    // Listeners are removed so the views no longer hold a reference to the unbound holder.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    if (view7f090207 != null) {
      view7f090207.setOnClickListener(null);
      view7f090207 = null;
    }

    // Superclass bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
