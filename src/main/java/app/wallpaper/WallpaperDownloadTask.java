/*
 * Background download that streams the URL passed to execute into a temp file from
 * ApptopViewWallpaper.createTempFile and stores that file in the activity's outputFile. On the UI
 * thread it then closes the progress dialog and updates the screen. Success is judged only by
 * whether outputFile exists afterwards, so the failure path deletes any partial file. For videos
 * it swaps the image for the video view and starts looping playback through VideoPreparedListener
 * mode 2.
 */
package app.wallpaper;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class WallpaperDownloadTask extends AsyncTask {
    public final ApptopViewWallpaper activity;

    public WallpaperDownloadTask(ApptopViewWallpaper activity) {
        super();
        this.activity=activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The cast works because the caller passes a String[] as the whole varargs array; its
        // first element is the URL.
        String[] sUrl =(String[])params;
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(sUrl[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            input = new BufferedInputStream(url.openStream(), 8192);
            activity.outputFile = ApptopViewWallpaper.createTempFile(activity);
            // When createTempFile returns null nothing is read, and onPostExecute reports a failed
            // download.
            if (activity.outputFile != null) {
                output = new FileOutputStream(activity.outputFile);
                byte[] data = new byte[1024];
                int count;
                // Each pass writes only count bytes, since read may fill less than the 1024-byte
                // buffer, as on the last chunk.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            }
        }catch(Exception e) {
            Log.e("DownloadError", "Error during download: " + e.getMessage());
            // A copy that broke off closes its streams and removes its partial file, so that
            // onPostExecute reports the failure.
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            if (activity.outputFile != null) activity.outputFile.delete();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object object) {
        // progressDialog must already exist here; the click that starts the task creates it first.
        activity.progressDialog.dismiss();
        if(activity.outputFile != null && activity.outputFile.exists()) {
            Toast.makeText(activity, "Download complete", Toast.LENGTH_SHORT).show();
            // The download controls give way to the set-as controls.
            activity.downloadLayout.setVisibility(View.GONE);
            activity.setAsLayout.setVisibility(View.VISIBLE);
            if(activity.isVideo) {
                activity.wallpaperImage.setVisibility(View.GONE);
                activity.videoView.setVisibility(View.VISIBLE);
                activity.videoView.setVideoPath(activity.outputFile.getAbsolutePath());
                activity.videoView.setOnPreparedListener(new VideoPreparedListener(2,this));
            }
        }else {
            Toast.makeText(activity, "Download failed. Please try again.", Toast.LENGTH_SHORT).show();
            Log.e("DownloadError", "File is null or doesn't exist");
        }
    }
}
