/*
 * Backs a form where the user enters a name and an account for one of two payment providers,
 * chosen by an int read from the screen's bundle. Each of the two text fields has its own
 * text-change and focus-change commands, which toggle a matching clear-button visibility, and a
 * clear command that empties the field. The confirm command finishes the screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.KLog;

public class SetAliWeChatPayAccountViewModel extends BaseViewModel {

    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> userAccount = new ObservableField<>("");

    /**
     * Provider label; it starts at the type-1 text, so it is correct even when no bundle arrives.
     */
    public ObservableField<String> tipsInfo = new ObservableField<>("支付宝");

    public SetAliWeChatPayAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both clear buttons start hidden because both fields start empty.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt clearAccountBtnVisibility = new ObservableInt(View.INVISIBLE);

    /**
     * Provider selector: 1 is the default, and any other value picks the second label.
     */
    private int type = 1;

    /**
     * Call this after construction with the screen arguments; a null bundle leaves type and label
     * at their defaults. Example: type 2 or type 0 both set the second label, and only 1 keeps the
     * first.
     */
    public void setBundleInfo(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type", 1);
            if (type == 1) {
                tipsInfo.set("支付宝");
            } else {
                tipsInfo.set("微信");
            }
        }
    }

    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });

    public BindingCommand clearUserAccountOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userAccount.set("");
        }
    });

    /**
     * Uses the string passed in by the binding; an empty or null string hides the name field's
     * clear button.
     */
    public BindingCommand onTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearBtnVisibility.set(View.INVISIBLE);
            } else {
                //有输入内容就显示
                clearBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    /**
     * When focus is lost the button always hides. When focus is gained it shows only if userName
     * already holds text, so focusing an empty field keeps it hidden until onTextChangeCommand
     * sees input.
     */
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userName.get())) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * Same rule as the name field, applied to the account field's own clear button; the log text
     * reuses the name command's label.
     */
    public BindingCommand onAccountTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearAccountBtnVisibility.set(View.INVISIBLE);
            } else {
                //有输入内容就显示
                clearAccountBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    /**
     * Mirrors onFocusChangeCommand, but reads userAccount and drives clearAccountBtnVisibility.
     */
    public BindingCommand<Boolean> onAccountFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userAccount.get())) {
                clearAccountBtnVisibility.set(View.VISIBLE);
            } else {
                clearAccountBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * Finishes the screen through the base view model.
     */
    public BindingCommand confirmOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });


}
