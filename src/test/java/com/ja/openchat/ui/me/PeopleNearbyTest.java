/*
 * Checks the nearby-people flow end to end. The test fixes a device coordinate, places Bob about
 * 150 m from it and Carol about a thousand kilometres away, opens nearby from the Me tab, expects
 * only Bob to be listed, then greets him. The greeting must show in the chat that opens and be
 * stored as the last message in Bob's first chat on the server.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.drinkless.tdlib.server.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyTest {

    /** Me > nearby lists the user the server holds near the device's location (not the one far off); greeting him opens his chat with the greeting sent. */
    @Test
    public void nearbyUserListedAndGreeted() throws Exception {
        // A latitude,longitude pair. Bob's stored location differs by about 0.0013° latitude and
        // 0.0005° longitude, which is roughly 150 m.
        System.setProperty("amap.location", "39.908692,116.397477");
        // The location permissions are granted before sign-in and navigation, so the nearby screen
        // can ask for the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        long carol = server.addUser("Carol", "carol01", "8613800000003", null);
        server.users.get(bob).location = new double[]{39.9100, 116.3980};
        // Carol is about 8.7° south and 5° east of the fixed point, far enough that she must be
        // left out of the list.
        server.users.get(carol).location = new double[]{31.2304, 121.4737};
        MainActivity main = AppRun.signIn(server, me, "+8613800000001");

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        AppRun.fragment(main, MeFragment.class).getView().findViewById(R.id.nearbyBtn).performClick();
        ContainerActivity nearby = AppRun.follow(ContainerActivity.class);
        // The nearby screen is a pager. The NearbyFragment page is taken from its child fragment
        // manager.
        PeopleNearbyViewPagerGroupFragment pager = AppRun.fragment(nearby, PeopleNearbyViewPagerGroupFragment.class);
        RecyclerView list = AppRun.page(pager.getChildFragmentManager(), NearbyFragment.class).getView().findViewById(R.id.recyclerView);
        AppRun.row(AppRun.awaitText(list, "Bob")).performClick();
        // Checked after Bob's row is found, so the list has already been filled.
        assertNull(AppRun.withText(list, "Carol"));

        ContainerActivity profile = AppRun.follow(ContainerActivity.class);
        AppRun.awaitText(profile.getWindow().getDecorView(), "Bob");
        AppRun.awaitText(profile.getWindow().getDecorView(), "打招呼").performClick();
        ContainerActivity hello = AppRun.follow(ContainerActivity.class);
        View page = hello.getWindow().getDecorView();
        ((EditText) AppRun.find(page, v -> v instanceof EditText)).setText("hi, I'm near");
        // The send control is found as any clickable TextView whose text equals the send_text
        // string.
        AppRun.find(page, v -> v instanceof TextView && v.hasOnClickListeners()
                && hello.getString(R.string.send_text).contentEquals(((TextView) v).getText())).performClick();

        ChatActivity chat = AppRun.follow(ChatActivity.class);
        AppRun.awaitText(chat.getWindow().getDecorView(), "hi, I'm near");
        // Takes Bob's first chat on the server, which on this fresh server is the one Alice just
        // greeted, and compares its last message.
        List<Message> got = server.history(bob, server.chatList(bob).get(0));
        assertEquals("hi, I'm near", got.get(got.size() - 1).text());
    }
}
