/*
 * Opens a video moment from the feed in the vertical player, pages from the newer clip to the
 * older one, and checks that a like and a follow tapped there change the server's state. The same
 * temp file is posted twice, so the two moments differ only by their text, which is how the test
 * tells the pages apart.
 */
package com.ja.openchat.ui.found;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.views.TikTokView;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MomentsVideoTest {

    /** A video moment of the feed opens the vertical player, which pages to the next video; like and follow from it reach the server. */
    @Test
    public void verticalPlayerPagesLikesAndFollows() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        File video = File.createTempFile("clip", ".mp4");
        // Only the file and its .mp4 name matter here; the clip length the player sees comes from
        // the media info provider set below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // Only the older post's id is kept, because the like is made on its page.
        long first = DiscoverRun.post(server, bob, "clip one", video, null);
        DiscoverRun.post(server, bob, "clip two", video, null);
        CircleHomeActivity home = DiscoverRun.moments(AppRun.signIn(server, me, "+86 13800000001"));
        RecyclerView feed = AppRun.await("the feed", () -> AppRun.fragment(home, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        View row = AppRun.row(AppRun.awaitText(feed, "clip two"));
        // The host's media engine: every video it is given plays for 3 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The provider is set before this click, which opens the player.
        row.findViewById(R.id.player_container).performClick();

        CircleVerticalActivity player = AppRun.follow(CircleVerticalActivity.class);
        ViewPager pages = player.findViewById(R.id.vvp);
        // Page 0 shows the clip that was clicked, the newer one.
        AppRun.awaitText(pages, "clip two");
        // Page 1 holds the older clip, so paging forward should bring "clip one".
        pages.setCurrentItem(1);
        View text = AppRun.awaitText(pages, "clip one");
        View page = text;
        // Climbs from the caption to the TikTokView page that owns it, so likeBtn comes from that
        // page and not from a neighbouring page the pager also keeps.
        while (!(page instanceof TikTokView)) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.likeBtn).performClick();
        // likes is keyed by user id, so my id must appear on the first post.
        AppRun.await("the like on the server", () -> server.blogs.get(first).likes.containsKey(me));
        // Runs the queued main-thread work before the follow button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // focus_btn is looked up on the player screen, not on the page.
        player.findViewById(R.id.focus_btn).performClick();
        String follows = "{\"@type\":\"getBlogFollows\",\"user_id\":" + me + ",\"offset\":0,\"limit\":20}";
        // One follow is expected: the other user, who posted both clips.
        AppRun.await("Bob followed on the server", () -> server.as(me).call(follows).get("total_count").getAsInt() == 1);
    }
}
