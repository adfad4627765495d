/*
 * Handles taps on grid cells of several adapters; mode decides which of the two stored objects is
 * the view holder and which is the adapter. The holder's current adapter position picks the tapped
 * item from the adapter's items. Category taps start CategoriesWallActivity with the item name,
 * and wallpaper taps pass link and name to the adapter's openWallpaper. Double wallpaper taps
 * download two bitmaps on a new thread and set them through WallpaperManager.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.CategoriesWallActivity;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;

import java.io.InputStream;
import java.net.URL;

/**
 * Grid cell clicks: 2 opens a category, 3, 5 and 6 open the cell's wallpaper, and 4 applies a
 * double wallpaper (link1 on the lock screen, link on the home screen).
 */
public final class GridClickListener implements View.OnClickListener {
    /**
     * In modes 2, 3 and the default this is the view holder; in mode 4 it is the adapter, and
     * second holds the holder.
     */
    public final Object first;
    public final int mode;
    public final Object second;

    public GridClickListener(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                CategoryAdapter adapter = (CategoryAdapter) second;
                // getAdapterPosition is read at click time, so it follows inserts and removals
                // made since the cell was bound; it returns NO_POSITION (-1) when the holder is no
                // longer bound to a position.
                CategoriesWallModel item = (CategoriesWallModel) adapter.items.get(((CategoryHolder) first).getAdapterPosition());
                Intent intent = new Intent(adapter.context, CategoriesWallActivity.class);
                intent.putExtra("key", item.name);
                adapter.context.startActivity(intent);
                return;
            }
            case 3: {
                WallpaperAdapter adapter = (WallpaperAdapter) second;
                CategoriesWallModel item = (CategoriesWallModel) adapter.items.get(((PremiumHolder) first).getAdapterPosition());
                adapter.openWallpaper(item.link, item.name);
                return;
            }
            case 4: {
                DoubleWallAdapter adapter = (DoubleWallAdapter) first;
                final CategoriesWallModel item = (CategoriesWallModel) adapter.items.get(((DoubleWallHolder) second).getAdapterPosition());
                final Context context = adapter.context;
                // Downloading and setting the bitmaps must stay off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WallpaperManager manager = WallpaperManager.getInstance(context);
                            // The lock screen is set first, from link1. If that download or set
                            // throws, the catch also skips the home screen; a failure on link
                            // leaves the new lock screen in place. A null crop hint uses the whole
                            // bitmap, and true allows backup.
                            manager.setBitmap(load(item.link1), null, true, WallpaperManager.FLAG_LOCK);
                            manager.setBitmap(load(item.link), null, true, WallpaperManager.FLAG_SYSTEM);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;
            }
            // Covers modes 5, 6 and any other mode; here items hold ModelApptopWallpapers rather
            // than CategoriesWallModel.
            default: {
                WallpaperAdapter adapter = (WallpaperAdapter) second;
                int position = ((RecyclerView.ViewHolder) first).getAdapterPosition();
                ModelApptopWallpapers item = (ModelApptopWallpapers) adapter.items.get(position);
                adapter.openWallpaper(item.link, item.name);
            }
        }
    }

    /**
     * Opens the link as a stream and decodes it; the stream is closed either way, and decodeStream
     * returns null for data it cannot decode.
     */
    static Bitmap load(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
