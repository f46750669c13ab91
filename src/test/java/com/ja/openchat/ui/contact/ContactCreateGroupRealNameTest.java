/*
 * Shows that a user whose level grants only sendImage cannot create a group. After two contacts
 * are picked on the create-group path from the contacts menu, confirming raises the real-name
 * dialog. Its positive button opens the verification page for this user, and the server still
 * lists no chats for her. The level is put on the ApiServer before sign-in, so the app loads the
 * reduced permission group.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactCreateGroupRealNameTest {

    /** No createGroup permission: creating a group from the contacts' menu gets the real-name prompt, whose confirm opens the verification page; no group is made. */
    @Test
    public void createGroupWithoutPermissionAsksForRealName() throws Exception {
        ApiServer api = AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        for (String name : new String[]{"Bob", "Carol"}) {
            long friend = server.addUser(name, name.toLowerCase() + "01", null, null);
            server.users.get(me).contacts.put(friend, new String[]{name, ""});
        }
        // A deep copy, so setting the permission group here leaves api.defaultLevel unchanged.
        JsonObject level = api.defaultLevel.deepCopy();
        JsonArray permissions = new JsonArray();
        permissions.add("sendImage");
        level.add("permissionGroup", permissions);
        api.levels.put(me, level);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        // Any entry, here sendImage, shows the level has reached the app before the create path
        // checks it.
        AppRun.await("the user's permissions", () -> DataRetrieval.getPermissionGroup(main).length > 0);

        AppRun.fragment(main, ContactFragment.class).getView().findViewById(R.id.iv_bar_right).performClick();
        ((View) AppRun.await("the create-group choice", () -> AppRun.inDialog(v -> v instanceof TextView && "发起群聊".contentEquals(((TextView) v).getText()))).getParent()).performClick();
        ContactChooseActivity create = AppRun.follow(ContactChooseActivity.class);
        AppRun.row(AppRun.awaitText(create.findViewById(R.id.recyclerView), "Bob")).performClick();
        AppRun.row(AppRun.awaitText(create.findViewById(R.id.recyclerView), "Carol")).performClick();
        create.findViewById(R.id.tv_ok_right).performClick();

        // Only a dialog that is showing and whose message starts with the real-name text counts,
        // so an earlier or dismissed dialog is passed over.
        AlertDialog prompt = AppRun.await("the real-name prompt", () -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && shadowOf(shown).getMessage().toString().startsWith("根据平台管理要求，创建群聊前需完成实名认证") ? shown : null;
        });
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PreviewWebViewActivity page = AppRun.follow(PreviewWebViewActivity.class);
        // The url extra must end with the auth path and Alice's user id as uid.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/pages/auth/auth?uid=" + me));
        // Zero chats shows the confirm made no group.
        assertEquals(0, server.chatList(me).size());
    }
}
