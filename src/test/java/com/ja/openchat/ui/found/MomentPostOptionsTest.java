/*
 * Robolectric tests of the post screen's options: a topic, a place and a visibility tag, plus
 * creating, renaming and deleting tags. postScreen builds the shared state, the server and the
 * user ids, and opens the post screen with a picked photo; each test must call it first. Results
 * from sub-screens are passed back by DiscoverRun.result, the inner screen first. The tests check
 * the stored blog and tag groups through server calls, including what Bob and Carol can fetch.
 */
package com.ja.openchat.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;

import org.drinkless.tdlib.server.Blog;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MomentPostOptionsTest {
    /**
     * Set by postScreen and read by the tests, so each test's first step is postScreen.
     */
    private ChatServer server;
    private long me, bob, carol;

    /** Signs in with Bob and Carol as contacts, and opens the post screen from Discover > moments > camera > album with a picked photo. */
    private PostCircleActivity postScreen() throws Exception {
        AppRun.api();
        server = AppRun.freshChatServer();
        me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        bob = server.addUser("Bob", "bob001", "+86 13800000002", null);
        carol = server.addUser("Carol", "carol01", "+86 13800000003", null);
        for (long friend : new long[]{bob, carol}) {
            server.users.get(me).contacts.put(friend, new String[]{server.users.get(friend).firstName, ""});
        }
        // Bob's moment with the #park topic is what puts "#park" among the hot topics offered on
        // the post screen.
        DiscoverRun.post(server, bob, "#park day", null, "park");
        CircleHomeActivity home = DiscoverRun.moments(AppRun.signIn(server, me, "+86 13800000001"));
        File photo = File.createTempFile("moment", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The location permissions are granted here, so the place picker in the first test opens
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.iv_take_pic).performClick();
        AppRun.row(AppRun.await("the album choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "从相册选择") == v))).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return AppRun.follow(PostCircleActivity.class);
    }

    /** A tap on a ButterKnife-bound view, which takes one tap per pass of the main looper. */
    private static void click(View view) {
        // Running the looper's pending tasks first lets the previous tap's handling finish before
        // this one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A moment with a #topic picked from the hot topics, a place from the map stand-in, and visible to one tag only. */
    @Test
    public void momentWithTopicPlaceAndTag() throws Exception {
        PostCircleActivity post = postScreen();
        // The tag holds only Bob, so Carol is the user who must not see the moment.
        JsonObject tag = server.as(me).call("{\"@type\":\"createBlogUserGroup\",\"title\":\"hikers\",\"users\":[" + bob + "]}");
        EditText text = post.findViewById(R.id.post_content);
        text.setText("sunny walk");
        // The cursor is put at the end, so the picked topic lands after "sunny walk"; the stored
        // text is later checked to start with it.
        text.setSelection(text.length());
        // Each poll taps the topic button again until a dialog shows "#park", covering a first tap
        // made before the hot topics arrived.
        View topic = AppRun.await("the hot topics", () -> {
            post.findViewById(R.id.topicBtn).performClick();
            return AppRun.inDialog(v -> AppRun.withText(v, "#park") == v);
        });
        AppRun.row(topic).performClick();

        click(post.findViewById(R.id.location_btn));
        ChooseLocationActivity place = AppRun.follow(ChooseLocationActivity.class);
        AppRun.row(AppRun.awaitText(place.findViewById(R.id.recyclerView), "天安门")).performClick();
        // The place screen's result is handed back to the post screen, which then shows the chosen
        // address.
        DiscoverRun.result(post, place);
        AppRun.awaitText(post.findViewById(R.id.location_tx), "天安门");

        click(post.findViewById(R.id.who_look_btn));
        WhoLookActivity who = AppRun.follow(WhoLookActivity.class);
        click(who.findViewById(R.id.bufen_btn));
        View title = AppRun.awaitText(who.findViewById(R.id.bufen_contact_recyclerview), "hikers");
        // The clickable view tapped is the one in the row that both has a click listener and
        // contains the tag's title.
        AppRun.find(AppRun.row(title), v -> v.hasOnClickListeners() && AppRun.find(v, t -> t == title) != null).performClick();
        who.findViewById(R.id.tv_ok_right).performClick();
        DiscoverRun.result(post, who);
        AppRun.awaitText(post.findViewById(R.id.who_look_tx), "hikers");
        assertEquals("谁可以看", ((TextView) post.findViewById(R.id.title_look)).getText().toString());

        post.findViewById(R.id.tv_ok_right).performClick();
        AppRun.await("the post screen to close", post::isFinishing);
        // The newest blog is picked by highest id, because Bob's park moment is also stored.
        Blog blog = server.blogs.get(server.blogs.keySet().stream().mapToLong(Long::longValue).max().getAsLong());
        assertTrue(blog.text, blog.text.startsWith("sunny walk") && blog.text.contains("#park"));
        assertEquals("[park]", blog.topics.toString());
        assertEquals("天安门", blog.location.get("address").getAsString());
        assertEquals("visibleTypeAllow", blog.visible.get("@type").getAsString());
        String get = "{\"@type\":\"getBlogs\",\"blog_ids\":[" + blog.id + "]}";
        // Bob is in the tag and fetches the moment, total 1; Carol is not, and gets 0.
        assertEquals(1, server.as(bob).call(get).get("total_count").getAsInt());
        assertEquals(0, server.as(carol).call(get).get("total_count").getAsInt());
        assertEquals(tag.get("id").getAsLong(), blog.visible.getAsJsonArray("tags").get(0).getAsLong());
    }

    /** A tag made from contacts picked on the who-may-see screen (its name checked), renamed, then deleted; the server holds each state. */
    @Test
    public void userTagCreatedEditedDeleted() throws Exception {
        PostCircleActivity post = postScreen();
        click(post.findViewById(R.id.who_look_btn));
        WhoLookActivity who = AppRun.follow(WhoLookActivity.class);
        click(who.findViewById(R.id.bufen_btn));
        // Contact picking starts from the partial-visibility section opened on the line above.
        click(who.findViewById(R.id.contact_select));
        MobileContactHomeActivity contacts = AppRun.follow(MobileContactHomeActivity.class);
        AppRun.row(AppRun.awaitText(contacts.findViewById(R.id.recyclerView), "Bob")).performClick();
        contacts.findViewById(R.id.tv_ok_right).performClick();
        // Confirming the picked contacts offers saving them as a tag; that choice opens the tag
        // screen.
        AppRun.await("the save-as-tag choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "保存为标签") == v)).performClick();
        UserTagsActivity tags = AppRun.follow(UserTagsActivity.class);
        // Saving with an empty name must only show the name-required toast.
        tags.findViewById(R.id.tv_ok_right).performClick();
        AppRun.await("the name check", () -> ShadowToast.getLatestToast());
        assertEquals("请填写标签名称", ((TextView) AppRun.find(ShadowToast.getLatestToast().getView(), v -> v instanceof TextView)).getText().toString());
        ((EditText) tags.findViewById(R.id.et_name)).setText("hikers");
        tags.findViewById(R.id.tv_ok_right).performClick();
        // Results are passed back from the inside out: the tag screen to the contact picker, then
        // the picker to the who-may-see screen.
        DiscoverRun.result(contacts, tags);
        DiscoverRun.result(who, contacts);
        String list = "{\"@type\":\"getBlogUserGroups\"}";
        // The first group on the server is the new tag, as the test user has no other groups.
        assertEquals("hikers", server.as(me).call(list).getAsJsonArray("groups").get(0).getAsJsonObject().get("title").getAsString());
        View row = AppRun.row(AppRun.awaitText(who.findViewById(R.id.bufen_contact_recyclerview), "hikers"));

        // The row's settings button opens the same tag screen in edit mode for this tag.
        row.findViewById(R.id.iv_bar_setting).performClick();
        UserTagsActivity edit = AppRun.follow(UserTagsActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("walkers");
        edit.findViewById(R.id.tv_ok_right).performClick();
        DiscoverRun.result(who, edit);
        AppRun.awaitText(who.findViewById(R.id.bufen_contact_recyclerview), "walkers");
        JsonObject held = server.as(me).call(list).getAsJsonArray("groups").get(0).getAsJsonObject();
        assertEquals("walkers", held.get("title").getAsString());
        // Renaming keeps the member list, still only Bob.
        assertEquals("[" + bob + "]", held.get("users").toString());

        row = AppRun.row(AppRun.awaitText(who.findViewById(R.id.bufen_contact_recyclerview), "walkers"));
        ((View) AppRun.find(row, v -> v instanceof TextView && "删除".contentEquals(((TextView) v).getText())).getParent()).performClick();
        // The server must report zero groups before the list is checked for the removed row.
        AppRun.await("the tag deleted on the server", () -> server.as(me).call(list).get("total_count").getAsInt() == 0);
        AppRun.await("the tag gone", () -> AppRun.withText(who.findViewById(R.id.bufen_contact_recyclerview), "walkers") == null);
    }
}
