/*
 * Renders a money-transfer chat bubble for three transfer message types and opens its detail
 * screen on tap. onBind sizes the bubble and shows the amount, then handleInfo picks the status
 * line from the detail cached on the message's RemittanceInfo. When no detail is cached,
 * handleInfo also starts queryInfo, which stores the result on that same RemittanceInfo and runs
 * handleInfo a second time. The click handler reuses the cached detail or fetches it first, then
 * opens the detail activity from the callback. The detail object on RemittanceInfo is the shared
 * state that lets later binds and clicks skip the network fetch.
 */
package com.ja.openchat.ui.chat.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.annotation.EnableContextMenu;
import com.ja.openchat.ui.chat.annotation.MessageContentType;
import com.ja.openchat.ui.chat.remittance.OnTransferRefundCallback;
import com.ja.openchat.ui.chat.remittance.TransferMoneyDetailActivity;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.UiMessage;
import com.zy.openchat.core.model.remittance.RemittanceDetailInfo;
import com.zy.openchat.core.model.remittance.RemittanceInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

@EnableContextMenu
@MessageContentType(value = {TelegramManager.MessageType.MessageType_Text_New_Tm, TelegramManager.MessageType.MessageType_Text_Got_Tm, TelegramManager.MessageType.MessageType_Text_Refund_Tm})
public class TransferMoneyContentViewHolder extends NormalMessageContentViewHolder {
    // Shows the formatted amount.
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    // Status line chosen by handleInfo from sender or receiver perspective and detail status.
    @BindView(R.id.contentTextView2)
    TextView contentTextView2;

    // Clickable bubble whose width and activated state are reset on every bind.
    @BindView(R.id.tranferLayoout)
    View tranferLayoout;

    // Divider coloured white once the transfer is finished, otherwise color_FFC689.
    @BindView(R.id.dm_center_line)
    View dm_center_line;

    public TransferMoneyContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        //设置宽高
        tranferLayoout.getLayoutParams().width = (int) (XPopupUtils.getAppWidth(fragment.getContext()) * 0.6);

        // With no tmInfo nothing in the bubble is updated.
        if (message.message.tmInfo != null) {
            RemittanceInfo remittanceInfo = message.message.tmInfo;
            // Always shows two decimals, so an amount of 12.5 renders as ¥12.50.
            contentTextView.setText(String.format("¥%.2f", Float.valueOf(remittanceInfo.amount)));

            handleInfo(remittanceInfo);
        }
    }

    // Picks the status text and the finished styling from remittanceInfo.detail; runs from onBind
    // and again from queryInfo once a detail arrives.
    private void handleInfo(RemittanceInfo remittanceInfo) {
        RemittanceDetailInfo remittanceDetailInfo = remittanceInfo.detail;
        // A missing detail starts a fetch with no callback, but rendering continues below with the
        // pending texts, and a timeout on this fetch shows no toast.
        if (remittanceDetailInfo == null) {
            queryInfo(remittanceInfo, null);
        }

        // Sender texts apply only when the current user is the payer and the message is outgoing;
        // every other combination uses the receiver texts.
        if (remittanceInfo.payer == UserInfo.getUserInfo().id && message.message.isOutgoing()) {
            //我发起的转账
            if (remittanceDetailInfo != null) {
                // Status 0 keeps the initiated text, 1 shows the received text, and any other
                // value shows the refunded text.
                if (remittanceDetailInfo.status == 0) {
                    contentTextView2.setText(R.string.you_initiated_a_transfer);
                } else if (remittanceDetailInfo.status == 1) {
                    contentTextView2.setText(R.string.t_received_text);
                } else {
                    contentTextView2.setText(R.string.t_refunded_text);
                }
            } else {
                contentTextView2.setText(R.string.you_initiated_a_transfer);
            }

        } else {
            //他人发起的转账
            if (remittanceDetailInfo != null) {
                // Receiver side: 0 asks the user to receive, 1 shows the paid text, and any other
                // value shows the refunded text.
                if (remittanceDetailInfo.status == 0) {
                    contentTextView2.setText(R.string.t_please_receive_text);
                } else if (remittanceDetailInfo.status == 1) {
                    contentTextView2.setText(R.string.t_paid_for_text);
                } else {
                    contentTextView2.setText(R.string.t_refunded_text);
                }
            } else {
                contentTextView2.setText(R.string.t_please_receive_text);
            }
        }

        // A detail that is still missing counts as unfinished, so the bubble stays unactivated
        // until the fetch returns and handleInfo runs again.
        boolean finished = remittanceDetailInfo != null && remittanceDetailInfo.status != 0;
        tranferLayoout.setActivated(finished);
        dm_center_line.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), finished ? R.color.white : R.color.color_FFC689));
    }

    // Fetches the transfer detail, stores it on remittanceInfo, re-renders the bubble when a detail
    // arrives and the holder still shows this transfer, then runs
    // the callback if there is one. Does nothing for a null remittanceInfo.
    private void queryInfo(RemittanceInfo remittanceInfo, OnTransferRefundCallback callback) {
        if (remittanceInfo == null) {
            return;
        }

        TelegramManager.getTelegramManager().queryTransferMoney(fragment.getContext(), remittanceInfo.remittanceId,
                new TgResultBlock<RemittanceDetailInfo>() {
                    @Override
                    public void onResult(Map<String, Object> param, JsonObject result, RemittanceDetailInfo object) {
                        // remittanceId is copied from the request onto the detail, so the detail
                        // later opened from a click carries the id.
                        if (object != null) {
                            object.remittanceId = remittanceInfo.remittanceId;
                        }

                        // Stored even when null, so a failed lookup clears any earlier detail and
                        // the next bind or click fetches again.
                        remittanceInfo.detail = object;

                        // The identity check skips drawing when the holder has been rebound to
                        // another message meanwhile; the result is still cached on its own
                        // RemittanceInfo.
                        if (object != null && message.message.tmInfo == remittanceInfo) {
                            handleInfo(remittanceInfo);
                        }

                        // The callback runs whatever the result, after the detail has been stored.
                        if (callback != null) {
                            callback.doRefund();
                        }
                    }

                    @Override
                    public void onTimeout(Map<String, Object> param) {
                        //超时错误
                        if (callback != null) {
                            // Only the click path passes a callback, so only lookups the user
                            // starts report a timeout.
                            ToastUtils.showShort(fragment.getString(R.string.request_error));
                        }
                    }
                });
    }

    // A cached detail opens the detail screen at once; otherwise it is fetched first and the
    // screen opens from the callback with the freshly stored detail.
    @OnClick(R.id.tranferLayoout)
    public void onClick(View view) {
        if (message.message.tmInfo != null) {
            RemittanceInfo remittanceInfo = message.message.tmInfo;
            if (remittanceInfo.detail != null) {
                TransferMoneyDetailActivity.start(fragment.getContext(), remittanceInfo.detail);
            } else {
                queryInfo(remittanceInfo, new OnTransferRefundCallback() {
                    @Override
                    public void doRefund() {
                        TransferMoneyDetailActivity.start(fragment.getContext(), remittanceInfo.detail);
                    }
                });
            }
        }
    }
}
