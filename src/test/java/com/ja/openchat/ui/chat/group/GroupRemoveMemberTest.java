/*
 * Runs the owner's removal of a group member from end to end under Robolectric. A GroupRun builds
 * the group on the server and signs in as its owner. The test then goes from the chat to the group
 * settings, to the full member grid, and to the contact chooser in remove mode. It checks both the
 * server's member list and the still-open settings screen. Each wait goes through GroupRun.until,
 * which moves the main looper's clock forward between checks so that posted redraws get to run.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.contact.ContactChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupRemoveMemberTest {

    /** The owner removes Bob through the members screen's remove tile; the server and the settings drop him. */
    @Test
    public void ownerRemovesMember() throws Exception {
        // The constructor has already created the group "trip" on the server, with Alice as owner
        // and Bob and Carol added.
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        View screen = settings.getWindow().getDecorView();
        // Waiting for Bob's name makes sure the settings have loaded the members before the full
        // grid is opened.
        AppRun.awaitText(screen, "Bob");

        settings.findViewById(R.id.search_member_btn).performClick();
        ContainerActivity more = AppRun.follow(ContainerActivity.class);
        RecyclerView grid = more.findViewById(R.id.recyclerView);
        // Five items means the three members plus the add and remove tiles. The lambda yields null
        // until then, so until keeps polling. Position 4, the last one, is the remove tile.
        GroupRun.until("the members and the add and remove tiles", () -> grid.getAdapter().getItemCount() == 5 ? grid.findViewHolderForAdapterPosition(4) : null)
                .itemView.performClick();
        ContactChooseActivity remove = AppRun.follow(ContactChooseActivity.class);
        // Confirming with nobody picked must be refused first, with the app's tip asking to choose
        // members.
        remove.findViewById(R.id.tv_ok_right).performClick();
        GroupRun.until("the app's tip", () -> "请选择成员".equals(GroupRun.toast()));
        // row climbs from Bob's name to his list row, and clicking that row selects him for
        // removal.
        AppRun.row(AppRun.awaitText(remove.findViewById(R.id.recyclerView), "Bob")).performClick();
        remove.findViewById(R.id.tv_ok_right).performClick();

        GroupRun.until("Bob out of the group", () -> !run.server.chat(run.me, run.group).isMember(run.bob));
        // Only Alice and Carol stay on the server, in that order.
        assertEquals(Arrays.asList(run.me, run.carol), run.server.chat(run.me, run.group).memberIds());
        GroupRun.until("the removed notice", () -> "成员已移除".equals(GroupRun.toast()));
        // The settings screen stays open underneath, so its member list has to refresh by itself
        // after the removal.
        GroupRun.until("Bob gone from the settings", () -> AppRun.withText(screen, "Bob") == null);
        AppRun.awaitText(screen, "Carol");
    }
}
