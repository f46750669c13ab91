package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h720dp")  // a phone's height: on the default 470dp screen the list gets no room under the header and buttons
public class LoginDevicesTest {

    /** Me > settings > account security > logged-in devices lists the account's other sign-in apart from this one, and ending it ends it on the server. */
    @Test
    public void otherSessionListedAndTerminated() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        server.authorize("/other/phone/db", me);

        MeTab.accountSecurity(main).findViewById(R.id.logoutDeviceBtn).performClick();
        LoginDevicesActivity devices = AppRun.follow(LoginDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        View row = AppRun.await("the other sign-in listed", () -> list.findViewHolderForAdapterPosition(0)).itemView;
        assertEquals("Android", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, devices.findViewById(R.id.itemLayout).getVisibility());
        assertEquals(2, sessions(server, me));

        devices.findViewById(R.id.tv_ok_right).performClick();
        AppRun.awaitText(devices.getWindow().getDecorView(), devices.getString(R.string.finish_text));  // the rows redrawn for edit mode
        row = list.findViewHolderForAdapterPosition(0).itemView;
        View content = row.findViewById(R.id.device_name);
        while (!content.hasOnClickListeners()) {  // the row as the adapter made it, inside the swipe list's menu layout
            content = (View) content.getParent();
        }
        content.performClick();
        AppRun.await("the other sign-in ended on the server", () -> sessions(server, me) == 1);
        AppRun.await("the row gone from the list", () -> {
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(R.id.device_name) == null;
        });
    }

    private static int sessions(ChatServer server, long userId) {
        JsonObject reply = server.as(userId).call("{\"@type\":\"getActiveSessions\"}");
        return reply.getAsJsonArray("sessions").size();
    }
}
