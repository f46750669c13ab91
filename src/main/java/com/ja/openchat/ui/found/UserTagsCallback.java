/*
 * Receives a list of user tags in a single call.
 */
package com.ja.openchat.ui.found;

import com.zy.openchat.core.model.circle.UserTags;

import java.util.ArrayList;

public interface UserTagsCallback {

    void onBack(ArrayList<UserTags> list);
}
