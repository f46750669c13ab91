package com.ja.openchat.ui.me;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** The user's way through the Me tab and the settings screen, for the tests of this package. */
final class MeTab {
    private MeTab() {
    }

    /** Taps the "我" tab and returns the Me tab's view. */
    static View open(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.main_tab_me).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        return AppRun.fragment(main, MeFragment.class).getView();
    }

    /** Taps the shown text: the view that takes the click, the text itself or the row holding it. */
    static void tap(View root, String text) {
        View v = AppRun.awaitText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Me > 设置: the settings screen. */
    static ContainerActivity settings(MainActivity main) {
        tap(open(main), main.getString(R.string.settings_text));
        return AppRun.follow(ContainerActivity.class);
    }

    /** Me > 设置 > 账号与安全. */
    static AccountSecurityActivity accountSecurity(MainActivity main) {
        ContainerActivity settings = settings(main);
        tap(settings.getWindow().getDecorView(), settings.getString(R.string.safety_text));
        return AppRun.follow(AccountSecurityActivity.class);
    }
}
