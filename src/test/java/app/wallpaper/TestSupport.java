/*
 * Helpers shared by the Robolectric tests. One local HTTP server is created on the first serve
 * call and kept in a static for the rest of the JVM; it hands out the database document and media
 * from FILES, and its address reaches the database stub through a system property. run and await
 * move the main looper's fake clock forward in small steps while sleeping briefly in real time, so
 * the server, download and database threads can post back. The other helpers register intent
 * handlers, click the toolbar and clear FileProvider state between tests.
 */
package app.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A localhost server for the database document and media, and ways to let the app run. */
final class TestSupport {
    /**
     * Keyed by request path only, so a query such as red.png?7 still gets red.png. Entries persist
     * across tests because the map is static.
     */
    static final Map<String, byte[]> FILES = new HashMap<>();
    static HttpServer server;

    /** Serves json as the database and returns the base URL of the media. */
    static String serve(String json) throws Exception {
        // Only the first call creates and starts the server. Later calls reuse it and only refresh
        // FILES and the property.
        if (server == null) {
            // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = FILES.get(exchange.getRequestURI().getPath());
                // Unknown paths get 404 with no body (length -1), and known ones are sent with
                // their exact length.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) out.write(body);
                }
            });
            // Sends part of a body, then drops the connection.
            server.createContext("/cut.png", exchange -> {
                // A length of 0 means a chunked body. The exception ends the exchange after 3000
                // zero bytes without closing the body properly, so the client's read fails
                // partway.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(new byte[3000]);
                exchange.getResponseBody().flush();
                throw new java.io.IOException("dropped");
            });
            server.start();
        }
        // Once the server has started, every call gets the same port, so earlier links stay valid.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        FILES.put("/db.json", json.replace("BASE", base).getBytes("UTF-8"));
        // Square images 3 and 5 pixels wide, so a bitmap's width shows which file was used.
        FILES.put("/red.png", png(3, 0xFFFF0000));
        FILES.put("/blue.png", png(5, 0xFF0000FF));
        FILES.put("/clip.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The database stub reads this on every read, so the last serve call decides the document.
        System.setProperty("firebase.database.url", base + "/db.json");
        return base;
    }

    static byte[] png(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper (and lets background threads work) for that many milliseconds. */
    static void run(long millis) throws InterruptedException {
        // Each step advances 100 ms of looper time, so run(250) takes three steps (300 ms) and
        // run(0) takes none. The 10 ms real sleep per step lets other threads post their results.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step. At most 500 steps of 20 ms give ten seconds
        // of both looper and sleep time, and the final check decides the assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets an activity of another app handle this action (and scheme), as a store or picker would. */
    static void handle(String action, String scheme) throws Exception {
        // A made-up component of another package. addActivityIfNotPresent must come first so the
        // filter has a registered activity to attach to.
        ComponentName handler = new ComponentName("other.app", "other.app.Handler");
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves implicit intents with CATEGORY_DEFAULT, so the filter needs it to
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(handler);
        pm.addIntentFilterForActivity(handler, filter);
    }

    /** Taps the toolbar's navigation (back) button. */
    static void navigateUp(androidx.appcompat.widget.Toolbar toolbar) {
        // The navigation button is an ImageButton child of the toolbar. If there is none, nothing
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /** FileProvider caches its roots statically, and each test has its own files directory. */
    static void resetFileProvider() throws Exception {
        // Clearing the private static cache makes the next getUriForFile rebuild its roots from
        // the current test's files directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
