/*
 * Click handler for the wallpaper screen whose mode picks the action. Mode 0 goes back, mode 1
 * downloads the wallpaper at imagePath, and any other value applies the file that the download
 * left in outputFile. The download and apply paths share outputFile and progressDialog on the
 * activity, so applying works only after a WallpaperDownloadTask has finished writing the file. A
 * video is copied into the app's files directory and set as the live wallpaper; an image goes to a
 * Set as chooser.
 */
package app.wallpaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.AppUtils.ApptopWallpaperService;

import java.io.File;

public final class WallpaperClickListener implements View.OnClickListener {
    public final ApptopViewWallpaper activity;
    public final int mode;
    public WallpaperClickListener(ApptopViewWallpaper activity,int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // A tap while the dialog is up would start a second download, so it is ignored.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) return;
                // Otherwise a new dialog is made. It is shown before the download starts and
                // dismissed in the task's onPostExecute.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage("Please wait...");
                activity.progressDialog.setTitle("Downloading Wallpaper");
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.show();
                // The dialog cannot be closed by the back key or by outside taps, so it stays up
                // until the task closes it.
                activity.progressDialog.setCancelable(false);
                // The download runs in the background and leaves its result in outputFile.
                new WallpaperDownloadTask(activity).execute(new String[]{activity.imagePath});
                return;
            }
            default: {
                // A missing or deleted outputFile, as after a failed download, gives the First
                // download wallpaper toast instead.
                if(activity.outputFile!=null && activity.outputFile.exists()) {
                if(activity.isVideo) {
                    try {
                        // Video: outputFile is copied over files/file.mp4 before the live wallpaper
                        // is changed. Any exception shows the "Not Supported" dialog.
                        ApptopViewWallpaper.copyFile(activity.outputFile, new File(activity.getFilesDir() + "/file.mp4"));
                        ApptopWallpaperService.changeLiveWallpaper(activity);
                    }catch(Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Not Supported");
                        builder.setMessage("Your device does not support video Wallpaper.");
                        // The mode given to DismissListener does not change the outcome; both of
                        // its modes dismiss.
                        DismissListener dismiss = new DismissListener(1);
                        builder.setPositiveButton("Ok", dismiss);
                        builder.create().show();
                    }
                } else {
                    Uri photoURI;
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // From Android M the image is passed as a content URI from the
                    // package-name-plus-.provider authority, with read access granted; older
                    // versions pass a file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.outputFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        photoURI = Uri.fromFile(activity.outputFile);
                    }
                    intent.setDataAndType(photoURI, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Set as:"));
                }
                } else
                    Toast.makeText(activity, "First download wallpaper", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
