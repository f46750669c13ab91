/*
 * Drives a screen that checks the user by SMS code before the pay password is set. The user picks
 * a country code (86 by default) and types a phone number. The code button checks both fields,
 * starts a 60-second countdown in uc.timerEvent, and sends the number through
 * setAuthenticationPhoneNumber. The next button checks the same fields plus the code and sends it
 * through checkAuthenticationCode; on success it opens SetPayPwdFragment and closes itself. Each
 * TgResultBlock callback hides the progress shown before its request, and sending
 * TOKEN_LOGINBYPHONEVIEWMODEL_FINISH through Messenger closes the screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.me.SetPayPwdFragment;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPickFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//通过手机验证码设置支付密码
public class SetPayPwdByPhoneCodeViewModel extends BaseViewModel {

    /**
     * Messenger token that closes this screen. Its string value does not match the constant's
     * name, so senders must refer to the constant.
     */
    public static final String TOKEN_LOGINBYPHONEVIEWMODEL_FINISH = "token_setpaypwdbyphonecodeviewmodel_finish";
    //手机号的绑定
    public ObservableField<String> userPhone = new ObservableField<>("");
    /**
     * SMS code typed by the user; check() refuses an empty value and otherwise sends it unchanged.
     */
    public ObservableField<String> userCode = new ObservableField<>("");
    //获取验证码时使用的国家区号
    public ObservableField<Country> country = new ObservableField<>(new Country(86, App.getInstanse().getString(R.string.china_text), "CN", 0));
    /**
     * Visibility of the phone field's clear button, set to View.VISIBLE or View.INVISIBLE by the
     * text and focus commands below.
     */
    public ObservableInt clearBtnVisibility = new ObservableInt();
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Subscription of the running countdown; while it is not disposed, further code-button presses
     * are ignored until the 60 ticks end.
     */
    private Disposable timerDisposable;

    public SetPayPwdByPhoneCodeViewModel(Application application) {
        super(application);
        // Seeds the button label so it reads 验证码 before any countdown has run.
        uc.timerEvent.setValue("验证码");
        // Lets another screen close this one by sending the token with no payload.
        Messenger.getDefault().register(this, TOKEN_LOGINBYPHONEVIEWMODEL_FINISH, () -> finish());
    }

    public void setCountry(String data) {
        // Parses the JSON string into a Country, whose codeStr is used by the empty checks and
        // whose code is used in the number sent by getPhoneCode.
        Country country = Country.fromJson(data);
        this.country.set(country);
    }

    public class UIChangeObservable {
        //倒计时文字
        public SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            userPhone.set("");
        }
    });

    public BindingCommand onTextChangeCommand = new BindingCommand(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            KLog.d("onTextChangeCommand==" + s);
            // TextUtils.isEmpty treats null and "" alike, so the clear button shows only while the
            // field holds at least one character.
            if (TextUtils.isEmpty(s)) {
                clearBtnVisibility.set(View.INVISIBLE);
            } else {
                clearBtnVisibility.set(View.VISIBLE);
            }
        }
    });

    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            // Losing focus always hides the button; gaining focus applies the same empty rule as
            // the text command.
            if (hasFocus) {
                if (!TextUtils.isEmpty(userPhone.get())) {
                    clearBtnVisibility.set(View.VISIBLE);
                } else {
                    clearBtnVisibility.set(View.INVISIBLE);
                }
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * 显示国家区号布局
     */
    public BindingCommand countryOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The chosen country comes back as the result of this call; 1 is the only request code
            // this view model uses.
            startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1);
        }
    });

    public BindingCommand phoneCodeClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            final int countDown = 60;
            String code = country.get().codeStr;
            // Both checks run before the countdown starts, so an empty country code or phone
            // number only shows a warning: no request is sent and the button is not locked.
            if (StringUtils.isEmpty(code)) {
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.country_code_null_hint));
                return;
            }

            if (StringUtils.isEmpty(userPhone.get())) {
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.phone_null_hint));
                return;
            }

            // Emits 0..59 once a second, the first at once. The countdown starts before the code
            // request and does not depend on its result. A press while it still runs is ignored.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                return;
            }
            timerDisposable = Flowable.intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // Turns the tick into seconds left. Tick 0 gives 59秒, tick 58 gives 1秒,
                        // and the last tick, 59, gives 0, which puts back the 验证码 label.
                        int i = (int) (countDown - 1 - aLong);
                        KLog.d("aLong==" + i);
                        if (i > 0) {
                            uc.timerEvent.setValue(i + "秒");
                        } else {
                            uc.timerEvent.setValue("验证码");
                        }
                    })
                    .doOnComplete(() -> {
                        KLog.d("doOnComplete==");
                        // Sets the label again on completion, so it reads 验证码 after the final
                        // tick.
                        uc.timerEvent.setValue("验证码");
                    })
                    .subscribe();
            // Passes the countdown to addSubscribe, so it is tracked with the view model's other
            // subscriptions.
            addSubscribe(timerDisposable);
            getPhoneCode();
        }
    });

    /**
     * 下一步按钮的点击事件
     */
    public BindingCommand nextOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            check();
        }
    });

    private void check() {
        check(userCode.get());
    }

    private void getPhoneCode() {
        // Both UserInfo flags are reset to false before each request, whatever an earlier flow
        // left in them.
        UserInfo.getUserInfo().isPasswordLoginType = false;
        UserInfo.getUserInfo().isPasswordRegisterType = false;
        showProgress();
        // The number is sent as a plus sign, the numeric country code, a space, then the typed
        // phone, for example +86 followed by the digits. Only failure is handled here; success
        // shows nothing.
        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(), String.format("+%s %s", country.get().code, userPhone.get()), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    // Two 400 error strings get their own messages and return early. Every other
                    // failure, including other 400 errors, falls through to the invalid-phone tip.
                    if (obj.errCode == 400 ) {
                        if ("400_IP_ADDRESS_BANNED".equals(obj.errString)) {
                            showErrorTip("登录ip被禁用");
                            return;
                        } else if ("400_USER_BINDED_IP_ADDRESS".equals(obj.errString)) {
                            showErrorTip("登录用户已经绑定ip");
                            return;
                        }
                    }
                    showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.invalid_phone));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                // A timeout only shows an error; the countdown that is already running keeps
                // going.
                showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
            }
        });
    }

    //监听验证码输入状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        if (flagStop) {
            return;
        }
        // The only event handled, EUser_Td_Input_Code, is logged and changes no state.
        switch (tg_event.event) {
            case EUser_Td_Input_Code:
                KLog.d("EUser_Td_Input_Code success");
                break;
        }
    }

    /**
     * Repeats the phone request's checks and adds a check on the code, so pressing next with any
     * field empty warns without sending anything. The empty test reads userCode while the request
     * sends smsCode; the only caller passes userCode.get(), so both hold the same value.
     */
    private void check(final String smsCode) {
        String code = country.get().codeStr;
        if (StringUtils.isEmpty(code)) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.country_code_null_hint));
            return;
        }

        if (StringUtils.isEmpty(userPhone.get())) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.phone_null_hint));
            return;
        }

        if (StringUtils.isEmpty(userCode.get())) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.verification_code_null_hint));
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), smsCode, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    // Error 420 shows a blocked-code tip and closes the screen. Any other failure
                    // leaves the screen open so the user can type the code again.
                    if (obj.errCode == 420) {
                        showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.invalid_sms_code_is_block));
                        finish();
                    } else {
                        showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.invalid_sms_code));
                    }
                } else {
                    //跳转
                    startContainerActivity(SetPayPwdFragment.class.getCanonicalName());
                    // Finishing after the next screen starts means back navigation skips this
                    // verification step.
                    finish();
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
            }
        });
    }
}
