/*
 * Wraps one entry of the search list, either a header or a row, holding any payload object and a
 * section type code. getItemType returns -99 for headers and the section type for rows, and the
 * adapter uses that value to choose a row layout.
 */
package com.ja.openchat.ui.contact.search;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class SearchSection extends JSectionEntity {

    /**
     * Row type codes 1 to 7 select layouts in the adapter, so they must stay distinct from each
     * other and from -99.
     */
    public static final int SearchSectionType_MyContacts = 1;
    public static final int SearchSectionType_PublicContacts = 2;
    public static final int SearchSectionType_MyGroups = 3;
    public static final int SearchSectionType_PublicGroups = 4;
    public static final int SearchSectionType_MyChannels = 5;
    public static final int SearchSectionType_PublicChannels = 6;

    public static final int SearchSectionType_HisMsgs = 7;

    private Object obj;
    private boolean isHeader;
    private int type;

    public SearchSection(boolean isHeader, Object object, int type) {
        this.isHeader = isHeader;
        this.obj = object;
        this.type = type;
    }

    public Object getObject() {
        return obj;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public int getItemType() {
        if (isHeader()) {
            // A header reports -99 whatever type it was built with, so a header's type only labels
            // its section.
            return -99;
        }
        return this.type;
    }
}
