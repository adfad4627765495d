/*
 * Runnable posted by LiveWallpaperFragment whose mode picks one of three jobs on the fragment's
 * shared views. Mode 0 checks the network once and either starts the database listener or shows
 * the no-internet animation. Mode 1 raises the shared live page limit and redraws the grid. Any
 * other mode keeps retrying until a network appears. Each job reads the fragment's public fields,
 * so it must run after onCreateView has set them.
 */
package app.wallpaper;

import android.os.Handler;
import android.view.View;

import paging.PageLimits;

public final class LiveReloadTask implements Runnable {
    public final LiveWallpaperFragment fragment;
    public final int mode;
    public LiveReloadTask(LiveWallpaperFragment fragment,int mode) {
        this.mode=mode;
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        // It stays VISIBLE when offline so the no-internet view shows, and becomes GONE once a
        // load starts.
        int visibility = View.VISIBLE;
        View noInternetView;
        switch(mode) {
            case 0: {
                if (fragment.isNetworkAvailable()) {
                    // Every run that finds a network adds one more DataLoadListener to the same
                    // reference; adding a listener does not replace the earlier ones.
                    fragment.dbReference.addValueEventListener(new DataLoadListener(3, fragment));
                    noInternetView=fragment.noInternetView;
                    visibility=View.GONE;
                }else {
                    noInternetView=fragment.noInternetView;
                }
                noInternetView.setVisibility(visibility);
                return;
            }
            case 1: {
                // The shared limit grows by 30 per run, e.g. from 30 to 60, and
                // notifyDataSetChanged makes the grid rebind with the larger limit.
                PageLimits.liveLimit += 30;
                fragment.adapter.notifyDataSetChanged();
                fragment.horizontalProgress.setVisibility(View.GONE);
                return;
            }
            default: {
                if (fragment.isNetworkAvailable()) {
                    fragment.dbReference.addValueEventListener(new DataLoadListener(3, fragment));
                    fragment.noInternetView.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                } else if (fragment.getView() != null) {
                    // While offline and the view lives, it is posted again every 1000 ms.
                    new Handler().postDelayed(this, 1000);
                }
                return;
            }
        }
    }
}
