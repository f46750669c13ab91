/*
 * Lists and calls back from the latest-calls screen. Two calls are made and cancelled through the
 * server's custom requests before sign-in, so the list has history to load. The test finds the
 * all-calls page and checks that Bob's row shows a voice call. Tapping that row must open the call
 * screen and create a third, voice call on the server addressed to Bob.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.call.C2CCallActivity;

import org.drinkless.tdlib.server.Call;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LatestCallTest {

    /** Me > latest calls lists my calls the server holds (a voice call to Bob, a video call to Carol); Bob's row calls him back. */
    @Test
    public void callsListedAndCalledBack() throws Exception {
        // Microphone and camera are granted up front, so calling back is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        // Bob and Carol are put in Alice's contacts on the server, each with a name and an empty
        // second entry.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.users.get(me).contacts.put(carol, new String[]{"Carol", ""});
        // After these two calls the server holds two calls, so the call back will be the third.
        call(server, me, bob, false);
        call(server, me, carol, true);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        View entry = AppRun.awaitText(AppRun.fragment(main, MeFragment.class).getView(), main.getString(R.string.lasted_call_text));
        // Climbs from the label to the first ancestor that takes clicks.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        LatestCallActivity calls = AppRun.follow(LatestCallActivity.class);
        // Returns the LatestCallFragment whose recordType argument is 0 and whose view exists. It
        // yields null until that page is created.
        LatestCallFragment all = AppRun.await("the all-calls page", () -> {
            for (androidx.fragment.app.Fragment f : calls.getSupportFragmentManager().getFragments()) {
                if (f instanceof LatestCallFragment && f.getArguments().getInt("recordType") == 0 && f.getView() != null) {
                    return (LatestCallFragment) f;
                }
            }
            return null;
        });
        RecyclerView list = (RecyclerView) AppRun.find(all.getView(), v -> v instanceof RecyclerView);
        AppRun.awaitText(list, "Carol");
        View bobRow = AppRun.row(AppRun.awaitText(list, "Bob"));
        // For Bob's voice call, the row's trade_date view holds the dial-voice label.
        assertEquals(main.getString(R.string.dial_voice_text), ((android.widget.TextView) bobRow.findViewById(R.id.trade_date)).getText().toString());
        bobRow.performClick();

        C2CCallActivity screen = AppRun.follow(C2CCallActivity.class);
        AppRun.awaitText(screen.getWindow().getDecorView(), "Bob");
        // The call back is the third entry in the calls map's iteration order, once the map holds
        // three calls.
        Call back = AppRun.await("the call back on the server", () -> server.calls.size() == 3 ? new ArrayList<>(server.calls.values()).get(2) : null);
        // It must go to Bob and be a voice call, matching the call it returns.
        assertEquals(bob, back.info.getAsJsonArray("to").get(0).getAsLong());
        assertFalse(back.info.get("isVideo").getAsBoolean());
    }

    /** A call I made earlier, unanswered and cancelled, as my app leaves it on the server. */
    private static void call(ChatServer server, long me, long to, boolean video) {
        // Creates a call with channel "c" + to, the caller as from, a single callee, and chatId
        // equal to the callee. For example, to = 5 with video false gives channelName "c5" and
        // "isVideo":false.
        server.as(me).call(custom("call.create", "{\"channelName\":\"c" + to + "\",\"from\":" + me + ",\"to\":[" + to
                + "],\"chatId\":" + to + ",\"isVideo\":" + video + ",\"isMeetingAV\":false}"));
        // The newest call's id is taken as the last key in the map's order, and that call is then
        // cancelled.
        long id = new ArrayList<>(server.calls.keySet()).get(server.calls.size() - 1);
        server.as(me).call(custom("call.cancel", "{\"callId\":" + id + "}"));
    }

    /**
     * Wraps a method name and its JSON parameters in a sendCustomRequest. The parameters are added
     * as a string property, so they travel as an escaped string, not a nested object.
     */
    private static String custom(String method, String parameters) {
        JsonObject r = new JsonObject();
        r.addProperty("@type", "sendCustomRequest");
        r.addProperty("method", method);
        r.addProperty("parameters", parameters);
        return r.toString();
    }
}
