/*
 * Checks the group's sensitive words from the owner's management screen. The test types two words,
 * saves them, and checks the app's tip and the words the server stores. It then reopens the field
 * and expects the saved words back. GroupRun.manager reaches the screen through settings and edit.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupSensitiveWordsTest {

    /** The group's sensitive words, saved from the management screen, reach the server and read back when the screen opens again. */
    @Test
    public void sensitiveWordsSavedAndReadBack() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatManagerActivity manager = run.manager();
        // minganciLayout is the entry that opens ModifyFieldActivity for the words.
        manager.findViewById(R.id.minganciLayout).performClick();
        ModifyFieldActivity words = AppRun.follow(ModifyFieldActivity.class);
        ((EditText) words.findViewById(R.id.valueText)).setText("赌博，广告");
        words.findViewById(R.id.tv_ok_right).performClick();
        GroupRun.until("the app's tip", () -> "敏感词设置成功".equals(GroupRun.toast()));
        // The server keeps the words as a list, in the order typed.
        assertEquals(Arrays.asList("赌博", "广告"), run.server.chat(run.me, run.group).keywords);

        // Going back and reopening forces the field to be filled from the server rather than from
        // the typed text.
        words.findViewById(R.id.iv_bar_back).performClick();
        manager.findViewById(R.id.minganciLayout).performClick();
        EditText again = AppRun.follow(ModifyFieldActivity.class).findViewById(R.id.valueText);
        // The read-back joins the words with an ASCII comma, so the expected text is "赌博,广告" even
        // though "赌博，广告" was typed.
        GroupRun.until("the saved words", () -> "赌博,广告".contentEquals(again.getText()));
    }
}
