/*
 * Robolectric tests that drive the Me tab's settings screens through the real UI against an
 * in-process ChatServer, then query that server directly to confirm what each screen stored. Each
 * test starts a fresh server and adds a user. It signs in, reaches rows by tapping their visible
 * labels through MeTab, and picks up each newly started screen with AppRun.follow. Results that
 * arrive later, such as the latest toast or a value held by the server, are polled with
 * AppRun.await rather than asserted at once. Private helpers wrap form filling, navigation and raw
 * server requests, so each test reads as a sequence of user actions.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.chat.ConversationFragment;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.ja.openchat.ui.message.MsgFragment;
import com.zy.openchat.core.model.setting.UserPrivacySettingRule;
import com.zy.openchat.util.Common;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same number registers the user in every test and is passed to sign-in by start.
     */
    private static final String PHONE = "8613800000001";

    /**
     * Signs the user in with PHONE and returns the main activity. The user must have been added to
     * the server with that same phone.
     */
    private static MainActivity start(ChatServer server, long me) {
        return AppRun.signIn(server, me, PHONE);
    }

    /** A first login password set from the settings, then changed: a wrong old one refused, the new one held by the server. */
    @Test
    public void loginPasswordSetAndChanged() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", PHONE, null);
        MainActivity main = start(server, me);

        // Rows are found by their visible text, so a changed label string breaks this tap.
        ContainerActivity settings = MeTab.settings(main);
        MeTab.tap(settings.getWindow().getDecorView(), "设置密码");
        ContainerActivity form = AppRun.follow(ContainerActivity.class);
        // The old-password field is tested through its parent container, which is hidden while no
        // password exists yet. The first set therefore asks only for the new password and its
        // repeat.
        assertEquals(View.GONE, ((View) form.findViewById(R.id.etPassword1).getParent()).getVisibility());
        // A three-character password is refused on the client with the hint toast. No new screen
        // opens, so the same form is filled again below.
        fill(form, null, "abc", "abc");
        AppRun.await("the short password refused", () -> form.getString(R.string.edit_account_password_hint).equals(ShadowToast.getTextOfLatestToast()));
        fill(form, null, "first12", "first12");
        // Called only after an accepted save, because it consumes the next ContainerActivity.
        success();
        // Checked against the server rather than the UI.
        assertTrue(password(server, me, "first12"));

        // Settings is reopened from main because the success screen is now on top.
        settings = MeTab.settings(main);
        MeTab.tap(settings.getWindow().getDecorView(), "设置密码");  // the row keeps its label (the binding does not show SetViewModel.pwdDes); the form now asks the old one
        ContainerActivity change = AppRun.follow(ContainerActivity.class);
        // Once a password exists, the old-password container is shown.
        assertEquals(View.VISIBLE, ((View) change.findViewById(R.id.etPassword1).getParent()).getVisibility());
        fill(change, "wrong12", "second2", "second2");
        AppRun.await("the wrong old password refused", () -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change left the server holding the first password.
        assertTrue(password(server, me, "first12"));
        // The form stays open after the refusal, so its fields are overwritten in place.
        fill(change, "first12", "second2", "second2");
        success();
        assertTrue(password(server, me, "second2"));
    }

    /**
     * A null old leaves the old-password field untouched, since it is hidden on a first set. Save
     * is tapped by its string's text, and callers await the toast or the success screen that
     * follows.
     */
    private static void fill(ContainerActivity form, String old, String password, String again) {
        if (old != null) {
            ((EditText) form.findViewById(R.id.etPassword1)).setText(old);
        }
        ((EditText) form.findViewById(R.id.etPassword)).setText(password);
        ((EditText) form.findViewById(R.id.etPassword2)).setText(again);
        MeTab.tap(form.getWindow().getDecorView(), form.getString(R.string.save_text));
    }

    /**
     * Follows the next ContainerActivity and waits until it shows the new-password success text.
     */
    private static void success() {
        ContainerActivity done = AppRun.follow(ContainerActivity.class);
        AppRun.awaitText(done.getWindow().getDecorView(), done.getString(R.string.set_new_pwd_success));
    }

    private static boolean password(ChatServer server, long me, String password) {
        return "ok".equals(server.as(me).call("{\"@type\":\"checkPassword\",\"password\":\"" + password + "\"}").get("@type").getAsString());
    }

    /** Privacy rules chosen on the privacy screen reach the server and read back when the screen opens again. */
    @Test
    public void privacyRulesSetAndReadBack() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", PHONE, null);
        MainActivity main = start(server, me);
        PrivaicyAndPermissionActivity privacy = privacy(main);
        String everyone = privacy.getString(R.string.everyone_text);
        String contacts = privacy.getString(R.string.home_contacts);
        String nobody = privacy.getString(R.string.nobody_text);
        // Waits until the initial rules are shown, with the group row reading everyone, before any
        // choice is made.
        AppRun.await("the rules read", () -> everyone.contentEquals(((TextView) privacy.findViewById(R.id.groupValueText)).getText()));

        // Each choose opens the row's dialog, taps the option with that label and waits for the
        // dialog to close.
        choose(privacy, R.id.lastOnlineLayout, nobody);
        choose(privacy, R.id.voiceLayout, contacts);
        choose(privacy, R.id.phoneLayout, nobody);
        choose(privacy, R.id.groupLayout, contacts);
        // Both switches start on. One click each turns them off, which the server records as NONE,
        // as checked further below.
        privacy.findViewById(R.id.userNameSwitch).performClick();
        privacy.findViewById(R.id.phoneSwitch).performClick();

        // Polled because the requests reach the server asynchronously. rule() compares only the
        // first rule stored for each setting.
        AppRun.await("last seen", () -> rule(server, me, "userPrivacySettingShowStatus").equals(UserPrivacySettingRule.NONE));
        AppRun.await("calls", () -> rule(server, me, "userPrivacySettingAllowCalls").equals(UserPrivacySettingRule.CONTACTS));
        AppRun.await("phone", () -> rule(server, me, "userPrivacySettingShowPhoneNumber").equals(UserPrivacySettingRule.NONE));
        AppRun.await("group invites", () -> rule(server, me, "userPrivacySettingAllowChatInvites").equals(UserPrivacySettingRule.CONTACTS));
        AppRun.await("find by user name", () -> rule(server, me, "userPrivacySettingAllowFindingByUsername").equals(UserPrivacySettingRule.NONE));
        AppRun.await("find by phone", () -> rule(server, me, "userPrivacySettingAllowFindingByPhoneNumber").equals(UserPrivacySettingRule.NONE));

        // A new screen instance, so these values come from a fresh read of the server.
        PrivaicyAndPermissionActivity again = privacy(main);
        // Only the phone row is awaited. The rows asserted next are expected to be filled by the
        // same load.
        AppRun.await("the phone rule read back", () -> nobody.contentEquals(((TextView) again.findViewById(R.id.phoneValueText)).getText()));
        assertEquals(nobody, ((TextView) again.findViewById(R.id.lastOnlineValueText)).getText().toString());
        assertEquals(contacts, ((TextView) again.findViewById(R.id.voiceValueText)).getText().toString());
        assertEquals(contacts, ((TextView) again.findViewById(R.id.groupValueText)).getText().toString());
        assertFalse(((Switch) again.findViewById(R.id.userNameSwitch)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.phoneSwitch)).isChecked());
    }

    /**
     * Opens settings, taps the privacy row by its string and returns the privacy activity that
     * starts.
     */
    private static PrivaicyAndPermissionActivity privacy(MainActivity main) {
        ContainerActivity settings = MeTab.settings(main);
        MeTab.tap(settings.getWindow().getDecorView(), settings.getString(R.string.privacy_and_permissions));
        return AppRun.follow(PrivaicyAndPermissionActivity.class);
    }

    /**
     * Clicks the row, then waits for a shown TextView in a dialog whose text equals the label. It
     * clicks the row holding that view and waits until the view is no longer found in any dialog.
     */
    private static void choose(PrivaicyAndPermissionActivity privacy, int row, String label) {
        privacy.findViewById(row).performClick();
        // isShown skips option texts that exist but are hidden.
        View item = AppRun.await(label + " offered", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())));
        AppRun.row(item).performClick();
        AppRun.await("the dialog closed", () -> AppRun.inDialog(v -> v == item) == null);
    }

    private static String rule(ChatServer server, long me, String setting) {
        JsonObject r = server.as(me).call("{\"@type\":\"getUserPrivacySettingRules\",\"setting\":{\"@type\":\"" + setting + "\"}}");
        return r.getAsJsonArray("rules").get(0).getAsJsonObject().get("@type").getAsString();
    }

    /** The sound and notification switches change the server's notification settings and read back. */
    @Test
    public void notificationSettings() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", PHONE, null);
        MainActivity main = start(server, me);
        ContainerActivity screen = notifications(main);
        // The label is the switch's own text, so the view found is the Switch itself.
        Switch sound = (Switch) AppRun.awaitText(screen.getWindow().getDecorView(), "声音");
        Switch show = (Switch) AppRun.withText(screen.getWindow().getDecorView(), "显示通知");
        // Sound starting checked shows that the server's settings have been loaded.
        AppRun.await("the server's settings shown", sound::isChecked);

        sound.performClick();
        // Each switch is clicked, then the server is polled for that key alone.
        AppRun.await("sound off on the server", () -> !notification(server, me).get("inAppSound").getAsBoolean());
        show.performClick();
        AppRun.await("notifications off on the server", () -> !notification(server, me).get("showNotification").getAsBoolean());
        // Vibration was not touched and stays true, so the clicks changed only their own keys.
        assertTrue(notification(server, me).get("inAppVibration").getAsBoolean());

        // Reopened so the switches are read back from the server.
        ContainerActivity again = notifications(main);
        Switch soundAgain = (Switch) AppRun.awaitText(again.getWindow().getDecorView(), "声音");
        Switch vibrate = (Switch) AppRun.withText(again.getWindow().getDecorView(), "振动");
        AppRun.await("the settings read back", () -> vibrate.isChecked() && !soundAgain.isChecked());
        assertFalse(((Switch) AppRun.withText(again.getWindow().getDecorView(), "显示通知")).isChecked());
    }

    /**
     * Taps the notifications row in a freshly opened settings screen and returns the screen it
     * starts.
     */
    private static ContainerActivity notifications(MainActivity main) {
        MeTab.tap(MeTab.settings(main).getWindow().getDecorView(), "通知与声音");
        return AppRun.follow(ContainerActivity.class);
    }

    /**
     * The custom request's reply carries its result as a JSON string. That string is parsed a
     * second time and its data object returned.
     */
    private static JsonObject notification(ChatServer server, long me) {
        JsonObject r = server.as(me).call("{\"@type\":\"sendCustomRequest\",\"method\":\"accounts.getNotificationSettings\",\"parameters\":\"{}\"}");
        return com.google.gson.JsonParser.parseString(r.get("result").getAsString()).getAsJsonObject().getAsJsonObject("data");
    }

    /** With enter-to-send off, the enter key no longer sends in a chat; youth mode off asks the password (a wrong one refused). */
    @Test
    public void generalSettings() throws Exception {
        // Here AppRun.api() is called further down, for its youthPasswords map, keyed by user id
        // and holding the MD5 of the password.
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", PHONE, null);
        long bob = server.addUser("Bob", "bob001", "8613800000002", null);
        // One incoming message gives the chat list a row at position 0 and the history one entry.
        // The enter-key send makes it two.
        server.sendText(bob, me, "hello alice");
        AppRun.api().youthPasswords.put(me, Common.MD5("teen123"));
        MainActivity main = start(server, me);

        EditText input = chatInput(main);
        input.setText("sent by enter");
        // IME_ACTION_SEND stands for the keyboard's send key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.await("the enter key sends", () -> server.history(bob, me).size() == 2);

        MeTab.tap(MeTab.settings(main).getWindow().getDecorView(), "通用");
        ContainerActivity general = AppRun.follow(ContainerActivity.class);
        Switch enter = (Switch) AppRun.awaitText(general.getWindow().getDecorView(), "回车键发送消息");
        // Enter-to-send starts on.
        assertTrue(enter.isChecked());
        enter.performClick();
        AppRun.await("enter-to-send off", () -> !enter.isChecked());

        // The chat is opened again from main's list, so the input reflects the changed setting.
        EditText again = chatInput(main);
        again.setText("not sent");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // One pass through AppRun.await before the negative checks. History stays at 2 and the
        // text stays in the box.
        AppRun.await("the chat idle", () -> true);
        assertEquals(2, server.history(bob, me).size());
        assertEquals("not sent", again.getText().toString());

        // The general screen opened earlier is still used.
        Switch youth = (Switch) AppRun.withText(general.getWindow().getDecorView(), "青少年模式");
        // Turning youth mode on asks nothing, so the switch is checked at once.
        youth.performClick();
        assertTrue(youth.isChecked());
        // A wrong password leaves the switch on, as awaited below.
        youthOff(youth, "wrong1");
        AppRun.await("the wrong password refused", () -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.await("youth mode still on", youth::isChecked);
        youthOff(youth, "teen123");
        AppRun.await("youth mode off", () -> "已关闭青少年模式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(youth.isChecked());
    }

    /**
     * Opens the first row of main's chat list, which is the one incoming chat, follows the chat
     * activity and returns its conversation input.
     */
    private static EditText chatInput(MainActivity main) {
        RecyclerView chats = AppRun.fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        AppRun.await("the chat with Bob", () -> chats.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.rootView).performClick();
        ChatActivity chat = AppRun.follow(ChatActivity.class);
        return AppRun.fragment(chat, ConversationFragment.class).getView().findViewById(R.id.editText);
    }

    /**
     * Clicks the switch, waits for the latest dialog to be showing, types the password into its
     * first EditText and presses the positive button.
     */
    private static void youthOff(Switch youth, String password) {
        youth.performClick();
        AlertDialog dialog = AppRun.await("the password dialog", () -> {
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        ((EditText) AppRun.find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** About shows the version; the update check is answered by the server (none, then one offered in its dialog); the policy and FAQ pages open. */
    @Test
    public void about() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", PHONE, null);
        MainActivity main = start(server, me);

        // About is reached from MeTab.open rather than from the settings screen.
        MeTab.tap(MeTab.open(main), "关于我们");
        ContainerActivity about = AppRun.follow(ContainerActivity.class);
        View root = about.getWindow().getDecorView();
        // The version line is built from the version string resource followed by the build name.
        AppRun.awaitText(root, "当前" + about.getString(R.string.version_text) + "1.0.0_115");
        MeTab.tap(root, "检查新版本");
        // With the server's default version info, the check reports no new version.
        AppRun.await("no update", () -> about.getString(R.string.no_new_version).equals(ShadowToast.getTextOfLatestToast()));
        // Raising the server's versionCode makes the next check offer an update, shown in a dialog
        // titled 发现新版本.
        server.version.addProperty("versionCode", 999);
        server.version.addProperty("version", "9.9.9");
        server.version.addProperty("downloadUrl", "http://app.example/openchat.apk");
        MeTab.tap(root, "检查新版本");
        AppRun.await("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        MeTab.tap(root, about.getString(R.string.privacy_policy));
        PreviewWebViewActivity page = AppRun.follow(PreviewWebViewActivity.class);
        WebView web = (WebView) AppRun.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        // Robolectric's WebView shadow records the last URL passed to load, which is compared
        // here.
        assertEquals("http://dev.company.example", shadowOf(web).getLastLoadedUrl());

        // FAQ is under settings. Tapping a question opens its detail, whose answer text is checked
        // by its start.
        MeTab.tap(MeTab.settings(main).getWindow().getDecorView(), "常见问题");
        ContainerActivity faq = AppRun.follow(ContainerActivity.class);
        MeTab.tap(faq.getWindow().getDecorView(), "消息通知弹窗设置");
        ProblemDetailActivity detail = AppRun.follow(ProblemDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.problem_text)).getText().toString().startsWith("为什么应用在后台运行没有主动清除"));
    }
}
