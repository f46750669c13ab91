/*
 * One row of the nearby list: it shows a formatted distance and a user's name and avatar, and
 * tapping it opens that user's profile page. User info comes from the parent NearbyViewModel's
 * userInfoHashMap when that map already holds it. Otherwise it is requested through
 * TelegramManager, and updateUserInfo stores the answer in the same map, so later rows for that id
 * skip the request.
 */
package com.ja.openchat.viewmodels;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.google.gson.JsonObject;
import com.ja.openchat.ui.me.PersonalInformationFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.discover.ChatNearbyInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.LocationHelper;

import java.util.Map;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class NearbyItemViewModel extends MultiItemViewModel<NearbyViewModel> {
    public ObservableField<Integer> gender = new ObservableField<>(0);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> distance = new ObservableField<>("");
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();

    private ChatNearbyInfo entity;

    public NearbyItemViewModel(NearbyViewModel viewModel, ChatNearbyInfo entity) {
        super(viewModel);
        this.entity = entity;
        // The entity's chat_id is used as the user id, both here and in itemClick.
        requestUserInfo(entity.chat_id);
        distance.set(LocationHelper.distanceFormat(entity.distance));
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("distance", distance.get());
            bundle.putLong("userId", entity.chat_id);
            viewModel.startContainerActivity(PersonalInformationFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * 从服务器请求用户头像、昵称
     */
    private UserInfo requestUserInfo(long userId) {
        // On a cache hit, name and avatar are filled at once and the cached info is returned. On a
        // miss the method returns null and the fields fill later through updateUserInfo.
        if (viewModel.userInfoHashMap.containsKey(userId)) {
            userAvatar.set(viewModel.userInfoHashMap.get(userId));
            // ObservableField.set only notifies when the reference changes. notifyChange forces a
            // rebind even if the same UserInfo instance is set again.
            userAvatar.notifyChange();
            name.set(viewModel.userInfoHashMap.get(userId).displayName());
            return viewModel.userInfoHashMap.get(userId);
        }
        TelegramManager.getTelegramManager().requestContactInfo(viewModel.getApplication(), userId, new TgResultBlock<UserInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserInfo obj) {
                updateUserInfo(obj);
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });

        return null;
    }

    /**
     * A null result is ignored. Otherwise the row updates and the info is cached under userInfo.id
     * for the other rows.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        name.set(userInfo.displayName());
        //头像
        userAvatar.set(userInfo);
        userAvatar.notifyChange();

        viewModel.userInfoHashMap.put(userInfo.id, userInfo);
    }


    /**
     * Returns -1 when this row is no longer in the parent's list, because getItemPosition uses
     * indexOf.
     */
    public int getPosition() {
        return viewModel.getItemPosition(this);
    }


}
