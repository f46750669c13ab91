/*
 * Binds the file message holder. After the parent binding, the icon, name and size views are
 * looked up as required views, and the view with id imageView gets a debouncing click listener
 * that calls the holder's onClick. unbind clears those fields and the listener, then delegates to
 * the parent, and throws if called twice.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class FileMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private FileMessageContentViewHolder target;

  private View view7f09024d;

  public FileMessageContentViewHolder_ViewBinding(final FileMessageContentViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fileIconImageView = Utils.findRequiredViewAsType(source, R.id.fileIconImageView, "field 'fileIconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.fileSizeTextView, "field 'sizeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onClick'");
    // The view is held so that unbind can remove the listener from this exact view.
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileMessageContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileIconImageView = null;
    target.nameTextView = null;
    target.sizeTextView = null;

    // The listener is removed before the parent unbind, which clears the inherited bindings.
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;

    super.unbind();
  }
}
