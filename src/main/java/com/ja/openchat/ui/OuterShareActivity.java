package com.ja.openchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.dialog.CheckChatInviteLinkDialog;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.Constants;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.ChatInviteLink;
import com.zy.openchat.core.model.group.RequestData;

import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Entry for links and shares from outside the app. Group invite links ("...?link=<code>") open the
 * invite preview, or the chat when the user is already a member.
 */
public class OuterShareActivity extends AppCompatActivity {
    /**
     * Set once the main screen or a chat screen has been opened, i.e. the app is running with its
     * chat client set up; until then the app sends no online state.
     */
    public static boolean isStartMain = false;

    /**
     * Hands the link on to the main screen and closes. When the app isn't running yet, it goes
     * through the launcher screen, which sets the chat client up and then passes it on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (isStartMain) {
            MainActivity.start(this, intent.getAction(), intent.getExtras(), intent.getData());
        } else {
            startActivity(new Intent(intent).setClass(this, SplashActivity.class));
        }
        finish();
    }

    /**
     * Handles a VIEW intent whose data holds an invite link.
     */
    public static void handleViewIntent(Activity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        String link = data.getQueryParameter("link");
        if (!TextUtils.isEmpty(link)) {
            handleOuterInviteLink((FragmentActivity) activity, link);
        }
    }

    /**
     * @param link the invite code, the part after "link=".
     */
    public static void handleOuterInviteLink(FragmentActivity activity, String link) {
        TelegramManager.getTelegramManager().checkChatInviteLink(activity, Constants.GROUP_SHARE_LINK_PRE_TEXT + link, false, new TgResultBlock<RequestData<ChatInviteLink>>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, RequestData<ChatInviteLink> result) {
                if (result == null) {
                    ToastUtils.showShort(activity.getString(R.string.invitation_code_invalid));
                } else if (result.isOk) {
                    new XPopup.Builder(activity).asCustom(new CheckChatInviteLinkDialog(activity, result.data)).show();
                } else if (result.data != null && result.data.chatInfo != null) {
                    ChatActivity.startActivity(activity, result.data.chatInfo);
                } else {
                    ToastUtils.showShort(result.errorMsg);
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                ToastUtils.showShort(activity.getString(R.string.request_error));
            }
        });
    }
}
