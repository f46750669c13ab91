package com.ja.openchat.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The chat list's long-press menu: pin, mute, delete or leave. */
@RunWith(RobolectricTestRunner.class)
public class ChatListMenuTest {
    private ChatServer server;
    private long me, bob, carol, groupId;
    private RecyclerView rv;

    private void start() throws Exception {
        start(false);
    }

    /** Bob's and then Carol's chat, read; with the group: Carol's public group "Fans" that I am a member of. */
    private void start(boolean group) throws Exception {
        AppRun.api();
        server = AppRun.freshChatServer();
        me = server.addUser("Alice", "alice01", "8613800000001", null);
        bob = server.addUser("Bob", "bob001", "8613800000002", null);
        carol = server.addUser("Carol", "carol01", "8613800000003", null);
        server.sendText(me, bob, "to bob");  // read chats: the list puts unread ones before pinned ones
        Thread.sleep(1000);  // message dates are in seconds: Carol's chat is the newer one
        server.sendText(me, carol, "to carol");
        if (group) {
            JsonObject fans = server.as(carol).call("{\"@type\":\"createNewSupergroupChat\",\"title\":\"Fans\"}");
            groupId = fans.get("id").getAsLong();
            server.as(carol).call("{\"@type\":\"toggleChannelPublic\",\"supergroup_id\":"
                    + fans.getAsJsonObject("type").get("supergroup_id").getAsLong() + ",\"is_public\":true}");
            server.as(carol).call("{\"@type\":\"addChatMembers\",\"chat_id\":" + groupId + ",\"user_ids\":[" + me + "]}");
        }
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        rv = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        AppRun.awaitText(rv, "to bob");
    }

    /** Pinning Bob's older chat moves it to the top, on the server too; unpinning puts it back. */
    @Test
    public void pinAndUnpin() throws Exception {
        start();
        assertEquals(1, position("Bob"));
        menu("Bob", "置顶");
        AppRun.await("Bob's chat on top", () -> position("Bob") == 0);
        assertTrue(chat(bob).getAsJsonArray("positions").get(0).getAsJsonObject().get("is_pinned").getAsBoolean());
        assertEquals(bob, (long) server.chatList(me).get(0));

        menu("Bob", "取消置顶");
        AppRun.await("Bob's chat back below Carol's", () -> position("Bob") == 1);
        assertFalse(chat(bob).getAsJsonArray("positions").get(0).getAsJsonObject().get("is_pinned").getAsBoolean());
    }

    /** Turning a chat's notifications off mutes it on the server and shows the mute icon; turning them on undoes both. */
    @Test
    public void muteAndUnmute() throws Exception {
        start();
        menu("Bob", "关闭通知");
        AppRun.await("the mute icon", () -> muteIcon("Bob").getVisibility() == View.VISIBLE);
        assertTrue(chat(bob).get("default_disable_notification").getAsBoolean());

        menu("Bob", "开启通知");
        AppRun.await("no mute icon", () -> muteIcon("Bob").getVisibility() != View.VISIBLE);
        assertFalse(chat(bob).get("default_disable_notification").getAsBoolean());
    }

    /** A deleted chat leaves the list and the server's chat list; a public group left from the list loses me as member and its row. */
    @Test
    public void deleteChatAndLeaveGroup() throws Exception {
        start(true);
        AppRun.awaitText(rv, "Fans");

        menu("Bob", "删除");
        confirm();
        AppRun.await("Bob's chat gone", () -> AppRun.withText(rv, "Bob") == null);
        assertFalse(server.chatList(me).contains(bob));

        menu("Fans", "退群");
        confirm();
        AppRun.await("the group gone", () -> AppRun.withText(rv, "Fans") == null);
        assertFalse(server.chat(carol, groupId).isMember(me));
        assertEquals(List.of(carol), server.chatList(me));
    }

    private void menu(String title, String item) {
        rowOf(title).performLongClick();
        AppRun.dialogText(item).performClick();
    }

    private static void confirm() {
        AlertDialog dialog = AppRun.await("the confirm dialog", () -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() ? d : null;
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private View rowOf(String title) {
        View view = AppRun.awaitText(rv, title);
        while (view.getId() != R.id.rootView) {
            view = (View) view.getParent();
        }
        return view;
    }

    private int position(String title) {
        View view = AppRun.withText(rv, title);
        return view == null ? -1 : rv.getChildAdapterPosition(AppRun.row(view));
    }

    private View muteIcon(String title) {
        return rowOf(title).findViewById(R.id.muteView);
    }

    private JsonObject chat(long chatId) {
        return server.as(me).call("{\"@type\":\"getChat\",\"chat_id\":" + chatId + "}");
    }
}
