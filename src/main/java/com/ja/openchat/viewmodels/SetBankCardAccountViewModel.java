/*
 * Backs a five-field account form: name, userWangDian, ID card, phone and account, each held in a
 * bindable string. The five fields share one pattern of three bound commands. A text-change
 * command shows the field's clear button when the incoming text is non-empty. A focus-change
 * command shows it only while the field is focused and already has text. A clear command empties
 * the field. Each field has its own visibility flag, so one field's state never changes another's.
 * The confirm command only finishes the screen.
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

public class SetBankCardAccountViewModel extends BaseViewModel {

    /**
     * All five start as empty strings rather than null, so the focus checks see an empty value
     * before any typing.
     */
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> userWangDian = new ObservableField<>("");
    public ObservableField<String> userIDCard = new ObservableField<>("");
    public ObservableField<String> userPhone = new ObservableField<>("");
    public ObservableField<String> userAccount = new ObservableField<>("");

    public SetBankCardAccountViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One flag per field, all hidden at start to match the empty fields; each flag is written only
     * by its own field's text and focus commands.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt clearAccountBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt clearWangDianBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt clearIDCardBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt clearPhoneBtnVisibility = new ObservableInt(View.INVISIBLE);

    public void setBundleInfo(Bundle bundle) {
    }

    /**
     * Sets the name to an empty string but does not touch clearBtnVisibility; that changes only
     * when the name's text-change or focus command runs next.
     */
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });

    /**
     * Empties the account field; clearAccountBtnVisibility is left to the account commands.
     */
    public BindingCommand clearUserAccountOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userAccount.set("");
        }
    });
    /**
     * Empties userWangDian; its button flag is left to the userWangDian commands.
     */
    public BindingCommand clearUserWangDianOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userWangDian.set("");
        }
    });
    /**
     * Empties the ID card field; clearIDCardBtnVisibility is left to the ID card commands.
     */
    public BindingCommand clearUserIDCardOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userIDCard.set("");
        }
    });
    /**
     * Empties the phone field; clearPhoneBtnVisibility is left to the phone commands.
     */
    public BindingCommand clearUserPhoneOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userPhone.set("");
        }
    });

    /**
     * Name field: the button shows for any non-empty text, even whitespace, because
     * TextUtils.isEmpty checks only for null or zero length. Example: " " shows the button, while
     * "" hides it.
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
     * Reads userName itself rather than a parameter, so the result depends on the field's value at
     * the moment focus changes.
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
     * Account field: the same empty or non-empty test, driving clearAccountBtnVisibility.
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
     * Account focus: the button shows only while the field is focused and userAccount is
     * non-empty.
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
     * ID card field: the same empty or non-empty test, driving clearIDCardBtnVisibility; the log
     * text reuses the name command's label.
     */
    public BindingCommand onIDCardTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearIDCardBtnVisibility.set(View.INVISIBLE);
            } else {
                //有输入内容就显示
                clearIDCardBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    /**
     * ID card focus: the button shows only while the field is focused and userIDCard is non-empty.
     */
    public BindingCommand<Boolean> onIDCardFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userIDCard.get())) {
                clearIDCardBtnVisibility.set(View.VISIBLE);
            } else {
                clearIDCardBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * userWangDian field: the same empty or non-empty test, driving clearWangDianBtnVisibility.
     */
    public BindingCommand onWangDianTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearWangDianBtnVisibility.set(View.INVISIBLE);
            } else {
                //有输入内容就显示
                clearWangDianBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    /**
     * userWangDian focus: the button shows only while the field is focused and userWangDian is
     * non-empty.
     */
    public BindingCommand<Boolean> onWangDianFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userWangDian.get())) {
                clearWangDianBtnVisibility.set(View.VISIBLE);
            } else {
                clearWangDianBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * Phone field: the same empty or non-empty test, driving clearPhoneBtnVisibility.
     */
    public BindingCommand onPhoneTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearPhoneBtnVisibility.set(View.INVISIBLE);
            } else {
                //有输入内容就显示
                clearPhoneBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    /**
     * Phone focus: the button shows only while the field is focused and userPhone is non-empty.
     */
    public BindingCommand<Boolean> onPhoneFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userPhone.get())) {
                clearPhoneBtnVisibility.set(View.VISIBLE);
            } else {
                clearPhoneBtnVisibility.set(View.INVISIBLE);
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
