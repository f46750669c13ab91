/*
 * Butter Knife binding for the video holder. The constructor finds every bound view by id, assigns
 * it to the holder's fields and routes taps on videoContentLayout to play(). A required view
 * missing from the layout fails the lookup with an exception. unbind clears the fields, detaches
 * that listener and then delegates to the parent binding.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.BubbleImageView;
import com.ja.openchat.views.FullVideoView;

public class VideoMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private VideoMessageContentViewHolder target;

  /**
   * videoContentLayout has no holder field, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View videoContentLayoutView;

  public VideoMessageContentViewHolder_ViewBinding(
      final VideoMessageContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    target.playerContaniner = Utils.findRequiredViewAsType(source, R.id.playerContaniner, "field 'playerContaniner'", CardView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", FullVideoView.class);

    target.video_info_view = Utils.findRequiredView(source, R.id.video_info_view, "field 'video_info_view'");
    target.video_duration_text = Utils.findRequiredViewAsType(source, R.id.video_duration_text, "field 'video_duration_text'", TextView.class);
    target.video_download_text = Utils.findRequiredViewAsType(source, R.id.video_download_text, "field 'video_download_text'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.videoContentLayout, "method 'play'");
    videoContentLayoutView = view;
    // The debouncing listener suppresses rapid repeated taps on the content area before they reach
    // play().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    VideoMessageContentViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playImageView = null;
    target.playerContaniner = null;
    target.time_tv = null;
    target.mVideoView = null;

    target.video_info_view = null;
    target.video_duration_text = null;
    target.video_download_text = null;

    videoContentLayoutView.setOnClickListener(null);
    videoContentLayoutView = null;

    // The parent binding is released last, after this class's own fields and listener.
    super.unbind();
  }
}
