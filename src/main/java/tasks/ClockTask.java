/*
 * Self-rescheduling Runnable that formats the current time into two TextViews and reposts itself
 * on the same Handler. One post therefore keeps both fields updated about once a second until the
 * handler's callbacks are removed.
 */
package tasks;

import android.os.Handler;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.wallpaper.DoubleWallAdapter;
import app.wallpaper.DoubleWallHolder;

/**
 * Keeps a double wallpaper cell's lock-screen clock current: writes the time and date, then runs
 * again a second later.
 */
public final class ClockTask implements Runnable {
    public final DoubleWallHolder holder;
    public final DoubleWallAdapter adapter;
    public final TextView timeText;
    public final TextView dateText;
    public final Handler handler;
    public final int mode;

    public ClockTask(DoubleWallHolder holder, DoubleWallAdapter adapter, TextView timeText, TextView dateText, Handler handler, int mode) {
        this.holder = holder;
        this.adapter = adapter;
        this.timeText = timeText;
        this.dateText = dateText;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Date now = new Date();
        // Hours and minutes in 24-hour form; for example, 9:05 pm shows as 21:05. Names use the
        // default locale.
        timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        // Full weekday name, then the day of month without a leading zero, then the full month
        // name.
        dateText.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
        handler.postDelayed(this, 1000);
    }
}
