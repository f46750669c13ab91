/*
 * Checks the client-side call rights gate. The test copies the API server's default level and
 * gives Alice a level whose permission group holds only "sendImage". It then waits until the app
 * has loaded those rights. Next it opens Bob's profile from the chat list and taps the voice call
 * button. The app must show its no-call-rights toast, and the server must hold no call.
 */
package com.ja.openchat.ui.chat.call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class C2CCallNoRightTest {

    /** The rights check: a user whose level lacks "sendPhone" taps the profile's call button and gets the app's notice; no call is made. */
    @Test
    public void callRefusedWithoutCallRight() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The API server returned here holds the default level and the per-user levels the app
        // fetches after sign-in.
        ApiServer api = AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        // Bob's message puts his chat into Alice's chat list, which is the path to his profile
        // here.
        server.sendText(bob, me, "call me");
        // Working on a deep copy leaves the shared default level unchanged.
        JsonObject level = api.defaultLevel.deepCopy();
        JsonArray rights = new JsonArray();
        rights.add("sendImage");
        // The permission group is replaced with a list that has "sendImage" but no "sendPhone".
        level.add("permissionGroup", rights);
        // Levels are keyed by user id, so only Alice gets the reduced rights.
        api.levels.put(me, level);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        // Waiting for the loaded rights means the tap is judged on this level rather than on
        // defaults read before the fetch.
        AppRun.await("my rights", () -> Arrays.asList(DataRetrieval.getPermissionGroup(main)).contains("sendImage"));

        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        // The click goes to the chat item's root view, the part that opens the chat.
        AppRun.row(AppRun.awaitText(chats, "Bob")).findViewById(R.id.rootView).performClick();
        AppRun.follow(ChatActivity.class).findViewById(R.id.user_avatar_right).performClick();
        AppRun.follow(ContactDetailSingleActivity.class).findViewById(R.id.voice_call_btn).performClick();
        // The toast reads "You currently have no audio/video call permission, please contact
        // customer service".
        AppRun.await("the app's notice", () -> "您当前没有音视频呼叫权限,请联系客服处理".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing on the client means no call.create request reached the server.
        assertTrue(server.calls.isEmpty());
    }
}
