package com.ja.openchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivitySplashBinding;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.main.PricayCallback;
import com.ja.openchat.ui.main.PrivacyDialog;
import com.ja.openchat.viewmodels.SplashViewModel;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;

/**
 * The launcher. On the first run the privacy policy must be accepted (declining closes the app);
 * then SplashViewModel sets the chat client up, checks for an update and opens the login or the
 * main screen, handing on the intent this screen was started with.
 */
public class SplashActivity extends JaBaseActivity<ActivitySplashBinding, SplashViewModel> {
    private static final String SPU_PRICAY_OK = "isPricayOk";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SplashViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SplashViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.setActivty(this);
        viewModel.setIntent(getIntent());
        // After a logout the closed chat client was dropped: a new one starts here.
        TelegramManager.getTelegramManager().reInitTdlib();
        if (SPUtils.getInstance().getBoolean(SPU_PRICAY_OK)) {
            onPricayOk();
            return;
        }
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new PrivacyDialog(this, new PricayCallback() {
                    @Override
                    public void onCancleClick() {
                        finish();
                    }

                    @Override
                    public void onOkClick() {
                        SPUtils.getInstance().put(SPU_PRICAY_OK, true);
                        onPricayOk();
                    }
                }))
                .show();
    }

    /**
     * The chat client starts with the application, so it may have reached its state before the
     * view model listened: the view model gets the event of the current state once more.
     */
    private void onPricayOk() {
        viewModel.isPricayOk = true;
        viewModel.onTgEvent(TgEvent.event(eventOf(TelegramManager.getTelegramManager().getTgData().getUserState()), null));
    }

    private static TelegramManager.EUser_TgEvent eventOf(TelegramManager.GoUserState state) {
        switch (state) {
            case GoUserState_TdlibParameters:
                return TelegramManager.EUser_TgEvent.EUser_To_TdConfig;
            case GoUserState_WaitEncryptionKey:
                return TelegramManager.EUser_TgEvent.EUser_To_Check_Encryption;
            case GoUserState_WaitPhoneNumber:
                return TelegramManager.EUser_TgEvent.EUser_Td_Input_Phone;
            case GoUserState_WaitCode:
                return TelegramManager.EUser_TgEvent.EUser_Td_Input_Code;
            case GoUserState_WaitRegistration:
                return TelegramManager.EUser_TgEvent.EUser_Td_Register;
            default:
                return TelegramManager.EUser_TgEvent.EUser_Td_Connection_State_Changed;
        }
    }
}
