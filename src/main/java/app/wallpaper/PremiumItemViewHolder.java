/*
 * Grid row holder for premium items that finds its thumbnail, spinner, clickable image and Lottie
 * badge once, when it is built, and loads the premium_ animation into the badge. Taps on the
 * clickable image go to a GridClickListener made with mode 6, this holder and the owning adapter.
 * The view ids must exist in the inflated item layout, or findViewById returns null and
 * setAnimation throws.
 */
package app.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;

public final class PremiumItemViewHolder  extends RecyclerView.ViewHolder {
    public final WallpaperAdapter adapter;
    public final ImageView clickableImage;
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    public final LottieAnimationView animationView;

    public PremiumItemViewHolder(WallpaperAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        animationView = itemView.findViewById(R.id.animationView);
        animationView.setAnimation(R.raw.premium_);
        progressBar = itemView.findViewById(R.id.progress_bar);
        thumbnail = itemView.findViewById(R.id.video_thumb);
        clickableImage = itemView.findViewById(R.id.image1);
        clickableImage.setOnClickListener(new GridClickListener(this,6,adapter));
    }
}
