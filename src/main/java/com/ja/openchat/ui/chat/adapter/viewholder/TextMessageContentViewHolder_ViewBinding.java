/*
 * Wires TextMessageContentViewHolder's fields to its item layout on top of the inherited message
 * bindings. Taps on the message text go to onClick and taps on the quote line go to onRefClick,
 * both through debounced listeners. unbind clears every field and listener, then the inherited
 * bindings, and a second call throws.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class TextMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private TextMessageContentViewHolder target;

    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    private View contentTextViewClick;
    private View refTextViewClick;

    public TextMessageContentViewHolder_ViewBinding(final TextMessageContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The view is looked up once as a plain View, which takes the listener, and cast for the
        // field. The cast fails with the field's name if the layout's view is not a TextView.
        view = Utils.findRequiredView(source, R.id.contentTextView, "field 'contentTextView' and method 'onClick'");
        target.contentTextView = Utils.castView(view, R.id.contentTextView, "field 'contentTextView'", TextView.class);
        contentTextViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The quote line follows the same pattern and sends debounced taps to onRefClick.
        view = Utils.findRequiredView(source, R.id.refTextView, "field 'refTextView' and method 'onRefClick'");
        target.refTextView = Utils.castView(view, R.id.refTextView, "field 'refTextView'", TextView.class);
        refTextViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefClick(p0);
            }
        });
        // These fields are plain View types, so no cast is needed, and a missing id still throws.
        target.textContentView = Utils.findRequiredView(source, R.id.textContentView, "field 'textContentView'");
        target.translationView = Utils.findRequiredView(source, R.id.translationView, "field 'translationView'");
        target.translationTextView = Utils.findRequiredViewAsType(source, R.id.translationTextView, "field 'translationTextView'", TextView.class);
        target.translationLable = Utils.findRequiredView(source, R.id.translationLable, "field 'translationLable'");
        target.translationProgress = Utils.findRequiredView(source, R.id.translationProgress, "field 'translationProgress'");
    }

    @Override
    public void unbind() {
        TextMessageContentViewHolder target = this.target;
        // The cleared target acts as the guard that makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTextView = null;
        target.refTextView = null;
        target.textContentView = null;
        target.translationView = null;
        target.translationTextView = null;
        target.translationLable = null;
        target.translationProgress = null;

        // Detaching the listeners stops the views from holding references to the binding and its
        // holder.
        contentTextViewClick.setOnClickListener(null);
        contentTextViewClick = null;
        refTextViewClick.setOnClickListener(null);
        refTextViewClick = null;

        super.unbind();
    }
}
