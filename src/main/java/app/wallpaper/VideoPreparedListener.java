/*
 * Prepared callback for video views that turns on looping and starts playback once the media is
 * ready. The mode tells how to cast target: 0 expects an ApptopViewSaved, 1 an
 * ApptopViewWallpaper, and any other value a WallpaperDownloadTask whose activity holds the view.
 * A target of another type throws ClassCastException.
 */
package app.wallpaper;

import android.media.MediaPlayer;
import android.view.View;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object target;
    public final int mode;
    public VideoPreparedListener(int mode,Object target) {
        this.mode=mode;
        this.target=target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch(mode) {
            case 0: {
                mediaPlayer.setLooping(true);
                ((ApptopViewSaved)target).videoView.start();
                return;
            }
            case 1: {
                ApptopViewWallpaper activity= (ApptopViewWallpaper)target;
                // The spinner is hidden only now that the video can play.
                activity.progressBar.setVisibility(View.GONE);
                // Looping is set on the player before start, so playback repeats from the first
                // run on.
                mediaPlayer.setLooping(true);
                activity.videoView.start();
                return;
            }
            default: {
                mediaPlayer.setLooping(true);
                ((WallpaperDownloadTask)target).activity.videoView.start();
            }
        }
    }
}
