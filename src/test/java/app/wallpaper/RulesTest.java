/*
 * Robolectric checks of two WallpaperAdapter rules. First, findSavedFile looks in the app's files
 * directory for a non-empty file named from the key, with the extension set by the adapter's
 * boolean flag, and returns its absolute path or an empty string. Second, getItemCount caps modes
 * 1 and 2 by the PageLimits statics and leaves mode 0 uncapped.
 */
package app.wallpaper;

import static org.junit.Assert.*;

import android.content.Context;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import paging.PageLimits;

/** The rules the grids rest on: finding a saved copy, and the row caps. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void findSavedFileMatchesKeySuffixAndSkipsEmptyFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getFilesDir();
        Files.write(new File(dir, "sunset123.jpg").toPath(), new byte[] {1});
        Files.write(new File(dir, "sunset456.mp4").toPath(), new byte[] {1});
        // moon789.jpg is empty, so the moon lookup must fall through to the empty string.
        Files.write(new File(dir, "moon789.jpg").toPath(), new byte[0]);
        WallpaperAdapter images = new WallpaperAdapter(null, context, new ArrayList(), false, 1);
        WallpaperAdapter videos = new WallpaperAdapter(null, context, new ArrayList(), true, 2);
        assertEquals(new File(dir, "sunset123.jpg").getAbsolutePath(), images.findSavedFile("sunset"));
        assertEquals(new File(dir, "sunset456.mp4").getAbsolutePath(), videos.findSavedFile("sunset"));
        assertEquals("", images.findSavedFile("moon"));
        assertEquals("", images.findSavedFile("rain"));
    }

    @Test
    public void onlyTheFourKAndVideoGridsAreCapped() {
        PageLimits.onlineLimit = 30;
        PageLimits.liveLimit = 60;
        ArrayList items = new ArrayList();
        for (int i = 0; i < 45; i++) items.add(new ModelApptopWallpapers("link" + i, "name" + i));
        Context context = RuntimeEnvironment.getApplication();
        // Mode 1 caps the 45 items at onlineLimit 30. Mode 2, with liveLimit 60, shows all 45, so
        // the count is the smaller of the cap and the list size. Mode 0 ignores the limits, and a
        // null list counts 0.
        assertEquals(30, new WallpaperAdapter(null, context, items, false, 1).getItemCount());
        assertEquals(45, new WallpaperAdapter(null, context, items, false, 2).getItemCount());
        assertEquals(45, new WallpaperAdapter(null, context, items, false, 0).getItemCount());
        assertEquals(0, new WallpaperAdapter(null, context, null, false, 1).getItemCount());
        // Restores the shared static, so later tests see the default 30.
        PageLimits.liveLimit = 30;
    }
}
