/*
 * Robolectric test of the address-book import: the nested PhoneBook provider is registered under
 * the contacts authority and filled through the app's own ContentResolver, so the screen under
 * test reads these rows as the phone's contacts. The test then signs Alice in against a fresh
 * in-process ChatServer, walks from the contacts tab to the address-book page and taps upload. It
 * checks the server first, that Bob is in Alice's contacts, and then the list, that Bob shows and
 * Dave does not.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileContactTest {

    /** The device's contacts provider, as far as the phone's contacts app fills it: names and numbers. */
    public static class PhoneBook extends ContentProvider {
        /**
         * The one shared table behind every query and insert; query moves its cursor position, so
         * it is only read through a full pass from the first row.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each stored row is copied column by column, looked up by the names in the
            // projection, so the result holds exactly the requested columns in the requested
            // order. Selection, its arguments and the sort order are not applied, so every
            // inserted contact comes back in insertion order.
            MatrixCursor out = new MatrixCursor(projection);
            for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = rows.getString(rows.getColumnIndex(projection[i]));
                }
                out.addRow(row);
            }
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the display name and number are kept; any other values in the ContentValues are
            // dropped.
            rows.addRow(new Object[]{values.getAsString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
                    values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)});
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The contacts tab's address book page uploads the phone's contacts; the one with an account (Bob) is added and listed, the other not. */
    @Test
    public void phoneContactsImportedAndAccountHoldersListed() throws Exception {
        // Both permissions are granted before any screen opens, so the import path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The phone book stores Bob as "138 0000 0002" with spaces, while the server knows him as
        // "13800000002", so Bob being listed shows that the upload matched him despite the
        // formatting.
        phoneContact("Bob", "138 0000 0002");
        // No server user has Dave's number, which is why the test expects him to be absent.
        phoneContact("Dave", "139-0000-0009");
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        // Only Alice and Bob have accounts; Dave exists only in the phone book.
        long bob = server.addUser("Bob", "bob001", "13800000002", null);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ContactsTab.friends(main);
        View tab = AppRun.fragment(main, ContactFragment.class).getView();
        AppRun.awaitText(tab, main.getString(R.string.address_book)).performClick();
        View page = AppRun.page(main.getSupportFragmentManager(), MobileContactFragment.class).getView();
        AppRun.awaitText(page, "上传通讯录，找到更多好友");
        page.findViewById(R.id.layout_upload_contact).performClick();

        // The server-side contact is checked before the list, so a list that fills only from local
        // data cannot pass the test alone.
        AppRun.await("Bob added on the server", () -> server.users.get(me).contacts.containsKey(bob));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        AppRun.awaitText(list, "Bob");
        // This runs after Bob has appeared, so the list has loaded and Dave's absence is not just
        // an empty list.
        assertNull(AppRun.withText(list, "Dave"));
    }

    private static void phoneContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }
}
