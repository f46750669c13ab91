/*
 * Backs the success screen at the end of the pay password flow. Its constructor sends three finish
 * tokens through Messenger, closing the old-password, new-password and confirm screens registered
 * for them. The confirm command then closes this screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;

public class SetPwdSuccessViewModel extends BaseViewModel {

    /**
     * Default message, replaced by setData when arguments are given.
     */
    public ObservableField<String> success = new ObservableField<>("您已设置新的支付密码");

    public SetPwdSuccessViewModel(Application application) {
        super(application);
        Messenger.getDefault().sendNoMsg(SetPayPwdOldViewModel.TOKEN_SETPAYPWDOLDVIEWMODEL_FINISH);
        Messenger.getDefault().sendNoMsg(SetPayPwdViewModel.TOKEN_SETPAYPWDVIEWMODEL_FINISH);
        Messenger.getDefault().sendNoMsg(SetPayPwdConfirmViewModel.TOKEN_SETPAYPWDCONFIRMVIEWMODEL_FINISH);
    }

    /**
     * 确认按钮的点击事件
     */
    public BindingCommand confirmOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public void setData(Bundle arguments) {
        if(arguments != null) {
            // Bundle.getString returns null for a missing key, so a bundle without a success entry
            // sets the message to null.
            success.set(arguments.getString("success"));
        }
    }
}
