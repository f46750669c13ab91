package com.ja.openchat.adapters.node.section;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The row under a root node whose title offers to expand or collapse it.
 */
public class RootFooterNode extends BaseNode {

    private String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
