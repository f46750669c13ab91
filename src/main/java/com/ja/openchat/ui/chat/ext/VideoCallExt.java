/*
 * Adds a video-call entry for one-to-one chats. A tap first checks the account's permission
 * groups, then the microphone runtime permission through EasyPermissions. Only when both pass does
 * it look up the peer's UserInfo and start a C2C call through CallManager.
 */
package com.ja.openchat.ui.chat.ext;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.zy.openchat.core.model.call.CallManager;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoCallExt extends ConversationExt {

    /**
     * REQUEST_BASIC is the request code given to EasyPermissions when audio access must be asked
     * for; PERMISSIONS_BASIC lists only RECORD_AUDIO, so no camera permission is checked here.
     */
    public final static int REQUEST_BASIC = 100;
    public static final String[] PERMISSIONS_BASIC = {
            Manifest.permission.RECORD_AUDIO
    };


    @Override
    public int priority() {
        return 3;
    }

    /**
     * A null conversation makes filter return true, so the manager never offers this entry without
     * a conversation; group, group-send and isMyFovChat chats are excluded as well.
     */
    @Override
    public boolean filter(ChatInfo conversation) {
        return conversation == null || conversation.isGroup() || conversation.isMyFovChat() || conversation.isGroupSendChat();
    }

    @Override
    public String title(Context ctx) {
        return ctx.getString(R.string.video_call_text);
    }

    @Override
    public int iconResId() {
        return R.drawable.chat_icon_videocall;
    }


    @Override
    public String contextMenuTitle(Context ctx, String tag) {
        return title(ctx);
    }

    /**
     * The gate is the sendImage permission group; without it a toast says audio/video calling is
     * not allowed and nothing else happens.
     */
    @ExtContextMenuItem
    public void call(View view, ChatInfo conversation) {
        String[] groups = DataRetrieval.getPermissionGroup(fragment.getActivity());
        List<String> groupsList = Arrays.asList(groups);
        if(!groupsList.contains("sendImage")){
            ToastUtils.showShort("您当前没有音视频呼叫权限，请联系客服处理");
            return;
        }

        // When the permission is missing, this branch only shows the system request, with a
        // rationale formatted from the app name, and this method does not start the call.
        if (!EasyPermissions.hasPermissions(fragment.getActivity(), PERMISSIONS_BASIC)) {
            EasyPermissions.requestPermissions(fragment.getActivity(), String.format(StringUtils.getString(R.string.permission_basic_tip), StringUtils.getString(R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC);
        } else {
            // This repeats the null and group checks the filter already applies; if
            // UserInfo.getUserInfo returns null for the peer's userId, the tap does nothing.
            if (conversation != null && !conversation.isGroup()) {
                UserInfo userInfo = UserInfo.getUserInfo(conversation.userId());
                if (userInfo != null)
                    CallManager.startC2CNewCall(activity, userInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
