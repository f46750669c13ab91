/*
 * Process-wide helper for a user's blog user groups ("tags"). It creates, edits, deletes and lists
 * them through TelegramManager, always using the current top activity as context. Each call is
 * asynchronous and reports back through UserTagCallback or UserTagsCallback. Server failures and
 * timeouts also show a short request-error toast. Calls with invalid input return at once, and
 * most of them never invoke the callback. The one instance holds no state between calls.
 */
package com.ja.openchat.ui.found;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.circle.UserTagListInfo;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;
import java.util.Map;

public class UserCircleManager {

    /**
     * volatile makes the instance built under the lock fully visible to threads that read it
     * outside the lock.
     */
    private static volatile UserCircleManager tagManager;

    /**
     * Double-checked locking: the unlocked check avoids synchronizing after creation, and the
     * second check stops two racing threads from each building an instance.
     */
    public static UserCircleManager getIntance() {
        if (tagManager == null) {
            synchronized (UserCircleManager.class) {
                if (tagManager == null) {
                    tagManager = new UserCircleManager();
                }
            }
        }
        return tagManager;
    }

    private UserCircleManager() {

    }

    public void clean() {

    }

    /**
     * An empty name or empty user list returns without calling the callback, so callers must not
     * wait for a reply in that case.
     */
    public void createTag(final String name,final  ArrayList<UserInfo> users, final UserTagCallback callback) {
        if (TextUtils.isEmpty(name) || users == null || users.size() == 0) {
            return;
        }
        // The group is built locally; from the server result only the new id is copied, before the
        // same object is handed back.
        final UserTags userTags = new UserTags(name, users);

        TelegramManager.getTelegramManager().createBlogUserGroup(ActivityUtils.getTopActivity(), name, users, new TgResultBlock<UserTags>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserTags obj) {
                if (obj != null){
                    userTags.id = obj.id;
                    // A null result counts as failure: onError runs and a toast is shown. On a
                    // timeout the same happens.
                    callback.onBack(userTags);
                }else {
                    callback.onError();
                    ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                callback.onError();
                ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
            }
        });
    }

    /**
     * Only a null new group is rejected, again with no callback; preUserTags is passed through
     * unchecked for the server to compare.
     */
    public void editUserTags(UserTags preUserTags, final UserTags userTags, final UserTagCallback callback) {
        if (userTags == null) {
            return;
        }

        TelegramManager.getTelegramManager().editBlogUserGroup(ActivityUtils.getTopActivity(),preUserTags, userTags, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // Success needs a non-null response with ok set, and the callback then gets the
                // caller's own userTags object, not server data.
                if (obj == null || !obj.ok){
                    callback.onError();
                    ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
                    return;

                }
                callback.onBack(userTags);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                callback.onError();
                ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
            }
        });
    }

    /**
     * The server call sends only the group id; the full object is returned to the callback on
     * success so the caller can remove it locally.
     */
    public void deleteUserTags(final UserTags userTags, final UserTagCallback callback) {
        if (userTags == null) {
            return;
        }

        TelegramManager.getTelegramManager().deleteBlogUserGroup(ActivityUtils.getTopActivity(), userTags.id, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                // A missing response or ok false is treated like a timeout: onError plus a toast.
                if (obj!= null && obj.ok){
                    callback.onBack(userTags);

                }else {
                    callback.onError();
                    ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                callback.onError();
                ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.request_error));
            }
        });

    }


    /**
     * Refills the caller's list in place. A null list is passed straight back. Otherwise the list
     * is emptied before the request, so it reads empty until the reply arrives.
     */
    public void getUserTagsByType(final ArrayList<UserTags> userTags,final int type,final ArrayList<UserTags> choosedTag,final UserTagsCallback callback) {
        if (userTags == null) {
            callback.onBack(userTags);
            return;
        }

        userTags.clear();
        TelegramManager.getTelegramManager().getBlogUserGroups(ActivityUtils.getTopActivity(), new TgResultBlock<UserTagListInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserTagListInfo obj) {
                if (obj!= null){
                    if (!Common.isEmpty(obj.groups)){
                        for (UserTags tags : obj.groups) {
                            // Every fetched group is reset to unchecked, then checked if any
                            // chosen group has the same id. With fetched ids 1, 2, 3 and chosen
                            // ids {2}, only group 2 ends up checked.
                            tags.isChecked = false;
                            if (!Common.isEmpty(choosedTag)) {
                                for (UserTags choosedTag1 : choosedTag) {
                                    if (choosedTag1.id == tags.id) {
                                        tags.isChecked = true;
                                        break;
                                    }
                                }
                            }
                            userTags.add(tags);
                        }
                    }
                }

                // A null or group-less response still calls back with the now-empty list; there is
                // no error path here.
                callback.onBack(userTags);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                // A timeout also returns the cleared list, with no toast, unlike the other
                // operations.
                callback.onBack(userTags);
            }
        });

    }

}
