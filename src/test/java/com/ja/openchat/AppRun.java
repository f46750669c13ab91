package com.ja.openchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.R;
import com.ja.openchat.api.server.ApiServer;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.SplashActivity;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.ui.message.MsgFragment;
import com.ja.openchat.views.VerificationCodeView;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.model.user.UserInfo;

import org.drinkless.tdlib.server.ChatServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Plays the host's part for tests and the start example: the stand-in servers, a saved session,
 * the main looper and the activities the app starts.
 */
public final class AppRun {
    private static ApiServer api;

    private AppRun() {
    }

    /** The HTTP/WebSocket stand-in, started once per JVM on the host and port the app's settings name. */
    public static synchronized ApiServer api() throws Exception {
        if (api == null) {
            api = new ApiServer();
            api.start();
        }
        return api;
    }

    /** An empty chat server, and a new chat client of the app's TelegramManager to talk to it. */
    public static ChatServer freshChatServer() {
        ChatServer server = ChatServer.get();
        server.reset();
        TelegramManager.getTelegramManager().cleanCurrentData();
        TelegramManager.getTelegramManager().reInitTdlib();
        return server;
    }

    /** What a returning user has on the device: the privacy policy accepted and a saved session of the account. */
    public static void savedSession(ChatServer server, long userId, String phone) {
        SPUtils.getInstance().put("isPricayOk", true);
        String directory = AuthUserManager.create_data_directory();
        AuthUserManager.getAuthUserManager().login(phone, directory);
        server.authorize(AuthUserManager.data_directoryPath(directory), userId);
    }

    /** Starts the app on a saved session of the user and returns its main screen once the account is loaded. */
    public static MainActivity signIn(ChatServer server, long userId, String phone) {
        savedSession(server, userId, phone);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow(MainActivity.class);
        await("the signed-in user", () -> UserInfo.getUserInfo().id == userId);
        return main;
    }

    /** Runs the main looper until the condition gives a value (not null, not false), for at most 20 seconds. */
    public static <T> T await(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second, failing as soon as the condition stops holding. */
    public static void stays(String what, Supplier<Boolean> condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.get()) {
                throw new AssertionError(what);
            }
        }
    }

    /** Whether the user's chat is muted (default_disable_notification) on the chat server. */
    public static boolean muted(ChatServer server, long user, long chat) {
        return server.as(user).call("{\"@type\":\"getChat\",\"chat_id\":" + chat + "}").get("default_disable_notification").getAsBoolean();
    }

    /** Waits for the app to start an activity of the class, then creates, starts and resumes it. */
    public static <A extends Activity> A follow(Class<A> activityClass) {
        return followed(activityClass).get();
    }

    /** As follow, handing back the controller, to stop the activity once the next one covers it. */
    public static <A extends Activity> ActivityController<A> followed(Class<A> activityClass) {
        Intent intent = await(activityClass.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !activityClass.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next;
        });
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /** Waits for a view under the root to show the text, letting delayed work of the main looper (such as a list's scroll to a new row) run. */
    public static View awaitText(View root, String text) {
        return await("\"" + text + "\" shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return withText(root, text);
        });
    }

    /** Waits for a dialog (or popup) that holds the view id, and returns it. */
    public static Dialog dialogWith(int viewId) {
        return await("a dialog with view " + viewId, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    return dialog;
                }
            }
            return null;
        });
    }

    /** The first view under the root, itself included, that passes the test, or null. */
    public static View find(View root, Predicate<View> test) {
        if (root == null || test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown view under the root that shows exactly the text, or null. */
    public static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view of a shown dialog (or popup) that passes the test, or null. */
    public static View inDialog(Predicate<View> test) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a view of a shown dialog (or popup) that shows exactly the text, and returns it. */
    public static View dialogText(String text) {
        return await("\"" + text + "\" in a dialog", () -> inDialog(
                v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())));
    }

    /** The URL the activity's in-app browser (its WebView) was last asked to load. */
    public static String loadedUrl(Activity browser) {
        WebView web = (WebView) find(browser.getWindow().getDecorView(), v -> v instanceof WebView);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The activity's fragment of the type (a main tab, a container's screen). */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment of the type that the manager holds with its view made, once there (a pager's page). */
    public static <F extends Fragment> F page(FragmentManager manager, Class<F> type) {
        return await(type.getSimpleName(), () -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    /** The list row that holds the view, which takes the row's click. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the latest toast, whether made with a text or with its own view (as ToastUtils does), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View text = find(toast.getView(), v -> v instanceof TextView);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Opens the chat from the chat list's row that shows the title (the row's content inside its swipe menu takes the click). */
    public static ChatActivity openChat(MainActivity main, String title) {
        return openedChat(main, title).get();
    }

    /** As openChat, handing back the controller, to give the open chat a new intent. */
    public static ActivityController<ChatActivity> openedChat(MainActivity main, String title) {
        View list = fragment(main, MsgFragment.class).getView().findViewById(R.id.rv);
        row(awaitText(list, title)).findViewById(R.id.rootView).performClick();
        return followed(ChatActivity.class);
    }

    /** The boxes of the payment password dialog, once it shows them empty. */
    public static EditText payPassword() {
        return await("the payment password dialog", () -> {
            View boxes = inDialog(VerificationCodeView.class::isInstance);
            return boxes != null && ((VerificationCodeView) boxes).getEdit().length() == 0 ? ((VerificationCodeView) boxes).getEdit() : null;
        });
    }
}
