/*
 * Backs the notification settings page, which has switches for showing notifications, in-app sound
 * and in-app vibration, plus a reset to all on. The settings are loaded once from the constructor,
 * and until they arrive every command does nothing. Each toggle writes the flipped value into the
 * shared NotificationSettingsInfo and calls change, which sends the whole object. On success the
 * switch fields are set from the object. On failure or timeout the object is copied back from the
 * switch fields, so those fields always hold the last confirmed state.
 */
package com.ja.openchat.viewmodels;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.setting.NotificationSettingsInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 消息通知页面vm
 */
public class NotificationSoundViewModel extends BaseViewModel {
    /**
     * These defaults are shown until load succeeds; resetUI then overwrites all three.
     */
    public ObservableField<Boolean> notifyShowChecked = new ObservableField<>(true);
    public ObservableField<Boolean> notifyVoiceChecked = new ObservableField<>(false);
    public ObservableField<Boolean> notifyViberateChecked = new ObservableField<>(true);
    /**
     * Stays null until load succeeds. Every command and helper checks it first.
     */
    private NotificationSettingsInfo notificationSettingsInfo = null;

    /**
     * 是否在通知栏显示消息
     */
    public BindingCommand toggleNotifyShow = new BindingCommand<>(() -> {
        // The flip is computed from the switch field, not the settings object, because the field
        // only changes after the server confirms.
        boolean checked = !notifyShowChecked.get();
        if (notificationSettingsInfo == null) {
            return;
        }
        notificationSettingsInfo.showNotification = checked;
        change();
    });
    /**
     *  消息声音提示开关
     */
    public BindingCommand toggleNotifyVoice = new BindingCommand<>(() -> {
        boolean checked = !notifyVoiceChecked.get();
        if (notificationSettingsInfo == null) {
            return;
        }
        notificationSettingsInfo.inAppSound = checked;
        change();
    });
    /**
     *  消息震动提醒开关
     */
    public BindingCommand toggleNotifyViberate = new BindingCommand<>(() -> {
        boolean checked = !notifyViberateChecked.get();
        if (notificationSettingsInfo == null) {
            return;
        }

        notificationSettingsInfo.inAppVibration = checked;
        change();
    });
    /**
     * 重置所有通知设置
     */
    public BindingCommand btnOnClickCommand = new BindingCommand<>(() -> {
        if (notificationSettingsInfo == null) {
            return;
        }

        // The dialog is built on the current top activity, since this view model holds no activity
        // of its own.
        Activity activity = ActivityUtils.getTopActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("重置所有通知").setMessage("您确定要重置所有通知设置？");

        builder.setPositiveButton("重置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reset turns all three on, including sound, whose default before loading is off.
                notificationSettingsInfo.showNotification = true;
                notificationSettingsInfo.inAppSound = true;
                notificationSettingsInfo.inAppVibration = true;

                change();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

        return ;
    });

    public NotificationSoundViewModel(Application application) {
        super(application);
        load();
    }

    private void load(){
        // If this times out nothing is stored, so the switches keep their defaults and every
        // command stays inert.
        TelegramManager.getTelegramManager().getNotificationSettings(ActivityUtils.getTopActivity(), new TgResultBlock<NotificationSettingsInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, NotificationSettingsInfo obj) {
                notificationSettingsInfo = obj;

                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    /**
     * Sends the full settings object, not just the changed flag. The progress indicator stays up
     * until either callback runs.
     */
    private void change(){
        if (notificationSettingsInfo == null) {
            return;
        }

        showProgress();
        TelegramManager.getTelegramManager().modifyNotificationSettings(ActivityUtils.getTopActivity(), notificationSettingsInfo, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                hideProgress();
                // A null response and a response with ok false are both treated as failure.
                if (obj == null || obj.ok == false) {
                    revertSettings();
                    showErrorTip("设置错误，请稍后重试");
                    return;
                }

                resetUI();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                revertSettings();
                showErrorTip("设置超时，请稍后重试");
            }
        });
    }

    /**
     * Copies the confirmed settings into the switch fields. Called after load and after every
     * successful change.
     */
    private void resetUI(){
        if (notificationSettingsInfo != null) {
            notifyShowChecked.set(notificationSettingsInfo.showNotification);
            notifyVoiceChecked.set(notificationSettingsInfo.inAppSound);
            notifyViberateChecked.set(notificationSettingsInfo.inAppVibration);
        }
    }

    /**
     * Undoes an unconfirmed edit. For example, with sound off, a tap sets inAppSound to true; if
     * the request fails, inAppSound is set back to false from notifyVoiceChecked.
     */
    private void revertSettings(){
        if (notificationSettingsInfo != null) {
            notificationSettingsInfo.showNotification = notifyShowChecked.get();
            notificationSettingsInfo.inAppSound = notifyVoiceChecked.get();
            notificationSettingsInfo.inAppVibration = notifyViberateChecked.get();
        }
    }
}
