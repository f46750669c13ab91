/*
 * Shows one money transfer passed in as the "transfer" extra and lets the viewer act on it.
 * initView reads the extra, closes the screen if it is missing, fills in the amount, description
 * and time, and then calls load(). load() picks the headline, the controls that appear and the top
 * icon from two things: whether the current user is the payer, and the status value. Receive,
 * remind and refund each go through TelegramManager with a TgResultBlock callback. A successful
 * receive or refund closes the screen, and other results show a tip.
 */
package com.ja.openchat.ui.chat.remittance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.TimeUtils;

import java.util.Map;

public class TransferMoneyDetailActivity extends JaBaseActivity {

    @BindView(R.id.topIcon)
    ImageView topIcon;

    @BindView(R.id.transferTopLable)
    TextView transferTopLable;

    @BindView(R.id.transferAmountText)
    TextView transferAmountText;

    @BindView(R.id.transferDescritonText)
    TextView transferDescritonText;

    @BindView(R.id.transferTimeText)
    TextView transferTimeText;

    @BindView(R.id.reciveTransferBtn)
    View reciveTransferBtn;

    @BindView(R.id.bottomTextLayout)
    View bottomTextLayout;

    @BindView(R.id.tv_bar_title)
    AppCompatTextView tvBarTitle;

    @BindView(R.id.backTransferBtn)
    View backTransferBtn;

    @BindView(R.id.hintTextLayout)
    View hintTextLayout;

    private RemittanceDetailInfo mRemittanceInfo;

    /**
     * Entry point for opening this screen. The extra key "transfer" must match the key initView
     * reads back, or initView finds nothing and the activity finishes at once.
     */
    public static void start(Context context, RemittanceDetailInfo remittanceInfo) {
        Intent intent = new Intent();
        intent.putExtra("transfer", remittanceInfo);
        intent.setClass(context, TransferMoneyDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        tvBarTitle.setText("转账详情" );
        if (getIntent() != null) {
            // getParcelableExtra returns null when the extra is absent. That case falls through to
            // the null check below.
            mRemittanceInfo = getIntent().getParcelableExtra("transfer");
        }

        // Without transfer data every later field access would throw, so the screen closes before
        // it touches the views.
        if (mRemittanceInfo == null) {
            finish();
            return;
        }

        // Formats the amount with two decimals, so 12.5 becomes "¥12.50".
        transferAmountText.setText(String.format("¥%.2f", Float.valueOf(mRemittanceInfo.amount)));
        transferDescritonText.setText(TextUtils.isEmpty(mRemittanceInfo.description) ? "" : mRemittanceInfo.description);
        // remittedAt is multiplied by 1000 as seconds to milliseconds. The long literal makes the
        // product long, so a large seconds value can't overflow int arithmetic.
        transferTimeText.setText(TimeUtils.getTransferFormatTime(mRemittanceInfo.remittedAt * 1000L));

        load();
    }

    /**
     * Builds every status-dependent part of the screen. It can run a second time from the payee
     * lookup callback.
     */
    private void load() {
        // All three optional areas are hidden first. A repeat call then starts from a known state,
        // and a branch only has to show what it needs.
        reciveTransferBtn.setVisibility(View.GONE);
        bottomTextLayout.setVisibility(View.GONE);
        hintTextLayout.setVisibility(View.GONE);

        // Payer branch: the current user sent this transfer, so the headline names the payee and
        // only the reminder area can appear.
        if (mRemittanceInfo.payerUID == UserInfo.getUserInfo().id) {
            // Placeholder shown until the payee's UserInfo is available locally.
            String payeeName = "用户";
            UserInfo payeeInfo = UserInfo.getUserInfo(mRemittanceInfo.payeeUID);
            if (payeeInfo != null) {
                payeeName = payeeInfo.displayName();
            } else {
                // The result is not used directly. load() runs again only once the local lookup
                // finds the payee, and the placeholder stays meanwhile. On timeout nothing is redrawn.
                TelegramManager.getTelegramManager().getUserSimpleInfo(mRemittanceInfo.payeeUID, new TgResultBlock<UserInfo>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, UserInfo result) {
                        if (UserInfo.getUserInfo(mRemittanceInfo.payeeUID) != null) {
                            load();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {

                    }


                });
            }

            //转出
            if (mRemittanceInfo.status == 0) {
                //提醒接收转账
                hintTextLayout.setVisibility(View.VISIBLE);
                transferTopLable.setText(String.format("待%s收款", payeeName));
            } else if (mRemittanceInfo.status == 1) {
                transferTopLable.setText(String.format("%s已收款", payeeName));
            } else if (mRemittanceInfo.status == 2) {
                transferTopLable.setText(String.format("%s已退还", payeeName));
            } else {
                // Any status other than 0, 1 or 2 gets the fixed expiry-return headline, with no
                // name in it.
                transferTopLable.setText("系统到期已退还");
            }
        } else {
            // Payee branch: someone else sent the transfer. Only status 0 shows the receive button
            // and the bottom text, and the headline uses "你" in place of a name.
            if (mRemittanceInfo.status == 0) {
                //待收款
                //显示我要收款按钮
                reciveTransferBtn.setVisibility(View.VISIBLE);
                //显示底部提示
                bottomTextLayout.setVisibility(View.VISIBLE);
                transferTopLable.setText(String.format("待%s收款", "你"));
            } else if (mRemittanceInfo.status == 1) {
                transferTopLable.setText(String.format("%s已收款", "你"));
            } else if (mRemittanceInfo.status == 2) {
                transferTopLable.setText(String.format("%s已退还", "你"));
            } else {
                transferTopLable.setText("系统到期已退还");
            }

        }

        // The icon depends only on status, whichever side the viewer is on. Status 0 gets the
        // pending icon, 1 the completed icon, and 2 or any other value the refund icon.
        if(mRemittanceInfo.status == 0){
            topIcon.setImageResource(R.mipmap.transfer_money_detail_icon);
        }else if(mRemittanceInfo.status == 1){
            topIcon.setImageResource(R.mipmap.transfer_money_detail_complete_icon);
        }else {
            topIcon.setImageResource(R.mipmap.transfer_money_detail_refund_icon);
        }
    }


    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_transfer_money_detail;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    /**
     * One handler serves four views and dispatches on the view id. backTransferBtn leads to the
     * refund flow and hintTransferBtn to the reminder flow.
     */
    @OnClick({R.id.iv_bar_back, R.id.reciveTransferBtn,R.id.backTransferBtn,R.id.hintTransferBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;
            case  R.id.reciveTransferBtn:
                doRecive();
                break;
            case R.id.backTransferBtn:
                doRefund();
                break;
            case R.id.hintTransferBtn:
                doHint();
                break;
        }
    }

    private  void  doRecive(){
        // The progress indicator stays up until a callback arrives. Both onResult and onTimeout
        // hide it.
        showProgress();
        TelegramManager.getTelegramManager().reciveTransferMoney(this, mRemittanceInfo.remittanceId, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                hideProgress();
                // On success the screen closes, because its state is now out of date. A non-null
                // failure shows the server's errString, and a null result only hides the progress.
                if(result != null && result.ok){
                    showErrorTip("接收转账成功");
                    finish();
                }else if(result != null){
                    showErrorTip(result.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("接收转账失败，请稍后重试");
            }
        });
    }

    private void doHint(){
        // A confirm dialog built with cancel and confirm labels plus the reminder text. Its
        // callback method is named doRefund, but here it sends the reminder request. On success
        // the screen stays open.
        RefundTranferMoneyDialog dialog = new RefundTranferMoneyDialog(this, "取消", "确定", getString(R.string.remind_tranfer_money_text), new OnTransferRefundCallback() {
            @Override
            public void doRefund() {
                showProgress();
                TelegramManager.getTelegramManager().hintTransferMoney(TransferMoneyDetailActivity.this, mRemittanceInfo.remittanceId, new TgResultBlock<TgResponse>() {
                    @Override
                    public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                        hideProgress();
                        if(result != null && result.ok){
                            showErrorTip("提醒接收转账成功");
                        }else if(result != null){
                            showErrorTip(result.errString);
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> request) {
                        hideProgress();
                        showErrorTip("提醒接收转账失败，请稍后重试");
                    }
                });
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void doRefund(){
        // The payer's name is needed for the refund dialog. It comes from the local cache when
        // present, and otherwise from a getUserSimpleInfo request.
        UserInfo userInfo = UserInfo.getUserInfo(mRemittanceInfo.payerUID);
        if(userInfo == null){
            TelegramManager.getTelegramManager().getUserSimpleInfo(mRemittanceInfo.payerUID, new TgResultBlock<UserInfo>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject response, UserInfo result) {
                    // A null lookup result shows the refund failure tip and no dialog. A timeout
                    // does nothing at all.
                    if(result != null){
                        showRefundDialog(result.displayName());
                    }else {
                        showErrorTip("退款失败，请稍后重试");
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {

                }
            });
        }else {
            showRefundDialog(userInfo.displayName());
        }
    }

    /**
     * Confirming this dialog starts the actual refund request. Cancelling leaves the transfer
     * untouched.
     */
    private void showRefundDialog(String userName){
        RefundTranferMoneyDialog dialog = new RefundTranferMoneyDialog(this, userName, new OnTransferRefundCallback() {
            @Override
            public void doRefund() {
                doRealRefund();
            }
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    private void doRealRefund(){
        showProgress();
        // Follows the same result handling as doRecive: success shows a tip and finishes, a
        // non-null failure shows errString, and a timeout shows the retry tip.
        TelegramManager.getTelegramManager().refundTransferMoney(this, mRemittanceInfo.remittanceId, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse result) {
                hideProgress();
                if(result != null && result.ok){
                    showErrorTip("退款成功");
                    finish();
                }else if(result != null){
                    showErrorTip(result.errString);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip("退款失败，请稍后重试");
            }
        });
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }
}
