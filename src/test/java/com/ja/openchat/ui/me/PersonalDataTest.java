/*
 * Exercises the profile screen from the Me tab. One test covers avatar, bio, gender and birthday;
 * the other covers the region picker. Each step drives the UI, or feeds an activity result back by
 * hand, and then waits until the server or the screen reflects it. The ext helper reads the
 * extended profile through the users.getUserInfoExt custom request, and pick clicks a list item by
 * the end of its text.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.chat.group.ModifyFieldActivity;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /** From Me > my profile, a picked picture becomes my avatar, the bio, gender and birthday reach the server. */
    @Test
    public void avatarBioGenderBirthday() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");
        // Storage permissions are granted before the avatar row is used, so the picker can be
        // launched and the file read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeTab.open(main).findViewById(R.id.rl_info).performClick();
        ContainerActivity profile = AppRun.follow(ContainerActivity.class);
        View root = profile.getWindow().getDecorView();

        // A blank 64×64 PNG in the cache directory serves as the picked image; its content does
        // not matter, only that it decodes.
        File picture = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((View) AppRun.awaitText(root, "头像").getParent()).performClick();
        // The avatar row starts a picker for a result. Its intent is captured so the same request
        // can be answered.
        ShadowActivity.IntentForResult pick = AppRun.await("the picker", () -> shadowOf(profile).getNextStartedActivityForResult());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A non-zero photo on the server user shows that the upload and the profile-photo update
        // took place.
        AppRun.await("the avatar on the server", () -> server.users.get(me).photo != 0);

        MeTab.tap(root, profile.getString(R.string.my_signature));
        ModifyFieldActivity bio = AppRun.follow(ModifyFieldActivity.class);
        ((EditText) bio.findViewById(R.id.valueText)).setText("hello there");
        bio.findViewById(R.id.tv_ok_right).performClick();
        AppRun.await("the bio on the server", () -> "hello there".equals(server.users.get(me).bio));

        profile.findViewById(R.id.genderBtn).performClick();
        String woman = profile.getString(R.string.woman_text);
        View row = AppRun.await("the gender choices", () -> AppRun.inDialog(v -> v instanceof TextView && v.isShown() && woman.contentEquals(((TextView) v).getText())));
        AppRun.row(row).performClick();
        // Choosing the woman_text option must store gender 1 in the extended profile.
        AppRun.await("the gender on the server", () -> ext(server, me).has("gender") && ext(server, me).get("gender").getAsInt() == 1);
        AppRun.await("the gender shown", () -> woman.contentEquals(((TextView) profile.findViewById(R.id.genderText)).getText()));

        profile.findViewById(R.id.birthBtn).performClick();
        // The date picker's commit button may be attached under the window's root view or inside a
        // dialog. The test checks the root view first and falls back to the dialog.
        View commit = AppRun.await("the date picker", () -> AppRun.find(root.getRootView(), v -> v.getId() == R.id.tv_commit && v.isShown()) != null
                ? AppRun.find(root.getRootView(), v -> v.getId() == R.id.tv_commit) : AppRun.inDialog(v -> v.getId() == R.id.tv_commit));
        commit.performClick();
        AppRun.await("the birthday on the server", () -> ext(server, me).has("birth") && !ext(server, me).get("birth").getAsString().isEmpty());
        String birth = ext(server, me).get("birth").getAsString();
        // Only the yyyy-MM-dd shape is checked: four digits, two digits, two digits, joined by
        // dashes. The exact date is whatever the picker had selected.
        assertTrue(birth, birth.matches("\\d{4}-\\d{2}-\\d{2}"));
        AppRun.await("the birthday shown", () -> birth.contentEquals(((TextView) profile.findViewById(R.id.birthText)).getText()));
        // Gender is read again after the birthday save to confirm that the later update did not
        // reset it.
        assertEquals(1, ext(server, me).get("gender").getAsInt());
    }

    /** The region picked (China, a province, a city) reaches the server's extended profile and shows. */
    @Test
    public void region() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        MeTab.open(AppRun.signIn(server, me, "8613800000001")).findViewById(R.id.rl_info).performClick();
        ContainerActivity profile = AppRun.follow(ContainerActivity.class);
        // The genderText label showing man_text is taken as the sign that the extended profile has
        // loaded, before the region row is touched.
        AppRun.await("the extended profile loaded", () -> profile.getString(R.string.man_text).contentEquals(((TextView) profile.findViewById(R.id.genderText)).getText()));
        MeTab.tap(profile.getWindow().getDecorView(), "国家/地区");
        ShadowActivity.IntentForResult asked = AppRun.await("the picker", () -> shadowOf(profile).getNextStartedActivityForResult());
        ContainerActivity picker = AppRun.follow(ContainerActivity.class);
        ListView list = (ListView) AppRun.find(picker.getWindow().getDecorView(), v -> v instanceof ListView);
        ((EditText) AppRun.find(picker.getWindow().getDecorView(), v -> v instanceof EditText)).setText("CN");
        // The three picks descend country, then province, then city. After the city is chosen the
        // picker finishes.
        pick(list, "86");
        pick(list, "广东省");
        pick(list, "深圳市");
        AppRun.await("the pick made", picker::isFinishing);
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are forwarded to the profile screen by hand.
        shadowOf(profile).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        AppRun.await("the region on the server", () -> ext(server, me).has("city") && "深圳市".equals(ext(server, me).get("city").getAsString()));
        assertEquals("广东省", ext(server, me).get("province").getAsString());
        // The screen joins province and city with a hyphen.
        AppRun.await("the region shown", () -> "广东省-深圳市".contentEquals(((TextView) profile.findViewById(R.id.countryText)).getText()));
    }

    /**
     * Waits until some item's toString ends with label and then clicks its position. Returning
     * null keeps the wait going. The first match wins, and the clicked view is passed as null.
     */
    private static void pick(ListView list, String label) {
        int position = AppRun.await(label + " listed", () -> {
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).toString().endsWith(label)) {
                    return i;
                }
            }
            return null;
        });
        list.performItemClick(null, position, position);
    }

    /**
     * The custom request's result is itself a JSON string, parsed here to reach its data object,
     * for example the gender, birth, province and city fields checked above.
     */
    private static JsonObject ext(ChatServer server, long me) {
        JsonObject r = server.as(me).call("{\"@type\":\"sendCustomRequest\",\"method\":\"users.getUserInfoExt\",\"parameters\":\"{}\"}");
        return JsonParser.parseString(r.get("result").getAsString()).getAsJsonObject().getAsJsonObject("data");
    }
}
