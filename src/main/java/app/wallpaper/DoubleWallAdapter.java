/*
 * Shows CategoriesWallModel entries as rows with two images and an apply button. Binding loads
 * link1 into the preview image, with a listener that hides the row's progress bar, and loads link
 * into the thumbnail. It then starts the lock layer's slide animation after a short delay and
 * wires the apply button to a GridClickListener.
 */
package app.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public final class DoubleWallAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;

    public DoubleWallAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiskCacheStrategy type = DiskCacheStrategy.ALL;
        // onCreateViewHolder creates only DoubleWallHolder rows, so this guard only skips holders
        // from elsewhere.
        if (!(holder instanceof DoubleWallHolder)) {
            return;
        }
        DoubleWallHolder h = (DoubleWallHolder) holder;
        RequestBuilder m = Glide.with(context).load(((CategoriesWallModel) items.get(position)).link1).diskCacheStrategy(type);
        m.listener(new GlideLoadListener(h, 1)).into(h.previewImage);
        Glide.with(context).load(((CategoriesWallModel) items.get(position)).link).into(h.thumbImage);
        // Posted 100 ms later on the binding thread's looper. Each bind posts its own run, so a
        // recycled row gets the animation again.
        new Handler().postDelayed(new SlideOutRunnable(h), 100);
        GridClickListener clickListener = new GridClickListener(this, 4, h);
        h.applyButton.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_double_wallpaper, parent, false);
        return new DoubleWallHolder(this, view);
    }
}
