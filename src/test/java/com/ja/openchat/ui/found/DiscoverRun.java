package com.ja.openchat.ui.found;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.core.model.circle.TextEntities;
import com.zy.openchat.core.model.message.TextEntity;
import com.zy.openchat.core.model.message.TextEntityType;

import org.drinkless.tdlib.server.ChatServer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's way into the Discover tab and the moments from the app's main screen. */
public final class DiscoverRun {
    private DiscoverRun() {
    }

    /** Taps the Discover tab and returns its fragment. */
    public static FoundFragment found(MainActivity main) {
        tab(main, R.string.main_tab_found);
        return AppRun.fragment(main, FoundFragment.class);
    }

    /** Taps the main screen's tab of the title. */
    public static void tab(MainActivity main, int title) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(title).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
            }
        }
    }

    /** Taps Discover, then its moments entry, and returns the moments screen. */
    public static CircleHomeActivity moments(MainActivity main) {
        found(main).getView().findViewById(R.id.tvGoChatCircle).performClick();
        return AppRun.follow(CircleHomeActivity.class);
    }

    /** A moment the user posts (through the server, as their own app would): text, an optional photo (a video when it is .mp4) and #topic. */
    public static long post(ChatServer server, long user, String text, File photo, String topic) {
        Map<String, Object> r = new HashMap<>();
        r.put("@type", "sendBlog");
        r.put("text", text);
        if (photo != null && photo.getName().endsWith(".mp4")) {
            r.put("contents", Map.of("@type", "inputBlogContentVideo", "video", Map.of("duration", 3, "width", 10, "height", 10,
                    "file", Map.of("@type", "inputFileLocal", "path", photo.getPath()))));
        } else if (photo != null) {
            r.put("contents", Map.of("@type", "inputBlogContentPhoto", "photos", List.of(Map.of("width", 10, "height", 10,
                    "file", Map.of("@type", "inputFileLocal", "path", photo.getPath())))));
        }
        if (topic != null) {
            r.put("topics", List.of(topic));
            r.put("entities", new TextEntities(List.of(new TextEntity(topic.length() + 1, text.indexOf("#" + topic), TextEntityType.CircleTopicType))));
        }
        return server.as(user).call(new Gson().toJson(r)).get("id").getAsLong();
    }

    /** Once the screen has finished, hands its result to the screen that started it, as Android would. */
    public static void result(Activity caller, Activity done) {
        AppRun.await(done.getClass().getSimpleName() + " to finish", done::isFinishing);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
