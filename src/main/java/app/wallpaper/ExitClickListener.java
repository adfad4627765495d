/*
 * Click handler for the exit screen whose fixed mode picks the action. Mode 0 closes the screen,
 * mode 1 opens ActivityMain and then closes the screen, and any other value opens this app's store
 * details page, built from its package name.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopExit;

public final class ExitClickListener implements View.OnClickListener {
    public final ApptopExit activity;
    public final int mode;
    public ExitClickListener(ApptopExit activity,int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                activity.startActivity(new Intent(activity, ActivityMain.class));
                activity.finish();
                return;
            }
            default: {
                Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                // resolveActivity returns null when no installed app handles the view intent; in
                // that case the click does nothing, instead of startActivity throwing
                // ActivityNotFoundException.
                if (marketIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(marketIntent);
                }
            }
        }
    }
}
