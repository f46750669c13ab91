/*
 * Names a message search filter through its @type JSON key, and maps small integer codes to filter
 * names.
 */
package com.zy.openchat.core.model.message;

import com.google.gson.annotations.SerializedName;

public class SearchMessagesFilter {

    public SearchMessagesFilter(String type) {
        this.type = type;
    }

    @SerializedName("@type")

    public String type;



    /**
     * Codes 0 to 4 select the photo-and-video, document, audio, URL and animation filters in turn.
     * Any other code returns null, so callers must handle a null filter.
     */
    public static SearchMessagesFilter attachUserHome(int type){
        SearchMessagesFilter request = null;

        switch (type){
            case 0:
                request = new SearchMessagesFilter("searchMessagesFilterPhotoAndVideo");
                break;
            case 1:
                request = new SearchMessagesFilter("searchMessagesFilterDocument");
                break;
            case 2:
                request = new SearchMessagesFilter("searchMessagesFilterAudio");
                break;
            case 3:
                request = new SearchMessagesFilter("searchMessagesFilterUrl");
                break;

            case 4:
                request = new SearchMessagesFilter("searchMessagesFilterAnimation");
                break;
        }

        return request;
    }



}
