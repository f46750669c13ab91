/*
 * Holds the common settings switches, keeps the enter-key-sends flag in shared preferences, and
 * opens the chat background and group send pages.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.ja.openchat.ui.chat.SettingBackgroudActivity;
import com.ja.openchat.ui.chat.group.GroupSendActivity;
import com.zy.openchat.util.SPUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class CommonSetViewModel extends BaseViewModel {

    /**
     * These starting values match the preference defaults read in resetUI, which replaces them in
     * the constructor.
     */
    public ObservableField<Boolean> enterKeyForSendIsChecked = new ObservableField<>(true);
    public ObservableField<Boolean> qingshaonianIsChecked = new ObservableField<>(false);

    public BindingCommand toggleEnterKey = new BindingCommand(() -> {
        // Writes the flipped value to preferences before updating the field, so the stored and
        // shown states agree once the command ends.
        boolean value = !enterKeyForSendIsChecked.get();
        SPUtils.put(getApplication(), "spu_enter_key_for_send", value);
        enterKeyForSendIsChecked.set(value);
    });

    public BindingCommand btnOnClickCommand = new BindingCommand(() -> {
    });

    public BindingCommand bgBtnOnClickCommand = new BindingCommand(() -> {
        startActivity(SettingBackgroudActivity.class);
    });

    public BindingCommand groupSendBtnOnClickCommand = new BindingCommand(() -> {
        startActivity(GroupSendActivity.class);
    });

    public CommonSetViewModel(@NonNull Application application) {
        super(application);
        resetUI();
    }

    /**
     * qingshaonianIsChecked is only loaded here; no command in this class writes
     * qingshaonian_mode.
     */
    private void resetUI() {
        enterKeyForSendIsChecked.set(SPUtils.getBoolean(getApplication(), "spu_enter_key_for_send", true));
        qingshaonianIsChecked.set(SPUtils.getBoolean(getApplication(), "qingshaonian_mode", false));
    }
}
