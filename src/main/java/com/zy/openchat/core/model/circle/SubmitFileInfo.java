/*
 * Gson payload pairing a file path with a type tag that is serialized under the JSON key "@type".
 */
package com.zy.openchat.core.model.circle;

import com.google.gson.annotations.SerializedName;

public class SubmitFileInfo {
    @SerializedName("@type")
    public String type;
    public String path;

    public SubmitFileInfo(String type, String path) {
        this.type = type;
        this.path = path;
    }
}
