/*
 * Backs the privacy settings screen. isFindByPhoneNumber starts from the UserInfo flag and is
 * re-read by resetUI whenever a privacy-settings update event arrives. The commands open the
 * blocked-user list or react to the phone-number search switch.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.ui.me.BlockedUserListActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：隐私权限
 * <p>
 */
public class PrivacyRightsViewModel extends BaseViewModel {
    public PrivacyRightsViewModel(Application application) {
        super(application);
    }

    //根据手机号码搜索
    public ObservableField<Boolean> isFindByPhoneNumber = new ObservableField<>(UserInfo.getUserInfo().isFindByPhoneNumber);

    //点击事件
    public BindingCommand btnOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("点击事件");
        }
    });

    /**
     * Opens BlockedUserListActivity directly, with no extras.
     */
    public BindingCommand blackNameOnClickCommand = new BindingCommand(() -> startActivity(BlockedUserListActivity.class));

    /**
     * A tap on the switch runs findByPhoneNumberSwitchClick; the shown value changes only when
     * resetUI re-reads UserInfo.
     */
    public BindingCommand phoneSwithOnClickCommand = new BindingCommand(() -> findByPhoneNumberSwitchClick());

    public BindingCommand findByPhoneNumberSwitchOnCheckedChangeCommand = new BindingCommand(new BindingConsumer() {
        @Override
        public void call(Object findByPhoneNumberCheck) {

        }
    });

    /**
     * Copies the stored flag back into the field, so the switch follows UserInfo rather than the
     * last tap.
     */
    private void resetUI() {
        isFindByPhoneNumber.set(UserInfo.getUserInfo().isFindByPhoneNumber);
    }

    /**
     * 手机号码搜索开关事件
     */
    private void findByPhoneNumberSwitchClick() {
        showProgress();
    }


    /**
     * 监听所有的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {
            // All other events fall through and are ignored.
            case EUser_Td_UpdateUserPrivacySettings:
                //更新隐私设置
                resetUI();
                break;
        }
    }
}
