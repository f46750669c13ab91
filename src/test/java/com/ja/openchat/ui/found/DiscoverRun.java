package com.ja.openchat.ui.found;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

/** The user's way into the Discover tab and the moments from the app's main screen. */
final class DiscoverRun {
    private DiscoverRun() {
    }

    /** Taps the Discover tab and returns its fragment. */
    static FoundFragment found(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.main_tab_found).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        return AppRun.fragment(main, FoundFragment.class);
    }

    /** Taps Discover, then its moments entry, and returns the moments screen. */
    static CircleHomeActivity moments(MainActivity main) {
        found(main).getView().findViewById(R.id.tvGoChatCircle).performClick();
        return AppRun.follow(CircleHomeActivity.class);
    }
}
