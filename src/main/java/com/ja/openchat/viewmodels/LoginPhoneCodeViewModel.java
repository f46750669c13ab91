/*
 * Drives the code-entry screen: setData takes the "+code" and number passed by the phone login
 * screen, shows them and sends an SMS request at once, and the confirm command sends it again.
 * After each accepted request a 60-second countdown updates the resend label through timerEvent.
 * check submits the typed code, and the next step arrives as a TgEvent: nickname setup for a new
 * account, or login followed by closing the earlier login screens through Messenger tokens.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.login.SetNickNameFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPhoneCodeViewModel extends BaseViewModel {
    /**
     * Messenger token that closes this screen when another view model sends it.
     */
    public static final String TOKEN_PHONECODEVIEWMODEL_FINISH = "token_phonecodeviewmodel_finish";
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();
    //手机
    public ObservableField<String> phone = new ObservableField<>("");
    //确认按钮的点击事件
    public BindingCommand confirmOnClickCommand;
    /**
     * Already includes the "+", e.g. "+86", as put there by the phone login screen; set only in
     * setData and reused for resends and login.
     */
    private String curCountryCode;
    private String curPhone;

    public LoginPhoneCodeViewModel(@NonNull Application application) {
        super(application);
        //重新获取验证码
        confirmOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                getPhoneCode(curCountryCode, curPhone);
            }
        });
        Messenger.getDefault().register(this, TOKEN_PHONECODEVIEWMODEL_FINISH, () -> {
            finish();
        });
    }

    public void setData(Bundle datas) {
        if (datas != null) {
            this.curCountryCode = datas.getString("code");
            this.curPhone = datas.getString("phone");
            // Shows the number with a space, e.g. "+86 13800138000", and the first SMS request
            // goes out as soon as the data arrives.
            phone.set(curCountryCode + " " + curPhone);
            getPhoneCode(curCountryCode, curPhone);
        }
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        //定时器事件
        public SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    /**
     * No local validation here: the code is sent as given. Error 420 shows the blocked-code tip
     * and closes the screen, other failures show the invalid-code tip, and success waits for
     * onTgEvent.
     */
    public void check(String verification_code) {
        //服务器请求去验证code
        showProgress();

        TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), verification_code, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject data, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    if (obj.errCode == 420) {
                        showErrorTip(StringUtils.getString(R.string.invalid_sms_code_is_block));
                        finish();
                    } else {
                        showErrorTip(StringUtils.getString(R.string.invalid_sms_code));
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(StringUtils.getString(R.string.request_error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Unlike the phone login screen, no flagStop check is made, so events are handled whenever
        // this subscriber receives them.
        switch (tg_event.event) {
            case EUser_Td_Register: {
                Bundle bundle = new Bundle();
                // Passes the same keys and "+code" form that the phone login screen uses for
                // nickname setup, then closes itself.
                bundle.putString("curCountryCode", curCountryCode);
                bundle.putString("curPhone", curPhone);
                startContainerActivity(SetNickNameFragment.class.getCanonicalName(), bundle);
                finish();
                break;
            }
            case EUser_Td_Ready: {
                AuthUserManager.cleanDestroyFolder();
                // The login key joins the two values with no space, e.g. "+8613800138000"; after
                // that, three tokens close the register, login and phone-login screens before this
                // one finishes.
                AuthUserManager.getAuthUserManager().login(String.format("%s%s", curCountryCode, curPhone), UserInfo.getUserInfo().data_directory);
                startActivity(MainActivity.class);
                Messenger.getDefault().sendNoMsg("token_registerviewmodel_finish");
                Messenger.getDefault().sendNoMsg("token_loginviewmodel_finish");
                Messenger.getDefault().sendNoMsg(LoginByPhoneViewModel.TOKEN_LOGINBYPHONEVIEWMODEL_FINISH);
                finish();
                break;
            }
        }
    }


    private void getPhoneCode(String curCountryCode, String curPhone) {
        // Resets both password flags on the shared UserInfo singleton before each request,
        // including every resend.
        UserInfo.getUserInfo().isPasswordLoginType = false;
        UserInfo.getUserInfo().isPasswordRegisterType = false;
        //发送sms请求
        showProgress();
        // No "+" is added here because curCountryCode already has it, giving e.g. "+86
        // 13800138000".
        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(), String.format("%s %s", curCountryCode, curPhone), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject data, TgResponse obj) {
                hideProgress();

                if (!obj.ok) {
                    // Same order as on the phone login screen: exact 400 strings first, then
                    // substring matches, then the generic invalid-phone tip.
                    if (obj.errCode == 400) {
                        if ("400_IP_ADDRESS_BANNED".equals(obj.errString)) {
                            showErrorTip(App.getInstanse().getString(R.string.ip_ban_login));
                            return;
                        } else if ("400_USER_BINDED_IP_ADDRESS".equals(obj.errString)) {
                            showErrorTip(App.getInstanse().getString(R.string.ip_bind_login));
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(obj.errString)) {
                        if (obj.errString.contains("INVITE_CODE_INVALID")) {
                            showErrorTip(StringUtils.getString(R.string.account_not_registered));
                            return;
                        } else if (obj.errString.contains("PHONE_NUMBER_BANNED")) {
//被封用户不能注册
                            showErrorTip(StringUtils.getString(R.string.account_banned));
                            return;
                        }
                    }
                    showErrorTip(StringUtils.getString(R.string.invalid_phone));
                } else {
                    // A new countdown starts on every accepted request.
                    startCountDown();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> data) {
                hideProgress();
                showErrorTip(StringUtils.getString(R.string.request_error));
            }
        });
    }

    private void startCountDown() {
        addSubscribe(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Emissions 0 to 59 give time 59 down to 0; a positive value yields the resend
                    // text followed by "（59）", and 0 shows the plain resend text.
                    int time = (int) (59 - aLong);
                    KLog.d("aLong==" + time);
                    if (time > 0) {
                        uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code) + "（" + time + "）");
                    } else {
                        uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code));
                    }
                })
                .doOnComplete(() -> {
                    KLog.d("doOnComplete==");
                    uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code));
                })
                .subscribe());
    }

}
