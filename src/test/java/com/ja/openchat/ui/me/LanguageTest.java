/*
 * Switches the app's language from the settings screen and checks that it takes effect. After each
 * choice the test asserts the stored language id and the locale in the application's resources. It
 * then follows the restart through SplashActivity to MainActivity, and shown reads tab and
 * settings texts in the new language. The test goes to English and then back to Chinese, so the
 * check runs in both directions.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.goldze.mvvmhabit.base.ContainerActivity;
import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** English chosen in the settings is saved, applied to the app's configuration and the app restarts at the splash in English; Chinese goes back. */
    @Test
    public void englishThenChinese() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");

        choose(MeTab.settings(main), "English");
        // Two separate checks: the id MultiLanguageUtil keeps, and the locale actually applied to
        // the application's resources.
        assertEquals(MultiLanguageUtil.LANGUAGE_ENGLISH, MultiLanguageUtil.getInstance().getLanguageId());
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing a language restarts the app at the splash, which leads on to the main screen.
        AppRun.follow(SplashActivity.class);
        // The first four texts must be the tab labels, and the rest must appear on the settings
        // screen, ending with the chosen language.
        ContainerActivity settings = shown(AppRun.follow(MainActivity.class), "Chats", "Contacts", "Discover", "Me",
                "Settings", "Profile", "Log out", "Language", "English");  // the language row shows the choice
        choose(settings, "简体中文");
        assertEquals(MultiLanguageUtil.LANGUAGE_CHINESE, MultiLanguageUtil.getInstance().getLanguageId());
        assertEquals("zh", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        AppRun.follow(SplashActivity.class);
        shown(AppRun.follow(MainActivity.class), "消息", "通讯录", "发现", "我", "设置", "个人资料", "退出登录", "语言", "简体中文");
    }

    /** The main screen's four tabs, then the settings screen it opens: its title, rows (once layout texts) and language. */
    private static ContainerActivity shown(MainActivity main, String... texts) {
        // texts[0..3] are looked for on the main window, so fewer than four texts would throw.
        for (int i = 0; i < 4; i++) {
            AppRun.awaitText(main.getWindow().getDecorView(), texts[i]);
        }
        // Opening settings through MeTab also shows the Me tab works in the new language.
        ContainerActivity settings = MeTab.settings(main);
        for (int i = 4; i < texts.length; i++) {
            AppRun.awaitText(settings.getWindow().getDecorView(), texts[i]);
        }
        return settings;
    }

    private static void choose(ContainerActivity settings, String language) {
        MeTab.tap(settings.getWindow().getDecorView(), settings.getString(R.string.language_text));
        // Only a visible TextView with exactly the language's name counts as the offered item.
        View item = AppRun.await(language + " offered", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown() && language.contentEquals(((TextView) v).getText())));
        AppRun.row(item).performClick();
    }
}
