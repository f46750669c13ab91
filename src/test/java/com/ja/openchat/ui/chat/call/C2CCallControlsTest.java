/*
 * Checks the in-call controls of a video call that Alice starts from Bob's profile. A second
 * RtcEngine joins the call's channel with Bob's id and stands in for Bob's device. Its callbacks
 * record each event as "<uid> <event>" in a shared list. Mute and camera taps must show up in
 * Bob's list. Speaker and camera-switch taps are read back from Alice's own engine, which the test
 * obtains once it has joined the channel with her id. Hanging up must close the call on the
 * server, make Bob see Alice go offline, and finish the screen.
 */
package com.ja.openchat.ui.chat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class C2CCallControlsTest {

    /** In a video call Bob answered, mute and camera off/on reach Bob, speaker and camera switch reach my RTC engine; hang up ends the call on the server and closes the screen. */
    @Test
    public void muteSpeakerSwitchCameraHangUp() throws Exception {
        // The video call needs both the microphone and the camera granted before the call screen
        // asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Putting Bob into Alice's contact map makes him appear in the contacts tab. The array
        // holds his shown name and a blank second field.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // Tab 1 is the contacts page, and page finds its ContactListFragment in the activity's
        // fragment manager.
        RecyclerView list = AppRun.page(main.getSupportFragmentManager(), ContactListFragment.class).getView().findViewById(R.id.recyclerView);
        AppRun.row(AppRun.awaitText(list, "Bob")).performClick();
        // The chat's right avatar opens Bob's profile, which holds the call buttons.
        AppRun.follow(ChatActivity.class).findViewById(R.id.user_avatar_right).performClick();
        AppRun.follow(ContactDetailSingleActivity.class).findViewById(R.id.video_call_btn_btn).performClick();
        C2CCallActivity screen = AppRun.follow(C2CCallActivity.class);
        // This test creates only one call, so the first value in the server's call map is it.
        Call call = AppRun.await("the call on the server", () -> server.calls.values().stream().findFirst().orElse(null));
        // The server's call record carries the RTC channel name that both sides join.
        String channel = call.info.get("channelName").getAsString();
        // Waits until an engine has joined that channel under Alice's id, and keeps it to read her
        // speaker and camera state.
        RtcEngine mine = AppRun.await("me in the channel", () -> RtcEngine.inChannel(channel, (int) me));

        // A copy-on-write list, so the awaits can scan it while the engine's callbacks append to
        // it.
        List<String> atBob = new CopyOnWriteArrayList<>();
        // Bob's engine logs audio mutes, video mutes and departures as "<uid> muted", "<uid>
        // camera off", "<uid> left" and similar.
        RtcEngine bobs = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                atBob.add(uid + (muted ? " muted" : " unmuted"));
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                atBob.add(uid + (muted ? " camera off" : " camera on"));
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                atBob.add(uid + " left");
            }
        });
        // Bob joins with his own id as the RTC uid. The ids fit in an int for these test users.
        bobs.joinChannel("", channel, null, (int) bob);
        // The server stamps enterAt once the call counts as started, so the controls are tried
        // only on a live call.
        AppRun.await("the call started", () -> call.enterAt != 0);

        View mute = screen.findViewById(R.id.muteBtn);
        mute.performClick();
        AppRun.await("Bob hears I muted", () -> atBob.contains(me + " muted"));
        // The mute button reflects its state through the activated flag.
        assertTrue(mute.isActivated());

        View camera = screen.findViewById(R.id.cameraBtn);
        // The camera toggle is visible only in a video call, and only once the screen shows the
        // in-call controls.
        AppRun.await("camera on/off shown", camera::isShown);
        camera.performClick();
        AppRun.await("Bob sees my camera off", () -> atBob.contains(me + " camera off"));
        assertTrue(camera.isActivated());
        camera.performClick();
        // The "camera on" entry must come after the first "camera off". With [me camera on, me
        // camera off], lastIndexOf is 0 and indexOf is 1, so this is false. Once a third entry,
        // "me camera on", arrives, lastIndexOf becomes 2 and the check passes.
        AppRun.await("Bob sees my camera on", () -> atBob.lastIndexOf(me + " camera on") > atBob.indexOf(me + " camera off"));
        assertFalse(camera.isActivated());

        View speaker = screen.findViewById(R.id.speakerBtn);
        // The speaker check compares against whatever state the engine started in, so it holds
        // either way.
        boolean before = mine.isSpeakerphoneEnabled();
        speaker.performClick();
        assertEquals(!before, mine.isSpeakerphoneEnabled());
        assertEquals(!before, speaker.isActivated());

        screen.findViewById(R.id.switchCameraBtn).performClick();
        // A switch leaves the front camera off, which holds only if the front camera was the one
        // in use before.
        assertFalse(mine.isFrontCamera());

        screen.findViewById(R.id.hangupBtn).performClick();
        // closeAt is set when the server ends the call.
        AppRun.await("the call ended on the server", () -> call.closeAt != 0);
        // Bob's engine reports Alice as offline once her side leaves the channel.
        AppRun.await("Bob sees me leave", () -> atBob.contains(me + " left"));
        AppRun.await("the call screen closed", screen::isFinishing);
        // Bob's engine leaves the channel it joined.
        bobs.leaveChannel();
    }
}
