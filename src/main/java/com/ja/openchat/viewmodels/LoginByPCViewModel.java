/*
 * Drives a screen that confirms a QR-code login. content holds the scanned text, the confirm
 * command sends it for QR authentication, and the cancel command closes the screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import com.google.gson.JsonObject;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class LoginByPCViewModel extends BaseViewModel {
    public String content;
    public LoginByPCViewModel(Application application) {
        super(application);
    }

    /**
     * Reads content at click time, so it must be set before the user taps confirm.
     */
    public BindingCommand loginOnClickCommand = new BindingCommand(() -> {
        toScanLogin(content);
    });

    public void toScanLogin(String content) {
        showProgress();
        // Progress is shown before the request. Both the result and the timeout callbacks hide it
        // and finish the screen whatever the outcome, showing a success tip, the returned error
        // text, or an invalid-code tip.
        TelegramManager.getTelegramManager().confirmQrCodeAuthentication(getApplication(), content, new TgResultBlock<TgResponse>(){
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (obj.ok) {
                    showErrorTip("扫码登录成功");
                } else {
                    showErrorTip(obj.errString);
                }
                finish();
            }
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("无效二维码");
                finish();
            }
        });
    }

    public BindingCommand cancelOnClickCommand = new BindingCommand(() -> {
        finish();
    });


}
