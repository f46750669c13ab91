/*
 * Drives the last registration step: the user enters a nickname, may supply a local avatar path,
 * and on confirm the account is created and the avatar is uploaded. Creation and upload are joined
 * by an event. registerUser reports only failures, while the EUser_Td_Ready event marks success,
 * sets isRegisterUserSuccess and starts requestSetHead. Whatever the upload outcome,
 * registerSuccessEvent then logs in using the values passed earlier through setCurUserInfo. It
 * opens the main activity and sends finish tokens to the earlier login and registration screens.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.file.DocumentInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.io.File;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetNickNameViewModel extends BaseViewModel {

    public ObservableField<String> userNick = new ObservableField<>("");
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    /**
     * True while the nickname has text; it is written only by onTextChangeCommand.
     */
    public ObservableField<Boolean> isFill = new ObservableField<>(false);

    /**
     * Login identifiers copied from the bundle by setCurUserInfo. They stay null if no bundle is
     * given, and with %s a null value is formatted as the text "null".
     */
    private String curUsername;
    private String curPhone;
    private String curCountryCode;
    /**
     * Path of the chosen avatar file, set from outside; when it is empty the image-format check in
     * login() is skipped.
     */
    public String localHeadImage;

    public SetNickNameViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand finishNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            userNick.set("");
        }
    });

    /**
     * Besides toggling the clear button, sets isFill to track whether the nickname is non-empty.
     */
    public BindingCommand onTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            if (TextUtils.isEmpty(s)) {
                clearBtnVisibility.set(View.INVISIBLE);
                isFill.set(false);
            } else {
                //有输入内容就显示
                clearBtnVisibility.set(View.VISIBLE);
                isFill.set(true);
            }
        }
    });

    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            //如果没有焦点隐藏,有焦点且输入框有内容可以点击
            if (hasFocus && !TextUtils.isEmpty(userNick.get())) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });
    /**
     * Runs login() both on the first attempt and on any retry after registration has already
     * succeeded.
     */
    public BindingCommand loginOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });

    /**
     * 账号登录
     */
    private void login() {
        // 头像校验
        if (!TextUtils.isEmpty(localHeadImage)) {
            // The format check applies only when the path names an existing file; a missing file
            // passes the check and the path still goes to setMyPhoto later.
            File file = new File(localHeadImage);
            if (file.exists()) {
                if (!DocumentInfo.isImageFile(file.getName())) {
                    showErrorTip(StringUtils.getString(R.string.image_format_unvalid));
                    return;
                }
            }
        }

        // Once the ready event has marked registration as done, another click skips registerUser
        // and retries only the avatar step.
        if (isRegisterUserSuccess) {
            //设置头像//进入首页
            requestSetHead();
        } else {
            //用户信息
            click_register();
        }
    }

    /**
     * 创建用户
     */
    private void click_register() {
        // Rejects a null or empty nickname before showing progress, so no request is sent.
        if (org.apache.commons.lang3.StringUtils.isEmpty(userNick.get())) {
            this.showWarnTip(StringUtils.getString(R.string.firstname_null_hint));
            return;
        }
        this.showProgress();
        // Registers with the nickname and an empty second name. Success is not handled in this
        // callback; it arrives later as the EUser_Td_Ready event.
        TelegramManager.getTelegramManager().registerUser(getApplication(), userNick.get(), "", new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // Only failure shows a tip; on success the progress is hidden and the screen waits
                // for the event.
                if (!obj.ok) {
                    showErrorTip(StringUtils.getString(R.string.register_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(StringUtils.getString(R.string.request_error));
            }
        });
    }

    /**
     * Set only by the ready event; login() reads it to choose between registering and just
     * uploading the avatar.
     */
    private boolean isRegisterUserSuccess = false;

    /**
     * Delivered on the main thread, where requestSetHead shows progress; all other event types
     * fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Ready: {
                //注册成功
                isRegisterUserSuccess = true;
                //设置头像
                requestSetHead();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 设置头像
     */
    private void requestSetHead() {
        this.showProgress();
        TelegramManager.getTelegramManager().setMyPhoto(getApplication(), localHeadImage, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // Upload failure and timeout both still end in registerSuccessEvent, so a rejected
                // avatar does not keep the user out of the main screen.
                if (!obj.ok) {
                    showErrorTip(getApplication().getString(R.string.avatar_upload_failed) + obj.errString);
                }
                //创建成功后处理
                registerSuccessEvent();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getApplication().getString(R.string.avatar_upload_failed));
                //创建成功后处理
                registerSuccessEvent();
            }
        });

    }

    private void registerSuccessEvent() {
        // Cleans the folder through AuthUserManager before logging in with the stored
        // data_directory.
        AuthUserManager.cleanDestroyFolder();
        // Password-login users log in with their bound phone number if one exists, and otherwise
        // with curUsername. All other users log in with the country code followed by the phone, so
        // code 1 and phone 5550100 give 15550100.
        if (UserInfo.getUserInfo().isPasswordLoginType) {
            //密码登录
            if (!org.apache.commons.lang3.StringUtils.isEmpty(UserInfo.getUserInfo().phone_number)) {
                //绑定了号码 使用号码登录
                AuthUserManager.getAuthUserManager().login(UserInfo.getUserInfo().phone_number, UserInfo.getUserInfo().data_directory);
            } else {
                AuthUserManager.getAuthUserManager().login(
                        String.format("%s", curUsername),
                        UserInfo.getUserInfo().data_directory
                );
            }
        } else {
            //手机号登录
            AuthUserManager.getAuthUserManager().login(
                    String.format("%s%s", curCountryCode, curPhone),
                    UserInfo.getUserInfo().data_directory
            );
        }


        // Opens the main screen, then sends four finish tokens for view models registered to them,
        // and finally closes this screen.
        startActivity(MainActivity.class);
        Messenger.getDefault().sendNoMsg("token_loginviewmodel_finish");
        Messenger.getDefault().sendNoMsg("token_loginbyphoneviewmodel_finish");
        Messenger.getDefault().sendNoMsg("token_registerviewmodel_finish");
        Messenger.getDefault().sendNoMsg("token_phonecodeviewmodel_finish");
        finish();
    }

    /**
     * Call this with the screen arguments before registerSuccessEvent runs; a null bundle leaves
     * all three values null.
     */
    public void setCurUserInfo(Bundle bundle) {
        if (bundle != null) {
            curUsername = bundle.getString("curUsername");
            curPhone = bundle.getString("curPhone");
            curCountryCode = bundle.getString("curCountryCode");
        }
    }
}
