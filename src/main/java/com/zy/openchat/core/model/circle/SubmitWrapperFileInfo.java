/*
 * Gson payload that wraps a SubmitFileInfo, built from fileType and filePath, together with width,
 * height and its own "@type" tag, so the JSON nests the file object inside.
 */
package com.zy.openchat.core.model.circle;

import com.google.gson.annotations.SerializedName;

public class SubmitWrapperFileInfo {
    @SerializedName("@type")
    public String type;
    public SubmitFileInfo file;
    public int width;
    public int height;

    public SubmitWrapperFileInfo(String type, int width,int height,String fileType, String filePath) {
        this.type = type;
        // The file object is always created here from the two file arguments, so it is never null
        // after construction.
        this.file = new SubmitFileInfo(fileType,filePath);
        this.width = width;
        this.height = height;
    }
}
