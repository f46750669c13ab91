/*
 * Finds the location bubble's map image and its title and address texts in the item view after the
 * parent binding has run. Taps on the image go to onClick through a debouncing listener. unbind
 * clears the three fields and the listener, then calls the parent's unbind.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.BubbleImageView;

/**
 * Wires the location bubble's map image and its two texts onto the holder; a tap on the image
 * runs onClick. unbind clears them again.
 */
public class LocationMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private LocationMessageContentViewHolder target;

  /**
   * The image is kept as a plain View so that unbind can still remove its listener after the
   * holder's imageView field is null.
   */
  private View imageViewView;

  public LocationMessageContentViewHolder_ViewBinding(final LocationMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time when the id is missing, and castView throws when the view is not a
    // BubbleImageView.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", BubbleImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two texts get no click listener, so a tap on them does not reach onClick.
    target.location_title = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'location_title'", TextView.class);
    target.location_content = Utils.findRequiredViewAsType(source, R.id.location_content, "field 'location_content'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.location_title = null;
    target.location_content = null;

    // The holder's fields are cleared first, and the listener is then detached through the kept
    // view reference.
    imageViewView.setOnClickListener(null);
    imageViewView = null;

    super.unbind();
  }
}
