package com.ja.openchat.views.viewadapters;

import androidx.databinding.BindingAdapter;

import com.ja.openchat.views.UserAvatarView;
import com.zy.openchat.core.model.user.UserInfo;

/**
 * Binding adapter of app:userAvatar on a UserAvatarView: the user's photo or initial, or the
 * default avatar while the user is not known yet.
 */
public class UserAvatarViewAdapter {

    @BindingAdapter(value = {"userAvatar"})
    public static void setUserAvatar(UserAvatarView view, UserInfo userInfo) {
        if (userInfo != null) {
            view.showUser(userInfo);
        } else {
            view.showDefault();
        }
    }
}
