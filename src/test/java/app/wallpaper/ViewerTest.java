/*
 * Opens ApptopViewWallpaper and ApptopViewSaved directly, with the extras the lists send
 * (keyimage, name, videoWallpaper), and checks their buttons: download to the files directory, set
 * through the system chooser, or hand a video to the live wallpaper picker. The media come from
 * the TestSupport server, which is served an empty document because no list is shown. The download
 * helper walks a viewer through the states before and during a download, and each test then checks
 * what setting does. The FileProvider cache is cleared first because each test gets a fresh files
 * directory.
 */
package app.wallpaper;

import static app.wallpaper.TestSupport.FILES;
import static app.wallpaper.TestSupport.await;
import static app.wallpaper.TestSupport.handle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

/** The wallpaper viewer (download and set) and the saved viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    @Before
    public void reset() throws Exception {
        TestSupport.resetFileProvider();
    }

    /**
     * keyimage carries a download URL for the wallpaper viewer and a local path for the saved one.
     */
    static Intent open(Class<?> viewer, String link, String name, boolean video) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), viewer)
                .putExtra("keyimage", link).putExtra("name", name).putExtra("videoWallpaper", video);
    }

    /**
     * Expects Set before any download to give only a toast. Save must show the dialog right after
     * the click, before the looper runs. When the set layout appears, the dialog must be gone, the
     * download layout hidden, and the file in the files directory with a name starting with name
     * and ending .jpg, or .mp4 for video.
     */
    static ApptopViewWallpaper download(String link, String name, boolean video) throws Exception {
        ApptopViewWallpaper viewer = Robolectric.buildActivity(ApptopViewWallpaper.class, open(ApptopViewWallpaper.class, link, name, video)).setup().get();
        viewer.setButton.performClick();
        assertEquals("First download wallpaper", ShadowToast.getTextOfLatestToast());
        viewer.saveButton.performClick();
        assertTrue(viewer.progressDialog.isShowing());
        await(() -> viewer.setAsLayout.getVisibility() == View.VISIBLE);
        assertFalse(viewer.progressDialog.isShowing());
        assertEquals(View.GONE, viewer.downloadLayout.getVisibility());
        assertEquals(viewer.getFilesDir(), viewer.outputFile.getParentFile());
        assertTrue(viewer.outputFile.getName().startsWith(name));
        assertTrue(viewer.outputFile.getName().endsWith(video ? ".mp4" : ".jpg"));
        return viewer;
    }

    @Test
    public void downloadedImageIsSetThroughTheChooser() throws Exception {
        // Only the media are needed, so the document is empty.
        String base = TestSupport.serve("{}");
        ApptopViewWallpaper viewer = download(base + "/red.png", "sunset", false);
        // The stored file must match the served bytes exactly.
        assertArrayEquals(FILES.get("/red.png"), Files.readAllBytes(viewer.outputFile.toPath()));
        viewer.setButton.performClick();
        // Setting an image opens a chooser titled Set as: around an ATTACH_DATA intent.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The file is sent as a content URI under the package name plus .provider, and its path
        // ends with the file name.
        assertEquals("content", attach.getData().getScheme());
        assertEquals(viewer.getPackageName() + ".provider", attach.getData().getAuthority());
        assertTrue(attach.getData().getPath().endsWith(viewer.outputFile.getName()));
        viewer.backImage.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aDownloadCutOffMidwayFailsAndKeepsNoFile() throws Exception {
        String base = TestSupport.serve("{}");
        // Built without the download helper, because the cut response must make the download fail.
        ApptopViewWallpaper viewer = Robolectric.buildActivity(ApptopViewWallpaper.class, open(ApptopViewWallpaper.class, base + "/cut.png", "broken", false)).setup().get();
        viewer.saveButton.performClick();
        // The dialog closes on failure too, so waiting for it to close is enough.
        await(() -> !viewer.progressDialog.isShowing());
        assertEquals("Download failed. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.setAsLayout.getVisibility());
        // outputFile is still set, but the partly written file must be gone.
        assertFalse(viewer.outputFile.exists());
    }

    @Test
    public void downloadedVideoPlaysAndBecomesTheLiveWallpaper() throws Exception {
        String base = TestSupport.serve("{}");
        // Registered before the download so that the later live wallpaper intent resolves to an
        // activity.
        handle(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
        ApptopViewWallpaper viewer = download(base + "/clip.mp4", "clipname", true);
        // In video mode the image view is hidden and the video view gets the downloaded file.
        assertEquals(View.GONE, viewer.wallpaperImage.getVisibility());
        ShadowVideoView video = shadowOf(viewer.videoView);
        assertEquals(viewer.outputFile.getAbsolutePath(), video.getVideoPath());
        // Robolectric never prepares a video, so the prepared callback is called by hand, and the
        // viewer must start playback in it.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Setting a video copies it byte for byte to file.mp4 in the files directory, then starts
        // the live wallpaper action.
        viewer.setButton.performClick();
        assertArrayEquals(FILES.get("/clip.mp4"), Files.readAllBytes(new File(viewer.getFilesDir(), "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void savedViewerPlaysAppliesAndSaysTryAgainForAMissingFile() throws Exception {
        // No serve call: this test reads only files it writes itself.
        handle(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        File image = new File(dir, "saved1.jpg");
        // A valid 2-pixel PNG written as a previously saved image.
        Files.write(image.toPath(), TestSupport.png(2, 0xFF00FF00));
        ApptopViewSaved saved = Robolectric.buildActivity(ApptopViewSaved.class, open(ApptopViewSaved.class, image.getPath(), null, false)).setup().get();
        saved.applyButton.performClick();
        // Applying an image goes through the chooser, whose inner intent names saved1.jpg.
        Intent attach = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(attach.getData().getPath().endsWith("saved1.jpg"));

        File clip = new File(dir, "clip1.mp4");
        // The clip is never decoded here; only its copy is compared.
        Files.write(clip.toPath(), new byte[] {1, 2, 3});
        saved = Robolectric.buildActivity(ApptopViewSaved.class, open(ApptopViewSaved.class, clip.getPath(), null, true)).setup().get();
        ShadowVideoView video = shadowOf(saved.videoView);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        saved.applyButton.performClick();
        // The saved clip must be copied unchanged to file.mp4 before the live wallpaper action
        // starts.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dir, "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(saved).getNextStartedActivity().getAction());

        // A path to a file that doesn't exist: applying must only show Try again and start
        // nothing.
        saved = Robolectric.buildActivity(ApptopViewSaved.class, open(ApptopViewSaved.class, new File(dir, "gone.jpg").getPath(), null, false)).setup().get();
        saved.applyButton.performClick();
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saved).getNextStartedActivity());
        saved.backImage.performClick();
        assertTrue(saved.isFinishing());
    }
}
