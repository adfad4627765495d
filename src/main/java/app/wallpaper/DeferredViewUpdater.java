package app.wallpaper;

import android.os.Handler;
import android.view.View;

import paging.PageLimits;

/**
 * One runnable with three jobs chosen by action. 0 is a one-shot load, 1 grows the page, and any
 * other value polls until the network is back or the view is gone.
 */
public final class DeferredViewUpdater implements Runnable {

    public final OnlineWallpaperFragment owner;
    public final int action;

    public DeferredViewUpdater(OnlineWallpaperFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        View target;

        switch (action) {
            case 0: {
                final OnlineWallpaperFragment fragment = owner;

                int visibility = View.GONE;
                if (fragment.isNetworkAvailable()) {
                    fragment.dbReference.addValueEventListener(new DataLoadListener(2, fragment));
                    target = fragment.noInternetView;
                } else {
                    target = fragment.noInternetView;
                    visibility = View.VISIBLE;
                }

                target.setVisibility(visibility);
                break;
            }

            case 1:
                int limit = PageLimits.onlineLimit;

                // Each run raises the shared limit by 30, for example from 30 to 60, and then
                // redraws.
                PageLimits.onlineLimit = limit + 30;
                owner.adapter.notifyDataSetChanged();
                owner.horizontalProgress.setVisibility(View.GONE);
                break;


            default: {
                final OnlineWallpaperFragment fragment = owner;
                if (fragment.isNetworkAvailable()) {
                    fragment.dbReference.addValueEventListener(new DataLoadListener(2, fragment));
                    fragment.noInternetView.setVisibility(View.GONE);
                    fragment.progressBar.setVisibility(View.VISIBLE);
                } else if (fragment.getView() != null) {
                    // Reposts itself with no cap, checking every second until the network is
                    // available or the fragment's view is gone.
                    new Handler().postDelayed(this, 1000);
                }
            }
        }
    }
}
