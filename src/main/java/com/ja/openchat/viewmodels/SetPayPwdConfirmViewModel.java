/*
 * Checks that the re-entered pay password matches the new one, then submits it. setData reads the
 * new password from key text and the current one from key textOld. requestData compares the
 * re-entry with text, then calls setWalletPayPassword with the old and new values. On success it
 * opens SetPwdSuccessFragment and closes; the success screen's token can also close it.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import me.goldze.mvvmhabit.bus.Messenger;

public class SetPayPwdConfirmViewModel extends BaseViewModel {

    public static final String TOKEN_SETPAYPWDCONFIRMVIEWMODEL_FINISH = "token_setpaypwdconfirmviewmodel_finish";

    /**
     * text is the new password and textOld the current one. Only setData fills them, and textOld
     * is null when the previous step passed none.
     */
    private String text, textOld;

    public SetPayPwdConfirmViewModel(Application application) {
        super(application);
        Messenger.getDefault().register(this, TOKEN_SETPAYPWDCONFIRMVIEWMODEL_FINISH, () -> finish());
    }

    /**
     * 确认按钮的点击事件
     */
    public BindingCommand confirmOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Goes to the success screen directly, without calling setWalletPayPassword.
            startContainerActivity(SetPwdSuccessFragment.class.getCanonicalName());
            finish();
        }
    });

    public void setData(Bundle bundle) {
        if (bundle != null) {
            text = bundle.getString("text");
            textOld = bundle.getString("textOld");
        }
    }


    public void requestData(String textStr) {
        // requestData needs setData to have stored text first. The comparison is exact, so a
        // trailing space counts as a mismatch and nothing is sent.
        if (!text.equals(textStr)) {
            ToastUtils.showShort(getApplication().getString(R.string.pwd_not_match));
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().setWalletPayPassword(getApplication(), textOld, text, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                if (!obj.ok) {
                    // On failure the server's error string is shown unchanged and the screen stays
                    // open.
                    showErrorTip(obj.errString);
                } else {
                    startContainerActivity(SetPwdSuccessFragment.class.getCanonicalName());
                    finish();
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
