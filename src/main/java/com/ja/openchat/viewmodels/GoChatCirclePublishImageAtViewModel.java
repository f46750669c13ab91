/*
 * One image in the publish screen's second grid. It holds its entity and the current user's info
 * for binding, and a tap shows a toast with its index in observableListAt.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.data.entity.ImageEntity;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GoChatCirclePublishImageAtViewModel extends MultiItemViewModel<GoChatCirclePublishViewModel> {
    public ObservableField<ImageEntity> entity = new ObservableField<>();
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Looks itself up in the second grid rather than in observableList; indexOf gives -1
            // if the item is no longer there.
            int index = viewModel.observableListAt.indexOf(GoChatCirclePublishImageAtViewModel.this);
            ToastUtils.showShort("position：" + index);
        }
    });

    public GoChatCirclePublishImageAtViewModel(@NonNull GoChatCirclePublishViewModel viewModel, ImageEntity _entity) {
        super(viewModel);
        entity.set(_entity);

    }
}
