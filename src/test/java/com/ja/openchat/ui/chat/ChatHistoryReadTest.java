/*
 * Runs the app against an in-process chat server under Robolectric to check reading a long chat.
 * Bob sends Alice 25 texts, Alice signs in and opens the chat from the chat list, and the test
 * checks two things: the server's unread count for that chat drops to zero, and the list's badge
 * goes. It then scrolls to the top of the first page and fakes a pull-down on the swipe-refresh
 * layout so the older messages load. Each step waits through AppRun's await helpers for the UI or
 * the server before the next step acts on it.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.adapter.ConversationMessageAdapter;
import com.ja.openchat.ui.message.MsgFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;


@RunWith(RobolectricTestRunner.class)
public class ChatHistoryReadTest {

    /**
     * A chat of 25 unread messages opens on its newest page, reading marks them read (the badge on the chat
     * list goes), and pulling the list down at its top loads the older ones.
     */
    @Test
    public void openReadAndLoadOlder() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Sent in order, so m1 is the oldest and m25 the newest; the opened chat is expected to
        // show m25 first and to need the pull-down before m1 appears.
        for (int i = 1; i <= 25; i++) {
            server.sendText(bob, me, "m" + i);
        }
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        View row = AppRun.await("the chat with Bob", () -> chats.findViewHolderForAdapterPosition(0)).itemView;
        // The badge must read 25 before the tap, so the later check that it is gone really shows
        // the messages were marked read.
        AppRun.awaitText(row, "25");
        row.findViewById(R.id.rootView).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.awaitText(messages, "m25");
        // The call passes Bob's user id as chat_id, so the private chat's id on this server is the
        // peer's user id.
        AppRun.await("read on the server", () -> server.as(me).call("{\"@type\":\"getChat\",\"chat_id\":" + bob + "}")
                .get("unread_count").getAsInt() == 0);
        AppRun.await("the unread badge gone", () -> !chats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread).isShown());

        messages.scrollToPosition(0);
        // Position 0 of the first page is expected to be m6, so that page holds m6 through m25 and
        // m1 to m5 are still to load.
        AppRun.awaitText(messages, "m6");
        View refresh = chat.findViewById(R.id.swipeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // The drag goes from y 10 down to 650 in steps of 50 at x 100, far enough for the layout
        // to start refreshing; the lift at 700 ms ends the gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 650; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // The host's display ends the spinner's animation (Robolectric draws no frames), which starts the refresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is found as the view that has an animation set; onAnimationEnd is protected,
        // so it is reached by reflection.
        animationEnd.invoke(AppRun.find(refresh, v -> v.getAnimation() != null));
        // The older page has arrived once adapter item 0 is m1, the oldest text.
        AppRun.await("the older page", () -> "m1".equals(((ConversationMessageAdapter) messages.getAdapter()).getItem(0).message.textTypeContent));
        messages.scrollToPosition(0);
        AppRun.awaitText(messages, "m1");
    }
}
