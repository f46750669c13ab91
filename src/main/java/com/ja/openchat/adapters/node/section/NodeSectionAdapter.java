/*
 * Shows section roots, their child rows and their footers in one flat list, choosing a provider
 * for each row from the node's class. getItemType maps RootNode, ItemNode and RootFooterNode to
 * types 0, 1 and 2. One TextNodeProvider class serves both type 0 and type 1: it builds a padded
 * TextView in code, and convert fills it from the node.
 */
package com.ja.openchat.adapters.node.section;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.adapters.node.section.provider.RootFooterNodeProvider;
import com.zy.openchat.util.DensityUtil;

import java.util.List;

/**
 * Sections of RootNode rows, each followed by its ItemNode children and its RootFooterNode.
 */
public class NodeSectionAdapter extends BaseNodeAdapter {

    public NodeSectionAdapter() {
        // No initial list is passed; data is supplied to the adapter later.
        super(null);
        // Root rows take the full span when the list is laid out as a grid.
        addFullSpanNodeProvider(new TextNodeProvider(0));
        addNodeProvider(new TextNodeProvider(1));
        addFooterNodeProvider(new RootFooterNodeProvider());
    }

    /**
     * 0 root, 1 item, 2 footer (the type RootFooterNodeProvider declares).
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RootNode) {
            return 0;
        } else if (node instanceof ItemNode) {
            return 1;
        } else if (node instanceof RootFooterNode) {
            return 2;
        }
        // Any other node class gets -1, a type that none of the three registered providers
        // declares.
        return -1;
    }

    /**
     * Root titles (type 0, bold) and child rows (type 1, picture and name), built in code.
     */
    static class TextNodeProvider extends BaseNodeProvider {
        private final int type;

        TextNodeProvider(int type) {
            this.type = type;
        }

        @Override
        public int getItemViewType() {
            return type;
        }

        @Override
        public int getLayoutId() {
            // No layout resource is used, because onCreateViewHolder below builds the row view
            // itself instead of inflating one.
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Sizes are given in dp and converted to pixels, so a row keeps its look at every
            // screen density; the extra 8 dp separates the picture from the name.
            int padding = DensityUtil.dip2px(12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setCompoundDrawablePadding(DensityUtil.dip2px(8));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (type == 0) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return new BaseViewHolder(textView);
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode data) {
            TextView textView = (TextView) helper.itemView;
            if (data instanceof RootNode) {
                textView.setText(((RootNode) data).getTitle());
            } else {
                // getItemType gives type 1 only to ItemNode, so the cast holds. The drawable is
                // set on every bind, so a recycled row never keeps an earlier picture.
                ItemNode node = (ItemNode) data;
                textView.setCompoundDrawablesWithIntrinsicBounds(node.getImg(), 0, 0, 0);
                textView.setText(node.getName());
            }
        }
    }
}
