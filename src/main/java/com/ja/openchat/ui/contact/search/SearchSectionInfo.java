/*
 * Title holder for a header entry; the adapter casts a header's payload to this type.
 */
package com.ja.openchat.ui.contact.search;

public class SearchSectionInfo {
    public String title;

    public SearchSectionInfo(String title) {
        this.title = title;
    }
}
