/*
 * Exercises the chat background in two scopes. From Me's settings, through the general and
 * chat-background screens, the choose screen first refuses an OK with nothing ticked. The third
 * preset is then ticked and confirmed, and the result is passed back to the settings screen by
 * hand. The chat with Bob must then draw mipmap chat_bg_2 behind its list. Next, from Bob's
 * profile, the album entry must start a content picker; it is answered with a 40×60 blue PNG, and
 * the chat that follows must draw a bitmap 40 pixels wide.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;
import com.ja.openchat.ui.me.MeFragment;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatWallpaperTest {

    /** A preset picked in Me > settings > general > chat background (none ticked is refused) shows in a chat; a picture picked from that chat's profile shows in that chat. */
    @Test
    public void presetForAllThenPictureForOneChat() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Stores Bob as Alice's contact under the name Bob.
        server.users.get(me).contacts.put(bob, new String[]{"Bob", ""});
        server.sendText(bob, me, "hello");
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");
        ((View) AppRun.withText(AppRun.fragment(main, MeFragment.class).getView(), "设置").getParent()).performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), "通用").performClick();
        AppRun.awaitText(AppRun.follow(ContainerActivity.class).getWindow().getDecorView(), "聊天背景").performClick();
        SettingBackgroudActivity setting = AppRun.follow(SettingBackgroudActivity.class);
        setting.findViewById(R.id.chooseBgLayout).performClick();
        ChooseBackgoundActivity choose = AppRun.follow(ChooseBackgoundActivity.class);
        // The request the settings screen made to open the choose screen, taken now and used later
        // to deliver the result.
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        choose.findViewById(R.id.tv_ok_right).performClick();
        AppRun.await("the tick-one notice", () -> "请选择背景图".equals(AppRun.toast()));
        RecyclerView presets = choose.findViewById(R.id.recyclerView);
        // Ticks adapter position 2, the third preset, which the check below expects to be
        // chat_bg_2.
        AppRun.await("the presets", () -> presets.findViewHolderForAdapterPosition(2)).itemView.findViewById(R.id.checkbox).performClick();
        choose.findViewById(R.id.tv_ok_right).performClick();
        // Robolectric does not route results, so the choose screen's result code and intent are
        // given to the settings screen against its original request.
        shadowOf(setting).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        ChatActivity chat = AppRun.openChat(main, "Bob");
        View wall = chat.findViewById(R.id.swipeRefreshLayout);
        // The drawable's shadow reports which resource it was created from.
        AppRun.await("the preset behind the chat", () -> wall.getBackground() != null
                && shadowOf(wall.getBackground()).getCreatedFromResId() == R.mipmap.chat_bg_2);

        chat.findViewById(R.id.user_avatar_right1).performClick();
        AppRun.follow(ContactDetailSingleActivity.class).findViewById(R.id.ll_chat_background).performClick();
        SettingBackgroudActivity forBob = AppRun.follow(SettingBackgroudActivity.class);
        forBob.findViewById(R.id.albumBgLayout).performClick();
        // The system picker's part: the picture the user picks.
        ShadowActivity.IntentForResult picker = shadowOf(forBob).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = new File(forBob.getCacheDir(), "beach.png");
        // A width of 40 is what the final check looks for in the chat background.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album entry receives RESULT_OK with a file Uri, as it would from the system picker.
        shadowOf(forBob).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The chat screen that comes up after the pick is the one checked.
        View bobWall = AppRun.follow(ChatActivity.class).findViewById(R.id.swipeRefreshLayout);
        AppRun.await("the picture behind Bob's chat", () -> bobWall.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) bobWall.getBackground()).getBitmap().getWidth() == 40);
    }

}
