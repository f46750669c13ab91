/*
 * Bottom sheet with voice call and video call buttons for one user. Each button first checks
 * UserInfo.canSendMsg and shows a toast if messaging is not allowed. Otherwise it starts a
 * one-to-one call through CallManager, with the last argument false for voice and true for video.
 */
package com.ja.openchat.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ja.openchat.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserFullInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ChatUserVideoMenuDialog extends BaseBottomDialog {
    private boolean toShowInvidePath;

    private final UserInfo user;
    private final OnItemClickListner listner;
    private UserFullInfo userFullInfo;

    public ChatUserVideoMenuDialog(Context context, UserInfo user, OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.listner = listner;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        findViewById(R.id.voice_call_btn).setOnClickListener(view -> {
            if (!canSendMsg()){
                ToastUtils.showShort(getContext().getString(R.string.other_not_friend_first_add));
                return;
            }
            if (user != null) {
                // The dialog's context is cast to Activity, so the dialog must be created with an
                // Activity context or this throws ClassCastException.
                CallManager.startC2CNewCall((Activity)getContext(), user, false);
            }
        });

        findViewById(R.id.video_call_btn_btn).setOnClickListener(view -> {
            if (!canSendMsg()){
                ToastUtils.showShort(getContext().getString(R.string.other_not_friend_first_add));
                return;
            }
            if (user != null) {
                CallManager.startC2CNewCall((Activity)getContext(), user, true);
            }
        });
    }

    /**
     * A null user counts as not allowed, so the toast shows and no call starts.
     */
    private boolean canSendMsg() {
        if (user != null){
            return user.canSendMsg();
        }else{
            return false;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 98% of the app height.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_user_video_menu_view;
    }

    public interface OnItemClickListner {
        void clickPostion(int position, ChatInfo info);
    }
}
