/*
 * Drives the location flow end to end under Robolectric. A fake chat server holds Alice and Bob,
 * and Alice is signed in and placed in the chat with Bob. She opens the location extension,
 * searches for a place and picks it, and the picked result is handed back to the chat. The sent
 * message is read from the server history and its coordinates are checked. Its bubble is then
 * tapped to open the viewer, whose intent extra and title must show the same place.
 */
package com.ja.openchat.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.chat.adapter.viewholder.LocationMessageContentViewHolder;
import com.zy.openchat.core.model.message.MessageInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatSendLocationTest {

    /** A place found on the location screen goes to Bob as a location; tapping its bubble shows that place. */
    @Test
    public void placePickedSentAndShown() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // Bob's message is the first entry in the history, which is why the location is looked for
        // as the second entry.
        server.sendText(bob, me, "where are you?");
        // Both location permissions are granted before the chat opens, so the location screen is
        // reached with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ChatActivity chat = AppRun.openChat(AppRun.signIn(server, me, "+8613800000001"), "Bob");

        ChatRun.ext(chat, "位置");
        LocationActivity places = AppRun.follow(LocationActivity.class);
        ((EditText) places.findViewById(R.id.et_search)).setText("故宫");
        // The matching text is lifted to its list row, and the click goes to that row.
        AppRun.row(AppRun.awaitText(places.findViewById(R.id.recyclerview), "故宫博物院")).performClick();
        // Robolectric does not deliver activity results on its own, so the picker's result is
        // passed back to the chat here.
        ChatRun.returnResult(chat, places);
        // Polls until the history holds two messages and yields the second one, Alice's location;
        // while it holds fewer, the lambda gives null.
        Message sent = AppRun.await("the location at Bob's", () -> {
            List<Message> h = server.history(bob, me);
            return h.size() == 2 ? h.get(1) : null;
        });
        JsonObject location = sent.content.getAsJsonObject("location");
        assertEquals("messageLocation", sent.content.get("@type").getAsString());
        // Coordinates compare within 1e-6 degrees, so small rounding in the JSON does not fail the
        // check.
        assertEquals(39.916345, location.get("latitude").getAsDouble(), 1e-6);
        assertEquals(116.397155, location.get("longitude").getAsDouble(), 1e-6);

        chat.onBackPressed();  // closes the input panel
        AppRun.await("the location bubble", () -> ChatRun.bubble(chat, LocationMessageContentViewHolder.class)).itemView
                .findViewById(R.id.imageView).performClick();
        ShowLocationActivity shown = AppRun.follow(ShowLocationActivity.class);
        // The viewer receives the whole message as a parcelable extra, so the coordinates are
        // checked again after the parcel round trip.
        MessageInfo message = shown.getIntent().getParcelableExtra("message");
        assertEquals(39.916345, message.content.location.latitude, 1e-6);
        assertEquals(116.397155, message.content.location.longitude, 1e-6);
        AppRun.awaitText(shown.findViewById(R.id.locationTitle), "故宫博物院");
    }
}
