/*
 * Robolectric UI tests for the Discover tab and the moments feed, run against an in-process
 * ChatServer built by start(). Each test seeds server state first (users, discover sections,
 * posts, likes, comments) and only then signs in, so the app sees that data on its first load. The
 * tests then drive the views with clicks or direct calls and check both what the screens show and
 * what the server holds afterwards. The helpers share the server and the two user ids in fields,
 * so start() must run before signIn() or any use of me and bob.
 */
package com.ja.openchat.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {
    /**
     * Replaced by start() in each test; tests read its public collections, such as blogs, to check
     * what the app changed.
     */
    private ChatServer server;
    /**
     * Ids returned by addUser: me is the account that signs in, and bob only acts through
     * server.as(bob) calls.
     */
    private long me, bob;

    /**
     * Every test in this class calls this first, so the fields are set before any other helper
     * uses them.
     */
    private void start() throws Exception {
        AppRun.api();
        server = AppRun.freshChatServer();
        me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
    }

    /**
     * Signs in with the same phone string that start() gave addUser for me, so the session belongs
     * to that account.
     */
    private MainActivity signIn() {
        return AppRun.signIn(server, me, "+86 13800000001");
    }

    /**
     * Callers only use the returned file as the attachment passed to DiscoverRun.post, keeping its
     * .jpg name.
     */
    private static File photo() throws Exception {
        File photo = File.createTempFile("moment", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        return photo;
    }

    /**
     * The fragment's view may not exist yet when the moments screen opens, so it is awaited before
     * recyclerView is looked up; the list can still be empty, which is why callers then wait for
     * rows by their text.
     */
    private static RecyclerView feed(CircleHomeActivity home) {
        return AppRun.await("the feed", () -> AppRun.fragment(home, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
    }

    /** The Discover menu comes from the server's sections, the tab's badge counts unread moment notices, a link opens the in-app browser. */
    @Test
    public void discoverMenuBadgeAndLink() throws Exception {
        start();
        // One section with one menu entry; the url given here is the exact string the browser must
        // load at the end.
        server.discover = JsonParser.parseString("[{\"title\":\"服务\",\"menus\":[{\"title\":\"游戏中心\",\"icon\":\"\",\"url\":\"http://games.example/play\"}]}]").getAsJsonArray();
        // The post is mine, so the other user's like on it below is a notice for me.
        long blog = DiscoverRun.post(server, me, "hello", null, null);
        // This single like is why the badge must read exactly 1.
        server.as(bob).call("{\"@type\":\"likeBlog\",\"id\":{\"@type\":\"inputBlogIdBlog\",\"blog_id\":" + blog + "},\"liked\":true}");
        MainActivity main = signIn();

        FoundFragment found = DiscoverRun.found(main);
        View menu = AppRun.awaitText(found.getView(), "游戏中心");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The badge is read from whichever tab is selected once DiscoverRun.found has returned,
        // and the check passes only when a badge exists and shows 1.
        AppRun.await("the moments badge", () -> {
            TabLayout.Tab tab = tabs.getTabAt(tabs.getSelectedTabPosition());
            return tab.getBadge() != null && tab.getBadge().getNumber() == 1;
        });
        // The click goes to the row that holds the menu text, not to the text view itself.
        AppRun.row(menu).performClick();
        PreviewWebViewActivity web = AppRun.follow(PreviewWebViewActivity.class);
        WebView view = (WebView) AppRun.find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        // The shadow records the last URL handed to the WebView, which must be the menu's url
        // unchanged.
        assertEquals("http://games.example/play", shadowOf(view).getLastLoadedUrl());
    }

    /** Other users' moments show in the feed with text and pictures; pulling refreshes; scrolling down loads older ones. */
    @Test
    public void feedShowsRefreshesAndLoadsOlder() throws Exception {
        start();
        // Twenty older text posts put "old 1" far down the list, so reaching it needs scrolling.
        for (int i = 1; i <= 20; i++) {
            DiscoverRun.post(server, bob, "old " + i, null, null);
        }
        // Posted last, this is the newest moment and the one whose picture area is checked.
        DiscoverRun.post(server, bob, "picture moment", photo(), null);
        CircleHomeActivity home = DiscoverRun.moments(signIn());
        RecyclerView list = feed(home);
        View row = AppRun.row(AppRun.awaitText(list, "picture moment"));
        // banner_view is the picture area of a row; it must be visible for a post with a photo.
        assertTrue(row.findViewById(R.id.banner_view).isShown());
        assertEquals("Bob", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());

        // Posted after the feed loaded, so it can only show up through the refresh below.
        DiscoverRun.post(server, bob, "fresh news", null, null);
        // onRefresh is called on the fragment directly instead of making a pull gesture.
        AppRun.fragment(home, CircleHomeFragment.class).onRefresh();
        AppRun.awaitText(list, "fresh news");

        AppRun.await("the oldest moment loaded", () -> {
            // Each check scrolls to the current last row; if older moments arrive the item count
            // grows and the next check scrolls further, until the row with "old 1" is bound.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRun.withText(list, "old 1");
        });
    }

    /** My moment's detail opened from the feed, its picture in the viewer, then deleted: gone on the server and from the feed. */
    @Test
    public void detailViewerAndDelete() throws Exception {
        start();
        // The returned id is not needed here; the check at the end uses the server's blogs
        // collection instead.
        long blog = DiscoverRun.post(server, me, "my trip", photo(), null);
        CircleHomeActivity home = DiscoverRun.moments(signIn());
        RecyclerView list = feed(home);
        // Clicking the row that holds the text opens the detail screen.
        AppRun.row(AppRun.awaitText(list, "my trip")).performClick();
        CircleDetailActivity detail = AppRun.follow(CircleDetailActivity.class);
        // The detail has its own recyclerView, and the row found here is used for both the picture
        // and the delete button.
        View shown = AppRun.awaitText(detail.findViewById(R.id.recyclerView), "my trip");

        // The first ImageView inside the row's banner is the picture page that opens the viewer.
        View page = AppRun.find(AppRun.row(shown).findViewById(R.id.banner_view), v -> v instanceof android.widget.ImageView);
        page.performClick();
        PreviewCircleMediaActivity viewer = AppRun.follow(PreviewCircleMediaActivity.class);
        // The title reads position/total, and one picture gives "1/1".
        AppRun.awaitText(viewer.findViewById(R.id.tv_bar_title), "1/1");
        // The viewer is closed before the delete button in the detail is used.
        viewer.finish();

        AppRun.row(shown).findViewById(R.id.delete_btn).performClick();
        // withText(v, "删除") == v keeps only the view whose own text is the label, not a parent
        // that contains it.
        AppRun.await("the confirm", () -> AppRun.inDialog(v -> AppRun.withText(v, "删除") == v)).performClick();
        // The detail must finish by itself once the delete is confirmed.
        AppRun.await("the detail closed", detail::isFinishing);
        android.widget.Toast toast = AppRun.await("the toast", ShadowToast::getLatestToast);
        // The toast carries its own view, so its text is read from the first TextView found inside
        // it.
        assertEquals("删除成功", ((TextView) AppRun.find(toast.getView(), v -> v instanceof TextView)).getText().toString());
        // The only post on the server was the deleted one, so the collection must be empty.
        assertTrue(server.blogs.isEmpty());
        // The feed screen stayed open under the detail and must drop the row as well.
        AppRun.await("the moment gone from the feed", () -> AppRun.withText(list, "my trip") == null);
    }

    /** A like and a comment by Bob show in my moments notices; clearing empties the list and the server's notices. */
    @Test
    public void noticesShownAndCleared() throws Exception {
        start();
        long blog = DiscoverRun.post(server, me, "my moment", null, null);
        // The blog id object is built once and used for both the like and the comment.
        String id = "{\"@type\":\"inputBlogIdBlog\",\"blog_id\":" + blog + "}";
        server.as(bob).call("{\"@type\":\"likeBlog\",\"id\":" + id + ",\"liked\":true}");
        // Together with the like this gives two notices, each checked by its own text; the comment
        // notice ends with the comment text "great".
        server.as(bob).call("{\"@type\":\"commentBlog\",\"id\":" + id + ",\"text\":\"great\"}");
        CircleHomeActivity home = DiscoverRun.moments(signIn());
        // fl_header on the moments screen opens the notices list.
        home.findViewById(R.id.fl_header).performClick();
        CircleMessageActivity notices = AppRun.follow(CircleMessageActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        AppRun.awaitText(list, "赞了你的动态");
        AppRun.awaitText(list, "评论了你的动态：great");

        // The clear action is searched in the whole window, because it is not a row of the list.
        AppRun.awaitText(notices.getWindow().getDecorView(), "清空").performClick();
        AppRun.await("the list emptied", () -> AppRun.withText(list, "赞了你的动态") == null && AppRun.withText(list, "评论了你的动态：great") == null);
        // Beyond the screen, the server API itself must report zero notices for me after clearing.
        assertEquals(0, server.as(me).call("{\"@type\":\"getBlogMessages\",\"offset\":0,\"limit\":20}").get("total_count").getAsInt());
    }

    /** A #topic tapped in a moment of the feed opens that topic's moments. */
    @Test
    public void topicTappedShowsItsMoments() throws Exception {
        start();
        // The last argument names the topic; the second post has none and must stay out of the
        // topic feed.
        DiscoverRun.post(server, bob, "#hiking this weekend", null, "hiking");
        DiscoverRun.post(server, bob, "no topic here", null, null);
        CircleHomeActivity home = DiscoverRun.moments(signIn());
        // The view that holds the text is the TextView itself, so its layout gives the tap point.
        TextView text = (TextView) AppRun.awaitText(feed(home), "#hiking this weekend");
        Layout layout = text.getLayout();
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(2);
        float y = text.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point: performClick carries no position, and a tap
        // on a span inside the text needs one.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        CircleTopicActivity topic = AppRun.follow(CircleTopicActivity.class);
        // The topic screen hosts the same CircleHomeFragment class, so its list is found the same
        // way as the feed's.
        RecyclerView list = AppRun.await("the topic feed", () -> AppRun.fragment(topic, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        AppRun.awaitText(list, "#hiking this weekend");
        // Only the tagged post belongs to the topic.
        assertNull(AppRun.withText(list, "no topic here"));
        // The topic screen shows the tag text somewhere in its window.
        AppRun.awaitText(topic.getWindow().getDecorView(), "#hiking");
    }
}
