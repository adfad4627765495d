package app.wallpaper;

import android.view.View;

/**
 * Click actions; 6 opens the system picker for a video from the gallery tab.
 */
public final class PickVideoClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PickVideoClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default: {
                ((GalleryWallpaperFragment) target).pickVideoLauncher.launch("video/*");
            }
        }
    }
}
