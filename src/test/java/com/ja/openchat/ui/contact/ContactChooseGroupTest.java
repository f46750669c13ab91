/*
 * Drives group creation end to end. A picker opened for a new supergroup gets two contacts tapped
 * and confirmed, which opens the new chat; its settings then open a second picker that invites a
 * third contact. The server's member list is checked after creation and again after the invite.
 * Each step waits on the server or the UI before going on. The tap helper finds a contact row by
 * its title among the picker list's attached rows.
 */
package com.ja.openchat.ui.contact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.data.DataRetrieval;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.group.GroupChatSettingsNewActivity;
import com.ja.openchat.viewmodels.GroupSettingViewModel;
import com.zy.openchat.core.model.group.GroupMemberInfo;

import org.drinkless.tdlib.server.Chat;
import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactChooseGroupTest {

    /** A group made from two contacts opens as a chat; its settings then add a third contact. */
    @Test
    public void createsGroupAndAddsMember() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        long bob = server.addUser("Bob", "bob001", null, null);
        long carol = server.addUser("Carol", "carol01", null, null);
        long dave = server.addUser("Dave", "dave001", null, null);
        for (long friend : new long[]{bob, carol, dave}) {
            server.users.get(me).contacts.put(friend, new String[]{server.users.get(friend).firstName, ""});
        }
        // Starting from a saved session and the splash screen, rather than signIn, runs the app's
        // own start-up into MainActivity.
        AppRun.savedSession(server, me, "+8613800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppRun.follow(MainActivity.class);
        // Creation needs createGroup among the loaded permissions. ContactCreateGroupRealNameTest
        // shows that without it, confirming ends in the real-name prompt.
        AppRun.await("the user's permissions", () -> Arrays.asList(DataRetrieval.getPermissionGroup(main)).contains("createGroup"));

        ContactChooseActivity.startWithCreateSuperGroup(main);
        ContactChooseActivity create = AppRun.follow(ContactChooseActivity.class);
        tap(create, "Bob");
        tap(create, "Carol");
        create.findViewById(R.id.tv_ok_right).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        // Alice had no chats before, so the only entry in her chat list is the new group. The
        // expected member order is the creator, then Bob and Carol.
        Chat group = server.chat(me, server.chatList(me).get(0));
        assertEquals(Arrays.asList(me, bob, carol), group.memberIds());

        chat.findViewById(R.id.user_avatar_right).performClick();
        GroupChatSettingsNewActivity settings = AppRun.follow(GroupChatSettingsNewActivity.class);
        // ViewModelProvider on the settings activity returns the instance scoped to it, so the
        // wait sees the member list that screen loaded.
        GroupSettingViewModel members = new ViewModelProvider(settings).get(GroupSettingViewModel.class);
        AppRun.await("the group's members", () -> {
            List<GroupMemberInfo> list = members.groupInfoLiveData().getValue();
            return list != null && list.size() == 3;
        });
        // Adding starts only once all three members are loaded, so the settings screen has its
        // group before the invite picker opens.
        settings.findViewById(R.id.add_member_btn).performClick();
        ContactChooseActivity invite = AppRun.follow(ContactChooseActivity.class);
        tap(invite, "Dave");
        invite.findViewById(R.id.tv_ok_right).performClick();
        // The invite is awaited on the server; Dave then comes last in the member list.
        AppRun.await("Dave in the group", () -> group.isMember(dave));
        assertEquals(Arrays.asList(me, bob, carol, dave), group.memberIds());
    }

    /** Taps the contact row with the name, once the list shows it. */
    private static void tap(Activity picker, String name) {
        // Only rows currently attached as children of the list are checked, not every adapter
        // item.
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        AppRun.await(name + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView title = row.findViewById(R.id.iv_title);
                // contentEquals compares against the title's CharSequence, which need not be a
                // String.
                if (title != null && name.contentEquals(title.getText())) {
                    return row;
                }
            }
            return null;
        }).performClick();
    }
}
