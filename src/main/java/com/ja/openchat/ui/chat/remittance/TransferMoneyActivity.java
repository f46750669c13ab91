/*
 * Lets the user send money to a chat: it reads the conversation from the launch intent, shows its
 * avatar and name, and drives a custom keyboard on the amount field. Submitting checks the amount,
 * then queries the wallet and, depending on whether a payment password exists and whether the
 * balance covers the amount, either prompts to set a password or asks for it. The entered password
 * is stored on the same RemittanceInfo and sent with createTransferMoney, whose error codes lead
 * to toasts or to a retry of the password prompt; success closes the screen.
 */
package com.ja.openchat.ui.chat.remittance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.me.SetPayPwdFragment;
import com.ja.openchat.views.DigitTextWatcher;
import com.ja.openchat.views.UserAvatarView;
import com.ja.openchat.views.VerificationCodeView;
import com.ja.openchat.views.VerifyPayPasswordDialog;
import com.ja.openchat.views.keyboard.KeyboardUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.remittance.RemittanceInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;

import java.util.Map;

public class TransferMoneyActivity extends JaBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.transferMoneyEditText)
    EditText transferMoneyEditText;
    @BindView(R.id.transferRemarkEditText)
    EditText transferRemarkEditText;
    @BindView(R.id.userNameText)
    TextView userNameText;

    @BindView(R.id.user_image)
    UserAvatarView user_image;

    /**
     * The conversation passed under the "conversation" extra; the screen cannot work without it.
     */
    private ChatInfo chatInfo;

    /**
     * Custom keyboard bound to the amount field; its OK key triggers submit.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("conversation");
        }
        // Without a conversation the activity closes at once and skips all the setup below.
        if (chatInfo == null) {
            this.finish();
            return;
        }

        if(chatInfo.isGroup()){
            user_image.showGroup(chatInfo);
            userNameText.setText(chatInfo.title());
        }else {
            // For a one-to-one chat the header uses the looked-up user; if none is found, the
            // avatar and name stay as laid out.
            final UserInfo userInfo = UserInfo.getUserInfo(chatInfo.userId());
            if(userInfo != null){
                user_image.showUser(userInfo);
                userNameText.setText(userInfo.displayName());
            }
        }
        keyboardUtil = new KeyboardUtil(this,false);

        // Deferred with post, so focusing and attaching the keyboard run later on the main thread,
        // after the current setup finishes.
        transferMoneyEditText.post(new Runnable() {
            @Override
            public void run() {
                transferMoneyEditText.requestFocus();
                keyboardUtil.attachTo(transferMoneyEditText);
            }
        });

        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                submit();
            }
        });


        new DigitTextWatcher(transferMoneyEditText){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        };
    }

    private void submit (){
        // An empty field shows an error tip and stops before any parsing.
        if(TextUtils.isEmpty(transferMoneyEditText.getText())){
            showErrorTip("请输入转账金额");
            return;
        }

        final float amount = Float.parseFloat(transferMoneyEditText.getText().toString());
        // Zero or negative amounts, such as 0 or 0.00, are rejected with a toast.
        if(amount <= 0.0f){
            ToastUtils.showShort("请输入转账金额");
            return;
        }

        // Type 1 and the chat's userId as payee are set for every chat, group or not; this same
        // object later receives the password and may be resubmitted.
        final RemittanceInfo info = new RemittanceInfo();
        info.chatId = chatInfo.id;
        info.description = transferRemarkEditText.getText().toString();
        info.amount = amount;
        info.type = 1;
        info.payee = chatInfo.userId();

        // The progress indicator stays up until the wallet query returns or times out; each of
        // those paths hides it.
        showProgress();
        TelegramManager.getTelegramManager().queryWalletInfo(TransferMoneyActivity.this, new TgResultBlock<WalletInfo>() {
            @Override
            public void onResult(Map<String, Object> userInfo, JsonObject result, WalletInfo resultInfo) {
                hideProgress();
                // The checks run in order: a null wallet gives a generic error, a missing payment
                // password leads to the set-password prompt, and only then is the balance
                // compared. For example, balance 10 with amount 12.5 shows the
                // insufficient-balance toast, while balance 20 opens the password dialog.
                if(resultInfo!= null){
                    if(!resultInfo.hasPaymentPassword){
                        tipSetWalletPaymentPasswordDialog();
                    } else {
                        if (resultInfo.balance < info.amount){
                            ToastUtils.showShort("钱包余额不足，请前往余额中心充值");
                        }else{
                            showPasswordDialog(info);
                        }
                    }
                } else {
                    ToastUtils.showShort("请求错误，请稍后重试");
                }
            }

            @Override
            public void onTimeout(Map<String, Object> userInfo) {
                hideProgress();
                ToastUtils.showShort("请求超时，请稍后重试");
            }
        });
    }

    /**
     * Asks whether to set a payment password now; confirming opens SetPayPwdFragment in a
     * container activity, and cancelling does nothing.
     */
    private void tipSetWalletPaymentPasswordDialog() {
        new XPopup.Builder(TransferMoneyActivity.this)
                .autoDismiss(true)
                .asConfirm("提示", "尚未设置支付密码，现在去设置？", "取消", "设置",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startContainerActivity(SetPayPwdFragment.class.getCanonicalName());
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                .show();
    }

    /**
     * Opens the payment password popup showing the amount with two decimals, e.g. 12.5 as "12.50".
     * Once all digits are entered, the code is stored in info.password and the transfer is
     * submitted.
     */
    private void showPasswordDialog( final RemittanceInfo info){
        if(info == null){
            return;
        }
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new VerifyPayPasswordDialog(this,
                        String.format("%.2f", info.amount),
                        "转账金额",
                        new VerificationCodeView.OnInputFinishListener() {
                            @Override
                            public void onInputFinish(String strCode) {
                                info.password = strCode;
                                sumitPasswork(info);
                            }
                        }))
                .show();
    }

    /**
     * Sends the transfer with its password and maps the response. ok closes the activity, error
     * 400 shows an insufficient-balance toast, 404 offers to re-enter the password for the same
     * info, 501 shows a blacklist toast, and any other code shows a generic failure. A null
     * response only hides the progress indicator.
     */
    public void sumitPasswork(final RemittanceInfo info){
        if(info == null){
            return;
        }
        showProgress();
        TelegramManager.getTelegramManager().createTransferMoney(this,
                info,
                new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> userInfo, JsonObject result, TgResponse resultInfo) {
                        hideProgress();
                        if(resultInfo != null){
                            if(resultInfo.ok){
                                TransferMoneyActivity.this.finish();
                            }else{
                                if(400 == resultInfo.errCode){
                                    ToastUtils.showShort("  余额不足，请千万余额中心充值");
                                }else if (404 == resultInfo.errCode){
                                    new XPopup.Builder(TransferMoneyActivity.this)
                                            .autoDismiss(true)
                                            .asConfirm("提示", "支付密码错误，重新输入？", "取消", "确定",
                                                    new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // Retrying reuses info, so the next entered password
                                                            // replaces the previous one before the transfer is
                                                            // resubmitted.
                                                            showPasswordDialog(info);
                                                        }
                                                    },
                                                    new OnCancelListener() {
                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    }, false)
                                            .show();
                                } else if (501 == resultInfo.errCode){
                                    ToastUtils.showShort("对方把你加入了黑名单，不能发红包");
                                }else {
                                    ToastUtils.showShort("转账失败，请稍后再试");
                                }
                            }
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> userInfo) {
                        hideProgress();
                        // A timeout leaves the screen open with the entered amount and remark
                        // intact.
                        ToastUtils.showShort("请求超时，请稍后重试");
                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_transfer_money;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }


    /**
     * Launches this screen with chat under "conversation", the key that initData reads back.
     */
    public static void startActivity(Context context, ChatInfo chat) {
        Intent intent = new Intent(context, TransferMoneyActivity.class);
        intent.putExtra("conversation", chat);
        context.startActivity(intent);
    }

}
