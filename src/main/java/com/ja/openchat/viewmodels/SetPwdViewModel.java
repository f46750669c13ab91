/*
 * Backs a screen that sets or changes the login password. Three bound text fields hold the old,
 * new and repeated password, and separate commands toggle masking events and button visibility for
 * each field. setData reads a "hasPassword" flag that decides whether the old-password field is
 * shown, which later decides both whether it is validated and whether it is sent.
 * confirmOnClickCommand runs requestData, which validates the fields and then asks TelegramManager
 * to alter the password; success opens a result page and closes this one.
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
import com.ja.openchat.ui.me.SetPwdSuccessFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

/**
 * 设置密码ViewModel
 *
 */
public class SetPwdViewModel extends BaseViewModel {
    public ObservableField<String> passwordOld = new ObservableField<>("");
    public ObservableField<String> passwordNew = new ObservableField<>("");
    /**
     * Repeat entry of the new password; it is only checked for emptiness and equality with
     * passwordNew and is never sent.
     */
    public ObservableField<String> passwordNew1 = new ObservableField<>("");

    /**
     * Starts GONE, so unless setData sees hasPassword true, the old password is neither required
     * nor sent.
     */
    public ObservableField<Integer> passwordOldVisible = new ObservableField<>(View.GONE);

    /**
     * Each field's show/hide button is visible only while its field has focus: pwdBtnVisibility
     * follows the new password, pwdBtn1Visibility the old one, pwdBtn2Visibility the repeated one.
     */
    public ObservableInt pwdBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt pwdBtn1Visibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt pwdBtn2Visibility = new ObservableInt(View.INVISIBLE);

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Each event carries a Boolean that the view observes to toggle masking of one field;
     * p1SwitchEvent serves the old password and p2SwitchEvent the repeated one.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> p1SwitchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> p2SwitchEvent = new SingleLiveEvent<>();

    }

    /**
     * With null args the old-password field stays hidden; a missing key reads as false from
     * Bundle.getBoolean, with the same effect.
     */
    public void setData(Bundle args) {
        if (args != null) {
            boolean hasPwd = args.getBoolean("hasPassword");
            passwordOldVisible.set(hasPwd ? View.VISIBLE : View.GONE);
        }
    }

    public SetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    //保存
    public BindingCommand confirmOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            requestData();
        }
    });

    //密码显示开关
    public BindingCommand passwordShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        // A null value counts as false, so the first click emits true and each later click emits
        // the opposite of the last value.
        @Override
        public void call() {
            //让观察者的数据改变一下,更新到View
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    //新密码聚焦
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

    //二次输入密码显示开关
    public BindingCommand password2ShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //让观察者的数据改变一下,更新到View
            uc.p2SwitchEvent.setValue(uc.p2SwitchEvent.getValue() == null || !uc.p2SwitchEvent.getValue());
        }
    });

    //重复新密码聚焦
    public BindingCommand<Boolean> onPwd2FocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                pwdBtn2Visibility.set(View.VISIBLE);
            } else {
                pwdBtn2Visibility.set(View.INVISIBLE);
            }
        }
    });

    //旧密码显示开关
    public BindingCommand password1ShowSwitchOnClickCommand = new BindingCommand<>(new BindingAction() {
        // Same flip as the other toggles, applied to the old-password event.
        @Override
        public void call() {
            //让观察者的数据改变一下,更新到View
            uc.p1SwitchEvent.setValue(uc.p1SwitchEvent.getValue() == null || !uc.p1SwitchEvent.getValue());
        }
    });

    //旧密码聚焦
    public BindingCommand<Boolean> onPwd1FocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (hasFocus) {
                pwdBtn1Visibility.set(View.VISIBLE);
            } else {
                pwdBtn1Visibility.set(View.INVISIBLE);
            }
        }
    });

    /**
     * Checks run in a fixed order, and the first failure shows its own message and returns without
     * a request: old password present (only when its field is visible), new password present,
     * length 6 to 20 inclusive, repeat present, repeat equal. For example, a 5-character new
     * password stops at the length check even if the repeat matches.
     */
    public void requestData() {
        if (passwordOldVisible.get() == View.VISIBLE
                && TextUtils.isEmpty(passwordOld.get())) {
            showWarnTip(getApplication().getString(R.string.enter_old_pwd));
            return;
        }
        if (TextUtils.isEmpty(passwordNew.get())) {
            showWarnTip(getApplication().getString(R.string.edit_new_password_hint));
            return;
        }
        if (passwordNew.get().length() < 6 || passwordNew.get().length() > 20) {
            showWarnTip(getApplication().getString(R.string.edit_account_password_hint));
            return;
        }
        if (TextUtils.isEmpty(passwordNew1.get())) {
            showWarnTip(getApplication().getString(R.string.repeat_new_password_hint));
            return;
        }
        if (!passwordNew.get().equals(passwordNew1.get())) {
            showWarnTip(getApplication().getString(R.string.pwd_not_match));
            return;
        }
        // Both callbacks hide the progress dialog, so it closes on success, failure and timeout
        // alike.
        showProgress();
        // The old password is passed only when its field is shown; otherwise null is sent.
        TelegramManager.getTelegramManager().alterLoginPassword(getApplication(),
                passwordOldVisible.get() == View.VISIBLE ? passwordOld.get() : null,
                passwordNew.get(), new TgResultBlock<TgResponse>() {
                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        hideProgress();
                        showErrorTip(StringUtils.getString(R.string.request_error));
                    }

                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                        hideProgress();
                        // On failure the server's error string is shown and the page stays open
                        // for another try.
                        if (obj.ok) {
                            //成功
                            Bundle bundle = new Bundle();
                            // The success page receives its message under the "success" key; this
                            // page then finishes after starting it.
                            bundle.putString("success", StringUtils.getString(R.string.set_new_pwd_success));
                            startContainerActivity(SetPwdSuccessFragment.class.getCanonicalName(), bundle);
                            //关闭页面
                            finish();
                        } else {
                            showWarnTip(obj.errString);
                        }

                    }
                });
    }
}
