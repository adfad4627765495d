/*
 * Switches wallpaper sound on and off from a compound button. Checking it stores ON as true, shows
 * "ON", broadcasts the wallpaper action with music false and creates an unmute file in the files
 * directory. Unchecking does the opposite: it stores false, shows "OFF", broadcasts music true and
 * removes that file. Both branches return on success, and an IOException from the shell command
 * falls through to printing its stack trace.
 */
package app.wallpaper;

import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.DrawerActivity;

import java.io.IOException;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DrawerActivity activity;

    public SoundToggleListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DrawerActivity drawer = activity;
        Throwable cause;
        if (isChecked) {
            android.content.SharedPreferences.Editor editor = drawer.editor;
            editor.putBoolean("ON", true);
            // apply writes in the background, while the unchecked branch uses commit, which writes
            // before returning.
            editor.apply();
            String label = "ON";
            drawer.statusText.setText(label);

            Intent intent = new Intent("com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.livevideowallpaper");
            intent.putExtra("music", false);
            drawer.sendBroadcast(intent);
            try {
                // File.toPath needs API 26, so older versions use a fixed path instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Runtime runtime = Runtime.getRuntime();

                    String command = "touch " + drawer.getFilesDir().toPath() + "/unmute";
                    // exec starts the command and returns without waiting for it, so the file may
                    // not exist yet when this method ends.
                    runtime.exec(command);
                } else {
                    Runtime.getRuntime().exec("touch /data/data/com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.livevideowallpaper/files/unmute");
                }
                return;
            } catch (IOException e) {
                cause = e;
            }
        } else {
            android.content.SharedPreferences.Editor editor = drawer.editor;
            editor.putBoolean("ON", false);
            editor.commit();
            String label = "OFF";
            drawer.statusText.setText(label);
            Intent intent = new Intent("com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.livevideowallpaper");
            intent.putExtra("music", true);
            drawer.sendBroadcast(intent);
            try {
                Runtime runtime;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    runtime = Runtime.getRuntime();

                    String command = "rm " + drawer.getFilesDir().toPath() + "/unmute";
                    runtime.exec(command);
                } else {
                    Runtime.getRuntime().exec("rm /data/data/com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.livevideowallpaper/files/unmute");
                }
                return;
            } catch (IOException e) {
                cause = e;
            }
        }
        // Reached only after an IOException, since both success paths return first.
        cause.printStackTrace();
    }
}
