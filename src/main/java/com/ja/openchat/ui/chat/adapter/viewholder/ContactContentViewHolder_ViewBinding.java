/*
 * Binds a contact message holder's views. After the parent binding runs, four required views are
 * looked up in the item view and stored on the holder, and the contact container gets a debouncing
 * click listener that forwards to the holder's onClick. unbind reverses this and may run only
 * once.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;
import com.ja.openchat.views.UserAvatarView;

public class ContactContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  private ContactContentViewHolder target;

  private View view7f090134;

  public ContactContentViewHolder_ViewBinding(final ContactContentViewHolder target, View source) {
    // The parent binding must run first so the inherited holder fields are set before this class
    // adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.contact_user_img = Utils.findRequiredViewAsType(source, R.id.contact_user_img, "field 'contact_user_img'", UserAvatarView.class);
    target.sub_title_text = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'sub_title_text'", TextView.class);
    target.content_text_layout = Utils.findRequiredViewAsType(source, R.id.content_text_layout, "field 'content_text_layout'", LinearLayout.class);
    // The view is kept in view7f090134 so that unbind can detach the listener from this exact view
    // later.
    view = Utils.findRequiredView(source, R.id.contactContentView, "method 'onClick'");
    view7f090134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactContentViewHolder target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTextView = null;
    target.contact_user_img = null;
    target.sub_title_text = null;
    target.content_text_layout = null;

    view7f090134.setOnClickListener(null);
    view7f090134 = null;

    super.unbind();
  }
}
