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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h800dp")  // a phone's height: on the default 470dp screen the edit screen leaves the admin grid no room
public class GroupAdminTest {

    /** The owner makes Bob an admin from the edit screen's admin tiles, then takes it back; the server and the settings' badge follow. */
    @Test
    public void ownerAddsAndRemovesAdmin() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        View screen = settings.getWindow().getDecorView();
        AppRun.awaitText(screen, "Bob");
        settings.findViewById(R.id.tv_ok_right).performClick();
        ActivityController<EditGroupChatActivity> edit = AppRun.followed(EditGroupChatActivity.class);
        RecyclerView admins = edit.get().findViewById(R.id.manager_recyclerView);

        tile(admins, 3, 1);
        edit.pause();
        pick(ContactChooseActivity.class);
        GroupRun.until("Bob an admin", () -> run.server.chat(run.me, run.group).members.get(run.bob).type().equals("chatMemberStatusAdministrator"));
        GroupRun.until("the app's notice", () -> "管理员已添加".equals(GroupRun.toast()));
        GroupRun.until("the admin badge on Bob", () -> AppRun.row(AppRun.withText(screen, "Bob")).findViewById(R.id.manager_status).getVisibility() == View.VISIBLE);
        edit.resume();

        tile(admins, 4, 3);
        edit.pause();
        pick(ContactChooseActivity.class);
        GroupRun.until("Bob a member again", () -> run.server.chat(run.me, run.group).members.get(run.bob).type().equals("chatMemberStatusMember"));
        GroupRun.until("the app's notice", () -> "已移除群管理员".equals(GroupRun.toast()));
        GroupRun.until("no admin badge on Bob", () -> AppRun.row(AppRun.withText(screen, "Bob")).findViewById(R.id.manager_status).getVisibility() == View.GONE);
        assertEquals(3, run.server.chat(run.me, run.group).memberIds().size());
    }

    /** Taps the grid's cell at the position once the grid holds count cells. */
    private static void tile(RecyclerView grid, int count, int position) {
        GroupRun.until(count + " cells", () -> grid.getAdapter().getItemCount() == count ? grid.findViewHolderForAdapterPosition(position) : null)
                .itemView.performClick();
    }

    /** In the picker the tile opened, picks Bob and confirms. */
    private static void pick(Class<ContactChooseActivity> type) {
        ContactChooseActivity picker = AppRun.follow(type);
        AppRun.row(AppRun.awaitText(picker.findViewById(R.id.recyclerView), "Bob")).performClick();
        picker.findViewById(R.id.tv_ok_right).performClick();
    }
}
