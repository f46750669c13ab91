/*
 * Adds a file-sending entry to the chat extension panel. The user picks any openable document
 * through the system picker. onActivityResult resolves the chosen URI to a local path, checks it
 * against a 10 MiB cap, and hands it to messageViewModel for sending, using the fragment, activity
 * and conversation fields inherited from ConversationExt.
 */
package com.ja.openchat.ui.chat.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.chat.annotation.ExtContextMenuItem;
import com.ja.openchat.ui.chat.ext.core.ConversationExt;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.util.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileExt extends ConversationExt {

    @Override
    public int priority() {
        return 5;
    }

    /**
     * Returning true hides this entry, because the manager keeps only extensions whose filter is
     * false, so file sending is offered everywhere except group-send chats.
     */
    @Override
    public boolean filter(ChatInfo conversation) {
        return conversation.isGroupSendChat();
    }

    @Override
    public String title(Context ctx) {
        return ctx.getString(R.string.file_text);
    }

    @Override
    public int iconResId() {
        return R.drawable.icon_file;
    }

    @Override
    public String contextMenuTitle(Context ctx, String tag) {
        return title(ctx);
    }

    /**
     * The picker opens only when the account's permission groups include sendFile; otherwise a
     * toast reports the missing right and the method returns.
     */
    @ExtContextMenuItem
    public void pickFile(View view, ChatInfo conversation) {
        String[] groups = DataRetrieval.getPermissionGroup(fragment.getActivity());
        List<String> groupsList = Arrays.asList(groups);
        if(!groupsList.contains("sendFile")){
            ToastUtils.showShort("您当前没有发送文件权限，请联系客服处理");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result carrying data is treated as a picked
        // file.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // fileContent64 holds a filesystem path, not file content; a null or empty path means
            // the URI could not be resolved, and an error toast is shown instead.
            String fileContent64 = FileUtils.getPath(activity, uri);
            if (TextUtils.isEmpty(fileContent64)) {
                ToastUtils.showShort(activity.getString(R.string.error_text));
                return;
            }
            File file = new File(fileContent64);
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that size is
            // still sent, while one byte more is refused with a hint showing the limit in readable
            // form.
            if (file.length() > 10 * 1024 * 1024) {
                ToastUtils.showShort(String.format(activity.getString(R.string.file_max_size_hint), FileUtils.getReadableFileSize(10 * 1024 * 1024)));
                return;
            }
            messageViewModel.sendFileMessage(conversation, file);
        }
    }
}
