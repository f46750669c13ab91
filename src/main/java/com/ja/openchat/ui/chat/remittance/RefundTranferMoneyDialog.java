/*
 * Centered confirmation popup for refunding a transfer, filled either from a recipient name or
 * from caller-supplied button and content texts. The constructor chosen decides which fields are
 * set, onCreate applies them over the layout defaults, and the confirm button runs the refund
 * callback before closing.
 */
package com.ja.openchat.ui.chat.remittance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ja.openchat.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RefundTranferMoneyDialog extends CenterPopupView {


    private OnTransferRefundCallback callback;
    private String toUserName;
    private String cancleText;
    private String okText;
    private String content;

    /**
     * Name form: onCreate formats the refund_transfer_text resource with strName as the title, and
     * both button texts stay as in the layout.
     */
    public RefundTranferMoneyDialog(Context context, String strName, OnTransferRefundCallback callback) {
        super(context);
        this.callback = callback;
        this.toUserName = strName;
    }

    /**
     * Custom form: any empty string here leaves the matching layout text unchanged.
     */
    public RefundTranferMoneyDialog(Context context,String cancleStr, String okStr, String contentStr, OnTransferRefundCallback callback) {
        super(context);
        this.callback = callback;
        this.cancleText = cancleStr;
        this.okText = okStr;
        this.content = contentStr;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tranfer_money_to_refund;
    }


    @Override
    protected int getPopupWidth() {
        // The width is 85% of the app width, truncated to an int; e.g. 1080 px gives 918.
        return (int) (0.85f * XPopupUtils.getAppWidth(getContext()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.title);
        // The recipient name takes precedence over content; if both are empty the layout title is
        // kept.
        if(!TextUtils.isEmpty(this.toUserName)){
            titleView.setText(String.format(getContext().getString(R.string.refund_transfer_text),
                    toUserName));
        } else if (!TextUtils.isEmpty(this.content)) {
            titleView.setText(this.content);
        }

        final TextView dialog_cancel = findViewById(R.id.cancle_btn);
        if (!TextUtils.isEmpty(this.cancleText)) {
            dialog_cancel.setText(this.cancleText);
        }
        dialog_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final TextView dialog_confirm = findViewById(R.id.ok_btn);
        if (!TextUtils.isEmpty(this.okText)) {
            dialog_confirm.setText(this.okText);
        }
        dialog_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the button still closes the dialog and does nothing else.
                if(callback != null){
                    callback.doRefund();
                }
                dismiss();
            }
        });
    }
}
