/*
 * Receives the Uri chosen through the gallery tab's picker and streams its bytes into the app's
 * files/file.mp4, the file the live wallpaper engine plays. It then calls
 * ApptopWallpaperService.changeLiveWallpaper.
 */
package app.wallpaper;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.AppUtils.ApptopWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Activity results; 3 makes the video picked in the gallery tab the live wallpaper by copying it
 * to files/file.mp4. No pick (null) does nothing.
 */
public final class VideoPickedCallback implements ActivityResultCallback<Uri> {
    public final int mode;
    public final Object target;

    public VideoPickedCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        switch (mode) {
            default: {
                if (uri == null) {
                    return;
                }
                Context context = ((GalleryWallpaperFragment) target).requireContext();
                // Any existing file.mp4 is overwritten, and both streams are closed before the
                // wallpaper change runs.
                try (InputStream input = context.getContentResolver().openInputStream(uri);
                     OutputStream output = new FileOutputStream(new File(context.getFilesDir(), "file.mp4"))) {
                    // Copies in 8192-byte chunks until read returns -1; for example, a 20000-byte
                    // video takes writes of 8192, 8192 and 3616 bytes.
                    byte[] data = new byte[8192];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the copy fails, the wallpaper change is skipped.
                    return;
                }
                ApptopWallpaperService.changeLiveWallpaper(context);
            }
        }
    }
}
