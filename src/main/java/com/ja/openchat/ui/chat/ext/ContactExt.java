/*
 * Lets the user share a contact card. pickContact checks the "sendBusinessCard" permission and
 * opens a contact picker with request code 111. onActivityResult takes the chosen user from the
 * "user" extra and asks for confirmation in PostContactDialog. It then sends the card, followed by
 * an optional text message.
 */
package com.ja.openchat.ui.chat.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.ja.openchat.ui.chat.listener.OnContactSendListener;
import com.ja.openchat.views.PostContactDialog;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 名片
 */

public class ContactExt extends ConversationExt {

    /**
     * Without "sendBusinessCard" in the permission group, a toast is shown and the picker never
     * opens.
     */
    @ExtContextMenuItem public void pickContact(View viewTmp, final ChatInfo conversationToUse) {

        List<String> permissionGroups = Arrays.asList(DataRetrieval.getPermissionGroup(fragment.getActivity()));
        if(!permissionGroups.contains("sendBusinessCard")){
            ToastUtils.showShort("您当前没有发送名片权限，请联系客服处理");
            return;
        }

        startActivityForResult(MobileContactHomeActivity.getActivityForResult(fragment.getContext()), 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result must be OK and must carry a "user" parcelable; the request code is not
        // checked.
        if (resultCode == Activity.RESULT_OK && data != null && data.getParcelableExtra("user")!=null) {
            UserInfo userInfo = data.getParcelableExtra("user");
            if(userInfo == null){
                return;
            }
            // Nothing is sent until the user confirms in the dialog.
            PostContactDialog.show(fragment.getContext(),userInfo, new OnContactSendListener() {
                @Override
                public void toSend(String data) {
                    // The card is sent first. The note typed in the dialog, if it is non-empty,
                    // follows as a separate text message.
                    messageViewModel.sendContactMsg(conversation, userInfo);
                    if(!TextUtils.isEmpty(data)){
                        messageViewModel.sendTextMsg(conversation, data);
                    }
                }
            });
        }
    }

    @Override
    public boolean filter(ChatInfo chatInfo) {
        // Returns true for isMyFovChat chats and group-send chats, and false for every other chat.
        return chatInfo.isMyFovChat() || chatInfo.isGroupSendChat();
    }

    @Override
    public String title(Context context) {
        return context.getString(R.string.business_card_text);
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }

    @Override public int iconResId() {
        return R.drawable.icon_card;
    }

    @Override public int priority() {
        return 6;
    }
}
