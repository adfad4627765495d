/*
 * Drives ActivityMain through Robolectric against a JSON document that TestSupport serves in place
 * of the database, with both page limits set to 30. Each test builds the activity, takes a
 * fragment from the pager adapter by tab index (0 double, 1 video, 2 4K, 3 categories), and
 * advances the main looper with run or await while background threads fetch data and images. It
 * then checks list sizes, view visibility, wallpapers set on the shadow WallpaperManager, and
 * intents that the shadow application recorded. The offline test sets the active network to null
 * before the activity exists and restores it later.
 */
package app.wallpaper;

import static app.wallpaper.TestSupport.await;
import static app.wallpaper.TestSupport.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.CategoriesWallActivity;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import paging.PageLimits;

/** The double, video, 4K and categories tabs, the category screen, and offline handling. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Each test sets this to its own built activity, and tab() reads it, so the activity must be
     * built before a fragment is requested.
     */
    ActivityMain main;

    /**
     * Runs before every test. The document holds two double pairs and a null entry, 32 generated
     * 4K rows plus o99, the same rows for video with a clip as l99, two categories and a null, and
     * two wallpapers under Sky.
     */
    @Before
    public void serveDatabase() throws Exception {
        // With 33 non-null rows and a limit of 30, the first page holds 30 and one more page
        // brings the last 3, which is why the paging test expects 30 and then 33.
        PageLimits.onlineLimit = 30;
        PageLimits.liveLimit = 30;
        StringBuilder online = new StringBuilder();
        for (int i = 1; i <= 32; i++) {
            // Keys run o01 to o32. Rows 4 and 31 get the link admob and the rest get a red.png
            // link whose query (red.png?7 for i = 7) keeps links distinct, while the server, which
            // matches only the path, still returns red.png.
            online.append(String.format("\"o%02d\":{\"name\":\"pic%02d\",\"link\":\"%s\"},", i, i, i == 31 || i == 4 ? "admob" : "BASE/red.png?" + i));
        }
        // Null nodes such as z and c3 are expected to be dropped: the double and category lists
        // each count 2. Replacing o gives the video rows the keys l01 to l32, and l99 adds the one
        // clip.
        TestSupport.serve("{\"Wall_double\":{\"a\":{\"name\":\"one\",\"link\":\"BASE/blue.png\",\"link1\":\"BASE/red.png\"},"
                + "\"b\":{\"name\":\"two\",\"link\":\"BASE/red.png\",\"link1\":\"BASE/blue.png\"},\"z\":null},"
                + "\"OnlineWallpaper\":{" + online + "\"o99\":{\"name\":\"last\",\"link\":\"BASE/blue.png\"}},"
                + "\"LiveWallpaper\":{" + online.toString().replace("o", "l") + "\"l99\":{\"name\":\"clip\",\"link\":\"BASE/clip.mp4\"}},"
                + "\"Category\":{\"c1\":{\"name\":\"Sky\",\"link\":\"BASE/blue.png\"},\"c2\":{\"name\":\"Sea\",\"link\":\"BASE/red.png\"},\"c3\":null},"
                + "\"Categories\":{\"Sky\":{\"s1\":{\"name\":\"cloud\",\"link\":\"BASE/blue.png\"},\"s2\":{\"name\":\"star\",\"link\":\"BASE/red.png\"}}}}");
    }

    /**
     * Returns the fragment at that pager position from the adapter's list. Callers cast it to the
     * fragment type they expect, so a change in tab order shows up as a ClassCastException.
     */
    Object tab(int index) {
        return ((WallpaperPagerAdapter) main.viewPager.getAdapter()).fragments.get(index);
    }

    /**
     * Gives -1 while no adapter is attached, so a list that never loaded is told apart from one
     * that loaded empty (0).
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Pops the next started intent, so each call sees a different one. It returns the target class
     * name, a space and the keyimage extra so that one assertEquals checks both, and null when
     * nothing was started.
     */
    static String started() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("keyimage");
    }

    static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void doubleTabShowsPairsNewestFirstAndApplySetsLockAndHome() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        DoubleWallpaperFragment fragment = (DoubleWallpaperFragment) tab(0);
        // Two pairs, not three: the null z entry must not become a row.
        await(() -> count(fragment.recyclerView) == 2);
        // Newest first: b, which comes after a in the document, is on top.
        assertEquals("two", ((CategoriesWallModel) fragment.wallpapers.get(0)).name);
        assertEquals(View.GONE, fragment.noInternet.getVisibility());
        // Gives the bound row time to fill its time and date views before they are read.
        run(200);
        DoubleWallHolder holder = (DoubleWallHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertFalse(((TextView) holder.itemView.findViewById(R.id.timeTextView)).getText().toString().isEmpty());
        assertFalse(((TextView) holder.itemView.findViewById(R.id.dateTextView)).getText().toString().isEmpty());
        // Row 0 is pair b: its link is red.png (3 px) and its link1 is blue.png (5 px), so the
        // widths below show that link1 became the lock screen and link the home screen.
        holder.applyButton.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(main);
        // The wallpapers are set off the main thread, so the test waits for the home bitmap before
        // reading both.
        await(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(5, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertEquals(3, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void fourKAndVideoTabsPageThirtyRowsAtATimeAndOpenTheViewer() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        OnlineWallpaperFragment online = (OnlineWallpaperFragment) tab(2);
        LiveWallpaperFragment live = (LiveWallpaperFragment) tab(1);
        // Lets both tabs start their first loads before polling for the first pages.
        run(1200);
        await(() -> count(online.recyclerView) == 30 && count(live.recyclerView) == 30);
        // o99, last in the document, is first in the newest-first list.
        assertEquals("last", ((ModelApptopWallpapers) online.wallpapers.get(0)).name);
        // Newest first, the list starts o99, o32, o31. o31 has the admob link, so position 2 has
        // view type 1, while position 1, a picture, has type 2.
        assertEquals(1, online.adapter.getItemViewType(2));
        assertEquals(2, online.adapter.getItemViewType(1));

        // Shows the 4K tab, then scrolls to the 30th row, the last one loaded, which the test
        // relies on to request the next page.
        main.viewPager.setCurrentItem(2);
        online.recyclerView.scrollToPosition(29);
        run(100);
        // The page request shows the horizontal bar at once and hides it when the remaining 3 rows
        // arrive.
        assertEquals(View.VISIBLE, online.horizontalProgress.getVisibility());
        run(5000);
        assertEquals(33, count(online.recyclerView));
        assertEquals(View.GONE, online.horizontalProgress.getVisibility());

        // Same paging for the video tab, read after 5100 ms without checking a progress bar.
        main.viewPager.setCurrentItem(1);
        live.recyclerView.scrollToPosition(29);
        run(5100);
        assertEquals(33, count(live.recyclerView));

        live.recyclerView.scrollToPosition(0);
        run(100);
        // Row 0 is l99, the clip, with a visible thumbnail. Tapping it must open the viewer in
        // video mode with the clip's name.
        PremiumItemViewHolder video = (PremiumItemViewHolder) live.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, video.thumbnail.getVisibility());
        video.clickableImage.performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(ApptopViewWallpaper.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("videoWallpaper", false));
        assertEquals("clip", viewer.getStringExtra("name"));

        // A wallpaper downloaded before opens in the saved viewer.
        File saved = new File(main.getFilesDir(), "last12345.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(1);
        }
        // Scrolls back and shows the 4K tab so that row 0 has a bound holder after run(100).
        online.recyclerView.scrollToPosition(0);
        main.viewPager.setCurrentItem(2);
        run(100);
        ((PremiumItemHolder) online.recyclerView.findViewHolderForAdapterPosition(0)).clickableImage.performClick();
        assertEquals(ApptopViewSaved.class.getName() + " " + saved.getAbsolutePath(), started());
    }

    @Test
    public void categoriesTabOpensTheCategoryScreen() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        CategoriesFragment fragment = (CategoriesFragment) tab(3);
        // Two categories: the null c3 entry is not listed.
        await(() -> count(fragment.recyclerView) == 2);
        // Only the set of names is checked, not their order, so Sky's position is looked up before
        // the click.
        HashSet<String> names = new HashSet<>();
        for (Object item : fragment.items) names.add(((CategoriesWallModel) item).name);
        assertEquals(new HashSet<>(Arrays.asList("Sky", "Sea")), names);
        main.viewPager.setCurrentItem(3);
        run(100);
        int sky = ((CategoriesWallModel) fragment.items.get(0)).name.equals("Sky") ? 0 : 1;
        ((CategoryHolder) fragment.recyclerView.findViewHolderForAdapterPosition(sky)).image.performClick();
        Intent open = shadowOf(app()).getNextStartedActivity();
        // The category screen gets the category name in the extra key.
        assertEquals("Sky", open.getStringExtra("key"));

        // Built from the exact intent the click produced, so the name arrives as it would in the
        // app.
        CategoriesWallActivity category = Robolectric.buildActivity(CategoriesWallActivity.class, open).setup().get();
        assertEquals("Sky", category.toolbar.getTitle().toString());
        // Sky has cloud then star, and row 0 must be star, so this list is newest first too.
        await(() -> count(category.recyclerView) == 2);
        run(100);
        ((PremiumHolder) category.recyclerView.findViewHolderForAdapterPosition(0)).image.performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(ApptopViewWallpaper.class.getName(), viewer.getComponent().getClassName());
        assertEquals("star", viewer.getStringExtra("name"));
        // Tapping the toolbar's back button must finish the screen.
        TestSupport.navigateUp(category.toolbar);
        assertTrue(category.isFinishing());
    }

    @Test
    public void offlineShowsNoInternetAndLoadsWhenBackOnline() throws Exception {
        // The current network is kept so it can be restored. With a null active network, the
        // activity starts offline.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        DoubleWallpaperFragment doubles = (DoubleWallpaperFragment) tab(0);
        OnlineWallpaperFragment online = (OnlineWallpaperFragment) tab(2);
        LiveWallpaperFragment live = (LiveWallpaperFragment) tab(1);
        // Three seconds of looper time for all three tabs to show their no-connection views.
        run(3000);
        assertEquals(View.VISIBLE, doubles.noInternet.getVisibility());
        assertEquals(View.VISIBLE, online.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, live.noInternetView.getVisibility());
        // The 4K list gets no adapter while offline.
        assertNull(online.recyclerView.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Gives the tabs over a second of looper time after the network returns, then waits for
        // all three first loads.
        run(1100);
        await(() -> count(doubles.recyclerView) == 2 && count(online.recyclerView) == 30 && count(live.recyclerView) == 30);
        assertEquals(View.GONE, doubles.noInternet.getVisibility());
        assertEquals(View.GONE, online.noInternetView.getVisibility());
        assertEquals(View.GONE, live.noInternetView.getVisibility());
    }
}
