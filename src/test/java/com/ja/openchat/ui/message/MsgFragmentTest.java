/*
 * Checks a start from the splash screen with a stored session instead of a sign-in. The session is
 * saved, SplashActivity is built, and the MainActivity it starts is followed. MsgFragment is then
 * found among that activity's fragments, and the test checks that its list holds Bob's chat with
 * his name and message.
 */
package com.ja.openchat.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    /** A signed-in start lists the user's chats with the peer's name and the last message. */
    @Test
    public void signedInStartListsChats() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", "secret1");
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.sendText(bob, me, "hello alice");
        // The session must be saved before SplashActivity is built, because the launch is what
        // reads it.
        AppRun.savedSession(server, me, "+8613800000001");

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.follow(MainActivity.class);
        MsgFragment msg = null;
        // The loop keeps the last MsgFragment it finds. If there is none, msg stays null and the
        // findViewById call below throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                msg = (MsgFragment) f;
            }
        }
        RecyclerView rv = msg.getView().findViewById(R.id.rv);
        // The supplier yields null while there is no holder at position 0, and yields the row view
        // once there is.
        View row = AppRun.await("the chat with Bob in the list", () -> {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        // Only Bob has messaged Alice, so the list holds exactly one chat.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.iv_title)).getText().toString());
        assertEquals("hello alice", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }
}
