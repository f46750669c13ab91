/*
 * Binds SimpleNotificationMessageContentViewHolder's notification text view on top of the base
 * message bindings, and clears it on unbind. A second unbind throws.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ja.openchat.R;

public class SimpleNotificationMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
    private SimpleNotificationMessageContentViewHolder target;

    public SimpleNotificationMessageContentViewHolder_ViewBinding(SimpleNotificationMessageContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleNotificationMessageContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the subclass field is cleared here, and super.unbind clears the inherited ones.
        target.notificationTextView = null;

        super.unbind();
    }
}
