/*
 * Click handler for the saved-wallpaper screen: mode 0 goes back, and any other mode applies the
 * file at the activity's imagePath. A video is copied into the app's files directory as file.mp4
 * before the live wallpaper is changed. An image is offered to other apps through a Set as
 * chooser. A missing path or file gives a short Try again toast.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.AppUtils.ApptopWallpaperService;

import java.io.File;

public final class SavedClickListener implements View.OnClickListener {
    public final ApptopViewSaved activity;
    public final int mode;
    public SavedClickListener(ApptopViewSaved activity,int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
            activity.onBackPressed();
            return;
            }
            default: {
                // A null imagePath yields no File, so it takes the same toast branch as a file
                // that does not exist.
                File file = activity.imagePath != null ? new File(activity.imagePath) : null;
                if(file!=null && file.exists()) {
                if(activity.isVideo) {
                    try {
                        // Any exception from the copy or the wallpaper change lands in the catch
                        // and shows the Not Supported dialog.
                        ApptopViewSaved.copyFile(file, new File(activity.getFilesDir() + "/file.mp4"));
                        ApptopWallpaperService.changeLiveWallpaper(activity);
                    } catch (Exception e) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Not Supported");
                        builder.setMessage("Your device does not support video Wallpaper.");
                        DismissListener dismiss = new DismissListener(0);
                        builder.setPositiveButton("Ok", dismiss);
                        builder.create().show();
                    }
                } else {
                    Uri contentUri;
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From Android M the file is shared as a content URI from the provider
                        // whose authority is the package name plus .provider; getUriForFile throws
                        // IllegalArgumentException for a file outside that provider's configured
                        // paths.
                        contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        contentUri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(intent, "Set as:"));
                    }
                } else
                    Toast.makeText(activity, "Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
