/*
 * Drives the signed-in main screen under Robolectric, backed by the in-process API stub and chat
 * server. One web page is registered on the API stub before sign-in, and two users are created.
 * The test then checks, in order, the tab strip and pager, the unread badge and the web tab. The
 * page must be in api.pages before AppRun.signIn so that the app's fetch can see it. The badge
 * count depends only on the two texts sent after sign-in.
 */
package com.ja.openchat.ui;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.contact.ContactFragment;
import com.ja.openchat.ui.me.MeFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * The main tabs switch; the chats tab's badge counts the messages delivered unread; the
     * operator's page named by the HTTP server appears as a tab and opens its page.
     */
    @Test
    public void tabsSwitchBadgeCountsAndWebTabOpens() throws Exception {
        ApiServer api = AppRun.api();
        JsonObject page = new JsonObject();
        page.addProperty("id", 1);
        page.addProperty("site_name", "商城");
        page.addProperty("site_url", "http://portal.example/shop");
        page.addProperty("site_logo", "http://portal.example/logo.png");
        page.addProperty("status", 1);
        // The page is added before the app starts, so the tab list the app builds after sign-in
        // can include it.
        api.pages.add(page);
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);

        // The four fixed tabs plus the one web page make five. Waiting instead of asserting at
        // once lets the page list arrive asynchronously.
        AppRun.await("the web tab", () -> tabs.getTabCount() == 5);
        // The web tab takes index 2, so the fixed tabs occupy 0, 1, 3 and 4, and index 4 is the Me
        // tab checked below.
        assertEquals("商城", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();
        // For a pager adapter, instantiateItem at the current position hands back the fragment it
        // already holds there. Matching it against the activity's ContactFragment shows that
        // selecting tab 1 moved the pager.
        assertEquals(AppRun.fragment(main, ContactFragment.class), pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()));
        tabs.getTabAt(4).select();
        assertEquals(AppRun.fragment(main, MeFragment.class), pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()));

        // Two unread texts from Bob to Alice should make the chats tab's badge read 2.
        server.sendText(bob, me, "one");
        server.sendText(bob, me, "two");
        // getBadge returns null until a badge has been created, so null is checked before the
        // number is read.
        AppRun.await("the unread badge", () -> tabs.getTabAt(0).getBadge() != null && tabs.getTabAt(0).getBadge().getNumber() == 2);

        // Selecting the web tab opens PreviewWebViewActivity rather than a pager page, and the
        // pager is expected to fall back to tab 4, the one selected before.
        tabs.getTabAt(2).select();
        assertEquals("http://portal.example/shop", AppRun.loadedUrl(AppRun.follow(PreviewWebViewActivity.class)));
        AppRun.await("back on the tab before", () -> pager.getCurrentItem() == 4);
    }
}
