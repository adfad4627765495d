/*
 * Performs one navigation step on the activity it holds; the step is chosen by the mode given when
 * the listener is built.
 */
package base;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ActivityMain;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.DrawerActivity;

/**
 * Click actions of several screens: mode 2 opens the settings drawer, 3 leaves the launcher for the
 * main screen, and 4 and 5 go back.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public ActionClickListener(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                activity.startActivity(new Intent(activity, DrawerActivity.class));
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, ActivityMain.class));
                // Finishing the launcher keeps it off the back stack, so going back from the main
                // screen does not return to it.
                activity.finish();
                return;
            }
            // Modes 4, 5 and any other mode take this branch and leave the step to the activity's
            // own back handling.
            default: {
                activity.onBackPressed();
            }
        }
    }
}
