/*
 * Robolectric test of adding a friend from the contacts tab against a fresh in-process ChatServer.
 * It opens the tab's "+" menu and picks the add-friend entry, then searches by user name. It taps
 * the result's add button and confirms the dialog. It then checks three places: the server's
 * contact map, the client's cached contact list in TelegramManager, and the result row, whose add
 * button must disappear.
 */
package com.ja.openchat.ui.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.contact.ContactFragment;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddContactFragmentTest {

    /** From the contacts tab's "+" menu, a user found by user name is added as a friend: the server keeps the contact and the row drops its add button. */
    @Test
    public void addsFriendFoundByUserName() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // Tab index 1 is the contacts tab, and iv_bar_right opens the "+" menu as a dialog.
        AppRun.fragment(main, ContactFragment.class).getView().findViewById(R.id.iv_bar_right).performClick();
        // The menu entry is found by the add-friend string among the dialog's TextViews.
        View item = AppRun.await("the + menu", () -> AppRun.inDialog(v -> v instanceof TextView
                && main.getString(R.string.add_friend_text).contentEquals(((TextView) v).getText())));
        // The label itself may not take clicks, so the loop climbs to the nearest ancestor that
        // does. If none does, the cast fails at the top of the view tree.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        AddContactActivity add = AppRun.follow(AddContactActivity.class);
        // The activity's first fragment holds the search field and the result list.
        View page = add.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText("bob001");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Polls until the first result is bound. Before that the holder is null, and await keeps
        // waiting.
        View row = AppRun.await("Bob found", () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        assertNotNull(AppRun.withText(row, "Bob"));
        View addButton = row.findViewById(R.id.add_btn);
        // The add button shows while the user is not yet a contact.
        assertTrue(addButton.isShown());
        addButton.performClick();
        // Adding asks for confirmation in an AlertDialog, and its positive button confirms.
        AlertDialog confirm = (AlertDialog) AppRun.await("the confirmation", ShadowAlertDialog::getLatestAlertDialog);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server keeps contacts in a map keyed by user id.
        AppRun.await("Bob among the server's contacts", () -> server.users.get(me).contacts.containsKey(bob));
        // The client's own contact list is updated separately and polled by id.
        AppRun.await("Bob among the friends", () -> {
            for (UserInfo u : TelegramManager.getTelegramManager().getTgData().getMyContacts()) {
                if (u.id == bob) {
                    return true;
                }
            }
            return false;
        });
        // The row rebinds after the add, and its add button stops being shown.
        AppRun.await("the add button gone", () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder != null && !holder.itemView.findViewById(R.id.add_btn).isShown();
        });
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).isShown());
    }
}
