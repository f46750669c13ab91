/*
 * Robolectric test of the full moment flow. It picks a three-byte photo through the album dialog,
 * answering the picker's result by hand, and previews it across a recreate. It posts the moment
 * with text and checks the stored blog. Then it opens the moment from the feed, likes it, and
 * comments on it and replies to that comment in the same bottom dialog. Each step is checked
 * against the server's Blog object as well as the shown counts and texts.
 */
package com.ja.openchat.ui.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.PreviewLocalMediaActivity;

import org.drinkless.tdlib.server.Blog;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MomentPostLikeCommentTest {

    /**
     * From Discover > moments, a photo picked in the album picker, previewed (still there once the
     * phone rotates), is posted; the moment,
     * opened from the feed, is liked, commented, and the comment replied to.
     */
    @Test
    public void momentPostedLikedAndCommented() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        CircleHomeActivity home = DiscoverRun.moments(main);

        // The file holds three arbitrary bytes; only its .jpg name and path are used by the flow.
        File photo = File.createTempFile("moment", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.iv_take_pic).performClick();
        // The album choice is found as a dialog view whose own text is the option, and the tap
        // goes to its row.
        AppRun.row(AppRun.await("the album choice", () -> AppRun.inDialog(v -> AppRun.withText(v, "从相册选择") == v))).performClick();
        // The picker is never run; its intent is taken and answered with RESULT_OK and the temp
        // file's URI, as a gallery app would.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        PostCircleActivity post = AppRun.follow(PostCircleActivity.class);
        RecyclerView picked = post.findViewById(R.id.photos_view_group);
        AppRun.await("the picked photo", () -> picked.findViewHolderForAdapterPosition(0)).itemView.performClick();
        ActivityController<PreviewLocalMediaActivity> preview = AppRun.followed(PreviewLocalMediaActivity.class);
        PreviewLocalMediaActivity turned = preview.recreate().get();  // the phone rotated
        // After recreate the preview must still have exactly one page, the picked photo.
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.viewPager)).getAdapter().getCount());
        ((EditText) post.findViewById(R.id.post_content)).setText("sunny day");
        post.findViewById(R.id.tv_ok_right).performClick();
        AppRun.await("the post screen to close", post::isFinishing);
        // The server is fresh and only this moment was posted, so the first blog is the one just
        // sent.
        Blog blog = server.blogs.values().iterator().next();
        assertEquals("sunny day", blog.text);
        assertEquals("blogContentPhoto", blog.content.get("@type").getAsString());

        AppRun.row(AppRun.awaitText(home.findViewById(R.id.viewPager), "sunny day")).performClick();
        CircleDetailActivity detail = AppRun.follow(CircleDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Row 0 of the detail list is the moment itself; comments follow it from row 1.
        AppRun.await("the moment shown", () -> list.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.like_btn).performClick();
        AppRun.await("the like stored", () -> blog.likes.containsKey(me));
        View shown = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("sunny day", ((TextView) shown.findViewById(R.id.post_content)).getText().toString());
        TextView likes = shown.findViewById(R.id.like_number_text);
        AppRun.await("the like count shown", () -> "1个赞".equals(likes.getText().toString()));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_btn).performClick();
        Dialog bar = AppRun.dialogWith(R.id.et_comment);
        ((EditText) bar.findViewById(R.id.et_comment)).setText("nice");
        bar.findViewById(R.id.tvSend).performClick();
        // The row can be null while the list rebinds, so it is checked before its comment count is
        // read.
        AppRun.await("the comment count shown", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && "1条评论".equals(((TextView) row.itemView.findViewById(R.id.comment_text)).getText().toString());
        });
        assertEquals(1, blog.replies.size());
        assertEquals("nice", blog.replies.get(0).text);
        // The comment row is scrolled into view before its holder is read, since off-screen
        // positions have no holder.
        list.scrollToPosition(1);
        View comment = AppRun.await("the comment shown", () -> list.findViewHolderForAdapterPosition(1)).itemView;
        assertEquals("nice", ((TextView) comment.findViewById(R.id.remark_content)).getText().toString());

        // The reply button on the comment row opens the same dialog as before, so the earlier
        // reference bar is used again for the reply.
        AppRun.row(AppRun.awaitText(list, "nice")).findViewById(R.id.remark_btn).performClick();
        ((EditText) bar.findViewById(R.id.et_comment)).setText("thanks");
        Thread.sleep(800);  // the send button takes no second tap within 800 ms (FastClickUtil)
        bar.findViewById(R.id.tvSend).performClick();
        AppRun.await("the reply stored", () -> blog.replies.size() == 2);
        // The reply is linked to the first comment through its replyId.
        assertEquals(blog.replies.get(0).id, blog.replies.get(1).replyId);
        // Replies start folded under their comment and must be expanded before "thanks" can show.
        AppRun.awaitText(list, "展开1条回复").performClick();
        AppRun.awaitText(list, "thanks");
    }
}
