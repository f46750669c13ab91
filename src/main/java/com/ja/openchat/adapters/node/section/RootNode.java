package com.ja.openchat.adapters.node.section;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;
import com.ja.openchat.R;
import com.zy.openchat.App;

import java.util.List;

/**
 * A section: a title, its children, and a footer that expands or collapses them.
 */
public class RootNode extends BaseExpandNode implements NodeFooterImp {

    private final List<BaseNode> childNode;
    private final String title;
    private RootFooterNode footerNode;

    public RootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /**
     * Made on first use, so its title follows the expanded state setExpanded gave before the
     * list was shown.
     */
    @Override
    public BaseNode getFooterNode() {
        if (footerNode == null) {
            footerNode = new RootFooterNode(App.getInstanse().getString(isExpanded() ? R.string.collapse_reply : R.string.expand_more_replies));
        }
        return footerNode;
    }
}
