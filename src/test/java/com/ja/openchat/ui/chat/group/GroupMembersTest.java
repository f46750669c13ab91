/*
 * Opens the owner's settings and checks the member names there. It then checks the full member
 * screen and its search filter. Last, it opens a profile from a member row back in the settings.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.contact.ContactDetailSingleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /** The settings list the members; "more" opens all members, a keyword filters them; a member opens a profile. */
    @Test
    public void membersShownSearchedAndOpened() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        View screen = settings.getWindow().getDecorView();
        AppRun.awaitText(screen, "Carol");
        // Kept for the end, because the profile is opened from Bob's entry in the settings, not
        // from the full list.
        View bob = AppRun.awaitText(screen, "Bob");

        settings.findViewById(R.id.search_member_btn).performClick();
        ContainerActivity more = AppRun.follow(ContainerActivity.class);
        RecyclerView grid = more.findViewById(R.id.recyclerView);
        AppRun.awaitText(grid, "Carol");
        ((EditText) more.findViewById(R.id.et_search)).setText("Car");
        // Typing "Car" must narrow the list to a single item.
        AppRun.await("only Carol", () -> grid.getAdapter().getItemCount() == 1);
        AppRun.awaitText(grid, "Carol");
        assertNull(AppRun.withText(grid, "Bob"));

        // The settings still sit under the full member screen; clicking the row around Bob's name
        // there opens his profile.
        AppRun.row(bob).performClick();
        ContactDetailSingleActivity profile = AppRun.follow(ContactDetailSingleActivity.class);
        AppRun.awaitText(profile.getWindow().getDecorView(), "Bob");
    }
}
