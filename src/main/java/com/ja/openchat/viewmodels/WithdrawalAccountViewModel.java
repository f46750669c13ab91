/*
 * Three bound click commands route to account-entry pages. Alipay and WeChat share
 * SetAliWeChatPayAccountFragment and differ only in the "type" argument that startPayAccount
 * builds. The bank-card command opens SetBankCardAccountFragment with no arguments.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import com.ja.openchat.ui.me.SetAliWeChatPayAccountFragment;
import com.ja.openchat.ui.me.SetBankCardAccountFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 提现账户：选择支付宝、微信或银行卡，进入对应的账户填写页
 */
public class WithdrawalAccountViewModel extends BaseViewModel {

    public WithdrawalAccountViewModel(Application application) {
        super(application);
    }

    // "type" 1 is Alipay and 2 WeChat, as SetAliWeChatPayAccountViewModel.setBundleInfo reads it.
    public BindingCommand aliPayOnClickCommand = new BindingCommand<>(() -> startPayAccount(1));

    public BindingCommand weChatOnClickCommand = new BindingCommand<>(() -> startPayAccount(2));

    /**
     * No bundle is passed, since the bank-card page is not shared between account kinds.
     */
    public BindingCommand bankCardOnClickCommand = new BindingCommand<>(() ->
            startContainerActivity(SetBankCardAccountFragment.class.getCanonicalName()));

    /**
     * Each call builds a fresh Bundle, so the type of one tap never leaks into the next.
     */
    private void startPayAccount(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startContainerActivity(SetAliWeChatPayAccountFragment.class.getCanonicalName(), bundle);
    }
}
