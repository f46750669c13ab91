/*
 * The add tile of the publish screen's main image grid. A tap passes a new ImageEntity for one
 * bundled image to the parent's addImage. That method places the image just before this tile or,
 * once the grid is full, in its last slot.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.ja.openchat.data.entity.ImageEntity;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GoChatCirclePublishImageAddViewModel extends MultiItemViewModel<GoChatCirclePublishViewModel> {
    public ObservableField<ImageEntity> entity = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            int index = viewModel.observableList.indexOf(GoChatCirclePublishImageAddViewModel.this);
            ImageEntity vm = new ImageEntity();
            vm.setIamgeRes(R.mipmap.zdy_1);
            // With three images and this tile in the list, the new image lands at index 3 and the
            // tile moves to index 4.
            viewModel.addImage(vm);
        }
    });

    public GoChatCirclePublishImageAddViewModel(@NonNull GoChatCirclePublishViewModel viewModel, ImageEntity _entity) {
        super(viewModel);
        entity.set(_entity);
    }


}
