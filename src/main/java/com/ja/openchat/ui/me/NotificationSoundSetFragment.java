/*
 * Only inflates the notification and sound layout; the bound NotificationSoundViewModel does all
 * the work.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentNotificationSoundSetBinding;
import com.ja.openchat.viewmodels.NotificationSoundViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 通知与声音：开关与重置都由 NotificationSoundViewModel 处理
 */
public class NotificationSoundSetFragment extends BaseFragment<FragmentNotificationSoundSetBinding, NotificationSoundViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every switch and the reset action are wired through the layout's data binding.
        return R.layout.fragment_notification_sound_set;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
