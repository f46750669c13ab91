package com.zy.openchat.core.model.circle;

import java.io.Serializable;

/**
 * A picked photo or video for a new moment post; addBtnType marks the "add" cell of the grid.
 * Serializable because the list travels in an Intent extra.
 */
public class MediaInfo implements Serializable {
    private String mediaPath;
    private String thumbnail;
    private boolean video;
    private boolean addBtnType;
    private int width;
    private int height;
    private int duration;

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isAddBtnType() {
        return addBtnType;
    }

    public void setAddBtnType(boolean addBtnType) {
        this.addBtnType = addBtnType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * In seconds.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
