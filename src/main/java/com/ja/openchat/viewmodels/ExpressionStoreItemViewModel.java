/*
 * Item model for one entry in the expression-store list. It holds the entry text, an add/remove
 * label chosen from its type and the signed-in user's info for the avatar. A click opens the
 * detail fragment through the parent view model.
 */
package com.ja.openchat.viewmodels;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.ja.openchat.ui.me.ExpressionStoreDetailFragment;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ExpressionStoreItemViewModel extends MultiItemViewModel<ExpressionStoreViewModel> {
    public ObservableField<String> entity = new ObservableField<>();
    public ObservableField<String> typeDes = new ObservableField<>("添加");
    public ObservableField<Integer> type = new ObservableField<>(1);
    /**
     * Captured from the current UserInfo when the item is built and not refreshed afterwards.
     */
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());

    public ExpressionStoreItemViewModel(ExpressionStoreViewModel viewModel, String param_entity, int param_type) {
        super(viewModel);
        this.type.set(param_type);
        // Type 1 gives the "添加" label and any other value gives "移除", the same rule
        // ExpressionStoreDetailViewModel.setType uses.
        if(param_type == 1){
            typeDes.set("添加");
        }else{
            typeDes.set("移除");
        }
        entity.set(param_entity);
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // type is always set from an int in the constructor, so unboxing here never meets
            // null.
            bundle.putInt("type",type.get());
            ((ExpressionStoreViewModel)viewModel).startContainerActivity(ExpressionStoreDetailFragment.class.getCanonicalName(),bundle);
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public int getPosition() {
        return viewModel.getItemPosition(this);
    }
}
