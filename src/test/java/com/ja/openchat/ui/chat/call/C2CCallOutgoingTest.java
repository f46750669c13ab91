/*
 * Checks both ways Alice can start a call to Bob. First a voice call from his profile, then a
 * video call from the call-choice dialog in his chat. The calling helper waits for the screen to
 * show Bob and the waiting text, and for the n-th call on the server. The meetInChannel helper has
 * an engine with Bob's id join that call's channel. It waits to see Alice there and for the
 * screen's timer. The chat activity kept from the first part is reused for the second call.
 */
package com.ja.openchat.ui.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.contact.ContactListFragment;

import org.drinkless.tdlib.server.Call;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class C2CCallOutgoingTest {

    /**
     * A voice call from a friend's profile and a video call from his chat's call button: each is created on the
     * server, its RTC channel joined (Bob, joining it, meets me there), and the call screen shows him and the calling state.
     */
    @Test
    public void voiceCallFromProfileVideoCallFromChat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob in Alice's contact map puts him in the contacts tab.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // Tab 1 is the contacts page.
        RecyclerView list = AppRun.page(main.getSupportFragmentManager(), ContactListFragment.class).getView().findViewById(R.id.recyclerView);
        AppRun.row(AppRun.awaitText(list, "Bob")).performClick();
        // The chat is kept so the second call can start from its bar after the voice call's screen
        // closes.
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        chat.findViewById(R.id.user_avatar_right).performClick();
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        profile.findViewById(R.id.voice_call_btn).performClick();
        C2CCallActivity voice = AppRun.follow(C2CCallActivity.class);
        Call call = calling(server, voice, 1);
        // A call from the voice button is recorded on the server as not video.
        assertFalse(call.info.get("isVideo").getAsBoolean());
        // The callee list holds Bob's id first.
        assertEquals(bob, call.info.getAsJsonArray("to").get(0).getAsLong());
        RtcEngine bobs = meetInChannel(voice, call, me, bob);
        // Hanging up as the caller ends the call.
        voice.findViewById(R.id.hangupBtn).performClick();
        AppRun.await("the voice call ended on the server", () -> call.closeAt != 0);
        // Bob's engine leaves so his second join starts from a fresh engine.
        bobs.leaveChannel();

        // The chat bar's right button opens a dialog to choose the kind of call.
        chat.findViewById(R.id.iv_bar_right1).performClick();
        // The video entry is found by its label text.
        View video = AppRun.await("the call choice", () -> AppRun.inDialog(v -> v instanceof TextView
                && chat.getString(R.string.video_call_text).contentEquals(((TextView) v).getText())));
        // The label itself may have no click listener, so the loop climbs to the nearest ancestor
        // that has one.
        while (!video.hasOnClickListeners()) {
            video = (View) video.getParent();
        }
        video.performClick();
        C2CCallActivity screen = AppRun.follow(C2CCallActivity.class);
        // The ended voice call stays in the server's map, so the video call is the second one
        // there.
        Call videoCall = calling(server, screen, 2);
        assertTrue(videoCall.info.get("isVideo").getAsBoolean());
        // The camera-switch button shows only on a video call.
        assertTrue(screen.findViewById(R.id.switchCameraBtn).isShown());
        meetInChannel(screen, videoCall, me, bob);
    }

    /** The call screen shows Bob and waits for him while the server holds the n-th call. */
    private static Call calling(ChatServer server, C2CCallActivity screen, int n) {
        // The screen's window is searched whole, since Bob's name and the waiting text sit outside
        // any one container.
        AppRun.awaitText(screen.getWindow().getDecorView(), "Bob");
        AppRun.awaitText(screen.getWindow().getDecorView(), screen.getString(R.string.waiting_answer));
        // The n-th call is taken in the server map's iteration order, and only once the map holds
        // exactly n.
        return AppRun.await("call " + n + " on the server", () -> server.calls.size() == n
                ? new ArrayList<>(server.calls.values()).get(n - 1) : null);
    }

    /** Bob's device joins the call's channel and finds me in it; my call screen then shows the call's time. */
    private static RtcEngine meetInChannel(C2CCallActivity screen, Call call, long me, long bob) throws Exception {
        // Records every uid that joins while Bob's engine is in the channel.
        List<Integer> met = new ArrayList<>();
        RtcEngine bobs = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                met.add(uid);
            }
        });
        // Bob joins the channel the server assigned to this call, under his own id.
        bobs.joinChannel("", call.info.get("channelName").getAsString(), null, (int) bob);
        AppRun.await("me in the channel", () -> met.contains((int) me));
        TextView state = screen.findViewById(R.id.callStateText);
        // Once both are in the channel, the state line switches from the waiting text to an mm:ss
        // timer.
        AppRun.await("the call's time shown", () -> state.getText().toString().matches("\\d\\d:\\d\\d"));
        // The caller gets Bob's engine back so it can leave the channel when done.
        return bobs;
    }
}
