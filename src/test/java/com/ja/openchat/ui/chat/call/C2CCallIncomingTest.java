/*
 * Tests incoming voice calls that Bob starts through the server's custom call.create request. The
 * first call is accepted after more than three seconds of ringing. Bob's engine joins a moment
 * after Alice's, and the test checks the connection, the server's start time and the running
 * timer, then ends the call with a call.stop request from Bob. The second call is refused from the
 * ringing screen and must close on the server. The record helper scans all of Alice's chats for
 * messages visible only to her that carry "!1!100!". The first such record must say the call
 * ended, the second that it was cancelled.
 */
package com.ja.openchat.ui.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Call;
import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class C2CCallIncomingTest {

    /**
     * Bob rings me: the call screen opens ringing; accepted after a few seconds, both of us are in the channel, the server has the call
     * started and the timer runs until Bob hangs up. A second call, declined, ends on the server. The chat keeps a record
     * of each, the first ended, the second cancelled.
     */
    @Test
    public void incomingCallAcceptedThenOneDeclined() throws Exception {
        // Only the microphone is needed for a voice call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        AppRun.signIn(server, me, "+8613800000001");

        // Bob's engine logs every uid that joins its channel, which is how the test sees Alice
        // arrive.
        List<Integer> met = new ArrayList<>();
        RtcEngine bobs = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                met.add(uid);
            }
        });
        // The ringing start time is taken just before the call is created, so the later sleep
        // measures from it.
        long rang = System.currentTimeMillis();
        Call call = ring(server, bob, me, "first");
        // follow picks up the call screen that the app opened by itself on the incoming call.
        C2CCallActivity screen = AppRun.follow(C2CCallActivity.class);
        TextView state = screen.findViewById(R.id.callStateText);
        AppRun.awaitText(screen.getWindow().getDecorView(), "Bob");
        // While ringing, the state line is the "incoming" text and the voice-call text joined by a
        // space.
        assertEquals(screen.getString(R.string.call_in) + " " + screen.getString(R.string.dial_voice_text), state.getText().toString());
        // Answered after more than 3 s of ringing (the call's times are wall-clock seconds), and Bob's
        // side joins the channel a second after mine: the call still connects.
        Thread.sleep(Math.max(0, rang + 4500 - System.currentTimeMillis()));
        // The sleep above ends about 4.5 s after ringing began. For example, if ringing and
        // opening the screen took 1200 ms, it sleeps 3300 ms, and it never sleeps a negative time.
        screen.findViewById(R.id.acceptBtn).performClick();
        // Idling the main looper every 10 ms for 1.5 s lets Alice's side run its accept handling
        // and join the channel before Bob's engine does.
        for (long joined = System.currentTimeMillis() + 1500; System.currentTimeMillis() < joined; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Bob joins the channel named in the call.create request, "first".
        bobs.joinChannel("", "first", null, (int) bob);

        AppRun.await("me in Bob's channel", () -> met.contains((int) me));
        AppRun.await("the call started on the server", () -> call.enterAt != 0);
        AppRun.await("the timer running", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The last digit 1–9 rules out 00:00, so the timer has ticked at least once. Each poll
            // advances the main looper's clock by 200 ms so the timer's callbacks run.
            return state.getText().toString().matches("\\d\\d:\\d[1-9]");
        });
        // Bob ends the call by its server id through the same custom-request route that created
        // it.
        server.as(bob).call(custom("call.stop", "{\"callId\":" + call.id + "}"));
        AppRun.await("the call screen closed", screen::isFinishing);
        bobs.leaveChannel();
        // The app writes its own record of the first call into the chat once the call ends.
        Message ended = record(server, me, bob, 1);
        assertTrue(ended.text(), ended.text().contains("CallingState_Call_End"));

        Call second = ring(server, bob, me, "second");
        C2CCallActivity ringing = AppRun.follow(C2CCallActivity.class);
        AppRun.awaitText(ringing.getWindow().getDecorView(), ringing.getString(R.string.call_in) + " " + ringing.getString(R.string.dial_voice_text));
        // Hanging up while the screen is still ringing declines the call.
        ringing.findViewById(R.id.hangupBtn).performClick();
        AppRun.await("the declined call ended on the server", () -> second.closeAt != 0);
        AppRun.await("the call screen closed", ringing::isFinishing);
        // The second record must be the declined call's, and the wait holds until exactly two
        // records exist.
        Message declined = record(server, me, bob, 2);
        assertTrue(declined.text(), declined.text().contains("CallingState_Canceled"));
    }

    /** Bob calls me on the server, as his app would. */
    private static Call ring(ChatServer server, long bob, long me, String channel) {
        // The parameters name the channel, the caller, a single callee, the chat (Alice's id), and
        // a voice-only, non-meeting call.
        JsonObject reply = server.as(bob).call(custom("call.create", "{\"channelName\":\"" + channel + "\",\"from\":" + bob
                + ",\"to\":[" + me + "],\"chatId\":" + me + ",\"isVideo\":false,\"isMeetingAV\":false}"));
        // The server's reply must carry a callId. Otherwise the creation failed and the failure
        // shows the reply.
        assertTrue(reply.toString(), reply.toString().contains("callId"));
        // The newest call is taken as the last one in the server's call map, in the map's
        // iteration order.
        return new ArrayList<>(server.calls.values()).get(server.calls.size() - 1);
    }

    private static String custom(String method, String parameters) {
        JsonObject r = new JsonObject();
        r.addProperty("@type", "sendCustomRequest");
        r.addProperty("method", method);
        r.addProperty("parameters", parameters);
        return r.toString();
    }

    /** The n-th call record my app wrote into my chat with Bob. */
    private static Message record(ChatServer server, long me, long bob, int n) {
        // The list is rebuilt on each poll, so records that arrive between polls are counted once.
        return AppRun.await("call record " + n, () -> {
            List<Message> records = new ArrayList<>();
            for (long chat : server.chatList(me)) {
                for (Message m : server.history(me, chat)) {
                    // Only messages visible just to Alice, with "!1!100!" in their text, count as
                    // call records.
                    if (m.onlyFor == me && m.text().contains("!1!100!")) {
                        records.add(m);
                    }
                }
            }
            // The n-th record is returned only when exactly n exist. With fewer or more, the wait
            // goes on.
            return records.size() == n ? records.get(n - 1) : null;
        });
    }
}
