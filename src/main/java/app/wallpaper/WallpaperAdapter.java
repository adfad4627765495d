/*
 * Shows wallpaper lists in one of three modes and opens a tapped wallpaper from a saved local copy
 * or from its link. The mode fixes the model class read from items, the holder class created, the
 * row cap and which owner fragment receives paging work. CategoriesLoadListener uses mode 0, and
 * DataLoadListener uses modes 1 and 2. openWallpaper asks findSavedFile for a matching file in
 * internal storage before it chooses which activity to start. In modes 1 and 2, binding the last
 * allowed row shows the owner's horizontal progress bar and posts a reload task 5000 ms later.
 */
package app.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewSaved;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Activities.ApptopViewWallpaper;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.CategoriesWallModel;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.Model_Adapter.ModelApptopWallpapers;
import com.obtavo.live.video.wallpaper.lockscreen.set.video.wallpaper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import paging.PageLimits;

public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Held by reference, not copied; the listener that built this adapter clears and refills the
     * same list on each snapshot.
     */
    public final ArrayList items;
    /**
     * Selects .mp4 over .jpg when looking for saved files, shows the thumbnail and animation views
     * on bind, and is passed on to the viewer activities.
     */
    public final boolean video;
    /**
     * In mode 1 it must be an OnlineWallpaperFragment and in mode 2 a LiveWallpaperFragment, since
     * paging casts it; mode 0 never reads it.
     */
    public final Object owner;
    // 0: categories list, 1: online wallpapers, 2: live wallpapers
    public final int mode;

    public WallpaperAdapter(Object owner, Context context, ArrayList items, boolean video, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.items = items;
        this.video = video;
    }

    // Returns the path of an already saved, non-empty file matching the key, or "" if none.
    public final String findSavedFile(String key) {
        String result = "";
        // The suffix follows the video flag, so an image search never returns a video file and a
        // video search never returns an image.
        String suffix = video ? ".mp4" : ".jpg";
        switch (mode) {
            case 0: {
                // All three mode branches run the same scan of the app's internal files directory.
                // listFiles returns null when the directory cannot be read, and that case leaves
                // the result empty.
                File[] files = context.getFilesDir().listFiles();
                if (files != null && files.length > 0) {
                    int i = 0;
                    while (true) {
                        if (i <= files.length - 1) {
                            // A file matches when it is non-empty and its absolute path ends with
                            // the suffix and contains the key anywhere. For key sunset and no
                            // video flag, sunset_2.jpg matches but sunset.mp4 does not. The first
                            // match in listing order wins.
                            if (files[i].length() > 0 && files[i].getAbsolutePath().endsWith(suffix) && files[i].getAbsolutePath().contains(key)) {
                                result = files[i].getAbsolutePath();
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                File[] files = context.getFilesDir().listFiles();
                if (files != null && files.length > 0) {
                    int i = 0;
                    while (true) {
                        if (i <= files.length - 1) {
                            if (files[i].length() > 0 && files[i].getAbsolutePath().endsWith(suffix) && files[i].getAbsolutePath().contains(key)) {
                                result = files[i].getAbsolutePath();
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                File[] files = context.getFilesDir().listFiles();
                if (files != null && files.length > 0) {
                    int i = 0;
                    while (true) {
                        if (i <= files.length - 1) {
                            if (files[i].length() > 0 && files[i].getAbsolutePath().endsWith(suffix) && files[i].getAbsolutePath().contains(key)) {
                                result = files[i].getAbsolutePath();
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Takes the link and name of a tapped wallpaper; the name is the key matched against saved
     * file paths.
     */
    public final void openWallpaper(String imageUrl, String wallpaperName) {
        Intent intent;
        // Every mode takes the same path; the switch only repeats it.
        switch (mode) {
            case 0: {
                String savedPath = findSavedFile(wallpaperName);
                // A saved copy wins: the saved-file viewer gets the local path under the same
                // keyimage extra and no name. Without a saved copy, the wallpaper viewer gets the
                // link and the name.
                if (savedPath.equals("")) {
                    intent = new Intent(context, ApptopViewWallpaper.class);
                    intent.putExtra("keyimage", imageUrl);
                    intent.putExtra("name", wallpaperName);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, ApptopViewSaved.class);
                    intent.putExtra("keyimage", savedPath);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                }
                break;
            }
            case 1: {
                String savedPath = findSavedFile(wallpaperName);
                if (savedPath.equals("")) {
                    intent = new Intent(context, ApptopViewWallpaper.class);
                    intent.putExtra("keyimage", imageUrl);
                    intent.putExtra("name", wallpaperName);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, ApptopViewSaved.class);
                    intent.putExtra("keyimage", savedPath);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                }
                break;
            }
            default: {
                String savedPath = findSavedFile(wallpaperName);
                if (savedPath.equals("")) {
                    intent = new Intent(context, ApptopViewWallpaper.class);
                    intent.putExtra("keyimage", imageUrl);
                    intent.putExtra("name", wallpaperName);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, ApptopViewSaved.class);
                    intent.putExtra("keyimage", savedPath);
                    intent.putExtra("videoWallpaper", video);
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Mode 0 shows the whole list; modes 1 and 2 show at most the online or live page limit.
        // With 50 items and a limit of 20, 20 rows appear; with 8 items, 8 rows appear.
        switch (mode) {
            case 0:
                return items != null ? items.size() : 0;
            case 1:
                return items != null ? Math.min(items.size(), PageLimits.onlineLimit) : 0;
            default:
                return items != null ? Math.min(items.size(), PageLimits.liveLimit) : 0;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 1:
                // Mode 1 rows whose link is exactly admob get type 1, and all others get type 2.
                // Other modes keep the default type 0, so the type 1 checks in onBindViewHolder
                // skip no row outside mode 1.
                return ((ModelApptopWallpapers) items.get(position)).link.equals("admob") ? 1 : 2;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ALL keeps both the fetched data and the decoded result on disk, so rebinding a row after
        // scrolling can reuse the cache.
        DiskCacheStrategy diskStrategy = DiskCacheStrategy.ALL;
        switch (mode) {
            case 0: {
                if (holder instanceof PremiumHolder) {
                    PremiumHolder h = (PremiumHolder) holder;
                    ImageView t = h.thumb;
                    View anim = h.animation;
                    // Both branches set visibility because holders are recycled; setting only one
                    // would leave the previous row's state in place.
                    if (video) {
                        t.setVisibility(View.VISIBLE);
                        anim.setVisibility(View.VISIBLE);
                    } else {
                        t.setVisibility(View.GONE);
                        anim.setVisibility(View.GONE);
                    }
                    // Mode 0 items are CategoriesWallModel, and GlideLoadListener in mode 0 hides
                    // this PremiumHolder's progress bar when the load ends.
                    RequestBuilder m = Glide.with(context).load(((CategoriesWallModel) items.get(position)).link).diskCacheStrategy(diskStrategy);
                    m.listener(new GlideLoadListener(h, 0)).into(h.image);
                }
                break;
            }
            case 1: {
                // Type 1 rows get no image, but still reach the paging check below.
                // onCreateViewHolder still gives them a PremiumItemHolder.
                if (holder.getItemViewType() != 1) {
                    if (holder instanceof PremiumItemHolder) {
                        PremiumItemHolder h = (PremiumItemHolder) holder;
                        ImageView t = h.thumbnail;
                        View anim = h.animationView;
                        if (video) {
                            t.setVisibility(View.VISIBLE);
                            anim.setVisibility(View.VISIBLE);
                        } else {
                            t.setVisibility(View.GONE);
                            anim.setVisibility(View.GONE);
                        }
                        // Mode 1 items are ModelApptopWallpapers, and listener mode 2 matches the
                        // PremiumItemHolder cast.
                        RequestBuilder m = Glide.with(context).load(((ModelApptopWallpapers) items.get(position)).link).diskCacheStrategy(diskStrategy);
                        m.listener(new GlideLoadListener(h, 2)).into(h.clickableImage);
                    }
                }
                // Reaching the last shown item reveals the loading bar and schedules the next page.
                if (position + 1 == PageLimits.onlineLimit) {
                    // With onlineLimit 20 and 50 items, binding position 19 fires this. With 8
                    // items the last position is 7, so no page is scheduled. Each rebind of that
                    // row posts another task.
                    OnlineWallpaperFragment f = (OnlineWallpaperFragment) owner;
                    f.horizontalProgress.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new DeferredViewUpdater(f, 1), 5000);
                }
                break;
            }
            default: {
                // In mode 2 every holder has type 0, so this check passes and the paging test
                // below runs for each bound row.
                if (holder.getItemViewType() != 1) {
                    if (holder instanceof PremiumItemViewHolder) {
                        PremiumItemViewHolder h = (PremiumItemViewHolder) holder;
                        ImageView t = h.thumbnail;
                        View anim = h.animationView;
                        if (video) {
                            t.setVisibility(View.VISIBLE);
                            anim.setVisibility(View.VISIBLE);
                        } else {
                            t.setVisibility(View.GONE);
                            anim.setVisibility(View.GONE);
                        }
                        RequestBuilder m = Glide.with(context).load(((ModelApptopWallpapers) items.get(position)).link).diskCacheStrategy(diskStrategy);
                        m.listener(new GlideLoadListener(h, 3)).into(h.clickableImage);
                    }
                    // Same paging as mode 1, checked against the live limit and using a
                    // LiveReloadTask; with fewer items than liveLimit, the last position never
                    // reaches it.
                    if (position + 1 == PageLimits.liveLimit) {
                        LiveWallpaperFragment f = (LiveWallpaperFragment) owner;
                        f.horizontalProgress.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        handler.postDelayed(new LiveReloadTask(f, 1), 5000);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every mode inflates the same layout, and only the mode picks the
        // holder class. That class must match the instanceof checks in onBindViewHolder.
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.model_online_wallpaper, null);
                return new PremiumHolder(this, view);
            }
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.model_online_wallpaper, null);
                return new PremiumItemHolder(this, view);
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.model_online_wallpaper, null);
                return new PremiumItemViewHolder(this, view);
            }
        }
    }
}
