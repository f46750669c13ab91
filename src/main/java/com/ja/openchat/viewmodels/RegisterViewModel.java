/*
 * Drives the account sign-up screen: bound fields for phone, username, the two passwords and
 * invite code, visibility flags taken from the app config, and a 60-second countdown on the code
 * button. Pressing register runs check(), which validates in a fixed order and then sendCode()
 * submits everything through TelegramManager.setAuthenticationPhoneNumber, whose callback reports
 * errors. The next step arrives as a TgEvent. EUser_Td_Input_Code either opens the phone code
 * screen with the form values or, when no phone code is required, submits a fixed code here.
 * EUser_Td_Register opens the nickname screen. A Messenger token lets other screens close this
 * one.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.login.PhoneCodeFragment;
import com.ja.openchat.ui.login.SetNickNameFragment;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPickFragment;
import com.zy.openchat.App;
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
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterViewModel extends BaseViewModel {

    /**
     * Both are set from outside this class. inviteStr is sent as the invite code only when the
     * config does not ask the user to type one.
     */
    public String channelStr = "";
    public String inviteStr = "";
    //用户名的绑定
    public ObservableField<String> userName = new ObservableField<>("");
    //密码的绑定
    public ObservableField<String> password = new ObservableField<>("");
    //密码的绑定
    public ObservableField<String> password1 = new ObservableField<>("");
    //用户手机号
    public ObservableField<String> userPhone = new ObservableField<>("");
    //用户邀请码
    public ObservableField<String> userCode = new ObservableField<>("");
    //国家信息展示
    public ObservableField<Country> country = new ObservableField<>(new Country(86, App.getInstanse().getString(R.string.china_text),"CN",0));
    //用户名清除按钮的显示隐藏
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    //密码显示/隐藏按钮的显示隐藏
    public ObservableInt pwdBtnVisibility = new ObservableInt(View.INVISIBLE);
    //密码显示/隐藏按钮的显示隐藏
    public ObservableInt pwdBtnVisibility1 = new ObservableInt(View.INVISIBLE);
    //手机号码区域显示隐藏
    public ObservableInt phoneViewVisibility = new ObservableInt(View.VISIBLE);
    //邀请码区域显示隐藏
    public ObservableInt inviterViewVisibility = new ObservableInt(View.VISIBLE);
    //界面变化的通知事件
    public UIChangeObservable uc = new UIChangeObservable();
    //user_protocol 是否已经阅读
    public ObservableField<Boolean> isRead = new ObservableField<>(false);

    /**
     * Any Messenger message sent with this token finishes this screen; the constructor registers
     * the handler.
     */
    public static final String TOKEN_REGISTERVIEWMODEL_FINISH = "token_registerviewmodel_finish";
    /**
     * May be null. When it is, check(), sendCode() and the input-code event all treat phone code
     * and inviter as not required, while initAppConfigInfo leaves both areas at their visible
     * defaults.
     */
    AppConfigInfo appConfigInfo;
    /**
     * Holds the running countdown so a second press on the code button is ignored until it ends.
     */
    private Disposable timerDisposable;
    public RegisterViewModel(@NonNull Application application) {
        super(application);
        // The code button starts with the verify_code label, the same text the countdown returns
        // to when it ends.
        uc.timerEvent.setValue(App.getInstanse().getString(R.string.verify_code));
        appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        initAppConfigInfo();
        Messenger.getDefault().register(this, TOKEN_REGISTERVIEWMODEL_FINISH, () -> finish());
    }

    /**
     * Single-shot events the view observes. pSwitchEvent and pSwitchEvent1 toggle plain-text
     * display of the two password fields, and timerEvent carries the code button's label.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> pSwitchEvent1 = new SingleLiveEvent<>();
        public SingleLiveEvent<String> timerEvent = new SingleLiveEvent<>();
    }

    public void setCountry(String e){
        // Replaces the whole Country with the one parsed from the JSON string, so code and codeStr
        // both come from it.
        country.set(Country.fromJson(e));
    }

    //user_protocol是否同意按钮的点击
    public BindingCommand isReadOnClickCommand= new BindingCommand<>(new BindingAction() {
        // Flips the agreement flag; check() stops with a warning while it is false.
        @Override
        public void call() {
            //同意
            isRead.set(!isRead.get());
        }
    });

    //清除手机号按钮的点击
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Clears the phone number field, not the username.
            userPhone.set("");
        }
    });
    //用户名输入框，文本的监听
    public BindingCommand onTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String s) {
            // The clear button's visibility follows whether the reported text is empty.
            KLog.d("onTextChangeCommand=="+s);
            if (TextUtils.isEmpty(s)){
                clearBtnVisibility.set(View.INVISIBLE);
            } else {
                clearBtnVisibility.set(View.VISIBLE);
            }
        }
    });
    //用户名输入框焦点改变的回调事件
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        // The clear button shows only while the field has focus and the phone number is non-empty;
        // losing focus always hides it.
        @Override
        public void call(Boolean hasFocus) {
            //表示当前的EditText是有焦点的
            if (hasFocus && !TextUtils.isEmpty(userPhone.get())){
                clearBtnVisibility.set(View.VISIBLE);
            }else{//去掉清除按钮的显示
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    //密码输入框焦点改变的回调事件
    public BindingCommand<Boolean> onPwdFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        // The show-password icon is visible only while its field has focus; the same rule holds
        // for the repeat field below.
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus){
                pwdBtnVisibility.set(View.VISIBLE);
            }else{
                pwdBtnVisibility.set(View.INVISIBLE);
            }
        }
    });

    //密码输入框焦点改变的回调事件
    public BindingCommand<Boolean> onPwdFocusChangeCommand1 = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus){
                pwdBtnVisibility1.set(View.VISIBLE);
            }else{
                pwdBtnVisibility1.set(View.INVISIBLE);
            }
        }
    });

    //国家
    public BindingCommand countryOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the country picker with request code 1.
            startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1);
        }
    });

    //手机号验证码
    public BindingCommand phoneCodeClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Checks the country code and phone first. This command sends no request; it only
            // validates and runs the countdown.
            if (StringUtils.isEmpty(country.get().codeStr)){
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.country_code_null_hint));
                return;
            }
            if (StringUtils.isEmpty(userPhone.get())){
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.phone_null_hint));
                return;
            }
            // Emits 0 to 59, one value per second, the first at once. A press while a countdown is
            // still running is ignored.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                return;
            }
            timerDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext( aLong -> {
                        // Converts the emitted index to seconds left. Index 0 gives 59, index 58
                        // gives 1, and index 59 gives 0, which shows verify_code again, so the
                        // label runs 59 down to 1 and then resets.
                        int myAlong = (int) (59-aLong);
                        KLog.d("aLong=="+myAlong);
                        if (myAlong >0){
                            uc.timerEvent.setValue(myAlong +com.blankj.utilcode.util.StringUtils.getString(R.string.second_text));
                        }else{
                            uc.timerEvent.setValue(com.blankj.utilcode.util.StringUtils.getString(R.string.verify_code));
                        }
                    })
                    .doOnComplete(() -> {
                        KLog.d("doOnComplete==");
                        uc.timerEvent.setValue(com.blankj.utilcode.util.StringUtils.getString(R.string.verify_code));
                    })
                    .subscribe();
            // Registered with addSubscribe as well, so the countdown is tied to this view model's
            // subscriptions.
            addSubscribe(timerDisposable);
        }
    });

    //登录
    public BindingCommand loginOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //判断用户名输入框是否为空
            login();
        }
    });

    //密码显示/隐藏的点击
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        // A null value counts as false, so the first press sets true.
        @Override
        public void call() {
            //让观察者的数据改变
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    //密码显示/隐藏的点击
    public BindingCommand passwordShowSwitchOnClickCommand1 = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //让观察者的数据改变
            uc.pSwitchEvent1.setValue(uc.pSwitchEvent1.getValue() == null || !uc.pSwitchEvent1.getValue());
        }
    });

    private void login(){
        // Registering goes straight to validation; sendCode() runs only if every check passes.
        check();
    }


    /**
     * Runs on the main thread for each TgEvent delivered through EventBus; only the three cases
     * below act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_App_All_Config_Changed:
                // Reloads the pre-login config and reapplies the phone and inviter visibility.
                appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
                initAppConfigInfo();
                break;
            case EUser_Td_Input_Code:
                // When a phone code is required, the code screen gets "+" plus the country code,
                // phone, username, password and channel. The invite code follows the same rule as
                // sendCode(): the typed code if the config asks for one, otherwise inviteStr.
                if (appConfigInfo != null &&  appConfigInfo.register_need_phone_code) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code","+"+country.get().code);
                    bundle.putString("phone",userPhone.get());
                    bundle.putString("userName",userName.get());
                    bundle.putString("password",password.get());
                    bundle.putString("channelStr",channelStr);
                    bundle.putString("inviteStr",appConfigInfo.register_need_inviter ? userCode.get() : inviteStr);
                    startContainerActivity(PhoneCodeFragment.class.getCanonicalName(), bundle);
                } else {
                    showProgress();
                    // Without the phone code step, a fixed code string is submitted here. Error
                    // 420 shows the blocked message and closes the screen, other failures show the
                    // invalid code message, and success shows nothing here.
                    TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), "88888", new TgResultBlock<TgResponse>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                            hideProgress();
                            if (!result.ok) {
                                if (result.errCode == 420) {
                                    showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.invalid_sms_code_is_block));
                                    finish();
                                } else {
                                    showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.invalid_sms_code));
                                }
                            }
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            hideProgress();
                            showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
                        }
                    });
                }
            break;
            case EUser_Td_Register:
                // Opens the nickname screen, passing the entered username.
                Bundle bundle = new Bundle();
                bundle.putString("curUsername",userName.get());
                startContainerActivity(SetNickNameFragment.class.getCanonicalName(), bundle);
                break;
            default:
            break;
        }
    }

    /**
     * A null config leaves the flags unchanged. Otherwise each area is GONE, not just hidden, when
     * its step is not required.
     */
    private void initAppConfigInfo(){
        if (appConfigInfo == null)
            return;
        phoneViewVisibility.set( appConfigInfo.register_need_phone_code ? View.VISIBLE : View.GONE );
        inviterViewVisibility.set( appConfigInfo.register_need_inviter ? View.VISIBLE : View.GONE );
    }

    //注册 用户名 密码 确认密码
    private void check(){
        // Checks run in this order and the first failure warns and stops: agreement, then country
        // code and phone if a phone code is required, username present and at least 5 characters,
        // password, repeat, match, then invite code if required.
        if (!isRead.get()){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.privacy_null_hint));
            return;
        }
        if (appConfigInfo !=null && appConfigInfo.register_need_phone_code ) {
            if(TextUtils.isEmpty(country.get().codeStr)){
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.country_code_null_hint));
                return;
            }
            if(TextUtils.isEmpty(userPhone.get())){
                showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.phone_null_hint));
                return;
            }
        }
        if(TextUtils.isEmpty(userName.get())){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.edit_username_hint));
            return;
        }
        // A 4-character name such as "abcd" gets the same hint as an empty one.
        if(userName.get().length()<5){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.edit_username_hint));
            return;
        }
        if(TextUtils.isEmpty(password.get())){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.password_hint));
            return;
        }
        if(TextUtils.isEmpty(password1.get())){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.edit_repeat_account_password_hint));
            return;
        }
        // The two passwords must match exactly, including case and spaces.
        if(!password.get().equals(password1.get())){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.pwd_not_match));
            return;
        }
        if (appConfigInfo !=null && appConfigInfo.register_need_inviter && TextUtils.isEmpty(userCode.get())){
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.edit_invite_code_text));
            return;
        }
        sendCode();
    }

    private void sendCode(){
        // Shared UserInfo fields are set before the request, marking a password-based register and
        // clearing any stored phone number.
        UserInfo.getUserInfo().isPasswordLoginType = true;
        UserInfo.getUserInfo().isPasswordRegisterType = true;
        UserInfo.getUserInfo().phone_number = null;
        //显示ProgressDialog
        showProgress();
        // Joins the numeric country code and the typed phone and strips every "+". Example: code
        // 86 and phone "+123" give "86123". Without the phone code step the phone is sent as an
        // empty string.
        String phone = appConfigInfo !=null && appConfigInfo.register_need_phone_code ?String.format("%s%s", ""+country.get().code, userPhone.get()).replace("+", ""): "" ;
        String invite_code = appConfigInfo != null && appConfigInfo.register_need_inviter ? userCode.get() : inviteStr;
        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(),true,phone,userName.get(),password.get(),channelStr,invite_code,new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse result)  {
                //隐藏ProgressDialog
                hideProgress();
                // A successful result shows nothing here. Errors with code 400 are mapped to
                // messages by errString; unknown strings and any other code show
                // registration_failed.
                if (!result.ok){
                    if (result.errCode == 400) {
                        if ("400_USERNAME_NOT_EXIST".equals(result.errString) || "400_USERNAME_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invalid_username));
                        } else if ("400_PASSWORD_VERIFY_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invalid_password));
                        } else if ("400_IP_ADDRESS_BANNED".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.login_ip_disabled));
                        } else if ("400_USER_BINDED_IP_ADDRESS".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.user_ip_bound));
                        } else if ("400_INVITE_CODE_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invitation_code_invalid));
                        } else if ("400_PHONE_NUMBER_OCCUPIED".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.mobile_is_registered));
                        } else if ("400_PHONE_NUMBER_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invalid_phone_number));
                        } else if ("400_USER_PASSWORD_NEEDED".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.pwd_required));
                        } else if ("400_INVITE_CODE_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invitation_code_invalid));
                        } else if ("400_USER_PASSWORD_NOT_SET".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.pwd_not_set));
                        } else if ("400_USERNAME_OCCUPIED".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.username_already_taken));
                        } else if ("400_PHONE_NUMBER_APP_SIGNUP_FORBIDDEN".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.ip_registration_restrictions));
                        } else {
                            showErrorTip(getApplication().getString(R.string.registration_failed));
                        }
                    } else {
                        showErrorTip(getApplication().getString(R.string.registration_failed));
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request)  {
                //隐藏ProgressDialog
                hideProgress();
                // On timeout the progress dialog closes and a generic request error is shown.
                showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
            }
        });
    }
}
