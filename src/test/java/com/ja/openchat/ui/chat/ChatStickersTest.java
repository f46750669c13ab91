/*
 * Follows one GIF through the favourites. Bob sends a 20×10 GIF written to the cache, and Alice
 * long-presses its bubble and adds it; the test then waits for the server's saved animations. The
 * bubble is opened in the media viewer, whose menu's edit item must start the picture editor. Back
 * in the chat, the emoji panel's star tab lists the favourite in a four-column grid. A tap on it
 * sends it to Bob with the GIF's width and height, and a long press on the same view empties both
 * the server list and the grid.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.viewholder.AnimationMessageContentViewHolder;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ChatStickersTest {

    /**
     * Bob's GIF added to the favourites from its long-press menu shows in the emoji panel's sticker tab (opened in the
     * viewer, it goes to the editor);
     * tapped there it is sent as a sticker of the GIF's size; a long press removes it from the favourites and the
     * panel.
     */
    @Test
    public void favouriteGifSentAndRemovedFromPanel() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dance.gif");
        // A real 20×10 GIF file, so the sizes in the sent message can be compared with it.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_BYTE_INDEXED), "gif", gif);
        // Sent as Bob through the server's request API, with the local file path and an explicit
        // 20×10 size.
        server.as(bob).call("{\"@type\":\"sendMessage\",\"chat_id\":" + me + ",\"input_message_content\":{\"@type\":\"inputMessageAnimation\","
                + "\"animation\":{\"@type\":\"inputFileLocal\",\"path\":\"" + gif.getAbsolutePath() + "\"},\"width\":20,\"height\":10}}");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        AppRun.await("the GIF bubble", () -> ChatRun.bubble(chat, AnimationMessageContentViewHolder.class)).itemView
                .findViewById(R.id.imageView).performLongClick();
        // Picks the dialog view whose text is exactly the add item, then clicks it.
        AppRun.await("the add item", () -> AppRun.inDialog(v -> AppRun.withText(v, "添加表情") == v)).performClick();
        // Exactly one saved animation for Alice means the add reached the server.
        AppRun.await("the favourite on the server", () -> server.users.get(me).savedAnimations.size() == 1);

        ChatRun.bubble(chat, AnimationMessageContentViewHolder.class).itemView.findViewById(R.id.imageView).performClick();
        PreviewMediaActivity viewer = AppRun.follow(PreviewMediaActivity.class);
        View menu = viewer.findViewById(R.id.iv_bar_right);
        AppRun.await("the viewer's menu", menu::isShown);
        menu.performClick();
        AppRun.row(AppRun.await("the edit item", () -> AppRun.inDialog(v -> AppRun.withText(v, "编辑") == v))).performClick();
        // Skips started intents that have no component; the first one with a component must be the
        // picture editor.
        AppRun.await("the GIF opened to edit", () -> {
            Intent next = shadowOf(viewer).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {  // the permission requests the viewer made before
                next = shadowOf(viewer).getNextStartedActivity();
            }
            return next != null && GoChatPicEditActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Finishing the viewer brings the chat back for the panel steps.
        viewer.finish();

        chat.findViewById(R.id.emotionImageView).performClick();
        View panel = chat.findViewById(R.id.emotionLayout);
        // The sticker tab is found by its star label.
        AppRun.await("the sticker tab", () -> AppRun.withText(panel, "\u2B50")).performClick();
        // The sticker grid is told apart from the panel's other visible lists by its span count of
        // 4. Every visible RecyclerView checked must use a GridLayoutManager, or the cast throws.
        RecyclerView stickers = (RecyclerView) AppRun.find(panel, v -> v instanceof RecyclerView && v.isShown()
                && ((GridLayoutManager) ((RecyclerView) v).getLayoutManager()).getSpanCount() == 4);
        // Position 0 holds the single favourite; while its holder is not yet bound, the lambda
        // gives null.
        View sticker = AppRun.await("the sticker in the panel", () -> stickers.findViewHolderForAdapterPosition(0)).itemView;
        sticker.performClick();
        Message sent = AppRun.await("the sticker at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        // The sender is Alice, even though the GIF first came from Bob.
        assertEquals(me, sent.sender);
        assertEquals("messageAnimation", sent.content.get("@type").getAsString());
        assertEquals(20, sent.content.getAsJsonObject("animation").get("width").getAsInt());
        assertEquals(10, sent.content.getAsJsonObject("animation").get("height").getAsInt());

        // The long press goes to the same sticker view that was held from before the tap.
        sticker.performLongClick();
        AppRun.await("the favourite removed on the server", () -> server.users.get(me).savedAnimations.isEmpty());
        // Waits until the grid's adapter reports zero items.
        AppRun.await("the panel emptied", () -> stickers.getAdapter().getItemCount() == 0);
    }
}
