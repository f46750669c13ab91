/*
 * Reports the media list chosen for a post, or that the choice was cancelled.
 */
package com.ja.openchat.ui.found;

import com.zy.openchat.core.model.circle.MediaInfo;

import java.util.ArrayList;

public interface PostCircleMediaCallback {
    void onSuccess(ArrayList<MediaInfo> mediaInfos);
    void onCancle();
}
