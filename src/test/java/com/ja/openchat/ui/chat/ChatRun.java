package com.ja.openchat.ui.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.robolectric.shadows.ShadowActivity;

/** The chat tests' shared steps: an entry of the "+" panel, a picker answered, a bubble of the list. */
final class ChatRun {
    private ChatRun() {
    }

    /** Opens the input panel's "+" extensions and taps the entry with the title. */
    static void ext(ChatActivity chat, String title) {
        chat.findViewById(R.id.extImageView).performClick();
        ((View) AppRun.await(title + " entry", () -> AppRun.withText(chat.findViewById(R.id.conversationExtViewPager), title)).getParent()).performClick();
    }

    /** Plays the host's part: answers the activity the app started for a result with OK and the data; returns what was asked. */
    static Intent answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult asked = asked(activity);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        return asked.intent;
    }

    /** The next activity the app started for a result, past the system's permission prompts. */
    static ShadowActivity.IntentForResult asked(Activity activity) {
        return AppRun.await("an activity started for a result", () -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                next = shadowOf(activity).getNextStartedActivityForResult();
            }
            return next;
        });
    }

    /** Hands the result the app's own picker screen finished with back to the screen that started it. */
    static void returnResult(Activity caller, Activity picker) {
        AppRun.await("the picker to finish", picker::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The first shown message bubble of the chat drawn by a holder of the type, or null. */
    static <H extends RecyclerView.ViewHolder> H bubble(ChatActivity chat, Class<H> type) {
        RecyclerView list = chat.findViewById(R.id.msgRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(h) && h.itemView.isShown()) {
                return type.cast(h);
            }
        }
        return null;
    }
}
