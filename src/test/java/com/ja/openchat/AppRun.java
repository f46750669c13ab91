package com.ja.openchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ja.openchat.api.server.ApiServer;
import com.zy.openchat.core.manager.AuthUserManager;
import com.zy.openchat.core.manager.TelegramManager;

import org.drinkless.tdlib.server.ChatServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** Waits for the app to start an activity of the class, then creates, starts and resumes it. */
    public static <A extends Activity> A follow(Class<A> activityClass) {
        return followed(activityClass).get();
    }

    /** As follow, handing back the controller, to stop the activity once the next one covers it. */
    public static <A extends Activity> ActivityController<A> followed(Class<A> activityClass) {
        Intent intent = await(activityClass.getSimpleName() + " to start", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !activityClass.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next;
        });
        return Robolectric.buildActivity(activityClass, intent).setup();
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

    /** The shown view under root whose text is the given text, or null. */
    public static TextView viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
