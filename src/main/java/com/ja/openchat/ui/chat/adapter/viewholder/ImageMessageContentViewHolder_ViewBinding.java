/*
 * Binds the photo holder. The view with id imageView is fetched once and used both as the holder's
 * BubbleImageView field and as the click target that calls preview through a debouncing listener.
 * The inner image and caption views are bound after it. unbind clears all three fields and the
 * listener, then calls the parent's unbind.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.BubbleImageView;

public class ImageMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ImageMessageContentViewHolder target;

  private View view7f09024d;

  public ImageMessageContentViewHolder_ViewBinding(final ImageMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'preview'");
    // castView checks that the view is a BubbleImageView before it is assigned.
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
    target.innerImage = Utils.findRequiredViewAsType(source, R.id.innerImage, "field 'innerImage'", ImageView.class);
    target.imageContentTextView = Utils.findRequiredViewAsType(source, R.id.imageContentTextView, "field 'imageContentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageMessageContentViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.innerImage = null;
    target.imageContentTextView = null;

    view7f09024d.setOnClickListener(null);
    view7f09024d = null;

    super.unbind();
  }
}
