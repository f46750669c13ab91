/*
 * Checks the settings screen's cache size and clearing, and then an auto-download switch under
 * data and storage. A 3 MiB file is written into the app's cache folder before sign-in, so the
 * settings screen has a size to show. The expected text is computed from the folder itself. The
 * switch check reopens the mobile-data screen so its state is read back instead of taken from the
 * old view.
 */
package com.ja.openchat.ui.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.ja.openchat.AppRun;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.zy.openchat.util.FileUtils;

import org.drinkless.tdlib.server.ChatServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import me.goldze.mvvmhabit.base.ContainerActivity;

/** Alone in its class: the view models' factory keeps the first Application of a JVM, and with it that test's cache folder. */
@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    /** An auto-download switch is saved; the cache size shows and clearing it empties the cache folder. */
    @Test
    public void dataAndStorage() throws Exception {
        AppRun.api();
        ChatServer server = AppRun.freshChatServer();
        long me = server.addUser("Alice", "alice01", "8613800000001", null);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        // Writes 3 × 1024 × 1024 zero bytes under cache/pictures, before sign-in, so the size is
        // already there when the settings screen reads it.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        MainActivity main = AppRun.signIn(server, me, "8613800000001");

        ContainerActivity settings = MeTab.settings(main);
        // This is the cache folder itself, two levels up from a.jpg.
        File folder = cached.getParentFile().getParentFile();
        // Sums the lengths of every regular file under the cache folder and formats the total with
        // FileUtils.getReadableFileSize. The screen must show exactly this text.
        String size = FileUtils.getReadableFileSize(Files.walk(folder.toPath()).mapToLong(f -> f.toFile().isFile() ? f.toFile().length() : 0).sum());
        TextView shownSize = (TextView) AppRun.awaitText(settings.getWindow().getDecorView(), size);
        MeTab.tap(settings.getWindow().getDecorView(), "清除缓存");
        // The folder must end with no entries at all, so clearing removes the pictures folder too,
        // not just its file.
        AppRun.await("the cache folder emptied", () -> folder.list().length == 0);
        // The same TextView that showed the old size must now read "0 B".
        AppRun.await("the new size shown", () -> "0 B".contentEquals(shownSize.getText()));

        MeTab.tap(settings.getWindow().getDecorView(), "数据与存储");
        ContainerActivity storage = AppRun.follow(ContainerActivity.class);
        UseMobileNetworkActivity mobile = mobileNetwork(storage);
        Switch video = mobile.findViewById(R.id.autoDownloadVideoSwitch);
        // Video auto-download starts on.
        assertTrue(video.isChecked());
        video.performClick();
        // A fresh screen reads the saved setting. Only video should be off, and the image and file
        // switches stay on.
        UseMobileNetworkActivity again = mobileNetwork(storage);
        assertFalse(((Switch) again.findViewById(R.id.autoDownloadVideoSwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.autoDownloadImageSwitch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.autoDownloadFileSwitch)).isChecked());
    }

    /**
     * Taps the mobile-data row on the storage screen and returns the UseMobileNetworkActivity it
     * opens.
     */
    private static UseMobileNetworkActivity mobileNetwork(ContainerActivity storage) {
        MeTab.tap(storage.getWindow().getDecorView(), storage.getString(R.string.when_using_mobile_data));
        return AppRun.follow(UseMobileNetworkActivity.class);
    }
}
