/*
 * Row view model for one user in ChatSearchPageViewModel's list. It resolves the display name and
 * avatar from the user cache by id. When the user is not cached, the name stays empty and a fetch
 * is requested from TelegramManager.
 */
package com.ja.openchat.viewmodels;

import androidx.databinding.ObservableField;

import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MemberItemViewModel extends MultiItemViewModel<ChatSearchPageViewModel> {

    public ObservableField<UserInfo> entity = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<UserInfo> userAvatar = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });


    public MemberItemViewModel(ChatSearchPageViewModel viewModel, UserInfo userInfo) {
        super(viewModel);
        this.entity.set(userInfo);
        update(userInfo);
    }

    /**
     * The display data comes from UserInfo.getUserInfo(entity.id), not from the passed object. On
     * a cache miss only getUserSimpleInfo is triggered, and nothing in this class fills in the
     * name when that fetch completes.
     */
    private void update(UserInfo entity) {
        UserInfo userInfo = UserInfo.getUserInfo(entity.id);
        if (userInfo != null) {
            this.name.set(userInfo.displayName());
            userAvatar.set(userInfo);
            userAvatar.notifyChange();
        } else {
            this.name.set("");
            TelegramManager.getTelegramManager().getUserSimpleInfo(entity.id);
        }
    }
}
