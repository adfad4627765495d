/*
 * Holds a double-wallpaper row's views for DoubleWallAdapter. The constructor also posts a
 * ClockTask on a main-looper handler. It passes the task the row's time and date text views, the
 * handler itself and mode 2.
 */
package app.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

import tasks.ClockTask;

public final class DoubleWallHolder extends RecyclerView.ViewHolder {
    public final ImageView previewImage;
    public final ImageView thumbImage;
    public final TextView applyButton;
    public final RelativeLayout lockLayer;
    /**
     * Hidden by GlideLoadListener in mode 1 once the preview image loads or fails.
     */
    public final ProgressBar progress;

    public DoubleWallHolder(DoubleWallAdapter adapter, View view) {
        super(view);
        previewImage = view.findViewById(R.id.show_wall_d);
        thumbImage = view.findViewById(R.id.show_wall_d1);
        progress = view.findViewById(R.id.prog_double);
        applyButton = view.findViewById(R.id.cardApply);
        lockLayer = view.findViewById(R.id.lock);
        RelativeLayout mainLayout = view.findViewById(R.id.main_lay);
        TextView timeText = view.findViewById(R.id.timeTextView);
        TextView dateText = view.findViewById(R.id.dateTextView);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted once per holder, in the constructor, rather than on each bind.
        handler.post(new ClockTask(this, adapter, timeText, dateText, handler, 2));
    }
}
