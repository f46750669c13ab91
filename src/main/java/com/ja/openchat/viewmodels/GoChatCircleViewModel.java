/*
 * Backs the circle entry screen. It exposes the current user's info for the header; the
 * take-picture command opens the publish screen and the header command opens the album screen,
 * both hosted in a container activity.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.ui.found.GoChatCirclePublishFragment;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GoChatCircleViewModel extends BaseViewModel {
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());
    public BindingCommand takePicOnClickCommand = new BindingCommand(() -> {
        startContainerActivity(GoChatCirclePublishFragment.class.getCanonicalName());
    });

    public BindingCommand headerOnClickCommand = new BindingCommand(() -> {
        startContainerActivity(MyAlbumFragment.class.getCanonicalName());
    });

    public GoChatCircleViewModel(@NonNull Application application) {
        super(application);
    }
}
