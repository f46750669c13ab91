/*
 * Common view of a chat for display: its photo, title and chat id.
 */
package com.zy.openchat.core.model.user;

import com.zy.openchat.core.model.photo.ProfilePhoto;

public interface AbsGroupInfo {
    ProfilePhoto photo();
    String title();
    long chatId();
}
