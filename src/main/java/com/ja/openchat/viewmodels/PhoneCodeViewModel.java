/*
 * Drives the phone verification-code screen of a sign-up or login flow. setData copies the country
 * code, phone, credentials, invite and channel values from the screen arguments. The confirm
 * command then sends them to TelegramManager to request a code, and on success starts a 60-second
 * countdown that publishes the resend-button text through uc.timerEvent. check submits the typed
 * code, but only failures are reported in its callback. The result arrives later as a TgEvent: a
 * register event opens the nickname screen, and a ready event logs the account in, opens
 * MainActivity and tells the other login screens to close. setData must run before these steps,
 * because they read the fields it sets.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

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
import com.zy.openchat.core.model.config.AppConfigInfo;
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
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：用于手机登录页面验证码绑定
 * <p>
 */
public class PhoneCodeViewModel extends BaseViewModel {
    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Country code and number are kept apart and joined differently by each use: with a space for
     * display, with nothing for login, and with every plus sign removed for the code request.
     */
    private String curCountryCode;
    private String curPhone;
    /**
     * Messenger token; the constructor registers for it, so any sender of this token closes this
     * screen.
     */
    public static final String TOKEN_PHONECODEVIEWMODEL_FINISH = "token_phonecodeviewmodel_finish";
    /**
     * Read once in the constructor; if it is null, the phone number is left empty in the code
     * request.
     */
    AppConfigInfo appConfigInfo;
    /**
     * The channel, invite, user name and password are passed unchanged to
     * setAuthenticationPhoneNumber; setData replaces these defaults with whatever the bundle
     * holds.
     */
    public String channelStr = "";
    public String inviteStr = "";
    public String userName = "";
    public String password = "";

    /**
     * Holds one-shot events that the view observes.
     */
    public class UIChangeObservable {
        //倒计时剩余时间
        public SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    /**
     * Display text, e.g. code "+1" and phone "5551234" become "+1 5551234".
     */
    public ObservableField<String> phone = new ObservableField<>("");

    public PhoneCodeViewModel(Application application) {
        super(application);
        appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // Lets another view model close this screen by sending TOKEN_PHONECODEVIEWMODEL_FINISH.
        Messenger.getDefault().register(this, TOKEN_PHONECODEVIEWMODEL_FINISH, () ->
                finish());
    }

    /**
     * A null bundle leaves every field as it was; a missing key sets that field to null, as
     * Bundle.getString does.
     */
    public void setData(Bundle bundle) {
        if (bundle != null) {
            curCountryCode = bundle.getString("code");
            curPhone = (bundle.getString("phone"));
            userName = bundle.getString("userName");
            password = bundle.getString("password");
            inviteStr = bundle.getString("inviteStr");
            channelStr = bundle.getString("channelStr");
            phone.set(curCountryCode + " " + curPhone);
        }
    }

    /**
     * The progress shown here is hidden in both callbacks; a correct code produces no result here,
     * only a later TgEvent handled by onTgEvent.
     */
    public void check(String code) {
        showProgress();
        TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), code, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    // Error 420 shows the blocked-code tip and closes the screen, so the flow must
                    // be restarted; any other error keeps the screen open for another try.
                    if (obj.errCode == 420) {
                        showErrorTip(StringUtils.getString(R.string.invalid_sms_code_is_block));
                        finish();
                    } else {
                        showErrorTip(StringUtils.getString(R.string.invalid_sms_code));
                    }
                }
            }

            // On timeout the screen stays open with a generic request error.
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(StringUtils.getString(R.string.request_error));
            }
        });
    }


    /**
     * The confirm button requests a code through sendCode; it does not submit one.
     */
    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            sendCode();
        }
    });

    /**
     * 监听所有的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            // The nickname screen receives the country code and phone under the keys
            // "curCountryCode" and "curPhone", not the keys setData reads, and this screen then
            // closes.
            case EUser_Td_Register: {
                Bundle bundle = new Bundle();
                bundle.putString("curCountryCode", curCountryCode);
                bundle.putString("curPhone", curPhone);
                startContainerActivity(SetNickNameFragment.class.getCanonicalName(), bundle);
                finish();
            }
            break;
            case EUser_Td_Ready: {
                AuthUserManager.cleanDestroyFolder();
                // The login key joins code and phone with no separator and keeps the plus, e.g.
                // "+1" and "5551234" give "+15551234".
                AuthUserManager.getAuthUserManager().login(String.format("%s%s", curCountryCode, curPhone),
                        UserInfo.getUserInfo().data_directory);
                startActivity(MainActivity.class);
                // These tokens close the register and login screens, so none remain behind
                // MainActivity.
                Messenger.getDefault().sendNoMsg("token_registerviewmodel_finish");
                Messenger.getDefault().sendNoMsg("token_loginviewmodel_finish");
                Messenger.getDefault().sendNoMsg("token_loginbyphoneviewmodel_finish");
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
            // Both flags are set on the shared UserInfo singleton before the request and stay set
            // whatever the result.
            UserInfo.getUserInfo().isPasswordLoginType = true;
            UserInfo.getUserInfo().isPasswordRegisterType = true;
            //清理原始手机号码
            UserInfo.getUserInfo().phone_number = null;

            showProgress();
            // Stays empty unless the config requires a phone number at registration.
            String phone_number = "";
            /**
             * 系统配置是否允许注册时候传入手机号码
             */
            if (appConfigInfo != null && appConfigInfo.register_need_phone_code) {
                // Every plus sign is removed, e.g. "+1" and "5551234" give "15551234".
                phone_number = String.format("%s%s", "" +curCountryCode, curPhone).replace("+", "");
            }

        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(), true,
                phone_number, userName, password, channelStr, inviteStr, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        // Only error 400 is mapped by its errString; any other code, or a 400
                        // string with no match, shows the generic registration failure.
                        if (!obj.ok) {
                            if (obj.errCode == 400) {
                                if ("400_USERNAME_NOT_EXIST".equals(obj.errString) || "400_USERNAME_INVALID".equals(obj.errString)) {
                                    //用户名错误
                                    showErrorTip(getApplication().getString(R.string.invalid_username));
                                } else if ("400_PASSWORD_VERIFY_INVALID".equals(obj.errString)) {
                                    //密码错误
                                    showErrorTip(getApplication().getString(R.string.invalid_password));
                                } else if ("400_IP_ADDRESS_BANNED".equals(obj.errString)) {
                                    //设备ip被禁封
                                    showErrorTip(getApplication().getString(R.string.login_ip_disabled));
                                } else if ("400_USER_BINDED_IP_ADDRESS".equals(obj.errString)) {
                                    //用户已经设备绑定，不允许登录；
                                    showErrorTip(getApplication().getString(R.string.user_ip_bound));
                                } else if ("400_INVITE_CODE_INVALID".equals(obj.errString)) {
                                    //邀请码错误
                                    showErrorTip(getApplication().getString(R.string.invitation_code_invalid));
                                } else if ("400_PHONE_NUMBER_OCCUPIED".equals(obj.errString)) {
                                    //手机号码已注册
                                    showErrorTip(getApplication().getString(R.string.mobile_is_registered));
                                } else if ("400_PHONE_NUMBER_INVALID".equals(obj.errString)) {
                                    //无效的手机号码
                                    showErrorTip(getApplication().getString(R.string.invalid_phone_number));
                                } else if ("400_USER_PASSWORD_NEEDED".equals(obj.errString)) {
                                    //需要密码
                                    showErrorTip(getApplication().getString(R.string.pwd_required));
                                } else if ("400_INVITE_CODE_INVALID".equals(obj.errString)) {
                                    //邀请码错误
                                    showErrorTip(getApplication().getString(R.string.invitation_code_invalid));
                                } else if ("400_USER_PASSWORD_NOT_SET".equals(obj.errString)) {
                                    //用户没有设置密码
                                    showErrorTip(getApplication().getString(R.string.pwd_not_set));
                                } else if ("400_USERNAME_OCCUPIED".equals(obj.errString)) {
                                    //用户名已注册
                                    showErrorTip(getApplication().getString(R.string.username_already_taken));
                                } else if ("400_PHONE_NUMBER_APP_SIGNUP_FORBIDDEN".equals(obj.errString)) {
                                    //当前ip禁止注册
                                    showErrorTip(getApplication().getString(R.string.ip_registration_restrictions));
                                }else {
                                    //注册失败
                                    showErrorTip(getApplication().getString(R.string.registration_failed));
                                }
                            } else {
                                //注册失败
                                showErrorTip(getApplication().getString(R.string.registration_failed));
                            }
                        } else {
                            // Success only starts the countdown; the code itself is then submitted
                            // through check.
                            startCountDown();
                        }

                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        // A timeout starts no countdown, so the user can send again at once.
                        hideProgress();
                        showErrorTip(StringUtils.getString(R.string.request_error));
                    }
                });
    }

    /**
     * 计时
     */
    public void startCountDown() {
        // intervalRange emits 0 to 59, the first at once and then one per second, 60 values in
        // all; each call starts its own timer.
        Disposable disposable = Flowable
                .intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//在调度者IO线程中产生
                .observeOn(AndroidSchedulers.mainThread())// 在主线程中处理
                .doOnNext(aLong -> {
                    // The first tick shows 59 and the last shows 0; e.g. aLong 10 gives the text
                    // with "（49）", and 0 gives the plain resend text.
                    int time = (int) (59 - aLong);
                    KLog.d("aLong==" + time);
                    if (time > 0) {
                        uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code) + "（" + time + "）");
                    } else {
                        uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code));
                    }
                })
                .doOnComplete(() -> {
                    // Completion writes the plain resend text again, the same value the last tick
                    // set.
                    KLog.d("doOnComplete==");
                    //执行完毕的进入到结尾的回调监听。
                    uc.timerEvent.setValue(App.getInstanse().getString(R.string.resend_verify_code));
                })
                .subscribe();
        // Hands the disposable to the base view model so the timer is tied to its subscriptions.
        addSubscribe(disposable);
    }
}
