/*
 * Lets the user send a red packet into a chat and pays for it from the wallet. The ChatInfo passed
 * in the intent decides the layout. A group chat shows a count field and a type selector, while a
 * private chat sends a single packet. submit() validates the input and builds a RedPacketInfo. It
 * then asks TelegramManager for the wallet state, and only when a payment password exists and the
 * balance covers the total does it open the password dialog. sumitPasswork() sends the packet with
 * createRp and maps each server error code to a message, closing the screen on success.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityPostRedPacketBinding;
import com.ja.openchat.ui.me.SetPayPwdFragment;
import com.ja.openchat.viewmodels.PostRedViewModel;
import com.ja.openchat.views.DigitTextWatcher;
import com.ja.openchat.views.SimpleTextWatcher;
import com.ja.openchat.views.VerificationCodeView;
import com.ja.openchat.views.VerifyPayPasswordDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.wallet.WalletInfo;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PostRedPacketActivity extends BaseActivity<ActivityPostRedPacketBinding, PostRedViewModel> {
    /**
     * Read from the "conversation" extra in initView; submit() refuses to continue while it is
     * null.
     */
    private ChatInfo chatInfo;
    /**
     * Id of the radio button checked last, so its bold styling can be undone when another is
     * checked; -1 means none yet.
     */
    private int preCheckedId = -1;
    /**
     * 0 is the fixed-amount type (the default, and the only one used in private chats); other
     * values mean the amount field holds a total to be split.
     */
    private int currentRedType = 0;
    /**
     * Set only from chatInfo.isGroup(); it controls which fields checkBtn() requires and how
     * submit() reads the count.
     */
    private boolean isGroupChat = false;

    public static void startActivity(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, PostRedPacketActivity.class);
        intent.putExtra("conversation", chatInfo);
        context.startActivity(intent);
    }

    /**
     * In this type the amount field is the amount of each packet, not the total.
     */
    public boolean isNormalType() {
        return currentRedType == 0;
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_post_red_packet;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public PostRedViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(PostRedViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.toolbar.setBackgroundResource(R.drawable.shape_bg_color);
        binding.toolbar.tvBarTitle.setText("发红包");
        if (getIntent() != null) {
            chatInfo = getIntent().getParcelableExtra("conversation");
        }

        binding.toolbar.ivBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // This listener is registered before initView calls redGroup.check(R.id.raido1), so that
        // call already runs it and sets the bold styling, the red type and the amount label.
        binding.redGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // On the first selection preCheckedId is still -1, so there is no previous button to
            // restyle.
            if (preCheckedId > 0 && group.findViewById(checkedId) != null) {
                RadioButton preButton = group.findViewById(preCheckedId);
                preButton.setTypeface(Typeface.DEFAULT);
                preButton.setTextSize(15);
            }
            RadioButton currentButton = group.findViewById(checkedId);
            currentButton.setTypeface(Typeface.DEFAULT_BOLD);
            currentButton.setTextSize(17);
            preCheckedId = checkedId;
            // raido1 selects the random-amount type, anything else the fixed-amount type
            currentRedType = checkedId == R.id.raido1 ? 1 : 0;
            binding.redAmountLable.setText(isNormalType() ? "单个金额" : "总金额");
        });

        // Any edit to the count or the amount rechecks whether the submit button may be enabled.
        binding.redNumEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtn();
            }
        });

        // The watcher is built around the amount field; the base handler runs first, then the
        // button state is rechecked.
        new DigitTextWatcher(binding.redAmountEt) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkBtn();
            }
        };

        // Without a ChatInfo, isGroupChat stays false and the layout keeps its defaults.
        if (chatInfo != null) {
            isGroupChat = chatInfo.isGroup();
            if (isGroupChat) {
                binding.redNumLayout.setVisibility(View.VISIBLE);
                binding.redGroup.check(R.id.raido1);
                binding.redGroup.setVisibility(View.VISIBLE);
            } else {
                binding.redGroup.setVisibility(View.GONE);
                binding.redNumLayout.setVisibility(View.GONE);
            }
        }
        // Sets the initial enabled state, since no text change has fired yet.
        checkBtn();
    }

    /**
     * Group chats need both a count and an amount; private chats need only the amount. Only
     * emptiness is checked here, and submit() does the range checks.
     */
    private void checkBtn() {
        if(isGroupChat) {
            binding.submitBtn.setEnabled(!TextUtils.isEmpty(binding.redNumEt.getText().toString())
                    && !TextUtils.isEmpty(binding.redAmountEt.getText().toString()));
        } else {
            binding.submitBtn.setEnabled(!TextUtils.isEmpty(binding.redAmountEt.getText().toString()));
        }
    }

    private void submit() {
        if(chatInfo == null) {
            ToastUtils.showShort("信息获取错误");
            return;
        }

        // The submit button is enabled only with a non-empty amount, so parsing always has text to
        // work on.
        float total = Float.parseFloat(binding.redAmountEt.getText().toString());
        if(total <= 0) {
            ToastUtils.showShort(isNormalType() ? "请输入红包单个金额" : "请输入红包总金额");
            return;
        }

        // A private chat always sends one packet.
        int count = 1;
        if(isGroupChat) {
            count = Integer.parseInt(binding.redNumEt.getText().toString());
        }
        // Only the split-total type checks the minimum share: 0.05 over 10 packets gives 0.005,
        // which is below 0.01 and is rejected.
        if(!isNormalType() && total / count < 0.01f) {
            ToastUtils.showShort("红包总金额过小，不能发红包");
            return;
        }

        // An empty remark is replaced by a default greeting.
        String remark = TextUtils.isEmpty(binding.redRemarkEt.getText().toString()) ? "恭喜发财, 大吉大利" : binding.redRemarkEt.getText().toString();

        final RedPacketInfo info = new RedPacketInfo();
        // Group chat ids go through ChatInfo.toServerPeerId before sending; private chat ids are
        // sent as they are.
        info.chatId = isGroupChat ? ChatInfo.toServerPeerId(chatInfo.id) : chatInfo.id;
        info.title = remark;
        info.count = count;

        // Type 2 splits the total, so 10 over 3 packets gives price 3.333 and total_price 10. Type
        // 3 repeats a fixed amount, so 2 for each of 5 packets gives total_price 10. Private chats
        // use type 1 with total_price equal to the amount.
        if(isGroupChat) {
            if(!isNormalType()) {
                info.type = 2;
                info.price = total / count;
                info.total_price = total;
            } else {
                info.type = 3;
                info.price = total;
                info.total_price = total * info.count;
            }

        } else {
            info.type = 1;
            info.price = total;
            info.total_price = total * info.count;
        }
        showProgress();
        //先获取用户是否设置支付密码
        TelegramManager.getTelegramManager().queryWalletInfo(PostRedPacketActivity.this, new TgResultBlock<WalletInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, WalletInfo walletInfo) {
                hideProgress();
                if(walletInfo != null) {
                    if(!walletInfo.hasPaymentPassword) {
                        //未设置支付密码
                        tipSetWalletPaymentPasswordDialog();
                    } else {

                        // total_price is the full amount to be debited, so it is what gets
                        // compared with the balance.
                        if(walletInfo.balance < info.total_price) {
                            ToastUtils.showShort("钱包余额不足，请前往余额中心充值");
                            return;
                        }
                        //显示支付密码
                        showPasswordDialog(info);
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
     * Confirming opens the payment-password setup screen; cancelling does nothing, and the packet
     * is not sent.
     */
    private void tipSetWalletPaymentPasswordDialog() {
        new XPopup.Builder(this)
                .autoDismiss(true)
                .asConfirm("提示", "尚未设置支付密码，现在去设置？", "取消", "设置", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startContainerActivity(SetPayPwdFragment.class.getCanonicalName());
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false).show();
    }
    /**
     * Shows the total to two decimals, for example 10 as "10.00". Once the code is fully entered,
     * it is stored on info and sent right away.
     */
    private void showPasswordDialog(final RedPacketInfo info) {
        if(info == null) return;
        new XPopup.Builder(this).autoOpenSoftInput(true)
                .asCustom(new VerifyPayPasswordDialog(this, String.format("%.2f", info.total_price), new VerificationCodeView.OnInputFinishListener() {
                    @Override
                    public void onInputFinish(String content) {
                        info.password = content;
                        sumitPasswork(info);
                    }
                })).show();
    }

    /**
     * Sends the prepared packet, including the entered password. If tgResponse is null, only the
     * progress indicator is hidden.
     */
    public void sumitPasswork(final RedPacketInfo info) {
        if(info == null) return;
        showProgress();
        TelegramManager.getTelegramManager().createRp(PostRedPacketActivity.this, info, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if(tgResponse != null) {
                    if(tgResponse.ok) {
                        finish();
                    } else {
                        if(400 == tgResponse.errCode) {
                            ToastUtils.showShort("钱包余额不足，请千万余额中心充值");
                        }else if(401 == tgResponse.errCode) {
                            ToastUtils.showShort("红包个数最多1000个");
                        }else if(402 == tgResponse.errCode) {
                            ToastUtils.showShort("单个红包金额不能小于0.01元");
                        }else if(403 == tgResponse.errCode) {
                            ToastUtils.showShort("单个红包金额不能大于10000元");
                        }
                        else if(404 == tgResponse.errCode) {
                            new XPopup.Builder(PostRedPacketActivity.this).autoDismiss(true)
                                    .asConfirm("提示", "支付密码错误，重新输入？", "取消", "确定", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            showPasswordDialog(info);
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {

                                        }
                                    }, false).show();

                        }else if(501 == tgResponse.errCode) {
                            ToastUtils.showShort("对方把你加入了黑名单，不能发红包");
                        }else {
                            ToastUtils.showShort("红包创建失败，请稍后再试");
                        }
                    }
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort("请求超时，请稍后重试");
            }
        });
    }
}
