/*
 * Bottom sheet for editing the remark name of a contact. It shows the user's avatar and current
 * display name, and on save it sends the trimmed text to TelegramManager.setContactNickName. On
 * success it hands the name to the listener and closes; on failure or timeout it shows an error
 * tip and stays open.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

//用户头像相关页面
public class ChatUserModifyDialog extends BaseBottomDialog {
    private ChatInfo chatInfo;
    private final UserInfo user;
    private final OnItemClickListner listner;
    private UserAvatarView avatarView;

    public ChatUserModifyDialog(Context context, UserInfo user, ChatInfo chatInfo,OnItemClickListner listner) {
        super(context);
        this.user = user;
        this.listner = listner;
        this.chatInfo = chatInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        avatarView = findViewById(R.id.header_image_view);
        EditText headerName = findViewById(R.id.et_name);
        // With a null user the avatar and name field keep their layout defaults; saving then
        // targets the chat's user id.
        if(user != null) {
            avatarView.showUser(user);
            headerName.setText(user.displayName());
        }
        findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and stops before any request.
                if(TextUtils.isEmpty(headerName.getText().toString().trim())){
                    ToastUtils.showShort("请输入备注");
                    return;
                }
                saveUserNickname(headerName.getText().toString().trim());
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    private void saveUserNickname(String trim) {
        // Uses the passed user when present, otherwise falls back to the chat's user id, so at
        // least one of them must be non-null.
        long contactId =  user == null ? chatInfo.userId() : user.id;
        // The caller has already rejected empty text, so this fallback to an empty string only
        // guards direct calls.
        String nickName = StringUtils.isEmpty(trim) ? "" : trim;
        showProgress();
        final String finalName = nickName;
        TelegramManager.getTelegramManager().setContactNickName(getContext(), contactId, nickName,new TgResultBlock<TgResponse>(){
            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                showErrorTip(getContext().getString(R.string.request_error));
            }
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                if(!tgResponse.ok) {
                    showErrorTip(getContext().getString(R.string.request_error)+tgResponse.errString);
                } else {
                   // The listener gets the trimmed name that was sent, not a value read back from
                   // the server.
                   listner.clickSave(finalName);
                   dismiss();
                }
            }
        });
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
        return R.layout.dialog_chat_user_modify_view;
    }

    public interface OnItemClickListner {
        void clickSave(String name);
    }
}
