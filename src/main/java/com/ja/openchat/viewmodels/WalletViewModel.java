/*
 * Backs the wallet screen. requestData asks TelegramManager for the wallet, shows the balance with
 * two decimals in walletValue and records whether a payment password exists. That flag later
 * decides which password screen payPwdOnClickCommand opens, and a missing password is also pushed
 * through mUC so the view can prompt for one. The recharge command looks up the online customer
 * service user, loads that contact if it is not cached, opens a private chat with it and starts
 * ChatActivity. The other commands each open a fragment in a container activity.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.me.PaymentReceivedCodeFragment;
import com.ja.openchat.ui.me.RedPacketRecordViewPagerGroupFragment;
import com.ja.openchat.ui.me.SetPayPwdFragment;
import com.ja.openchat.ui.me.SetPayPwdOldFragment;
import com.ja.openchat.ui.me.TransactionRecordFragment;
import com.ja.openchat.ui.me.WithdrawalAccountFragment;
import com.ja.openchat.ui.me.WithdrawalFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class WalletViewModel extends BaseViewModel {
    /**
     * Starts at "0.00" so the view shows a zero balance until requestData returns; later values
     * are the balance formatted with %.2f, so 12.5 becomes "12.50".
     */
    public ObservableField<String> walletValue = new ObservableField<>("0.00");
    /**
     * Defaults to true, so before the wallet reply arrives the password command opens the
     * change-password screen rather than the set-password one.
     */
    private boolean hasPaymentPassword = true;
    //封装一个界面发生改变的观察者
    public UIChangeLiveData mUC;

    /**
     * Holds the one-shot event the view observes to show the prompt for setting a payment
     * password.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {

        private SingleLiveEvent<Boolean> showPaymentPasswordDialogEvent;

        public SingleLiveEvent<Boolean>  getShowPaymentPasswordDialogEvent() {

            // Each call builds a fresh event and stores it in the field, and requestData posts to
            // the field directly. The view therefore receives only on the event returned by its
            // latest call, and that call must happen before the wallet reply arrives.
            return showPaymentPasswordDialogEvent = new SingleLiveEvent<>();
        }
    }


//region   init

    public WalletViewModel(Application application) {
        super(application);
        // Created in the constructor, before any request is sent, so that request callbacks can
        // reach it.
        mUC =  new UIChangeLiveData();
    }

//endregion

    //region request
    public void requestData() {
        // The result arrives asynchronously through the callback; a null wallet gets the same
        // toast as a timeout.
        TelegramManager.getTelegramManager().queryWalletInfo(getApplication(), new TgResultBlock<WalletInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, WalletInfo walletInfo) {
                if (walletInfo != null) {
                    // Stored so payPwdOnClickCommand can later choose between the set and change
                    // screens.
                    hasPaymentPassword = walletInfo.hasPaymentPassword;
                    if (!walletInfo.hasPaymentPassword) {
                        // Posts false, the value just stored, only when no password exists; when
                        // one exists nothing is posted.
                        mUC.showPaymentPasswordDialogEvent.setValue(hasPaymentPassword);
                    }
                    walletValue.set(String.format("%.2f", walletInfo.balance));
                } else {
                    ToastUtils.showShort("请求超时，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                ToastUtils.showShort("请求超时，请稍后重试");
            }
        });
    }

    /**
     * Keeps the progress indicator up across up to three chained requests: the service lookup, an
     * optional contact fetch and chat creation, whose callback in toPrivateChat hides it.
     */
    private void requestUserService() {
        showProgress();
        TelegramManager.getTelegramManager().getOnlineUserService(getApplication(), new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if (tgResponse.ok) {
                    // The service user's id comes back in data and is unboxed to long.
                    long userId = (long) tgResponse.data;
                    // A cached contact lets the chat open at once. Otherwise the contact is
                    // fetched first, and the chat is opened once any result arrives, even a null
                    // one.
                    UserInfo userInfo = TelegramManager.getTelegramManager().getTgData().contactInfo(userId);
                    if (userInfo != null) {
                        showProgress();
                        toPrivateChat(userId);
                    } else {
                        showProgress();
                        TelegramManager.getTelegramManager().requestContactInfo(getApplication(), userId, new TgResultBlock<UserInfo>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject response, UserInfo userInfo) {
                                toPrivateChat(userId);
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {
                                hideProgress();
                                showErrorTip("请求超时，请稍后重试");
                            }
                        });
                    }
                } else {
                    showErrorTip("获取客服信息失败，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("获取客服信息失败，请稍后重试");
            }
        });
    }

    /**
     * Creates or fetches the private chat with userId and hands it to ChatActivity under the
     * "conversation" key; progress is hidden on every outcome.
     */
    private void toPrivateChat(long userId) {
        TelegramManager.getTelegramManager().createPrivateChat(getApplication(), userId, new TgResultBlock<ChatInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, ChatInfo chatInfo) {
                hideProgress();
                if (chatInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", chatInfo);
                    startActivity(ChatActivity.class, bundle);
                } else {
                    showErrorTip("请求错误，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("请求超时，请稍后重试");
            }
        });
    }
//endregion

    //region command

    //确认提交按钮的点击事件
    public BindingCommand confirmOnClickCommand = new BindingCommand(() -> {
        ToastUtils.showShort("点击事件");
    });

    //提现
    public BindingCommand withdrawalOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(WithdrawalFragment.class.getCanonicalName());
    });

    //充值
    public BindingCommand rechargeOnClickCommand = new BindingCommand<>(() -> {
        // Recharge goes through a chat with customer service instead of a recharge screen.
        requestUserService();
    });

    //收款码
    public BindingCommand receivedCodeOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(PaymentReceivedCodeFragment.class.getCanonicalName());
    });

    //交易记录
    public BindingCommand transactionRecordOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(TransactionRecordFragment.class.getCanonicalName());
    });

    //红包记录
    public BindingCommand redPacketOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(RedPacketRecordViewPagerGroupFragment.class.getCanonicalName());
    });

    //设置 支付密码
    public BindingCommand payPwdOnClickCommand = new BindingCommand<>(() -> {
        // Uses the flag from the last wallet reply, which stays true until one arrives.
        if (hasPaymentPassword) {
            startContainerActivity(SetPayPwdOldFragment.class.getCanonicalName());
        } else {
            startContainerActivity(SetPayPwdFragment.class.getCanonicalName());
        }

    });

    //绑定提现账号
    public BindingCommand withdrawalAccountOnClickCommand = new BindingCommand<>(() -> {
        startContainerActivity(WithdrawalAccountFragment.class.getCanonicalName());
    });
//endregion
}
