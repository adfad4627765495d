/*
 * Exercise three paths end to end in Robolectric. First, the saved tab (page 5), built from files
 * in the app's files directory, with opening, long-press selection and deletion. Second, the
 * gallery tab (page 4), where a picked video is copied to file.mp4 and the live wallpaper change
 * is started. Third, WallpaperEngine playing file.mp4 while the settings switch changes its volume
 * through the broadcast and the unmute file. setUp runs TestSupport helpers before each test and
 * records the files directory the fixtures go in.
 */
package app.wallpaper;

import static app.wallpaper.TestSupport.await;
import static app.wallpaper.TestSupport.handle;
import static app.wallpaper.TestSupport.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.DrawerActivity;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.AppUtils.ApptopWallpaperService;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.AdapterSavedWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import engine.WallpaperEngine;

/** The saved tab and its selection, the gallery pick, and the live wallpaper engine. */
@RunWith(RobolectricTestRunner.class)
public class SavedGalleryEngineTest {
    File dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve("{}");
        TestSupport.resetFileProvider();
        handle(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null);
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Writes a file of the given number of zero-valued bytes; a size of 0 gives an empty file,
     * which the saved tab skips.
     */
    File write(String name, int bytes) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void savedTabListsSavedFilesOpensThemAndDeletesASelection() throws Exception {
        // Of these five files only a1.jpg and b1.mp4 are listed, as the size check below expects:
        // empty.jpg has no bytes, and file.mp4 and myfile.mp4 are left out.
        write("a1.jpg", 10);
        write("b1.mp4", 10);
        write("empty.jpg", 0);
        write("file.mp4", 10);
        write("myfile.mp4", 10);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        SavedWallpaperFragment saved = (SavedWallpaperFragment) ((WallpaperPagerAdapter) main.viewPager.getAdapter()).fragments.get(5);
        assertEquals(2, saved.wallpapers.size());
        for (Object item : saved.wallpapers) {
            ModelApptopWallpapers model = (ModelApptopWallpapers) item;
            // isVideo must follow the .mp4 extension for every listed item.
            assertEquals(model.name.endsWith(".mp4"), model.isVideo);
        }
        assertEquals(View.GONE, saved.emptyView.getVisibility());
        main.viewPager.setCurrentItem(5);
        // Lets the pager lay out the saved page, so view holders exist for positions 0 and 1.
        run(100);
        View first = saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image1);
        View second = saved.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image1);
        first.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ApptopViewSaved.class.getName(), open.getComponent().getClassName());
        assertEquals(((ModelApptopWallpapers) saved.wallpapers.get(0)).link, open.getStringExtra("keyimage"));

        // Selection: long press starts it, taps toggle, the action mode counts, ending it clears it.
        first.performLongClick();
        assertTrue(SavedWallpaperFragment.selectionActive);
        assertEquals("1 selected", saved.actionMode.getTitle().toString());
        second.performClick();
        assertEquals("2 selected", saved.actionMode.getTitle().toString());
        second.performClick();
        assertEquals("1 selected", saved.actionMode.getTitle().toString());
        // During a selection, taps toggle items instead of opening them, so nothing new was
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
        saved.actionMode.finish();
        assertFalse(SavedWallpaperFragment.selectionActive);
        assertNull(saved.actionMode);
        // Ending the mode clears both the selected count and each item's selected flag.
        assertEquals(0, saved.adapter.getSelectedCount());
        assertFalse(((ModelApptopWallpapers) saved.wallpapers.get(0)).selected);

        run(100);
        saved.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image1).performLongClick();
        saved.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals("2 selected", saved.actionMode.getTitle().toString());
        // Delete only asks for confirmation; the files go once the positive button is clicked.
        saved.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertFalse(new File(dir, "a1.jpg").exists());
        assertFalse(new File(dir, "b1.mp4").exists());
        // file.mp4 was never listed, so deleting every selected item leaves the live wallpaper
        // video in place.
        assertTrue(new File(dir, "file.mp4").exists());
        assertEquals(0, saved.wallpapers.size());
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
        // A finished delete empties the list, shows the empty view and ends the action mode.
        assertNull(saved.actionMode);
    }

    @Test
    public void galleryPickBecomesTheLiveWallpaper() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        GalleryWallpaperFragment gallery = (GalleryWallpaperFragment) ((WallpaperPagerAdapter) main.viewPager.getAdapter()).fragments.get(4);
        gallery.getView().findViewById(R.id.select_video).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        File picked = new File(main.getCacheDir(), "picked.mp4");
        Files.write(picked.toPath(), new byte[] {7, 8, 9});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        run(100);
        // The three bytes prove an exact copy into file.mp4, and the next started activity must be
        // the live wallpaper change.
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(new File(dir, "file.mp4").toPath()));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void engineLoopsTheVideoAndFollowsTheSoundSetting() throws Exception {
        File video = write("file.mp4", 10);
        // ShadowMediaPlayer needs media info registered for this path before prepare succeeds;
        // here that is a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ApptopWallpaperService service = Robolectric.setupService(ApptopWallpaperService.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        SurfaceView surface = new SurfaceView(service);
        // onCreate registers the sound receiver before onSurfaceCreated builds the player, the
        // same order the framework uses.
        engine.onCreate(surface.getHolder());
        engine.onSurfaceCreated(surface.getHolder());
        assertTrue(engine.mediaPlayer.isPlaying());
        assertTrue(engine.mediaPlayer.isLooping());
        // No unmute file exists yet, so the player starts muted.
        assertEquals(0f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);
        engine.onVisibilityChanged(false);
        assertFalse(engine.mediaPlayer.isPlaying());
        engine.onVisibilityChanged(true);
        assertTrue(engine.mediaPlayer.isPlaying());

        DrawerActivity settings = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        settings.soundSwitch.setChecked(true);
        run(100);
        // Turning the switch on reaches the running player through the broadcast alone; the unmute
        // file is not in place at once, hence the await.
        assertEquals(1f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);
        await(() -> new File(dir, "unmute").exists());
        // A new surface rebuilds the player, which reads the unmute file and starts at full
        // volume.
        engine.onSurfaceCreated(surface.getHolder());
        assertEquals(1f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);
        settings.soundSwitch.setChecked(false);
        run(100);
        assertEquals(0f, shadowOf(engine.mediaPlayer).getLeftVolume(), 0f);

        engine.onDestroy();
        // onDestroy releases the player as well as unregistering the receiver.
        assertNull(engine.mediaPlayer);
    }
}
