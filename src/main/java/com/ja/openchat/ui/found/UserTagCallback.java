/*
 * Reports the group affected by a successful tag operation, or a failure.
 */
package com.ja.openchat.ui.found;

import com.zy.openchat.core.model.circle.UserTags;

public interface UserTagCallback {
    void onBack(UserTags userTags);
    void onError();
}
