/*
 * Drives a MediaPlayer for each wallpaper surface. A player is built and started when the surface
 * appears, paused and resumed as visibility changes, and released when the surface or the engine
 * goes away. A broadcast receiver, registered in onCreate and unregistered in onDestroy, changes
 * the volume of whichever player is current. mediaPlayer is the state all callbacks share, and it
 * is null whenever no player is ready.
 */
package engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Live wallpaper engine: plays files/file.mp4 in a loop on the wallpaper surface. It is muted
 * unless files/unmute exists, and the "music" broadcast mutes (true) or unmutes (false) it.
 */
public class WallpaperEngine extends WallpaperService.Engine {
    public final WallpaperService service;
    public MediaPlayer mediaPlayer;
    public final BroadcastReceiver soundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mediaPlayer != null) {
                // A missing extra defaults to true, so a bare broadcast mutes the player; the
                // volume changes only the live player and is not stored.
                float volume = intent.getBooleanExtra("music", true) ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            }
        }
    };

    public WallpaperEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService, so it must be built with the service as
        // its enclosing instance.
        service.super();
        this.service = service;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        IntentFilter filter = new IntentFilter(service.getPackageName() + ".livevideowallpaper");
        // From Android 13 a runtime receiver must say whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.registerReceiver(soundReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            service.registerReceiver(soundReceiver, filter);
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Releases any player left from an earlier surface first, so only one player exists at a
        // time.
        releasePlayer();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setDataSource(new File(service.getFilesDir(), "file.mp4").getAbsolutePath());
            mediaPlayer.setLooping(true);
            // The unmute file is read only here, so a later change reaches a playing video only
            // through the broadcast.
            float volume = new File(service.getFilesDir(), "unmute").exists() ? 1f : 0f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure mediaPlayer is null, so the visibility and receiver callbacks do
            // nothing.
            releasePlayer();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (mediaPlayer != null) {
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        service.unregisterReceiver(soundReceiver);
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
