/*
 * Checks that creating a group without permission leads to real-name verification. Alice is given
 * a level record whose permission group holds only sendImage. The test signs in and waits for the
 * app to load that group. It then goes through the chats' "+" menu to create a group, expects an
 * alert asking for real-name verification, confirms it, and checks the URL that the opened web
 * page loads.
 */
package com.ja.openchat.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RealNamePromptTest {

    /** Without the createGroup permission, "create group" from the chats' "+" menu asks for real-name verification; confirming opens its page with my id. */
    @Test
    public void createGroupAsksForRealName() throws Exception {
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        // The level record is level 0 with a permissionGroup of just "sendImage". Leaving out
        // createGroup is what should make the create-group step prompt. It is stored under Alice's
        // id in the api's levels map.
        JsonObject level = new JsonObject();
        level.addProperty("level", 0);
        level.addProperty("permissionName", "未认证用户");
        JsonArray permissions = new JsonArray();
        permissions.add("sendImage");
        level.add("permissionGroup", permissions);
        level.addProperty("baned", 0);
        level.addProperty("agoraAppId", "");
        AppRun.api().levels.put(me, level);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        // Waits until DataRetrieval returns the served group, so the create-group step runs with
        // these permissions rather than before they arrive.
        AppRun.await("the user's permissions", () -> Arrays.asList(DataRetrieval.getPermissionGroup(main)).contains("sendImage"));

        AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.iv_bar_right).performClick();
        // Finds the visible TextView whose text equals the create_group string. The click goes to
        // its row, found through AppRun.row.
        View entry = AppRun.await("the create-group entry", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown()
                && main.getString(R.string.create_group).contentEquals(((TextView) v).getText())));
        AppRun.row(entry).performClick();
        AppRun.dialogWith(R.id.tv_save).findViewById(R.id.tv_save).performClick();

        // ShadowAlertDialog keeps the latest AlertDialog even after it is dismissed, so the
        // supplier also requires it to be showing.
        AlertDialog prompt = AppRun.await("the real-name prompt", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        assertTrue(shadowOf(prompt).getMessage().toString().contains("实名认证"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PreviewWebViewActivity page = AppRun.follow(PreviewWebViewActivity.class);
        // The expected URL ends with uid equal to Alice's user id. The WebView is searched for in
        // the activity's decor view, and the URL is read from its Robolectric shadow.
        assertEquals("http://im.example/reg/#/pages/auth/auth?uid=" + me,
                shadowOf((WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl());
    }
}
