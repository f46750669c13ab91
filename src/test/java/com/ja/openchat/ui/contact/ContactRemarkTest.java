/*
 * Sets a remark on Bob from his profile card. The editor opens prefilled with his name, a blank
 * remark is refused with a toast, and "Bobby" is then saved. The value is followed to the server's
 * contact entry, the contacts list row, and the title of the chat that row opens.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactRemarkTest {

    /** A remark set from the friend's profile card (an empty one refused) reaches the server; the contacts list and his chat show it. */
    @Test
    public void remarkSetFromProfileShownInListAndChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ContactDetailSingleActivity profile = ContactsTab.profile(main, "Bob");
        profile.findViewById(R.id.ll_info1).performClick();
        View nickname = AppRun.dialogWith(R.id.ll_nickname).findViewById(R.id.ll_nickname);
        // Each pass without the editor taps the nickname row again, returning null so the wait
        // retries until the editor dialog appears.
        EditText name = (EditText) AppRun.await("the remark editor", () -> {
            View edit = AppRun.inDialog(v -> v.getId() == R.id.et_name);
            if (edit == null) {
                nickname.performClick();  // refused with a toast until the card knows the chat
            }
            return edit;
        });
        // The editor starts from the current remark, Bob as set on the server.
        assertEquals("Bob", name.getText().toString());
        View save = AppRun.inDialog(v -> v.getId() == R.id.tv_save);
        // A remark of only spaces must be refused: save shows the notice instead of storing it.
        name.setText("  ");
        save.performClick();
        AppRun.await("the app's notice", () -> {  // ToastUtils shows its text in a view of its own
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && toast.getView() != null && AppRun.find(toast.getView(), v -> v instanceof TextView
                    && "请输入备注".contentEquals(((TextView) v).getText())) != null;
        });
        name.setText("Bobby");
        save.performClick();

        // The first entry of the contact's pair holds the remark, which was Bob at the start.
        AppRun.await("the remark on the server", () -> "Bobby".equals(server.users.get(me).contacts.get(bob)[0]));
        RecyclerView list = ContactsTab.friends(main).getView().findViewById(R.id.recyclerView);
        // The row now reads Bobby, and the chat it opens must show the same name.
        AppRun.row(AppRun.awaitText(list, "Bobby")).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "Bobby");
    }
}
