/*
 * Drives Alice's moments privacy settings through the real screens against a fresh ChatServer,
 * then checks the outcome in two ways: the rules that blogs.getAllPrivacy returns, and the moments
 * feed Alice sees. The helpers tap, tapInPopup and addUser climb from a matched view to its
 * nearest clickable ancestor before clicking. addUser and rule read the shared server and me
 * fields, so the test assigns both before it calls either one.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.found.CircleHomeActivity;
import com.ja.openchat.ui.found.DiscoverRun;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class MomentsPrivacyTest {
    /**
     * Set at the start of the test, then read by rule so each privacy query goes to the same
     * server.
     */
    private ChatServer server;
    /**
     * Alice's user id; rule sends its request as this user.
     */
    private long me;

    /**
     * Finds the view showing text under the screen's decor view, then walks up the parents until
     * one has a click listener, because the matched view is often just a label inside a clickable
     * row. If no ancestor has a listener, the cast fails at the view root.
     */
    private static void tap(Activity screen, String text) {
        View view = AppRun.awaitText(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Runs pending main-looper work first, so listeners that are set up after layout are in
        // place before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Same climb as tap, but the text is matched inside a shown dialog or popup instead of an
     * activity window.
     */
    private static void tapInPopup(String text) {
        View item = AppRun.await("\"" + text + "\" in the list", () -> AppRun.inDialog(v -> AppRun.withText(v, text) == v));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The user rule (1 hide mine from, 2 don't see) names one contact picked from the address book, shown in its list. */
    private void addUser(PrivaicyAndPermissionActivity privacy, int layout, String name) {
        // Lets the privacy screen finish pending main-thread work before its rule row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        privacy.findViewById(layout).performClick();
        CircleSettingUserActivity users = AppRun.follow(CircleSettingUserActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        users.findViewById(R.id.add_btn).performClick();
        // Opens the pop-up entry that leads to the contact picker.
        tapInPopup("通讯录");
        MobileContactHomeActivity contacts = AppRun.follow(MobileContactHomeActivity.class);
        AppRun.row(AppRun.awaitText(contacts.findViewById(R.id.recyclerView), name)).performClick();
        contacts.findViewById(R.id.tv_ok_right).performClick();
        // Hands the contact picker's result back to the user-rule screen.
        DiscoverRun.result(users, contacts);
        // Waiting for the name in the rule's list shows that the pick was applied before the
        // screen is closed.
        AppRun.awaitText(users.findViewById(R.id.recyclerView), name);
        users.finish();
    }

    /**
     * Sends sendCustomRequest as me. The result field holds a JSON string, so it is parsed a
     * second time to reach data.privacyList. The key is 1-based: rule(3) reads privacyList index
     * 2.
     */
    private JsonArray rule(int key) {
        String reply = server.as(me).call("{\"@type\":\"sendCustomRequest\",\"method\":\"blogs.getAllPrivacy\",\"parameters\":\"{}\"}")
                .get("result").getAsString();
        JsonArray all = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("privacyList");
        return all.get(key - 1).getAsJsonObject().getAsJsonArray("rules");
    }

    /**
     * From Me > settings > privacy, my moments hidden from Carol, Bob's moments not seen, and
     * friends' view limited to the last month; all saved on the server, the range read back when the
     * screen opens again, and Bob's moments gone from my feed.
     */
    @Test
    public void momentsPrivacySavedAndApplied() throws Exception {
        AppRun.api();
        server = AppRun.freshChatServer();
        me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        long carol = server.addUser("Carol", "carol01", "+86 13800000003", null);
        // Puts Bob and Carol in Alice's contacts as first name plus an empty second entry, so both
        // appear in the address-book picker.
        for (long friend : new long[]{bob, carol}) {
            server.users.get(me).contacts.put(friend, new String[]{server.users.get(friend).firstName, ""});
        }
        DiscoverRun.post(server, bob, "bob's secret", null, null);
        DiscoverRun.post(server, carol, "carol's note", null, null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");

        DiscoverRun.tab(main, R.string.main_tab_me);
        tap(main, "设置");
        ContainerActivity settings = AppRun.follow(ContainerActivity.class);
        tap(settings, "隐私与权限");
        PrivaicyAndPermissionActivity privacy = AppRun.follow(PrivaicyAndPermissionActivity.class);
        addUser(privacy, R.id.dontLookMeLayout, "Carol");
        addUser(privacy, R.id.dontLookOtherLayout, "Bob");
        // "[id]" checks that the first rule names exactly one user. For example, with Carol's id 3
        // the users array must serialize as [3].
        assertEquals("[" + carol + "]", rule(1).get(0).getAsJsonObject().get("users").toString());
        assertEquals("[" + bob + "]", rule(2).get(0).getAsJsonObject().get("users").toString());

        shadowOf(Looper.getMainLooper()).idle();
        // The scope row opens a pop-up of ranges. Choosing the one-month entry should store days =
        // 30 in rule 3.
        privacy.findViewById(R.id.lookMeScopeLayout).performClick();
        tapInPopup("最近一个月");
        AppRun.await("the range saved", () -> rule(3).get(0).getAsJsonObject().get("days").getAsInt() == 30);
        privacy.finish();
        // Reopening the privacy screen from settings shows that the chosen range is read back when
        // the screen opens, not just kept in memory.
        tap(settings, "隐私与权限");
        PrivaicyAndPermissionActivity again = AppRun.follow(PrivaicyAndPermissionActivity.class);
        AppRun.awaitText(again.findViewById(R.id.lookMeScopeText), "最近一个月");
        again.finish();
        settings.finish();

        CircleHomeActivity home = DiscoverRun.moments(main);
        RecyclerView feed = AppRun.await("the feed", () -> AppRun.fragment(home, com.ja.openchat.ui.found.CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        // Waiting for Carol's post first proves the feed has loaded, so Bob's post being missing
        // on the next line means it is filtered out, not still loading.
        AppRun.awaitText(feed, "carol's note");
        assertNull(AppRun.withText(feed, "bob's secret"));
    }
}
