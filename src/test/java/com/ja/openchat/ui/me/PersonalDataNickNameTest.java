/*
 * Edits Alice's nickname from the profile screen's dialog and checks three results: the server
 * stores the trimmed name, the Me tab's tvNick label follows it, and the dialog closes.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataNickNameTest {

    /** The nickname edited on the profile screen reaches the server, and the Me tab shows it. */
    @Test
    public void nickNameEditedFromProfile() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "+86 13800000001", null);
        MainActivity main = AppRun.signIn(server, me, "+86 13800000001");
        // Keeps the view of the last MeFragment found. If there is none, meTab stays null and the
        // findViewById call below throws.
        View meTab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                meTab = f.getView();
            }
        }
        TextView shownNick = meTab.findViewById(R.id.tvNick);
        AppRun.await("the Me tab shows the nickname", () -> "Alice".contentEquals(shownNick.getText()));

        meTab.findViewById(R.id.rl_info).performClick();
        ContainerActivity profile = AppRun.follow(ContainerActivity.class);
        ((View) AppRun.awaitText(profile.getWindow().getDecorView(), "Alice").getParent()).performClick();
        EditText edit = (EditText) AppRun.await("the nickname dialog", () -> AppRun.inDialog(v -> v instanceof EditText));
        assertEquals("Alice", edit.getText().toString());
        // The padding spaces are deliberate: the server is expected to end up with "Alicia", so
        // the spaces must be trimmed somewhere along the way.
        edit.setText("  Alicia ");
        AppRun.inDialog(v -> v instanceof TextView && v.isShown() && "确定".contentEquals(((TextView) v).getText())).performClick();

        AppRun.await("the new name on the server", () -> "Alicia".equals(server.users.get(me).firstName));
        AppRun.await("the Me tab shows the new name", () -> "Alicia".contentEquals(shownNick.getText()));
        // inDialog returns null once no shown dialog contains the edit field, which is how the
        // test tells the dialog has closed.
        AppRun.await("the dialog closed", () -> AppRun.inDialog(v -> v == edit) == null);
    }
}
