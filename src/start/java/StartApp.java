/*
 * A Robolectric smoke run rather than an assertion test. It serves the files under stubs/ from a
 * local HTTP server and points the firebase.database.url system property at its database.json. It
 * then drives the launcher, follows the continue click into the main activity and visits every
 * pager page. Between steps, run advances the main looper with short real sleeps, and show saves a
 * PNG of the window and prints a summary line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopLauncher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import app.wallpaper.WallpaperPagerAdapter;

/**
 * Starts the app from its launcher in Robolectric, with the sample data in stubs/ served on
 * localhost:8765, and prints and draws (target/start/*.png) each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path maps under stubs/ relative to the working directory, so
            // /database.json reads stubs/database.json.
            Path file = Paths.get("stubs", exchange.getRequestURI().getPath());
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            // Missing files and empty files both get a 404 with length -1, meaning no body;
            // writing the empty array then sends nothing.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before any activity is built, so the property is in place when the app starts.
        System.setProperty("firebase.database.url", "http://localhost:8765/database.json");
        try {
            ApptopLauncher launcher = Robolectric.buildActivity(ApptopLauncher.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            run(3000);
            show(launcher, "launcher", "continue text " + (launcher.continueText.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            launcher.continueText.performClick();
            // Robolectric does not launch started activities, so the main activity is built from
            // the intent the launcher started.
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            run(4000);
            WallpaperPagerAdapter pages = (WallpaperPagerAdapter) main.viewPager.getAdapter();
            show(main, "main", main.tabLayout.getTabCount() + " tabs");
            for (int i = 0; i < pages.getCount(); i++) {
                main.viewPager.setCurrentItem(i, false);
                run(1500);
                RecyclerView list = findList(((androidx.fragment.app.Fragment) pages.fragments.get(i)).getView());
                // Pages without a list, or whose list has no adapter yet, report 0 items; a page
                // with no list at all is reported as the select video button.
                int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                show(main, "tab" + i, pages.getPageTitle(i) + ": " + (list == null ? "select video button" : count + " items"));
            }
        } finally {
            // Stops the server even when a step throws, which frees port 8765 for later runs.
            server.stop(0);
        }
    }

    /** Lets the app's background loads finish and its main-thread work run for that many ms. */
    private static void run(long millis) throws InterruptedException {
        // Each 100 ms step sleeps 20 ms of real time so background threads can progress, then
        // idles the main looper for 100 ms of virtual time. For example, run(3000) is 30 steps and
        // about 600 ms of real sleep.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Searches depth-first and returns the first RecyclerView in child order, or null when the
     * tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(Activity activity, String name, String what) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " | " + what + " | " + file);
    }
}
