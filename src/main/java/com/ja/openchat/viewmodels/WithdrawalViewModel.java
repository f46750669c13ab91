/*
 * Runs the withdrawal screen. On creation it loads the wallet and keeps the balance both as a
 * number for checks and as display text. withdraw rejects amounts that are not above zero or that
 * exceed the loaded balance, then asks for the payment password in a dialog and sends the amount
 * and password to the server. The reply either maps an error code to a message, opens a checkout
 * page in a web view, or opens a private chat with a customer service user named in the reply.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.me.RechargeSuccessFragment;
import com.ja.openchat.ui.me.WithdrawalAccountFragment;
import com.ja.openchat.views.VerificationCodeView;
import com.ja.openchat.views.VerifyPayPasswordDialog;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;
import com.zy.openchat.core.model.wallet.WalletTixianRes;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class WithdrawalViewModel extends BaseViewModel {
    /**
     * Passed as "fromType" so the result fragment can tell the request came from this screen.
     */
    public static final String FROM_TYPE = "WithdrawalViewModel";
    public ObservableField<String> money = new ObservableField<>("");
    /**
     * Placeholder text until the wallet reply replaces it with the formatted balance.
     */
    public ObservableField<String> balance = new ObservableField<>("当前钱包余额: ¥0.00");
    public ObservableField<Boolean> enable = new ObservableField<>(false);

//region init

    public WithdrawalViewModel(Application application) {
        super(application);
        // Fetches the balance as soon as the model exists, so withdraw has a value to check
        // against.
        requestData();
    }

//endregion


//region command

    public BindingCommand confirmOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Sends the entered amount as raw text, unparsed.
            bundle.putString("money", money.get());
            bundle.putString("fromType", FROM_TYPE);
            startContainerActivity(RechargeSuccessFragment.class.getCanonicalName(), bundle);
        }
    });

    //绑定提现账号
    public BindingCommand withdrawalAccountOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WithdrawalAccountFragment.class.getCanonicalName());
        }

    });

//endregion


//region 提现逻辑

    private float accountBalance = 0;

    /**
     * Checks run in order: zero or negative fails first, then an amount above the balance. With a
     * balance of 50.0, for example, 60 is rejected and 20 goes on to the password dialog.
     */
    public void withdraw(float value, Context context) {
        if (value <= 0) {
            ToastUtils.showShort("请输入有效的提现金额");
            return;
        }
        if (accountBalance < value) {
            ToastUtils.showShort("提现金额大于钱包余额");
            return;
        }

        new XPopup.Builder(context).autoOpenSoftInput(true)
                .asCustom(new VerifyPayPasswordDialog(context, String.format("%.2f", value), "提现", new VerificationCodeView.OnInputFinishListener() {
                    @Override
                    public void onInputFinish(String text) {
                        // Runs only once the dialog reports finished input, passing the typed text
                        // as the password.
                        submitWithdraw(value, text);
                    }
                }))
                .show();
    }

    private void submitWithdraw(float value, String pwd) {
        showProgress();
        TelegramManager.getTelegramManager().WalletTixianRequest(getApplication(), value, pwd, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if (tgResponse != null) {
                    // Error codes are checked before data: 400 means insufficient balance, 401 a
                    // wrong wallet password and 402 no wallet password set, going by the messages
                    // shown.
                    if (tgResponse.errCode == 400) {
                        showErrorTip("余额不足");
                    } else if (tgResponse.errCode == 401) {
                        showErrorTip("钱包密码错误");
                    } else if (tgResponse.errCode == 402) {
                        showErrorTip("钱包密码未设置");
                    } else if (tgResponse.data != null && tgResponse.data instanceof WalletTixianRes) {
                        WalletTixianRes res = (WalletTixianRes) tgResponse.data;
                        // A non-empty checkoutUrl opens in PreviewWebViewActivity; otherwise the
                        // withdrawal continues in a chat with the service user csUserId.
                        if (!TextUtils.isEmpty(res.checkoutUrl)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", res.checkoutUrl);
                            bundle.putString("title", "提现");
                            startActivity(PreviewWebViewActivity.class, bundle);
                        } else {
                            toPrivateChat(res.csUserId);
                        }
                    } else {
                        ToastUtils.showShort("请求错误，请稍后重试");
                    }
                } else {
                    ToastUtils.showShort("请求错误，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort("请求超时，请稍后重试");
            }
        });
    }

    /**
     * Creates the private chat and opens ChatActivity with it under "conversation", reporting
     * failures with toasts and hiding progress on every outcome.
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
                    ToastUtils.showShort("请求错误，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort("请求超时，请稍后重试");
            }
        });
    }
//endregion

//region 请求数据
    void requestData() {
        TelegramManager.getTelegramManager().queryWalletInfo(getApplication(), new TgResultBlock<WalletInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, WalletInfo walletInfo) {
                if (walletInfo != null) {
                    // Kept as a float so withdraw can compare the entered amount against it
                    // directly.
                    accountBalance = walletInfo.balance;
                    balance.set(String.format("当前钱包余额：￥%.2f", walletInfo.balance));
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
//endregion
}
