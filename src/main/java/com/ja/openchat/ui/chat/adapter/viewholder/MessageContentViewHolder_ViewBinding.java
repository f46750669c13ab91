/*
 * Looks up the holder's time label in the source view when constructed and sets the field to null
 * on unbind.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class MessageContentViewHolder_ViewBinding implements Unbinder {
    private MessageContentViewHolder target;

    public MessageContentViewHolder_ViewBinding(MessageContentViewHolder target, View source) {
        this.target = target;

        // A missing view or one of another type makes this lookup throw instead of leaving the
        // field null.
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageContentViewHolder target = this.target;
        // Unbinding a second time throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTextView = null;
    }
}
