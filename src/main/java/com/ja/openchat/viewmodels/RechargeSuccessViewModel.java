/*
 * Result screen for a recharge: it shows three text fields fixed at construction, and its confirm
 * button closes the screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * Description：充值成功
 * <p>
 */
public class RechargeSuccessViewModel extends BaseViewModel {
    public RechargeSuccessViewModel(Application application) {
        super(application);
    }

    /**
     * These are initial texts; this view model never changes them.
     */
    public ObservableField<String> rechargeStatus = new ObservableField<>("充值成功");
    public ObservableField<String> money = new ObservableField<>("¥100.00");
    public ObservableField<String> rechargeBalance = new ObservableField<>("余额充值");
    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
}
