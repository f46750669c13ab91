/*
 * Takes the owner's invite link from start to end. The settings first show no link, and the link
 * screen refuses to copy until a reset makes one. Copying puts the server's link on the clipboard,
 * and a second reset replaces it. The settings then show the newest link, whose QR screen encodes
 * it, and cleaning leaves the server's link empty. Each step polls the server's Chat record or a
 * view; decode turns the QR picture back into text for comparison.
 */
package com.ja.openchat.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ja.openchat.AppRun;
import com.ja.openchat.R;

import org.drinkless.tdlib.server.Chat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import me.goldze.mvvmhabit.base.ContainerActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupInviteLinkTest {

    /** From the settings the owner makes an invite link, copies it, resets it to a new one, sees the group QR of the link, then disables it. */
    @Test
    public void inviteLinkManaged() throws Exception {
        GroupRun run = new GroupRun();
        run.openChat(run.me);
        GroupChatSettingsNewActivity settings = run.settings();
        Chat group = run.server.chat(run.me, run.group);
        TextView shown = settings.findViewById(R.id.share_url);
        // Waits for both the full info and the shown right-hand button, so the link text below is
        // read only once the group has loaded.
        GroupRun.until("the group loaded", () -> settings.super_groupFullInfo != null && settings.findViewById(R.id.tv_ok_right).isShown());
        assertEquals("未设置群链接", shown.getText().toString());

        GroupInviteLinkActivity links = openLinks(settings);
        TextView link = links.findViewById(R.id.invite_link_text);
        links.findViewById(R.id.copy_link_btn).performClick();
        // With no link yet, tapping copy answers with a tip to reset first.
        GroupRun.until("the app's tip", () -> "未设置群链接，请先重置链接".equals(GroupRun.toast()));
        links.findViewById(R.id.reset_link_btn).performClick();
        // The server keeps an empty string until a link exists.
        GroupRun.until("a link on the server", () -> !group.inviteLink.isEmpty());
        // Kept so the link from the second reset can be told apart from this one.
        String first = group.inviteLink;
        GroupRun.until("the link shown", () -> first.contentEquals(link.getText()));
        links.findViewById(R.id.copy_link_btn).performClick();
        GroupRun.until("copied", () -> "已复制".equals(GroupRun.toast()));
        ClipboardManager clipboard = (ClipboardManager) links.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        links.findViewById(R.id.reset_link_btn).performClick();
        GroupRun.until("a new link on the server", () -> !group.inviteLink.equals(first));
        GroupRun.until("the new link shown", () -> group.inviteLink.contentEquals(link.getText()));
        links.findViewById(R.id.iv_bar_back).performClick();

        // Back on the settings, the row must show the newest link, not the first one.
        GroupRun.until("the link in the settings", () -> group.inviteLink.contentEquals(shown.getText()));
        GroupRun.until("the QR button", () -> settings.findViewById(R.id.qr_img).isShown());
        settings.findViewById(R.id.qr_img).performClick();
        ContainerActivity qr = AppRun.follow(ContainerActivity.class);
        // decode returns null until a readable 800 px picture is drawn, so the wait repeats
        // instead of failing at once.
        GroupRun.until("the group QR of the server's link", () -> group.inviteLink.equals(decode(qr.getWindow().getDecorView())));

        // A fresh link screen is opened because the earlier one was closed with back.
        GroupInviteLinkActivity again = openLinks(settings);
        again.findViewById(R.id.clean_link_btn).performClick();
        GroupRun.until("the link disabled on the server", () -> group.inviteLink.isEmpty());
        // Once the link is disabled, the link screen shows a reset prompt where the link was.
        GroupRun.until("the reset prompt", () -> "暂无邀请链接，请重置链接".contentEquals(((TextView) again.findViewById(R.id.invite_link_text)).getText()));
        assertNotEquals("", first);
    }

    /**
     * Taps the settings' share row and returns the link screen it starts.
     */
    private static GroupInviteLinkActivity openLinks(GroupChatSettingsNewActivity settings) {
        settings.findViewById(R.id.share_link_layout).performClick();
        return AppRun.follow(GroupInviteLinkActivity.class);
    }

    /** The text of the QR code the screen shows (its 800 px picture, read as a whole: zxing's finder misses a few codes), or null. */
    private static String decode(View screen) {
        // Looks for an image whose bitmap is exactly 800 px wide, which sets the QR picture apart
        // from the other images on the screen.
        View image = AppRun.find(screen, v -> v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == 800);
        if (image == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies every pixel as a packed ARGB int with a row stride equal to the width, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns luminance into black and white. PURE_BARCODE makes the reader
            // take the whole picture as one upright code instead of searching for finder patterns.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            // A picture that cannot be read yet, or holds no code, throws; returning null lets the
            // caller's wait try again.
            return null;
        }
    }
}
