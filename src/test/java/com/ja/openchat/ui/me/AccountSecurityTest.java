/*
 * Robolectric tests of the account-security screen, run against an in-process ChatServer. Each
 * test calls AppRun.api(), takes a fresh server, adds a user and signs in through the UI. It then
 * reaches the screen through MeTab, clicks views, and checks two things: the user's record on the
 * server and what the screen shows. The two deletion tests share deleteScreen, which opens the
 * deletion screen, and confirm, which fills one field and presses the confirm button.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.login.LoginActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /** Turning multi-device online off reaches the server (other devices signed out) and reads back; on again likewise. */
    @Test
    public void multiOnlineSwitch() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        // A second authorization gives the account another session. Switching multi-online off
        // then has another device to sign out, and the count is expected to fall from two to one.
        server.authorize("/other/phone/db", me);
        AccountSecurityActivity security = MeTab.accountSecurity(main);
        Switch multi = security.findViewById(R.id.findByPhoneNumberSwitch);
        // The label is what ties this switch id to the multi-device setting, so the test checks it
        // before relying on the switch.
        assertEquals("允许多端登录", multi.getText().toString());
        // The checked state is read from the server's setting, and checked means multi-device
        // login is allowed.
        AppRun.await("the switch read from the server", multi::isChecked);

        multi.performClick();
        // The server record is checked first, then the session list, then the switch, so a switch
        // that only flipped locally would not pass.
        AppRun.await("multi-online off on the server", () -> !server.users.get(me).multiOnline);
        AppRun.await("the other device signed out", () -> server.as(me).call("{\"@type\":\"getActiveSessions\"}")
                .getAsJsonArray("sessions").size() == 1);
        assertTrue(!multi.isChecked());

        multi.performClick();
        AppRun.await("multi-online on again", () -> server.users.get(me).multiOnline);
        AppRun.await("the switch on", multi::isChecked);
    }

    /** Each self-destruct period chosen reaches the server and shows. */
    @Test
    public void accountTtlChosen() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        AccountSecurityActivity security = MeTab.accountSecurity(AppRun.signIn(server, me, "8613800000001"));
        TextView shown = security.findViewById(R.id.accountTtlText);
        AppRun.await("the server's period shown", () -> security.getString(R.string.six_months).contentEquals(shown.getText()));

        // The two arrays are parallel: the label at index i must store days[i], for example i = 1
        // gives three months and 90 days. The list ends on six months, the period shown at the
        // start.
        int[] labels = {R.string.a_month_text, R.string.three_months, R.string.one_year, R.string.six_months};
        int[] days = {30, 90, 365, 180};
        for (int i = 0; i < labels.length; i++) {
            String label = security.getString(labels[i]);
            // The period picker is opened anew for each choice.
            security.findViewById(R.id.offlineAccountBtn).performClick();
            // inDialog is given a TextView whose text equals the label, and AppRun.row climbs from
            // it to the row that takes the click.
            View row = AppRun.await(label + " offered", () -> AppRun.inDialog(v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())));
            AppRun.row(row).performClick();
            int want = days[i];
            AppRun.await(want + " days on the server", () -> server.users.get(me).ttlDays == want);
            AppRun.await(label + " shown", () -> label.contentEquals(shown.getText()));
        }
    }

    /** Deleting the account by SMS code: a wrong code is refused, the right one deletes it and the app starts over at its launcher, on the login screen. */
    @Test
    public void deleteAccountBySmsCode() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        LogoutDeviceActivity delete = deleteScreen(server, me, "8613800000001");
        // A user with a phone gets the code route, so the password field is hidden.
        assertEquals(View.GONE, delete.findViewById(R.id.editPasswordText).getVisibility());
        delete.findViewById(R.id.tv_code).performClick();
        // The code is the one the server last issued for this phone after the code button was
        // pressed.
        String code = AppRun.await("the code sent", () -> server.lastCode("8613800000001"));

        // The wrong code is chosen so it can never equal the real one. If the real code is
        // "000000" the test sends "111111", otherwise it sends "000000".
        confirm(delete, R.id.editCodeText, code.equals("000000") ? "111111" : "000000");
        // A wrong SMS code shows the generic request_error toast, and the account must still be
        // undeleted.
        AppRun.await("the app's refusal", () -> delete.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!server.users.get(me).deleted);

        confirm(delete, R.id.editCodeText, code);
        AppRun.await("the account deleted on the server", () -> server.users.get(me).deleted);
        AppRun.await("the app's notice", () -> delete.getString(R.string.logout_account_success).equals(ShadowToast.getTextOfLatestToast()));
        AppRun.follow(SplashActivity.class);  // App.toLoginView: the launcher, which opens the login screen
        AppRun.follow(LoginActivity.class);
    }

    /** An account without a phone is deleted by its password; a wrong one is refused with the app's message. */
    @Test
    public void deleteAccountByPassword() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        // A null phone with the password "secret1" sends deletion down the password route.
        long me = server.addUser("Alice", "alice01", null, "secret1");
        // With no phone, the user signs in by user name.
        LogoutDeviceActivity delete = deleteScreen(server, me, "alice01");
        // On the password route the code input layout is hidden.
        assertEquals(View.GONE, delete.findViewById(R.id.codeEditLayout).getVisibility());

        confirm(delete, R.id.editPasswordText, "wrong1");
        // This route refuses with wrong_password_re_enter, not the request_error the SMS route
        // shows.
        AppRun.await("the app's refusal", () -> delete.getString(R.string.wrong_password_re_enter).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!server.users.get(me).deleted);

        confirm(delete, R.id.editPasswordText, "secret1");
        AppRun.await("the account deleted on the server", () -> server.users.get(me).deleted);
        AppRun.await("the app's notice", () -> delete.getString(R.string.logout_account_success).equals(ShadowToast.getTextOfLatestToast()));
        AppRun.follow(SplashActivity.class);  // App.toLoginView: the launcher, which opens the login screen
        AppRun.follow(LoginActivity.class);
    }

    /**
     * Signs in with the given login, opens account security, presses delete and returns the
     * LogoutDeviceActivity that opens.
     */
    private static LogoutDeviceActivity deleteScreen(ChatServer server, long me, String login) {
        MeTab.accountSecurity(AppRun.signIn(server, me, login)).findViewById(R.id.deleteAccountBtn).performClick();
        return AppRun.follow(LogoutDeviceActivity.class);
    }

    /**
     * Sets the text, then asserts the confirm button is enabled before clicking it. If entering
     * text did not enable the button, the test fails here rather than silently doing nothing.
     */
    private static void confirm(LogoutDeviceActivity delete, int field, String text) {
        ((EditText) delete.findViewById(field)).setText(text);
        View ok = delete.findViewById(R.id.logoutBtn);
        assertTrue(ok.isEnabled());
        ok.performClick();
    }
}
