/*
 * Bottom dialog for renaming the group chat `chatId`, prefilled with its current name. A text
 * watcher toggles the clear icon and the save button's background depending on whether the field
 * is empty. Save trims the input and rejects blank text with a toast. Otherwise it calls
 * `TelegramManager.setGroupName` with a progress indicator: success dismisses the dialog, and an
 * error response or a timeout shows an error tip while the dialog stays open.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.lxj.xpopup.util.XPopupUtils;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.message.ChatInfo;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class ChatGroupNickNameDialog extends BaseBottomDialog {
    private String groupName = "";
    /**
     * Identifies the chat whose name is changed; it is fixed at construction.
     */
    private long chatId;

    public ChatGroupNickNameDialog(Context context,long chatId, String groupName, OnItemClickListner onItemClickListner) {
        super(context);
        this.chatId = chatId;
        this.groupName = groupName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Cancel dismisses without sending any request.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_save = findViewById(R.id.tv_save);
        EditText text = findViewById(R.id.et_input);
        ImageView ivClear = findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(view -> {
            text.setText("");
        });

        // The watcher is registered before `setText(groupName)`, so it also runs for the prefilled
        // name and sets the initial icon and button state.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    ivClear.setVisibility(View.INVISIBLE);
                    tv_save.setBackgroundResource(R.drawable.login_btn_bg_green_90_unselect);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    tv_save.setBackgroundResource(R.drawable.login_btn_bg_green_90);
                }
            }
        });
        // `groupName` must not be null, because `length()` is called on it to place the cursor at
        // the end of the prefilled name.
        text.setText(groupName);
        text.setSelection(groupName.length());
        tv_save.setOnClickListener(view -> {
            // Whitespace-only input is treated as empty: a toast is shown and no request is made.
            if (TextUtils.isEmpty(text.getText().toString().trim())){
                ToastUtils.showShort("请输入群昵称");
            }else {
                saveGroupName(text.getText().toString().trim());
            }
        });
    }

    private void saveGroupName(String name) {
        // The only caller already passes trimmed non-empty text, so the `else` branch below is not
        // reached from the save button.
        if (!StringUtils.isEmpty(name)) {
            showProgress();
            TelegramManager.getTelegramManager().setGroupName(getContext(), chatId, name, new TgResultBlock<TgResponse>() {

                @Override
                public void onResult(Map<String, Object> request, JsonObject response, TgResponse obj) {
                    hideProgress();
                    // On failure the server's `errString` is appended to the generic request-error
                    // text; the dialog stays open for another try.
                    if (obj.ok) {
                        dismiss();
                    } else {
                        showErrorTip(getContext().getString(R.string.request_error) + obj.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> map) {
                    // On timeout, the progress indicator is hidden and only the generic error is
                    // shown, leaving the input as typed.
                    hideProgress();
                    showErrorTip(getContext().getString(R.string.request_error));
                }
            });
        } else {
            showErrorTip(getContext().getString(R.string.input_group_name));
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
        // The dialog can grow to 98% of the app height.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .98f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_group_nickname_view;
    }

    public interface OnItemClickListner {
        void clickPostion(int postion, ChatInfo info);
    }
}
