/*
 * View model of the new pay password screen. Its only behaviour is to finish when
 * SetPwdSuccessViewModel sends TOKEN_SETPAYPWDVIEWMODEL_FINISH through Messenger, which closes it
 * at the end of the flow.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;

public class SetPayPwdViewModel extends BaseViewModel {

    public static final String TOKEN_SETPAYPWDVIEWMODEL_FINISH = "token_setpaypwdviewmodel_finish";

    public SetPayPwdViewModel(Application application) {
        super(application);
        Messenger.getDefault().register(this, TOKEN_SETPAYPWDVIEWMODEL_FINISH, () -> finish());
    }

    /**
     * 确认按钮的点击事件
     */
    public BindingCommand confirmOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
