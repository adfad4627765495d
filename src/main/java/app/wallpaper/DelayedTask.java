/*
 * Runs one of several deferred actions chosen by mode on the target it was built with, and each
 * mode casts that target to its own type. Mode 14 swaps the launcher's loading animation for its
 * continue text. Mode 15 checks connectivity: when online it attaches a data listener to the
 * fragment's database reference, and when offline it shows the offline view and posts itself again
 * one second later.
 */
package app.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopLauncher;

/**
 * Delayed tasks: 14 shows the launcher's continue text, 15 loads the double wallpapers (retrying
 * every second while offline and the view lives), and 13 is the main pager's page-selected task.
 */
public final class DelayedTask implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 14: {
                ApptopLauncher launcher = (ApptopLauncher) target;
                launcher.loadingAnimation.setVisibility(View.GONE);
                launcher.continueText.setVisibility(View.VISIBLE);
                return;
            }
            case 15: {
                DoubleWallpaperFragment fragment = (DoubleWallpaperFragment) target;
                ConnectivityManager cm = (ConnectivityManager) fragment.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = cm.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    fragment.databaseReference.addValueEventListener(new DataLoadListener(1, fragment));
                    fragment.noInternet.setVisibility(View.GONE);
                } else {
                    fragment.noInternet.setVisibility(View.VISIBLE);
                    // Retries stop once the fragment has no view, so a closed tab does not keep
                    // polling. The same task object is reposted, so its mode and target stay the
                    // same.
                    if (fragment.getView() != null) new Handler().postDelayed(this, 1000);
                }
                return;
            }
            default: {
                // Nothing in the app says what a page selection should show, so this does nothing.
            }
        }
    }
}
