/*
 * Holds one row of WallpaperAdapter in mode 0. Tapping the image goes through a GridClickListener
 * in mode 3. The adapter shows or hides the thumbnail and the Lottie animation, loaded from the
 * premium_ raw resource, by its video flag. GlideLoadListener in mode 0 hides the progress bar.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

public final class PremiumHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final ImageView image;
    public final LottieAnimationView animation;
    public final ProgressBar progress;
    public final WallpaperAdapter adapter;

    public PremiumHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        animation = view.findViewById(R.id.animationView);
        animation.setAnimation(R.raw.premium_);
        progress = view.findViewById(R.id.progress_bar);
        thumb = view.findViewById(R.id.video_thumb);
        image = view.findViewById(R.id.image1);
        image.setOnClickListener(new GridClickListener(this, 3, adapter));
    }
}
