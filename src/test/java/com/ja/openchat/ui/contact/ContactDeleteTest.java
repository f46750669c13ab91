/*
 * Deletes a contact through the profile card's dialogs and an AlertDialog confirmation. It then
 * checks both the server's contact map and the contacts list. Each dialog is located by a view id
 * it holds.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactDeleteTest {

    /** A friend deleted from his profile card's menu, once confirmed, leaves the server's contacts and the contacts list. */
    @Test
    public void contactDeletedFromProfileMenu() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.users.get(me).contacts.put(carol, new String[]{"Carol", ""});
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ContactDetailSingleActivity profile = ContactsTab.profile(main, "Bob");
        // The card opens a dialog; its menu icon opens a second dialog that holds the delete row.
        profile.findViewById(R.id.ll_info1).performClick();
        AppRun.dialogWith(R.id.iv_menu).findViewById(R.id.iv_menu).performClick();
        AppRun.dialogWith(R.id.deleteLayout).findViewById(R.id.deleteLayout).performClick();
        // The newest AlertDialog is the confirmation; deleting goes ahead on its positive button.
        AlertDialog confirm = (AlertDialog) AppRun.await("the confirmation", ShadowAlertDialog::getLatestAlertDialog);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Alice's contacts map is keyed by user id, so Bob's removal shows as his key gone.
        AppRun.await("Bob gone from the server's contacts", () -> !server.users.get(me).contacts.containsKey(bob));
        RecyclerView list = ContactsTab.friends(main).getView().findViewById(R.id.recyclerView);
        // Carol's row must also be present, so a list that has not loaded yet, showing neither
        // name, cannot pass as Bob's removal.
        AppRun.await("Bob gone from the list", () -> AppRun.withText(list, "Carol") != null && AppRun.withText(list, "Bob") == null);
        assertNull(AppRun.withText(list, "Bob"));
    }
}
