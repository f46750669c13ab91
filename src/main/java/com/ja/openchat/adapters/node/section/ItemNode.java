package com.ja.openchat.adapters.node.section;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A child row of a root node: a picture and a name.
 */
public class ItemNode extends BaseNode {

    private final int img;
    private final String name;

    public ItemNode(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
