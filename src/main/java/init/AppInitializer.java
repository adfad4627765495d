package init;

import android.app.Application;

import androidx.multidex.MultiDex;

/**
 * Start-up work of the application: installs MultiDex.
 */
public final class AppInitializer {
    public static void attach(Application application) {
        MultiDex.install(application);
    }
}
