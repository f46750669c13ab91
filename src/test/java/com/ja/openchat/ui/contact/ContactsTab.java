package com.ja.openchat.ui.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;

/** The way to the contacts tab's pages and a friend's profile, as a user taps it. */
final class ContactsTab {
    private ContactsTab() {
    }

    /** Taps the contacts tab and returns the friends page once its pager made it. */
    static ContactListFragment friends(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        return AppRun.page(main.getSupportFragmentManager(), ContactListFragment.class);
    }

    /** The friends page's row of the name, its chat, then the avatar in the chat's bar: the friend's profile. */
    static ContactDetailSingleActivity profile(MainActivity main, String name) {
        RecyclerView list = friends(main).getView().findViewById(R.id.recyclerView);
        AppRun.row(AppRun.awaitText(list, name)).performClick();
        AppRun.follow(ChatActivity.class).findViewById(R.id.user_avatar_right).performClick();
        return AppRun.follow(ContactDetailSingleActivity.class);
    }
}
