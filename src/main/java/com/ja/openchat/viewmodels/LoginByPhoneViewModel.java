/*
 * Drives the phone login screen: it holds the typed phone number, the chosen country and the
 * agreement checkbox as bindable fields, checks them when login is tapped, and passes the prefixed
 * country code and number to the code-entry screen. It also has its own SMS request, countdown and
 * code check, which call TelegramManager and handle only errors and timeouts in their callbacks.
 * The next step after a good code arrives later as a TgEvent on the main thread, where onTgEvent
 * opens nickname setup or logs in and opens MainActivity. Other screens close this one by sending
 * its Messenger token.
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
import com.ja.openchat.ui.login.LoginByPasswordFragment;
import com.ja.openchat.ui.login.LoginPhoneCodeFragment;
import com.ja.openchat.ui.login.RegisterFragment;
import com.ja.openchat.ui.login.SetNickNameFragment;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPickFragment;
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
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginByPhoneViewModel extends BaseViewModel {
    public ObservableField<String> userPhone = new ObservableField<>("");
    public ObservableField<String> userCode = new ObservableField<>("");
    /**
     * Starts as the default country built in the constructor and is replaced by setCountry; its
     * numeric code is what gets sent, while codeStr is only checked for emptiness.
     */
    public ObservableField<Country> country;
    /**
     * Holds View.VISIBLE or View.INVISIBLE, switched by both the text-change and the focus-change
     * commands.
     */
    public ObservableInt clearBtnVisibility;
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();
    public ObservableField<Boolean> isRead;
    public ObservableField<Boolean> isPhone;//手机格式是否正确，默认false
    //清除手机号码
    public BindingCommand clearUserNameOnClickCommand;
    public BindingCommand onTextChangeCommand;
    //获取了焦点监听
    public BindingCommand<Boolean> onFocusChangeCommand;
    //国家选择
    public BindingCommand countryOnClickCommand;
    //手机号验证码点击事件
    public BindingCommand phoneCodeClickCommand;
    //登录点击事件
    public BindingCommand loginOnClickCommand;
    //使用密码登录点击事件
    public BindingCommand loginByPwdOnClickCommand;
    //注册用户点击事件
    public BindingCommand registerUserOnClickCommand;
    //用户协议是否勾选
    public BindingCommand isReadOnClickCommand;

    /**
     * Messenger token that closes this screen; LoginPhoneCodeViewModel sends it once login is
     * complete.
     */
    public static final String TOKEN_LOGINBYPHONEVIEWMODEL_FINISH = "token_loginbyphoneviewmodel_finish";

    public LoginByPhoneViewModel(@NonNull Application application) {
        super(application);
        // Default country: code 86 and "CN", so the login checks pass on country without the
        // picker ever being opened.
        Country defaultCountry = new Country(
                86,
                App.getInstanse().getString(R.string.china_text),
                "CN",
                0
        );
        this.country = new ObservableField<>(defaultCountry);
        this.clearBtnVisibility = new ObservableInt(View.INVISIBLE);
        this.isRead = new ObservableField<>(false);
        this.isPhone = new ObservableField<>(false);
        //用户名 name 清除按钮的点击事件
        clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                userPhone.set("");
            }
        });
        onTextChangeCommand = new BindingCommand(new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                KLog.d("onTextChangeCommand==" + s);
                // The clear button tracks the text itself, so it shows as soon as one character is
                // typed, even without a focus change.
                if (TextUtils.isEmpty(s)) {
                    clearBtnVisibility.set(View.INVISIBLE);
                } else {
                    clearBtnVisibility.set(View.VISIBLE);
                }
                // Only the length is tested, not the characters: "13800138000" (11 chars) sets
                // true, while "1380013800" (10) or a 12-char entry sets false.
                if (s.length() == 11) {
                    isPhone.set(true);
                } else {
                    isPhone.set(false);
                }
            }
        });
        //name控件的焦点改变回调
        onFocusChangeCommand = new BindingCommand(new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean hasFocus) {
                //获得焦点并且用户名不为空的时候，显示一次性清除按钮
                if (hasFocus && !TextUtils.isEmpty(userPhone.get())) {
                    clearBtnVisibility.set(View.VISIBLE);
                } else {
                    clearBtnVisibility.set(View.INVISIBLE);
                }
            }
        });
        //国家选择点击事件
        countryOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1);
            }
        });
        //获取手机验证码点击事件
        phoneCodeClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
        //登录点击事件
        loginOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Checks run in order: country code, then phone, then the agreement box; the first
                // one that fails shows its warning and nothing is opened.
                if (org.apache.commons.lang3.StringUtils.isEmpty(country.get().codeStr)) {
                    showWarnTip(StringUtils.getString(R.string.country_code_null_hint));
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(userPhone.get())) {
                    showWarnTip(StringUtils.getString(R.string.phone_null_hint));
                } else if (!isRead.get()) {
                    showWarnTip(StringUtils.getString(R.string.privacy_null_hint));
                } else {
                    Bundle bundle = new Bundle();
                    // The "+" is added here, so the code screen receives "+86" and formats the
                    // number without adding its own prefix.
                    bundle.putString("code", "+" + country.get().code);
                    bundle.putString("phone", userPhone.get());
                    startContainerActivity(LoginPhoneCodeFragment.class.getCanonicalName(), bundle);
                }
            }
        });
        //使用密码登录
        loginByPwdOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startContainerActivity(LoginByPasswordFragment.class.getCanonicalName());
            }
        });
        //注册用户点击事件
        registerUserOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                startContainerActivity(RegisterFragment.class.getCanonicalName());
            }
        });
        //是否已阅读
        isReadOnClickCommand = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Flips the checkbox state; this unboxes isRead, which starts as false in the
                // constructor.
                isRead.set(!isRead.get());
            }
        });
        // Initial label of the code button, shown before any countdown has run.
        uc.timerEvent.setValue(StringUtils.getString(R.string.verify_code));
        // Closes this view model when another screen sends the token, for example after login
        // succeeds there.
        Messenger.getDefault().register(this, TOKEN_LOGINBYPHONEVIEWMODEL_FINISH, () -> {
            finish();
        });
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        //定时器事件
        public SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    /**
     * Parses the picker's JSON string into a Country and replaces the current one, which updates
     * bound views.
     */
    public void setCountry(String countryData) {
        country.set(Country.fromJson(countryData));
    }

    //登录
    private void login() {
        // Validates and submits whatever is currently in userCode.
        check(userCode.get());
    }

    private void getPhoneCode() {
        // Clears both password flags on the shared UserInfo singleton, so later steps treat this
        // as a code-based login.
        UserInfo.getUserInfo().isPasswordLoginType = false;
        UserInfo.getUserInfo().isPasswordRegisterType = false;
        showProgress();
        // The number is sent as "+code number" with a space, e.g. "+86 13800138000"; the progress
        // indicator is hidden in both onResult and onTimeout.
        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(), String.format("+%s %s", country.get().code, userPhone.get()), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    // Errors are mapped in order: exact 400 strings for IP ban and IP binding,
                    // then substring matches for invite-code and banned-number errors, and any
                    // other failure falls through to the generic invalid-phone tip.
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
                    // The countdown starts only after the server accepts the number.
                    startCountDown();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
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
                    // intervalRange emits 0 to 59 once a second, so time runs from 59 down to 0: 0
                    // gives "59" plus the seconds text, and the last value, 59, gives 0 and
                    // restores the button label.
                    int time = (int) (59 - aLong);
                    KLog.d("aLong==" + time);
                    if (time > 0) {
                        uc.timerEvent.setValue(time + App.getInstanse().getString(R.string.second_text));
                    } else {
                        uc.timerEvent.setValue(App.getInstanse().getString(R.string.verify_code));
                    }
                })
                .doOnComplete(() -> {
                    KLog.d("doOnComplete==");
                    // Sets the label once more when the sequence ends, so the button reads the
                    // same no matter which emission was shown last.
                    uc.timerEvent.setValue(App.getInstanse().getString(R.string.verify_code));
                })
                .subscribe());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        // Events are dropped while flagStop is set.
        if (flagStop) return;

        switch (tg_event.event) {
            // No screen change here; only the register and ready events move the flow on.
            case EUser_Td_Input_Code:{
                KLog.d("EUser_Td_Input_Code success");
                break;
            }
            case EUser_Td_Register:{
                // Hands "+code" and the phone number to nickname setup under the curCountryCode
                // and curPhone keys.
                Bundle bundle = new Bundle();
                bundle.putString("curCountryCode", "+" + country.get().code);
                bundle.putString("curPhone", userPhone.get());
                startContainerActivity(SetNickNameFragment.class.getCanonicalName(), bundle);
                break;
            }
            case EUser_Td_Ready:{
                // Order matters: clean the folder, log in, open MainActivity, tell the login
                // screen to close, then close this one. The login key has no space, e.g.
                // "+8613800138000", unlike the SMS request.
                AuthUserManager.cleanDestroyFolder();
                AuthUserManager.getAuthUserManager().login(String.format("+%s%s", country.get().code, userPhone.get()), UserInfo.getUserInfo().data_directory);
                startActivity(MainActivity.class);
                Messenger.getDefault().sendNoMsg("token_loginviewmodel_finish");
                finish();
                break;
            }
        }
    }

    /**
     * After the three emptiness checks, the code is sent; onResult reacts only to failures, while
     * success is handled by onTgEvent. Error 420 shows the blocked-code tip and closes the screen;
     * any other failure just shows the invalid-code tip.
     */
    private void check(String verification_code) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(country.get().codeStr)) {
            showWarnTip(StringUtils.getString(R.string.country_code_null_hint));
            return;
        } else if (org.apache.commons.lang3.StringUtils.isEmpty(userPhone.get())) {
            showWarnTip(StringUtils.getString(R.string.phone_null_hint));
            return;
        } else if (org.apache.commons.lang3.StringUtils.isEmpty(userCode.get())) {
            showWarnTip(StringUtils.getString(R.string.verification_code_null_hint));
            return;
        }
        //验证code
        showProgress();

        TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), verification_code, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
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
}
