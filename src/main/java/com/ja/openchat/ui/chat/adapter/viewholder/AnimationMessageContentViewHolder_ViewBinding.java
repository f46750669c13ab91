/*
 * Binds the animation view holder's fields from its item view and wires two clicks. The image
 * bubble calls preview() and the play button calls play(), each through a debouncing click
 * listener. The constructor first runs the parent binding, then fills this holder's fields. unbind
 * clears them and removes the listeners before handing off to the parent. A second unbind throws.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.BubbleImageView;
import com.ja.openchat.views.FullVideoView;

public class AnimationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private AnimationMessageContentViewHolder target;

  private View previewView;
  private View playView;

  public AnimationMessageContentViewHolder_ViewBinding(final AnimationMessageContentViewHolder target, View source) {
    // The parent binding runs first, so inherited fields are set before this class fills its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    // The clickable views are kept separately so unbind can remove their listeners after the
    // target fields are nulled.
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    target.innerVideo = Utils.findRequiredViewAsType(source, R.id.innerVideo, "field 'innerVideo'", FullVideoView.class);
    target.innerImage = Utils.findRequiredViewAsType(source, R.id.innerImage, "field 'innerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'play'");
    target.playImageView = view;
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    AnimationMessageContentViewHolder target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.innerVideo = null;
    target.innerImage = null;
    target.playImageView = null;

    previewView.setOnClickListener(null);
    previewView = null;
    playView.setOnClickListener(null);
    playView = null;

    // The parent is unbound last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
