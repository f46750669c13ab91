/*
 * One image in the publish screen's main grid; it holds its ImageEntity and shows its list index
 * in a toast when tapped.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.data.entity.ImageEntity;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GoChatCirclePublishImageViewModel extends MultiItemViewModel<GoChatCirclePublishViewModel> {
    public ObservableField<ImageEntity> entity = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The index is read at tap time. After two images have been added, the second one
            // reports 1, and the add tile sits after both.
            int index = viewModel.observableList.indexOf(GoChatCirclePublishImageViewModel.this);
            ToastUtils.showShort("position：" + index);
        }
    });

    public GoChatCirclePublishImageViewModel(@NonNull GoChatCirclePublishViewModel viewModel, ImageEntity _entity) {
        super(viewModel);

        entity.set(_entity);
    }

}
