/*
 * The add tile of the publish screen's second image grid. A tap hands a new entity for one bundled
 * image to the parent's addImageAt, which inserts an image item ahead of this tile.
 */
package com.ja.openchat.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.R;
import com.ja.openchat.data.entity.ImageEntity;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class GoChatCirclePublishImageAddAtViewModel extends MultiItemViewModel<GoChatCirclePublishViewModel> {
    public ObservableField<ImageEntity> entity = new ObservableField<>();
    /**
     * entity is never read here, and the parent creates this tile with a null entity. Each tap
     * builds a fresh ImageEntity, so repeated taps add repeated items.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ImageEntity vm = new ImageEntity();
            vm.setIamgeRes(R.mipmap.zdy_1);
            viewModel.addImageAt(vm);
        }
    });

    public GoChatCirclePublishImageAddAtViewModel(@NonNull GoChatCirclePublishViewModel viewModel, ImageEntity _entity) {
        super(viewModel);
        entity.set(_entity);
    }

}
