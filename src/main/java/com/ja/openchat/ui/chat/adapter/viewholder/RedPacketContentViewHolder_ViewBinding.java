/*
 * Connects RedPacketContentViewHolder's fields to views in its item layout on top of the inherited
 * message bindings, and routes taps on the red-packet bubble to onClick. unbind undoes both and
 * then the superclass bindings.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ja.openchat.R;

public class RedPacketContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private RedPacketContentViewHolder target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View redContentViewClick;

    public RedPacketContentViewHolder_ViewBinding(final RedPacketContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, naming the field in
        // the error.
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.redContentView, "field 'redContentView' and method 'onClick'");
        target.redContentView = view;
        redContentViewClick = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // packet queries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.contentTextView2 = Utils.findRequiredViewAsType(source, R.id.contentTextView2, "field 'contentTextView2'", TextView.class);
        target.ivRedPacketIcon = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_icon, "field 'ivRedPacketIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RedPacketContentViewHolder target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTextView = null;
        target.redContentView = null;
        target.contentTextView2 = null;
        target.ivRedPacketIcon = null;

        redContentViewClick.setOnClickListener(null);
        redContentViewClick = null;

        super.unbind();
    }
}
