/*
 * Wraps one row of a sectioned list, which is either a header or an item. Each row carries any
 * payload object and a selection flag that callers can toggle.
 */
package com.zy.openchat.core.model.contact;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class Section extends JSectionEntity {

    /**
     * Fixed at construction; isHeader() only reports it.
     */
    private boolean isHeader;

    private Object obj;
    private boolean isChecked = false;

    public Section(boolean isHeader, Object obj) {
        this.isHeader = isHeader;
        this.obj = obj;
    }

    public Section(boolean isHeader, Object obj,boolean isChecked) {
        this.isHeader = isHeader;
        this.obj = obj;
        this.isChecked=isChecked;
    }

    public Object getObject() {
        return obj;
    }

    @Override
    public boolean isHeader() {
        return this.isHeader;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
