/*
 * Finds the voice bubble's child views in the item view after the parent binding has bound its
 * own, stores them on the holder, and routes debounced taps on two of them to the holder's
 * onClick. unbind undoes the same bindings and only then hands over to the parent.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

/**
 * Wires the voice bubble's views onto the holder; a tap on the bubble or on its play icon runs
 * onClick. unbind clears them again.
 */
public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Null once unbind has run; a second unbind sees this and throws instead of clearing twice.
   */
  private AudioMessageContentViewHolder target;

  /**
   * The raw views are kept here because unbind clears the holder's fields but still has to detach
   * the click listeners from these views.
   */
  private View audioContentLayoutView;

  private View audioImageViewView;

  public AudioMessageContentViewHolder_ViewBinding(final AudioMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming the field and method in the message, when the layout lacks this id, so a
    // layout without it fails as soon as it is bound.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = view;
    audioContentLayoutView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'ivAudio' and method 'onClick'");
    target.ivAudio = Utils.castView(view, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    audioImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.transferTextView = Utils.findRequiredViewAsType(source, R.id.transferTextView, "field 'transferTextView'", TextView.class);
    target.transferView = Utils.findRequiredView(source, R.id.transferView, "field 'transferView'");
    target.transferProgress = Utils.findRequiredView(source, R.id.transferProgress, "field 'transferProgress'");
  }

  @Override
  public void unbind() {
    AudioMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.ivAudio = null;
    target.seekBar = null;
    target.durationTextView = null;
    target.transferTextView = null;
    target.transferView = null;
    target.transferProgress = null;

    audioContentLayoutView.setOnClickListener(null);
    audioContentLayoutView = null;
    audioImageViewView.setOnClickListener(null);
    audioImageViewView = null;

    // Runs last, so this holder's fields are cleared before the parent clears the fields it bound.
    super.unbind();
  }
}
