/*
 * Supplies the live wallpaper: the system calls onCreateEngine to get a WallpaperEngine bound to
 * this service. The static helper opens the system picker with this service's component
 * preselected, then clears the current wallpaper.
 */
package com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.AppUtils;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import engine.WallpaperEngine;

import java.io.IOException;

/**
 * Live wallpaper service that creates the wallpaper engine.
 */
public class ApptopWallpaperService extends WallpaperService {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine(this);
    }

    /**
     * Opens the live wallpaper picker for this service and clears the current wallpaper.
     */
    public static void changeLiveWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, ApptopWallpaperService.class));
        // The picker starts only if some activity resolves the intent, so devices without one skip
        // it instead of throwing.
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }

        // startActivity returns at once, so clear runs whether or not the picker was shown, and an
        // IOException from it is ignored.
        try {
            WallpaperManager.getInstance(context).clear();
        } catch (IOException ignored) {}
    }
}
