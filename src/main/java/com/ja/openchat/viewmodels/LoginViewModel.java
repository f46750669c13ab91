package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.data.LoginRepository;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.login.SetNickNameFragment;
import com.sahooz.library.Country;
import com.sahooz.library.CountryPickFragment;
import com.zy.openchat.App;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.HashMap;
import java.util.Map;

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

public class LoginViewModel extends BaseViewModel<LoginRepository> {
    public static final String TOKEN_LOGINVIEWMODEL_FINISH = "token_loginviewmodel_finish";

    //用户名的绑定
    public ObservableField<String> userName = new ObservableField<>("");

    public ObservableField<Country> country = new ObservableField<>(
            new Country(86, App.getInstanse().getString(R.string.china_text), "CN", 0));
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> countCode = new ObservableField<>("+86");
    //用户名清除按钮的显示隐藏
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    //密码显示开关按钮的绑定
    public ObservableInt pwdBtnVisibility = new ObservableInt(View.INVISIBLE);
    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    private String curUsername;

    //已读
    public ObservableField<Boolean> isRead = new ObservableField<>(false);

    //清除用户名的点击事件, 逻辑从View层转换到ViewModel层
    public BindingCommand clearUserNameOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            userName.set("");
        }
    });
    //密码显示开关的点击事件
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //让观察者的数值改变就行了
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });
    //用户名输入框文本改变的回调事件
    public BindingCommand onTextChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String text) {
            KLog.d("onTextChangeCommand==" + text);
            if (TextUtils.isEmpty(text)) {
                clearBtnVisibility.set(View.INVISIBLE);
            } else {
                clearBtnVisibility.set(View.VISIBLE);
            }
        }
    });
    //用户名输入框焦点改变的回调事件
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus && !TextUtils.isEmpty(userName.get())) {
                clearBtnVisibility.set(View.VISIBLE);
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
        }
    });
    //密码输入框焦点改变的回调事件
    public BindingCommand<Boolean> onPwdFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                pwdBtnVisibility.set(View.VISIBLE);
            } else {
                pwdBtnVisibility.set(View.INVISIBLE);
            }
        }
    });
    //登录按钮的点击事件
    public BindingCommand loginOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            login();
        }
    });
    //手机号登录的点击事件
    public BindingCommand loginByPhoneOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    //注册
    public BindingCommand registerUserOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://im.example/reg/#/?v=1");
            bundle.putString("title", "注册");
            LoginViewModel.this.startActivity(PreviewWebViewActivity.class, bundle);
        }
    });
    //忘记密码
    public BindingCommand forgetPwdOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://im.example/reg/#/pages/forgetpwd/forgetpwd");
            bundle.putString("title", "忘记密码");
            LoginViewModel.this.startActivity(PreviewWebViewActivity.class, bundle);
        }
    });
    //国家区号
    public BindingCommand countryOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LoginViewModel.this.startContainerActivityForResult(CountryPickFragment.class.getCanonicalName(), 1);
        }
    });
    //返回事件
    public BindingCommand finishOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            clearData();
            finish();
        }
    });
    //已读
    public BindingCommand isReadOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            isRead.set(!isRead.get().booleanValue());
        }
    });


    private void login() {
        click_login();
    }

    private void click_login() {
        if (StringUtils.isEmpty(userName.get())) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.username_null_hint));
            return;
        }
        if (StringUtils.isEmpty(password.get())) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.password_null_hint));
            return;
        }
        if (!isRead.get().booleanValue()) {
            showWarnTip(com.blankj.utilcode.util.StringUtils.getString(R.string.privacy_null_hint));
            return;
        }

        UserInfo.getUserInfo().isPasswordLoginType = true;
        UserInfo.getUserInfo().isPasswordRegisterType = false;
        UserInfo.getUserInfo().phone_number = null;

        Map<String, String> request_dic = new HashMap<>();
        if (!TextUtils.isEmpty(userName.get())) {
            if (Character.isDigit(userName.get().charAt(0))) {
                curUsername = String.format("%s%s", countCode.get(), userName.get()).replace("+", "");
                request_dic.put("phoneNumber", curUsername);
            } else {
                curUsername = userName.get();
                request_dic.put("userName", userName.get());
            }
        }
        request_dic.put("password", Common.MD5(password.get()));

        showProgress();
        TelegramManager.getTelegramManager().setAuthenticationPhoneNumber(getApplication(), new Gson().toJson(request_dic), new TgResultBlock<TgResponse>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject event_result, TgResponse result) {
                hideProgress();
                if (!result.ok) {
                    if (result.errCode == 400) {
                        if ("400_USERNAME_NOT_EXIST".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invalid_username));
                            return;
                        } else if ("400_USER_PASSWORD_NOT_SET".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.password_not_set_use_phone));
                            return;
                        } else if ("400_PASSWORD_VERIFY_INVALID".equals(result.errString)) {
                            showErrorTip(getApplication().getString(R.string.invalid_password));
                            return;
                        } else if ("400_IP_ADDRESS_BANNED".equals(result.errString)) {
                            //您的IP不在允许登录的列表中
                            showErrorTip(getApplication().getString(R.string.login_ip_disabled));
                            return;
                        } else if ("400_USER_BINDED_IP_ADDRESS".equals(result.errString)) {
                            //当前用户绑定了IP地址
                            showErrorTip(getApplication().getString(R.string.user_ip_bound));
                            return;
                        }

                    }
                    if (!TextUtils.isEmpty(result.errString)) {
                        if (result.errString.contains("PHONE_PASSWORD_FLOOD")) {
                            AppConfigInfo config = AppConfigInfo.getAppWithoutLoginConfigInfo();
                            showErrorTip(String.format(getApplication().getString(R.string.pwd_wrong_much),
                                    Common.getPasswordFloodIntervalStr(config == null ? (60 * 60) : config.password_flood_interval)));
                            return;
                        } else if (result.errString.contains("PHONE_NUMBER_BANNED")) {
                            showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.account_banned));
                            return;
                        }
                    }
                    showErrorTip(getApplication().getString(R.string.wrong_pwd_or_username));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        if (flagStop) {
            return;
        }
        switch (tg_event.event) {
            case EUser_Td_Input_Code_ByPasswordWay:
                //需要输入验证码
                sendDefaultCode();
                break;
            case EUser_Td_Register: {
                //注册账户
                Bundle bundle = new Bundle();
                bundle.putString("curUsername", curUsername);
                startContainerActivity(SetNickNameFragment.class.getCanonicalName(), bundle);
                break;
            }
            case EUser_Td_Ready: {
                //登录成功连接成功
                AuthUserManager.cleanDestroyFolder();
                AuthUserManager.getAuthUserManager().login(curUsername, UserInfo.getUserInfo().data_directory);
                startActivity(MainActivity.class);
                if (!StringUtils.isEmpty(UserInfo.getUserInfo().phone_number)) {
                    AuthUserManager.getAuthUserManager().updateCurrentUserPhone(UserInfo.getUserInfo().phone_number);
                }
                finish();
                break;
            }
            case EUser_App_All_Config_Changed: {
                //应用配置改变了
                AppConfigInfo appWithoutLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
                uc.showLoginByPhoneEvent.setValue(appWithoutLoginConfigInfo == null || appWithoutLoginConfigInfo.phone_code_login);
                break;
            }
            default:
                break;
        }
    }

    private void sendDefaultCode() {
        //验证码
        showProgress();
        TelegramManager.getTelegramManager().checkAuthenticationCode(getApplication(), "88888", new TgResultBlock<TgResponse>() {

            @Override
            public void onResult(Map<String, Object> request, JsonObject event_result, TgResponse result) {
                hideProgress();
                if (!result.ok) {
                    showErrorTip("登录失败");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(com.blankj.utilcode.util.StringUtils.getString(R.string.request_error));
            }
        });
    }

    public void setCountry(String country) {
        this.country.set(Country.fromJson(country));
    }

    public LoginViewModel(@NonNull Application application, LoginRepository repository) {
        super(application, repository);
        AppConfigInfo appWithoutLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        uc.showLoginByPhoneEvent.setValue(appWithoutLoginConfigInfo == null || appWithoutLoginConfigInfo.phone_code_login);

        Messenger.getDefault().register(this, TOKEN_LOGINVIEWMODEL_FINISH, () -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清理当前数据
     */
    public void clearData() {
        AppConfigInfo appWithoutLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (appWithoutLoginConfigInfo == null || !appWithoutLoginConfigInfo.phone_code_login) {
            TelegramManager.getTelegramManager().cleanCurrentData();
        }
    }

    //封装一个界面发生改变的观察者
    public class UIChangeObservable {
        //密码开关的观察者
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> showLoginByPhoneEvent = new SingleLiveEvent<>();
    }
}
