/*
 * Renders a footer row under a node group and turns taps on its text into expand or collapse
 * toggles. convert draws the title with a down arrow when the title contains the expand text and
 * an up arrow otherwise. onChildClick flips the title between the collapse and expand-more
 * strings, refreshes a row, then expands or collapses the node above. The title text is the only
 * state that tells which way the group stands, so both methods rely on the same expand_text check.
 */
package com.ja.openchat.adapters.node.section.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.adapters.node.section.RootFooterNode;

public class RootFooterNodeProvider extends BaseNodeProvider {

    {
        // Registers the footer text for child-click callbacks; without this, onChildClick is never
        // called for footerTv.
        addChildClickViewIds(R.id.footerTv);
    }

    @Override
    public int getItemViewType() {
        // Type 2 is the key the adapter uses to send rows to this provider.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.node_footer;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        RootFooterNode entity = (RootFooterNode) data;
        TextView textView = helper.findView(R.id.footerTv);
        textView.setText(entity.getTitle());

        // The arrow goes above the text: a title containing expand_text gets the down arrow, and
        // any other title gets the up arrow.
        if(entity.getTitle().contains(getContext().getString(R.string.expand_text))){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.dynamic_down, 0, 0);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.dynamic_up, 0, 0);
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (view.getId() == R.id.footerTv) {
            RootFooterNode entity = (RootFooterNode) data;

            // The title set here decides which arrow the next convert call draws.
            if(entity.getTitle().contains(getContext().getString(R.string.expand_text))){
                entity.setTitle(getContext().getString(R.string.collapse_reply));
            }else {
                entity.setTitle(getContext().getString(R.string.expand_more_replies));
            }
            // Redraws the row one past the clicked position so that the new title shows.
            getAdapter().notifyItemChanged(position + 1);

            // Toggle the parent of the node above the footer, or that node itself when it has no parent
            int index = getAdapter().findParentNode(position -1);
            if(index < 0) {
                getAdapter().expandOrCollapse(position - 1);
            }else{
                getAdapter().expandOrCollapse(index);
            }
        }
    }
}
