/*
 * Keeps the amount typed into the recharge field and passes it to RechargeSuccessFragment under
 * the key "money" when confirmed.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import com.ja.openchat.ui.me.RechargeSuccessFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Description：充值
 * <p>
 */
public class RechargeViewModel extends BaseViewModel {
    public RechargeViewModel(Application application) {
        super(application);
    }

    /**
     * Holds the latest text from onTextChangeCommand; it is null until the first change, and then
     * null is what gets passed.
     */
    public String money;
    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            startContainerActivity(RechargeSuccessFragment.class.getCanonicalName(), bundle);
        }
    });

    public BindingCommand onTextChangeCommand = new BindingCommand(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            //获取editText的文本变化后的值
            KLog.d("onTextChangeCommand money==" + s);
            // Each edit overwrites the whole value, e.g. typing "1" then "10" leaves "10".
            money = s;
        }
    });

    public BindingCommand onCheckedChangedCommand = new BindingCommand(new BindingConsumer<String>() {
        @Override
        public void call(String checkId) {
            // The checked id is only logged and does not change money.
            KLog.d("onCheckedChangedCommand==" + checkId);

        }
    });
}
