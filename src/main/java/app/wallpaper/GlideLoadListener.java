/*
 * Hides a row's progress bar when Glide finishes loading an image, whether the load succeeds or
 * fails. The mode picks the holder class to cast to: 0 is PremiumHolder, 1 is DoubleWallHolder, 2
 * is PremiumItemHolder and any other value is PremiumItemViewHolder. Both callbacks return false,
 * so Glide still passes the result on to the target.
 */
package app.wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener {
    // mode selects which holder type the progress bar belongs to
    public final int mode;
    /**
     * Must match the holder class for mode, or the cast in either callback throws
     * ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;

    public GlideLoadListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (mode) {
            case 0:
                ((PremiumHolder) holder).progress.setVisibility(View.GONE);
                return false;
            case 1:
                ((DoubleWallHolder) holder).progress.setVisibility(View.GONE);
                return false;
            case 2:
                ((PremiumItemHolder) holder).progressBar.setVisibility(View.GONE);
                return false;
            default:
                ((PremiumItemViewHolder) holder).progressBar.setVisibility(View.GONE);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Each branch makes the same call, since hideProgress already switches on mode; the
        // resource is cast to Drawable for it.
        switch (mode) {
            case 0:
                return hideProgress((Drawable) resource, model, target, dataSource, isFirstResource);
            case 1:
                return hideProgress((Drawable) resource, model, target, dataSource, isFirstResource);
            case 2:
                return hideProgress((Drawable) resource, model, target, dataSource, isFirstResource);
            default:
                return hideProgress((Drawable) resource, model, target, dataSource, isFirstResource);
        }
    }

    /**
     * Hides the progress bar for the mode; the other arguments are not read. Returning false lets
     * Glide set the resource into the target as usual.
     */
    public final boolean hideProgress(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                ((PremiumHolder) holder).progress.setVisibility(View.GONE);
                break;
            case 1:
                ((DoubleWallHolder) holder).progress.setVisibility(View.GONE);
                break;
            case 2:
                ((PremiumItemHolder) holder).progressBar.setVisibility(View.GONE);
                break;
            default:
                ((PremiumItemViewHolder) holder).progressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
