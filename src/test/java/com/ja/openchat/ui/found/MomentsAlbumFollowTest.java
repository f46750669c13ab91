/*
 * Robolectric tests of follows and albums under moments. The first test follows Bob from his feed
 * post, unfollows him in Alice's follows list, and finds Carol, who follows Alice, among the fans,
 * also by search. The second test opens Bob's album from his avatar, then Alice's own album and
 * edit page, and saves a signature. Server state is read through the count helper or the user
 * records, and screens are finished by hand to return to the main screen.
 */
package com.ja.openchat.ui.found;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.group.ModifyFieldActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class MomentsAlbumFollowTest {

    /**
     * Runs any paged request as the user and returns its total_count; both follow checks use it.
     */
    private static int count(ChatServer server, long user, String json) {
        return server.as(user).call(json).get("total_count").getAsInt();
    }

    /** Bob followed from his moment in the feed; my follows list (Me > album > follows) shows him and unfollows him (confirmed); my fans list shows Carol, also when searched. The server keeps my follows. */
    @Test
    public void followUnfollowAndLists() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        long carol = server.addUser("Carol", "carol01", "+86 13800000003", null);
        DiscoverRun.post(server, bob, "bob's walk", null, null);
        // Carol follows Alice through the API, so Alice's fans list has exactly one entry to find.
        server.as(carol).call("{\"@type\":\"followBlog\",\"user_id\":" + me + ",\"followed\":true}");
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        CircleHomeActivity home = DiscoverRun.moments(main);
        // The feed's fragment view is awaited first, because the fragment can be attached before
        // its view exists.
        RecyclerView feed = AppRun.await("the feed", () -> AppRun.fragment(home, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        View row = AppRun.row(AppRun.awaitText(feed, "bob's walk"));
        AppRun.awaitText(row, "关注").performClick();
        String follows = "{\"@type\":\"getBlogFollows\",\"user_id\":" + me + ",\"offset\":0,\"limit\":20}";
        AppRun.await("Bob followed on the server", () -> count(server, me, follows) == 1);
        // The row's button is expected to change from "关注" to "已关注" only after the server count is
        // 1.
        AppRun.awaitText(row, "已关注");
        // Finishing the moments screen lets the test go back to the main screen's tabs.
        home.finish();

        DiscoverRun.tab(main, R.string.main_tab_me);
        main.findViewById(R.id.albumBtn).performClick();
        ContainerActivity album = AppRun.follow(ContainerActivity.class);
        // "1关注" is the follow count for Bob, and tapping it opens the follow lists.
        AppRun.awaitText(album.getWindow().getDecorView(), "1关注").performClick();
        View lists = AppRun.follow(ContainerActivity.class).getWindow().getDecorView();
        AppRun.awaitText(lists, "Bob");
        AppRun.awaitText(lists, "已关注").performClick();
        // Unfollowing goes through a confirm dialog; only the "确定" tap reaches the server.
        AppRun.await("the confirm", () -> AppRun.inDialog(v -> AppRun.withText(v, "确定") == v)).performClick();
        AppRun.await("Bob unfollowed on the server", () -> count(server, me, follows) == 0);
        AppRun.awaitText(lists, "粉丝").performClick();
        AppRun.awaitText(lists, "Carol");
        ((EditText) lists.findViewById(R.id.et_search)).setText("Car");  // filters both tabs, the emptied follows too
        // A stays check is used here, so Carol has to remain listed and not just appear once.
        AppRun.stays("Carol found among the fans", () -> AppRun.withText(lists, "Carol") != null);
    }

    /** Bob's album from his avatar in the feed; my own album (Me > album) and its edit page, where a new signature reaches the server. */
    @Test
    public void albumsAndHomePageEdit() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        long bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        DiscoverRun.post(server, bob, "bob's album moment", null, null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        CircleHomeActivity home = DiscoverRun.moments(main);
        RecyclerView feed = AppRun.await("the feed", () -> AppRun.fragment(home, CircleHomeFragment.class).getView()).findViewById(R.id.recyclerView);
        // The avatar in Bob's feed row leads to his album, not to the moment's detail.
        AppRun.row(AppRun.awaitText(feed, "bob's album moment")).findViewById(R.id.headerImageView).performClick();
        ContainerActivity bobs = AppRun.follow(ContainerActivity.class);
        AppRun.awaitText(bobs.getWindow().getDecorView(), "Bob");
        // Bob posted a single moment, so his album must show "1动态" and exactly one tile.
        AppRun.awaitText(bobs.getWindow().getDecorView(), "1动态");
        RecyclerView tiles = bobs.findViewById(R.id.recyclerView);
        AppRun.await("the moment's tile in his album", () -> tiles.getChildCount() == 1);
        bobs.finish();
        home.finish();

        DiscoverRun.tab(main, R.string.main_tab_me);
        main.findViewById(R.id.albumBtn).performClick();
        ContainerActivity album = AppRun.follow(ContainerActivity.class);
        // Alice has posted nothing, so her album shows "0动态".
        AppRun.awaitText(album.getWindow().getDecorView(), "0动态");
        AppRun.awaitText(album.getWindow().getDecorView(), "编辑主页").performClick();
        ContainerActivity edit = AppRun.follow(ContainerActivity.class);
        // With an empty bio the edit page shows its placeholder, which is what opens the field
        // editor.
        AppRun.awaitText(edit.getWindow().getDecorView(), "暂无个性签名").performClick();
        ModifyFieldActivity field = AppRun.follow(ModifyFieldActivity.class);
        ((EditText) field.findViewById(R.id.valueText)).setText("hello world");
        View ok = field.findViewById(R.id.tv_ok_right);
        (ok.isShown() ? ok : field.findViewById(R.id.tv_submit)).performClick();
        AppRun.await("the signature on the server", () -> "hello world".equals(server.users.get(me).bio));
        // The server check comes first; the field screen has to close after saving.
        AppRun.await("the signature screen closed", field::isFinishing);
    }
}
